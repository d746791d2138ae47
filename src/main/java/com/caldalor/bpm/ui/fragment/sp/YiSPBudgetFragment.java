/*
 * Shows a paged list of budget records in a pull-to-refresh RecyclerView and opens a detail screen
 * for a tapped row. loadData builds the presenter and adapter and requests page 1; the presenter
 * answers through showBudget or showError, which replace the list for loadType 1 and append to it
 * otherwise. The page and count fields are shared by the refresh, load-more and error paths:
 * refresh resets page to 1, load-more advances it only when the last result was large enough, and
 * a failed later page steps it back. A RefreshListEvent of type 1 triggers the same reload as a
 * swipe.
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

public class YiSPBudgetFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        IGetBudgetView {


    @Bind(R.id.swipeRefreshLayout_yi_sp_zd)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.empty_yi_sp_zd)
    EmptyLayout emptyLayout;
    @Bind(R.id.rv_sp_yi_zd)
    RecyclerView rv;

    private RVBudgetAdapter adapter;
    private GetBudgetPresenter presenter;
    /**
     * Page number sent with the next request; starts at 1 and is changed by onRefresh,
     * onLoadMoreRequested and showError.
     */
    private int page = 1;
    private int count = 0;/**数据列表的大小，用来判断是否到底了*/

    /**
     * Stores message as a string argument; nothing in this class reads it back.
     */
    public static YiSPBudgetFragment newInstance(String message) {
        YiSPBudgetFragment fragment = new YiSPBudgetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yi_sp_zd;
    }

    @Override
    protected void initView(View fragmentRootView) {
        // Guarded so a repeated initView call subscribes only once; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupRefresh(refreshLayout,this);
        LinearLayoutManager lm = new LinearLayoutManager(activity);
        rv.setLayoutManager(lm);
    }

    @Override
    protected void loadData() {
        // Runs after initView has given rv its layout manager; showBudget returns early while
        // adapter is still null.
        presenter = new GetBudgetPresenter(this);
        adapter = new RVBudgetAdapter();
        adapter.setOnLoadMoreListener(this,rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The final argument 1 is the loadType that showBudget treats as a full reload, as opposed
        // to the append path used by load-more.
        presenter.loadBudget(page,"",1);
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
        // The reload runs 500 ms later on a Handler for the calling thread; page is reset inside
        // the runnable, and the presenter is rebuilt if loadData has not run yet.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if(presenter == null) {
                    presenter = new GetBudgetPresenter(YiSPBudgetFragment.this);
                }
                presenter.loadBudget(page,"",1);
            }
        },500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshListEvent event) {
        // Only events with type 1 reload; any other type is ignored.
        if(event.type == 1) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showBudget(BudgetBean budgetBean, int loadType) {
        // count is set before the null check so load-more still sees it; e.g. a reply of 20 rows
        // lets the next load-more ask for page 2, while 12 rows ends paging.
        count = budgetBean.list.size();
        if(adapter == null) {
            return ;
        }
        if(loadType == 1) {
            // An empty first page shows the empty state instead of changing the adapter.
            if(budgetBean.list.size() > 0) {
                adapter.setNewData(budgetBean.list);
                adapter.notifyDataSetChanged();
                emptyLayout.hide();
            } else {
                EmptyUtils.showApplyEmpty(emptyLayout,activity);
            }

        } else {
            // Any loadType other than 1 appends the rows and ends the load-more footer's loading
            // state.
            adapter.addData((Collection) budgetBean.list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        // Both paths stop the refresh spinner and re-arm load-more.
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void showError(String error) {
        hideProgress();
        refreshLayout.setRefreshing(false);
        // A failed later page undoes the increment from onLoadMoreRequested, so the next load-more
        // retries the same page; e.g. page 3 failing sets page back to 2, and the next attempt
        // raises it to 3 again. Only a first-page failure shows the error screen.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
            SystemUtils.showShortToast(activity, error);
            return;
        }
        emptyLayout.showError();
        emptyLayout.setShowErrorButton(true);
        // The retry button reloads page 1 as a full reload.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                page = 1;
                presenter.loadBudget(page,"",1);
            }
        });
        SystemUtils.showShortToast(activity,error);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BudgetBean.BudgetListBean budgetListBean = (BudgetBean.BudgetListBean) adapter.getItem(position);
        if(budgetListBean!=null) {
            Bundle bundle = new Bundle();
            bundle.putString("id",budgetListBean.budget_id);
            bundle.putString("flow_info_id",budgetListBean.flow_info_id);
            bundle.putBoolean("bottom",false);
            Intent intent = new Intent(activity, BudgetDetailActivity.class);
            intent.putExtras(bundle);
            // The row's ll_container is paired with the scrollview_detail_transitionName string so
            // the scene transition starts from that view.
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity
                    , Pair.create(view.findViewById(R.id.ll_container)
                    , activity.getString(R.string.scrollview_detail_transitionName))).toBundle());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setEnabled(false);
                // Fewer than 19 rows in the last result ends paging; otherwise page advances and
                // the next page is requested with loadType 2, which showBudget appends. Swipe
                // refresh is disabled around this decision.
                if(count < 19) {
                    adapter.loadMoreEnd(false);
                } else {
                    page ++;
                    presenter.loadBudget(page,"",2);
                }
                refreshLayout.setEnabled(true);
            }
        },100);
    }
}
