/*
 * Shows a paged, pull-to-refresh list of project approval records loaded through
 * GetProApprovalPresenter, which answers through showProApprovalList or showError. loadData sets
 * up the presenter and adapter and requests page 1 in mode 1; swipe refresh, the error retry
 * button and a RefreshListEvent of type 1 repeat that request. Load-more advances page and
 * requests in mode 2. Mode 1 replaces the adapter's data and mode 2 appends, and the page and
 * itemCount fields carry state between these calls. Tapping a row opens ProjectApprovalActivity
 * with a shared-element transition.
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
 * Handles its own refresh, item-click, load-more and presenter callbacks, so all of them share one
 * page and itemCount.
 */
public class YiSProFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, IGetProApprovalView {
    /**
     * These package-private fields are assigned by YiSProFragment$$ViewBinder and are null outside
     * the bound lifetime of the view.
     */
    @Bind(R.id.swipeRefreshLayout_yi_sp_ro)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.empty_yi_sp_ro)
    EmptyLayout emptyLayout;
    @Bind(R.id.rv_yi_sp_ro)
    RecyclerView rv;
    private GetProApprovalPresenter presenter;
    private RvYiProAdapter adapter;
    /**
     * Number of records in the latest response; onLoadMoreRequested checks it against 19 before
     * asking for another page.
     */
    private int itemCount = 0;
    /**
     * Last requested page: 1 after refresh or retry, raised by load-more, lowered again when a
     * load-more request fails.
     */
    private int page = 1;

    /**
     * Stores type in the arguments Bundle so the value survives fragment recreation.
     */
    public static YiSProFragment newInstance(String type) {
        YiSProFragment fragment = new YiSProFragment();
        Bundle bundle = new Bundle();
        bundle.putString("", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yi_sp_pro;
    }

    /**
     * Guards registration with isRegistered because EventBus throws on a second register of the
     * same subscriber; onDestroy unregisters.
     */
    @Override
    protected void initView(View v) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupRefresh(refreshLayout, this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rv.setLayoutManager(manager);
    }

    /**
     * Builds the presenter and adapter, hooks load-more and item clicks to this fragment and asks
     * for page 1 in replace mode. Every request in this class passes the same fixed second
     * argument, so requests differ only in page and mode.
     */
    @Override
    protected void loadData() {
        presenter = new GetProApprovalPresenter(this);
        presenter = new GetProApprovalPresenter(this);
        adapter = new RvYiProAdapter();
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        presenter.loadProApproval(page, "2,3", 1);
    }

    /**
     * The host must be an Activity or the cast throws ClassCastException; the cached reference
     * backs toasts, intents and layout managers.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Waits 500 ms, then resets page to 1 and reloads in replace mode, creating the presenter if a
     * refresh comes before loadData.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if (presenter == null)
                    presenter = new GetProApprovalPresenter(YiSProFragment.this);
                presenter.loadProApproval(page, "2,3", 1);
            }
        }, 500);
    }

    /**
     * Runs on the main thread and refreshes only for type 1 events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshListEvent event) {
        if (event.type == 1) {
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

    /**
     * Type 1 replaces the data or, when the list is empty, shows the approval empty state; other
     * types append and close the load-more footer. itemCount is stored first so load-more
     * decisions use it even when the adapter is missing. Afterwards the spinner stops, load-more
     * is re-enabled and the progress indicator is hidden.
     */
    @Override
    public void showProApprovalList(ProjectApprovalBean json, int type) {
        itemCount = json.getList().size();
        if (adapter == null)
            return;
        if (type == 1) {
            if (json.getList().size() > 0) {
                adapter.setNewData(json.getList());
                adapter.notifyDataSetChanged();
                emptyLayout.hide();
            } else {
                EmptyUtils.showApprovalEmpty(emptyLayout, activity);
            }
        } else {
            adapter.addData((Collection) json.getList());
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
        hideProgress();
    }

    /**
     * A failure with page above 1 is a load-more failure: page drops back by one so the next
     * attempt repeats it, e.g. a failed page 2 resets page to 1 and load-more asks for 2 again. A
     * first-page failure shows the error state with a retry button.
     */
    @Override
    public void showError(String message) {
        hideProgress();
        refreshLayout.setRefreshing(false);
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
            SystemUtils.showShortToast(activity, message);
            return;
        }
        emptyLayout.showError();
        emptyLayout.setShowErrorButton(true);
        // Retry reloads page 1 in replace mode.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                presenter.loadProApproval(page, "2,3", 1);
            }
        });
        SystemUtils.showShortToast(activity, message);
    }

    /**
     * Opens ProjectApprovalActivity with the tapped record's pid and bottom set to false,
     * animating the row's ll_container as a shared element; a null item does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProjectApprovalBean.ListBean bean = (ProjectApprovalBean.ListBean) adapter.getItem(position);
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getPid());
            Intent intent = new Intent(activity, ProjectApprovalActivity.class);
            bundle.putBoolean("bottom", false);
            intent.putExtras(bundle);
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName))
            ).toBundle());
        }
    }

    /**
     * After 100 ms, a previous response of fewer than 19 records ends load-more for good, while 19
     * or more moves page to the next number and requests it in append mode.
     */
    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setEnabled(false);
                // a short last page means there is nothing more to load
                if (itemCount < 19) {
                    adapter.loadMoreEnd(false);
                } else {
                    page++;
                    presenter.loadProApproval(page, "2,3", 2);
                }
                refreshLayout.setEnabled(true);
            }
        }, 100);
    }

    /**
     * Inner class so convert can reach the fragment's context and resources for the status badge.
     */
    public class RvYiProAdapter extends BaseQuickAdapter<ProjectApprovalBean.ListBean, BaseViewHolder> {
        public RvYiProAdapter() {
            super(R.layout.adapter_pro_approval_yi);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ProjectApprovalBean.ListBean listBean) {
            baseViewHolder.setText(R.id.tv_adapter_pro_name, listBean.getProject_name());
            baseViewHolder.setText(R.id.tv_adapter_pro_client, listBean.getClient_name());
            // Start and end timestamps are each turned into text and formatted, then joined with a
            // hyphen.
            baseViewHolder.setText(R.id.tv_adapter_pro_time, DateUtils.formatTimestampDate(listBean.getStart_at() + "") + "-" + DateUtils.formatTimestampDate(listBean.getEnd_at() + ""));
            baseViewHolder.setText(R.id.tv_adapter_pro_summery, listBean.getDescription());
            baseViewHolder.setText(R.id.tv_adapter_pro_date, DateUtils.formatTimestampDate(listBean.getCreated_at() + "") + "");
            // flow_status 1, 2 and 3 choose the badge background, white text and label; other
            // values leave only an empty label.
            TextView tv = baseViewHolder.getView(R.id.tv_adapter_pro_status);
            switch (listBean.getFlow_status()) {
                case 1:
                    tv.setBackground(getContext().getResources().getDrawable(R.drawable.bg_dai_sp_circle));
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setText(getResources().getString(R.string.daishenpi));
                    break;
                case 2:
                    tv.setBackground(getContext().getResources().getDrawable(R.drawable.bg_reject_circle));
                    tv.setText(getResources().getString(R.string.yibohui));
                    tv.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 3:
                    tv.setBackground(getContext().getResources().getDrawable(R.drawable.bg_agree_circle));
                    tv.setText(getResources().getString(R.string.yitongguo));
                    tv.setTextColor(getResources().getColor(R.color.white));
                    break;
                default:
                    tv.setText("");
                    break;
            }
        }
    }
}
