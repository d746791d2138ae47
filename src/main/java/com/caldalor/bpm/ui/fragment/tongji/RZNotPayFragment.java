/*
 * Shows a paged list of expense flow records fetched through requestExpenseAnalysis with the first
 * argument fixed at 4, with a currency total above the list. loadData builds the adapter and
 * starts a refresh. A refresh fetches page 1 and replaces the list, while the adapter's load-more
 * callback fetches later pages and appends them. Both paths share page and itemCount: the last
 * page asked for and the size of the last reply, which decides whether another page is fetched.
 * Tapping a row passes its record to openDetail.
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

public class RZNotPayFragment extends BaseExpenseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener{
    @Bind(R.id.tv_expense_analy_total_rz_not_pay)
    TextView tvTotal;
    @Bind(R.id.refresh_approval_not_pay_rz)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.empty_approval_not_pay_rz)
    EmptyLayout emptyLayout;
    @Bind(R.id.rv_approval_not_pay_rz)
    RecyclerView rv;
    /**
     * Created in loadData, so the refresh and load-more callbacks rely on loadData having run
     * first.
     */
    private ExpenseAnalyItemAdapter adapter;

    /**
     * Size of the most recent page returned; it is 0 until the first reply, so an early load-more
     * request ends loading at once.
     */
    private int itemCount = 0;
    /**
     * One-based number of the last page requested; each refresh resets it to 1, and a failed later
     * page rolls it back.
     */
    private int page = 1;

    public static RZNotPayFragment newInstance(String param1) {
        RZNotPayFragment fragment = new RZNotPayFragment();
        Bundle args = new Bundle();
        args.putString("ruzhang_not_pay", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View v) {
        setupRefreshWithList(rv, refreshLayout, this);
    }

    @Override
    protected void loadData() {
        adapter = new ExpenseAnalyItemAdapter(activity);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(adapter);
        // Starts the first fetch only after the adapter is attached, because the reply handler
        // writes into it.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting inside the delayed task means a pull-to-refresh always restarts from
                // the first page, however far load-more had got.
                page = 1;
                requestExpenseAnalysis(4, page, new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object data) {
                        handleResult((ExpenseAnalyFlowBean) data);
                    }

                    public void handleResult(ExpenseAnalyFlowBean data) {
                        itemCount = data.getList().size();
                        // An empty reply leaves the previous adapter data in place and shows the
                        // empty layout instead.
                        if (data.getList().size() > 0) {
                            adapter.setNewData(data.getList());
                            adapter.notifyDataSetChanged();
                            emptyLayout.hide();
                        } else {
                            EmptyUtils.showApplyEmpty(emptyLayout, activity);
                        }
                        refreshLayout.setRefreshing(false);
                        // Re-arms load-more, which an earlier loadMoreEnd may have switched off.
                        adapter.setEnableLoadMore(true);
                        tvTotal.setText(data.getTotal_recorded().getCurrency() + " " +
                                BaseFragment.formatTwoDecimals(data.getTotal_recorded().getTotal()));
                    }

                    @Override
                    public void onFail(String result) {
                        refreshLayout.setRefreshing(false);
                        emptyLayout.showError();
                        SystemUtils.showShortToast(activity, result);
                    }
                });
            }
        }, 100);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        openDetail((ExpenseAnalyFlowListBean) adapter.getItem(position), view);
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Pull-to-refresh is disabled while this runs and is enabled again below as soon
                // as the request is issued, before its reply arrives.
                refreshLayout.setEnabled(false);
                // If the last reply had 19 or more rows, the next page is requested; with 18 or
                // fewer, for example a page of 7, the list is marked finished without a request.
                if (itemCount < 19) {
                    adapter.loadMoreEnd(false);
                } else {
                    page = page + 1;
                    requestExpenseAnalysis(4, page, new HttpResultSubscriber() {

                        @Override
                        public void onSuc(Object data) {
                            handleResult((ExpenseAnalyFlowBean) data);
                        }

                        public void handleResult(ExpenseAnalyFlowBean data) {
                            itemCount = data.getList().size();
                            // Appends to the rows already shown, whereas a refresh replaces them.
                            adapter.addData(data.getList());
                            adapter.notifyDataSetChanged();
                            hideProgress();
                            adapter.setEnableLoadMore(true);
                            adapter.loadMoreComplete();
                        }

                        @Override
                        public void onFail(String result) {
                            hideProgress();
                            // Steps page back so that the retry the adapter offers after
                            // loadMoreFail asks for the same page again.
                            page = page - 1;
                            adapter.loadMoreFail();
                            SystemUtils.showShortToast(activity, result);
                        }
                    });
                }
                refreshLayout.setEnabled(true);
            }

        }, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ruzhang_not_pay;
    }

}
