/*
 * Shows a paged list of bills awaiting approval, with pull-to-refresh, load-more, and empty and
 * error states, driven by GetBillingListPresenter. loadData builds the adapter and requests page
 * 1. onRefresh, the RefreshListEvent subscriber and the error retry button each reset page to 1,
 * while onLoadMoreRequested advances it. Results return through showBillingList, which replaces or
 * appends rows and posts the new row count over EventBus; failures arrive in showError. The page
 * and lastPageSize fields are shared across these callbacks and decide the next request.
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
import com.caldalor.bpm.adapter.RVZDAdapter;
import com.caldalor.bpm.bean.pro.BillApprovalBean;
import com.caldalor.bpm.core.presenter.GetBillingListPresenter;
import com.caldalor.bpm.core.view.IGetBillingListView;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.UnReadNumsEvent;
import com.caldalor.bpm.event.UpdateRightNumsEvent;
import com.caldalor.bpm.ui.activity.BillApprovalActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.widget.CustomLoadMoreView;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待审批账单列表
 */
public class DaiSPZDFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, IGetBillingListView {

    @Bind(R.id.swipeRefreshLayout_sp_zd)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.empty_sp_zd)
    EmptyLayout emptyLayout;

    @Bind(R.id.rv_sp_zd)
    RecyclerView rv;

    private RVZDAdapter adapter;
    private GetBillingListPresenter presenter;
    /**
     * Size of the most recently delivered page; onLoadMoreRequested compares it with 19 to decide
     * whether another page is requested.
     */
    private int lastPageSize = 0;
    /**
     * Page number of the latest request, starting at 1; load-more raises it, refresh resets it to
     * 1, and showError steps it back when a later page fails.
     */
    private int page = 1;


    /**
     * Creates the fragment with the given string stored under the "dai_fg_zd" argument key.
     */
    public static DaiSPZDFragment newInstance(String pam) {
        DaiSPZDFragment daiSPZDFragment = new DaiSPZDFragment();

        Bundle bundle = new Bundle();
        bundle.putString("dai_fg_zd", pam);
        daiSPZDFragment.setArguments(bundle);
        return daiSPZDFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dai_sp_zd;
    }

    @Override
    protected void initView(View view) {
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //初始化refreshLayout
        setupRefresh(refreshLayout, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(layoutManager);

    }

    @Override
    protected void loadData() {
        // The presenter and adapter are created here, so the first request for page 1 goes out
        // only after the RecyclerView has its adapter and listeners.
        presenter = new GetBillingListPresenter(this);
        adapter = new RVZDAdapter();
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(this);

        //初始页1
        presenter.loadBillingList(page, "2", 1);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as activity, which is later used for layout managers, toasts and the
        // detail Intent.
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onRefresh() {
        // After a 500 ms delay, restarts from page 1; the presenter is created on demand in case a
        // refresh or event arrives before loadData has run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if (presenter == null) {
                    presenter = new GetBillingListPresenter(DaiSPZDFragment.this);
                }
                presenter.loadBillingList(page, "2", 1);
            }
        }, 500);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshListEvent refreshListEvent) {
        // Only events of type 1 reload this list; events of any other type are ignored.
        if (refreshListEvent.type == 1) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showBillingList(BillApprovalBean data, int what) {
        // Recorded before branching so the next load-more request can tell whether this page was
        // short.
        lastPageSize = data.getList().size();
        // A what value of 1 replaces the whole list and shows the empty layout when no rows came
        // back; any other value appends a further page and ends the load-more spinner.
        if (what == 1) {
            if (data.getList().size() > 0) {
                adapter.setNewData(data.getList());
                adapter.notifyDataSetChanged();
                emptyLayout.hide();
            } else {
                adapter.setNewData(data.getList());
                EmptyUtils.showApprovalEmpty(emptyLayout, activity);
            }
        } else {
            adapter.addData(data.getList());
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);

        // Both events carry the total row count now held by the adapter, so after pages of 20 and
        // 7 rows the count sent is 27.
        EventBus.getDefault().post(new UnReadNumsEvent(UnReadNumsEvent.FLAG.ZD, 0, 0, adapter.getData().size(), 0));
        EventBus.getDefault().post(new UpdateRightNumsEvent(ShenPiZDFragment.PENDING_COUNT, adapter.getData().size()));
    }

    @Override
    public void showError(String error) {
        hideProgress();
        refreshLayout.setRefreshing(false);
        // A failed later page rolls page back, for example from 3 to 2, so the next load-more asks
        // for page 3 again; a failed first page shows the error view with a retry button instead.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
            SystemUtils.showShortToast(activity, error);
            return;
        }
        emptyLayout.showError();
        emptyLayout.setShowErrorButton(true);
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                presenter.loadBillingList(page, "2", 1);
            }
        });

        SystemUtils.showShortToast(activity, error);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the bill detail with the row's id, its flow id and a bottom flag set to true,
        // animating the row's ll_container as a shared element.
        BillApprovalBean.ListBean bean = (BillApprovalBean.ListBean) adapter.getItem(position);
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getIid());
            bundle.putString("flowId", bean.getFlow_info_id());
            bundle.putBoolean("bottom", true);

            Intent intent = new Intent(activity, BillApprovalActivity.class);
            intent.putExtras(bundle);

            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName)));
            startActivity(intent, options.toBundle());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Pull-to-refresh is disabled while this runs. If the last page had fewer than 19
                // rows, for example 12, loading ends; with 20 rows the next page is requested with
                // 2 as the last argument, which showBillingList appends.
                refreshLayout.setEnabled(false);
                if (lastPageSize < 19) {
                    adapter.loadMoreEnd(false);
                } else {
                    page++;
                    presenter.loadBillingList(page, "2", 2);
                }
                refreshLayout.setEnabled(true);
            }
        }, 100);
    }
}
