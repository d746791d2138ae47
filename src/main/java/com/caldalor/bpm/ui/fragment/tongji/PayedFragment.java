/*
 * Shows a paged list of paid expense-analysis flow items with a total-paid line above it. loadData
 * builds the adapter, wires item clicks and load-more to this fragment, and starts onRefresh.
 * onRefresh requests page 1 after a 500 ms delay and replaces the rows. onLoadMoreRequested
 * requests the next page after 100 ms, unless the last page was short, and appends the rows. Both
 * paths share page and itemCount, and both call requestExpenseAnalysis with 5 as the first
 * argument.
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
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.widget.CustomLoadMoreView;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.utils.SystemUtils;

import java.util.Collection;

public class PayedFragment extends BaseExpenseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.refresh_approval_not_pay)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.empty_approval_not_pay)
    EmptyLayout emptyLayout;
    @Bind(R.id.rv_approval_not_pay)
    RecyclerView rv;
    @Bind(R.id.tv_expense_analy_total_pay)
    TextView tvTotal;

    /**
     * Size of the most recently received page, from either refresh or load-more; load-more reads
     * it to decide whether another page can exist.
     */
    private int itemCount = 0;
    /**
     * Set to 1 on refresh, raised before each load-more request and lowered again on failure, so a
     * retry asks for the same page.
     */
    private int page = 1;

    private ExpenseAnalyItemAdapter adapter;

    public static PayedFragment newInstance(String tag) {
        PayedFragment fragment = new PayedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("payed", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        setupRefreshWithList(rv, refreshLayout, this);
    }

    @Override
    protected void loadData() {
        // A fresh adapter is built on each call, so listeners and the load-more view are set again
        // before it is attached to rv.
        adapter = new ExpenseAnalyItemAdapter(activity);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(adapter);
        onRefresh();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    public void onRefresh() {
        // The Handler uses the calling thread's looper, and the 500 ms delay holds the request
        // back before page is reset and fetched.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                requestExpenseAnalysis(5, page, new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object result) {
                        showFlowList((ExpenseAnalyFlowBean) result);
                    }

                    public void showFlowList(ExpenseAnalyFlowBean flow) {
                        // For example, 20 rows give itemCount 20 and fill the list, while 0 rows
                        // show the empty layout and leave the old adapter data in place.
                        itemCount = flow.getList().size();
                        if (flow.getList().size() > 0) {
                            adapter.setNewData(flow.getList());
                            adapter.notifyDataSetChanged();
                            emptyLayout.hide();
                        } else
                            EmptyUtils.showApplyEmpty(emptyLayout, activity);
                        refreshLayout.setRefreshing(false);
                        // Load-more is switched back on after every successful refresh, including
                        // an empty one.
                        adapter.setEnableLoadMore(true);
                        // The total is shown as the currency, a space, and the amount formatted
                        // with formatTwoDecimals.
                        tvTotal.setText(flow.getTotal_payed().getCurrency() + " " + formatTwoDecimals(flow.getTotal_payed().getTotal()));
                    }

                    @Override
                    public void onFail(String msg) {
                        refreshLayout.setRefreshing(false);
                        // On failure the error view is shown but page stays 1, so the next refresh
                        // starts over.
                        emptyLayout.showError();
                        SystemUtils.showShortToast(activity, msg);
                    }
                });
            }
        }, 500);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter passed in is the one that was clicked, and its rows are
        // ExpenseAnalyFlowListBean, so the cast follows from what refresh and load-more put into
        // it.
        ExpenseAnalyFlowListBean item = (ExpenseAnalyFlowListBean) adapter.getItem(position);
        openDetail(item, view);
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Pull-to-refresh is turned off at the start of this run and turned back on at its
                // end, so it cannot start while this branch is being chosen.
                refreshLayout.setEnabled(false);
                // a short last page means there is nothing more to load
                if (itemCount < 19) {
                    // For example, itemCount 12 ends loading here with no request, while 19 or 20
                    // goes on to ask for page + 1.
                    adapter.loadMoreEnd(false);
                } else {
                    page += 1;
                    requestExpenseAnalysis(5, page, new HttpResultSubscriber() {
                        @Override
                        public void onSuc(Object result) {
                            appendFlowList((ExpenseAnalyFlowBean) result);
                        }

                        public void appendFlowList(ExpenseAnalyFlowBean flow) {
                            itemCount = flow.getList().size();
                            // addData appends the new page after the existing rows, and itemCount
                            // now holds this page's size, so the next load-more checks this page.
                            adapter.addData((Collection) flow.getList());
                            adapter.notifyDataSetChanged();
                            hideProgress();
                            adapter.setEnableLoadMore(true);
                            adapter.loadMoreComplete();
                        }

                        @Override
                        public void onFail(String msg) {
                            hideProgress();
                            // Undoes the increment made before the request, so the page that
                            // failed is requested again on the next load-more.
                            page -= 1;
                            adapter.loadMoreFail();
                            SystemUtils.showShortToast(activity, msg);
                        }
                    });
                }
                refreshLayout.setEnabled(true);
            }
        }, 100);
    }
}
