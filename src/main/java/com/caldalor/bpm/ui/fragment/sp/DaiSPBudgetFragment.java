/*
 * Shows the budgets awaiting approval one page at a time, with pull-to-refresh, load-more on
 * scroll and an empty or error screen. loadData builds the presenter and adapter and asks for page
 * 1. Replies arrive in showBudget or showError: type 1 replaces the rows and any other type
 * appends them. pageIndex and budgetCount are shared by these callbacks and onLoadMoreRequested,
 * which uses the last page's size to decide whether to fetch more. Each successful load posts the
 * row count on EventBus.
 */
package com.caldalor.bpm.ui.fragment.sp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.RVBudgetAdapter;
import com.caldalor.bpm.bean.pro.BudgetBean;
import com.caldalor.bpm.core.presenter.GetBudgetPresenter;
import com.caldalor.bpm.core.view.IGetBudgetView;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.UnReadNumsEvent;
import com.caldalor.bpm.event.UpdateRightNumsEvent;
import com.caldalor.bpm.ui.activity.BudgetDetailActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.widget.CustomLoadMoreView;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.utils.SystemUtils;

import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待审批 预算列表
 */
public class DaiSPBudgetFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, IGetBudgetView {
    /**
     * Assigned by the ViewBinder after inflation, so the three views stay package-private for that
     * binder in the same package to reach.
     */
    @Bind(R.id.swipeRefreshLayout_sp_zd)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.empty_sp_zd)
    EmptyLayout emptyLayout;
    @Bind(R.id.rv_sp_zd)
    RecyclerView rv;
    private RVBudgetAdapter adapter;
    private GetBudgetPresenter presenter;
    /**
     * Size of the page received last, not of the whole list; an empty or short page stops further
     * load-more requests.
     */
    private int budgetCount = 0;

    /**
     * One-based number of the page last asked for; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageIndex = 1;

    public static DaiSPBudgetFragment newInstance(String id) {
        DaiSPBudgetFragment fragment = new DaiSPBudgetFragment();
        Bundle args = new Bundle();
        args.putString("dai_fg_zd", id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        // EventBus rejects registering the same subscriber twice, and unregistration happens only
        // in onDestroy, so the check keeps a repeat call from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setupRefresh(refreshLayout,this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(layoutManager);
    }

    @Override
    protected void loadData() {
        presenter = new GetBudgetPresenter(this);

        adapter = new RVBudgetAdapter();
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The final argument 1 marks a first-page load, which showBudget answers by replacing the
        // rows rather than appending.
        presenter.loadBudget( pageIndex,"1",1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dai_sp_zd;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Going back to page 1 with type 1 makes the reply replace every row, dropping
                // pages loaded by scrolling.
                pageIndex = 1;
                // The presenter may still be null here when a refresh event arrives before
                // loadData has created it.
                if(presenter==null){
                    presenter = new GetBudgetPresenter(DaiSPBudgetFragment.this);
                }
                presenter.loadBudget( pageIndex,"1",1);
            }
        }, 500);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshListEvent event) {
        if (event.type==1){
            onRefresh();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void showBudget(BudgetBean budgetBean, int type) {
        // Set before the branch so both first-page and appended loads record it; for example a
        // page of 20 allows another request, while a page of 7 ends the list.
        budgetCount=budgetBean.list.size();
        if(type==1){
            if(budgetBean.list.size()>0){
                adapter.setNewData(budgetBean.list);
                adapter.notifyDataSetChanged();
                emptyLayout.hide();
            }else {
                // An empty page still goes through setNewData so rows from an earlier load are
                // cleared before the empty view appears.
                adapter.setNewData(budgetBean.list);
                EmptyUtils.showApprovalEmpty(emptyLayout,activity);
            }
        }else{
            adapter.addData((Collection) budgetBean.list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        // Both events carry the total rows now held across pages, e.g. 20 from page 1 plus 5 from
        // page 2 gives 25, not the last page's size.
        EventBus.getDefault().post(new UpdateRightNumsEvent(ShenPiBudgetFragment.PENDING_COUNT, adapter.getData().size()));
        EventBus.getDefault().post(new UnReadNumsEvent(UnReadNumsEvent.FLAG.BUDGET,0,0,0,adapter.getData().size()));

    }

    @Override
    public void showError(String msg) {
        hideProgress();
        refreshLayout.setRefreshing(false);
        // pageIndex above 1 means the failed request was a load-more: the page number steps back
        // so a retry asks for the same page, and the loaded rows stay.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
            SystemUtils.showShortToast(activity, msg);
            return;
        }
        emptyLayout.showError();
        emptyLayout.setShowErrorButton(true);
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                presenter.loadBudget( pageIndex,"1",1);
            }
        });
        SystemUtils.showShortToast(activity,msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BudgetBean.BudgetListBean budgetBean = (BudgetBean.BudgetListBean) adapter.getItem(position);
        if (budgetBean != null) {
            Bundle bundle=new Bundle();
            bundle.putString("id",budgetBean.budget_id);
            bundle.putString("flow_info_id",budgetBean.flow_info_id);
            bundle.putBoolean("bottom",true);
            Intent intent = new Intent(activity, BudgetDetailActivity.class);
            intent.putExtras(bundle);
            // The row's ll_container is the shared element, paired with a transition name the
            // detail screen must also use.
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName))
            ).toBundle());
        }

    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setEnabled(false);
                // the last page was not full, so there is nothing more to load
                if(budgetCount<19){
                    // For example a last page of 12 rows ends here with the end footer; 19 or more
                    // rows move on to the next page, requested with type 2 so it is appended.
                    adapter.loadMoreEnd(false);
                }else{
                    pageIndex++;
                    presenter.loadBudget(pageIndex,"1",2);
                }
                refreshLayout.setEnabled(true);
            }
        }, 100);
    }
}
