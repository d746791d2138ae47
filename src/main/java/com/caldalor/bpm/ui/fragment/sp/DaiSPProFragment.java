/*
 * Lists project approvals still pending, paging through results with pull-to-refresh,
 * scroll-triggered load-more and an empty or error screen. loadData sets up the presenter and the
 * inner RvProAdapter, which renders each row, and requests page 1. The presenter answers through
 * showProApprovalList or showError; type 1 replaces the rows, any other type appends. pageIndex
 * and itemCount are shared with onLoadMoreRequested, which fetches another page only after a page
 * of 19 or more items. Each successful load posts pending counts on EventBus, some taken from the
 * response and one from the rows held.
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
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.ProjectApprovalBean;
import com.caldalor.bpm.core.presenter.GetProApprovalPresenter;
import com.caldalor.bpm.core.view.IGetProApprovalView;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.UnReadNumsEvent;
import com.caldalor.bpm.event.UpdateRightNumsEvent;
import com.caldalor.bpm.ui.activity.ProjectApprovalActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.widget.CustomLoadMoreView;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;

import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待审批 项目流程
 */
public class DaiSPProFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, IGetProApprovalView {
    /**
     * The ViewBinder in this package writes these three fields after inflation, so they cannot be
     * private.
     */
    @Bind(R.id.swipeRefreshLayout_dai_sp_ro)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.empty_dai_sp_ro)
    EmptyLayout emptyLayout;
    @Bind(R.id.rv_dai_sp_ro)
    RecyclerView rv;
    private RvProAdapter adapter;
    private GetProApprovalPresenter presenter;
    /**
     * Item count of the latest page only; zero after an empty page, which makes the next load-more
     * end the list.
     */
    private int itemCount = 0;
    /**
     * One-based page last requested; a failed load-more steps it back so retrying asks for the
     * same page.
     */
    private int pageIndex = 1;

    public static DaiSPProFragment newInstance(String id) {
        DaiSPProFragment fragment = new DaiSPProFragment();
        Bundle args = new Bundle();
        args.putString("dai_fg_pro", id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setupRefresh(refreshLayout, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(layoutManager);
    }

    @Override
    protected void loadData() {
        presenter = new GetProApprovalPresenter(this);

        adapter = new RvProAdapter();
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The trailing 1 requests a first-page load, which the reply uses to replace the list
        // instead of appending.
        presenter.loadProApproval(pageIndex, "1", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dai_sp_pro;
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
                // Resetting to page 1 with type 1 means the refreshed reply discards rows gathered
                // by scrolling.
                pageIndex = 1;
                presenter.loadProApproval(pageIndex, "1", 1);
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshListEvent event) {
        if (event.type == 1) {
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
    public void showProApprovalList(ProjectApprovalBean proList, int type) {
        // Recorded before the branch so both replacing and appending loads update it; e.g. a page
        // of 19 permits another request, a page of 4 ends the list.
        itemCount = proList.getList().size();
        if (type == 1) {
            if (proList.getList().size() > 0) {
                adapter.setNewData(proList.getList());
                adapter.notifyDataSetChanged();
                emptyLayout.hide();
            } else {
                // Passing the empty page to setNewData clears rows left from an earlier load
                // before the empty view is shown.
                adapter.setNewData(proList.getList());
                EmptyUtils.showApprovalEmpty(emptyLayout, activity);

            }
        } else {
            adapter.addData((Collection) proList.getList());
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        hideProgress();
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        // The first three counts come straight from the response bean, not from the rows loaded,
        // and the last slot is fixed at 0.
        EventBus.getDefault().post(new UnReadNumsEvent(UnReadNumsEvent.FLAG.PRO, proList.getExpenses(), proList.getProject(), proList.getBill(), 0));
        // Uses the total rows across all loaded pages, e.g. 19 from page 1 plus 3 from page 2
        // sends 22.
        EventBus.getDefault().post(new UpdateRightNumsEvent(ShenPiProFragment.PENDING_COUNT, adapter.getData().size()));
    }

    @Override
    public void showError(String msg) {
        hideProgress();
        refreshLayout.setRefreshing(false);
        // A failed further page keeps the loaded items and lets the footer offer a retry of the same page.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
            SystemUtils.showShortToast(activity, msg);
            return;
        }
        // A failed first page leaves nothing worth keeping, so the list area switches to the error
        // view with a retry that restarts from page 1.
        emptyLayout.showError();
        emptyLayout.setShowErrorButton(true);
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                presenter.loadProApproval(pageIndex, "1", 1);
            }
        });
        SystemUtils.showShortToast(activity, msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProjectApprovalBean.ListBean proBean = (ProjectApprovalBean.ListBean) adapter.getItem(position);
        if (proBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", proBean.getPid());
            bundle.putString("flowId", proBean.getFlow_info_id());
            bundle.putBoolean("bottom", true);
            Intent intent = new Intent(activity, ProjectApprovalActivity.class);
            intent.putExtras(bundle);
            // The row's ll_container is the shared element, linked by the transition name the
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
                if (itemCount < 19) {
                    // For example 12 items on the last page end here with the end footer; 19 or
                    // more move to the next page, asked for with type 2 so it is appended.
                    adapter.loadMoreEnd(false);
                } else {
                    pageIndex++;
                    presenter.loadProApproval(pageIndex, "1", 2);
                }
                refreshLayout.setEnabled(true);
            }
        }, 100);
    }

    /**
     * Inner rather than static so convert can reach the fragment's context and resources through
     * DaiSPProFragment.this; one row per ListBean.
     */
    public class RvProAdapter extends BaseQuickAdapter<ProjectApprovalBean.ListBean, BaseViewHolder> {

        public RvProAdapter() {
            super(R.layout.adapter_pro_approval);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProjectApprovalBean.ListBean item) {
            helper.setText(R.id.tv_adapter_pro_name, item.getProject_name());
            helper.setText(R.id.tv_adapter_pro_client, item.getClient_name());
            // Appending "" turns each timestamp into the String that formatTimestampDate takes,
            // and the two dates are joined as start-end.
            helper.setText(R.id.tv_adapter_pro_time, DateUtils.formatTimestampDate(item.getStart_at() + "") + "-" + DateUtils.formatTimestampDate(item.getEnd_at() + ""));
            helper.setText(R.id.tv_adapter_pro_summery, item.getDescription());
            helper.setText(R.id.tv_adapter_pro_date, DateUtils.formatTimestampDate(item.getCreated_at() + "") + "");

            // The status badge gets the same background and white text on every row, set in
            // convert so reused row views are restyled each time.
            TextView textView = (TextView) helper.itemView.findViewById(R.id.tv_adapter_pro_status);
            textView.setBackground(DaiSPProFragment.this.getContext().getResources().getDrawable(R.drawable.bg_dai_sp_circle));
            textView.setTextColor(DaiSPProFragment.this.getResources().getColor(R.color.white));
        }
    }
}
