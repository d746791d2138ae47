/*
 * Shows the expense records the server returns for status 1 in a paged RecyclerView with
 * pull-to-refresh, and puts the applied total above them. loadData creates the adapter and calls
 * onRefresh, which reloads page 1 and replaces the rows. Reaching the end of the list calls
 * onLoadMoreRequested, which appends the next page. Both flows share page and itemCount, the size
 * of the last page received, which decides whether another page is fetched. Requests and item
 * navigation go through requestExpenseAnalysis and openDetail in BaseExpenseFragment.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.ExpenseAnalyItemAdapter;
import com.caldalor.bpm.bean.pro.ExpenseAnalyFlowBean;
import com.caldalor.bpm.bean.pro.ExpenseAnalyFlowListBean;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.widget.CustomLoadMoreView;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.utils.SystemUtils;

import java.util.Collection;

/**
 *  未审批
 */

public class ApprovalNotSPFragment extends BaseExpenseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.refresh_approval_not_sp) SwipeRefreshLayout refreshLayout;
    @Bind(R.id.empty_approval_not_sp) EmptyLayout emptyLayout;
    @Bind(R.id.rv_approval_not_sp) RecyclerView rv;
    @Bind(R.id.tv_expense_analy_total_notsp) TextView tvTotal;

    private ExpenseAnalyItemAdapter adapter;

    /**
     * Size of the last page received, not of the whole list; it stays 0 until the first response
     * arrives.
     */
    private int itemCount = 0;//加载页加载条目
    /**
     * One-based number of the last page requested; every refresh resets it to 1.
     */
    private int page = 1;//加载页

    /**
     * The argument string is stored under its key in the arguments bundle; nothing in this class
     * reads it back.
     */
    public static ApprovalNotSPFragment newInstance(String param1) {
        ApprovalNotSPFragment fragment = new ApprovalNotSPFragment();
        Bundle args = new Bundle();
        args.putString("approval_not_sp", param1);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approval_not_s;
    }

    @Override
    protected void initView(View rootView) {
        // The adapter is attached later, in loadData.
        setupRefreshWithList(rv, refreshLayout, this);
    }

    @Override
    protected void loadData() {
        // The adapter must exist and be attached before onRefresh, because the response handlers
        // write into it.
        adapter = new ExpenseAnalyItemAdapter(activity);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(adapter);

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The request runs on a Handler of the calling thread after 500 ms, a longer delay than
        // the 100 ms used for load-more.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                requestExpenseAnalysis(1, page, new HttpResultSubscriber<ExpenseAnalyFlowBean>() {
                    @Override
                    public void onSuc(ExpenseAnalyFlowBean expenseAnalyFlowBean) {
                        bindList(expenseAnalyFlowBean);
                    }

                    public void bindList(ExpenseAnalyFlowBean expenseAnalyFlowBean) {
                        // An empty page leaves any earlier adapter rows in place and shows the
                        // empty view instead of replacing them.
                        itemCount = expenseAnalyFlowBean.getList().size();
                        if (expenseAnalyFlowBean.getList().size() > 0) {
                            adapter.setNewData(expenseAnalyFlowBean.getList());
                            adapter.notifyDataSetChanged();
                            emptyLayout.hide();
                        } else {
                            EmptyUtils.showApplyEmpty(emptyLayout, activity);
                        }
                        refreshLayout.setRefreshing(false);
                        // Load more is enabled again after each refresh, so a later scroll to the
                        // end calls onLoadMoreRequested again.
                        adapter.setEnableLoadMore(true);

                        // The header shows the applied total's currency, a space, and the total
                        // passed through formatTwoDecimals.
                        tvTotal.setText(expenseAnalyFlowBean.getTotal_applyed().getCurrency() + " " + BaseFragment.formatTwoDecimals(expenseAnalyFlowBean.getTotal_applyed().getTotal()));
                    }

                    @Override
                    public void onFail(String data) {
                        // On failure the progress and refresh indicator are hidden and a toast
                        // shown; the list and empty layout stay as they were.
                        hideProgress();
                        refreshLayout.setRefreshing(false);
                        SystemUtils.showShortToast(activity, data);
                    }
                });
            }
        }, 500);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row item is cast to ExpenseAnalyFlowListBean; openDetail does nothing when it is
        // null.
        ExpenseAnalyFlowListBean item = (ExpenseAnalyFlowListBean) adapter.getItem(position);
        openDetail(item, view);
    }


    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Pull-to-refresh is turned off here and back on at the end of this runnable,
                // which happens before the asynchronous request returns.
                refreshLayout.setEnabled(false);
                // A page shorter than 19 items counts as the last one. For example, a page of 12
                // gives 12 < 19, so loadMoreEnd is called and nothing is sent, while a page of 20
                // moves page from 1 to 2.
                if (itemCount < 19) {
                    adapter.loadMoreEnd(false);
                } else {
                    page++;
                    requestExpenseAnalysis(1, page, new HttpResultSubscriber<ExpenseAnalyFlowBean>() {
                        @Override
                        public void onSuc(ExpenseAnalyFlowBean expenseAnalyFlowBean) {
                            bindList(expenseAnalyFlowBean);
                        }

                        public void bindList(ExpenseAnalyFlowBean expenseAnalyFlowBean) {
                            itemCount = expenseAnalyFlowBean.getList().size();
                            // The new page goes after the existing rows, and its size replaces
                            // itemCount, so a short page here stops the next load-more.
                            adapter.addData((Collection) expenseAnalyFlowBean.getList());
                            adapter.notifyDataSetChanged();
                            hideProgress();
                            adapter.setEnableLoadMore(true);
                            adapter.loadMoreComplete();
                        }

                        @Override
                        public void onFail(String data) {
                            // Rolling page back makes a retry ask for the same page: with page at
                            // 3, a failure returns it to 2 and the next attempt requests 3 again.
                            page--;
                            hideProgress();
                            adapter.loadMoreFail();
                            SystemUtils.showShortToast(activity, data);
                        }
                    });
                }
                refreshLayout.setEnabled(true);
            }
        }, 100);
    }
}
