/*
 * Shows one approval list, chosen by the index argument, in a pull-to-refresh RecyclerView that
 * loads page by page, and opens a detail screen for a tapped row. loadData builds the presenter
 * and adapter and asks for page 1, and the presenter answers through showTravelList or
 * showRequestError. The page field is shared by the refresh, load-more and error paths: onRefresh
 * resets it to 1, onLoadMoreRequested advances it before asking, and a failed load-more steps it
 * back. Each successful answer posts the list's row count on EventBus, and a RefreshListEvent of
 * type 1 reloads the list from page 1.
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
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.RvHomeAdapter;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.core.presenter.MainListPresenter;
import com.caldalor.bpm.core.view.IMainView;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.UpdateRightNumsEvent;
import com.caldalor.bpm.ui.activity.caigou.CaiGouSPDetailActivity;
import com.caldalor.bpm.ui.activity.loan.LoanDetailActivity;
import com.caldalor.bpm.ui.activity.reimburse.ReimburseSPActivity;
import com.caldalor.bpm.ui.activity.travel.TravelDetailActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.widget.CustomLoadMoreView;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.utils.SystemUtils;

import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherSpFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, IMainView {

    @Bind(R.id.swipeRefreshLayout_other)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.empty_other)
    EmptyLayout emptyLayout;
    @Bind(R.id.rv_other_sp)
    RecyclerView rv;
    /**
     * Created in loadData; showTravelList does nothing while it is still null.
     */
    private RvHomeAdapter adapter;
    private MainListPresenter presenter;
    /**
     * Page number sent with each request, starting at 1 and returned to 1 by onRefresh.
     */
    private int page = 1;
    /**
     * Read from the "index" argument in loadData; it selects which list the presenter loads and
     * tags every count event posted.
     */
    private int index = 1;
    /**
     * Size of the latest response only, not of all loaded rows; onLoadMoreRequested compares it
     * with 19 to decide whether another page exists.
     */
    private int listSize = 0;

    /**
     * Stores the tag under "other_fg" and the index under "index"; loadData reads "index" back.
     */
    public static OtherSpFragment newInstance(String tag, int index) {
        OtherSpFragment fragment = new OtherSpFragment();
        Bundle args = new Bundle();
        args.putString("other_fg", tag);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_sp;
    }

    @Override
    protected void initView(View view) {
        // The isRegistered guard keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupRefresh(refreshLayout, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void loadData() {
        // index has to be set before the first request because it picks the list and labels the
        // count event.
        index = getArguments().getInt("index");
        presenter = new MainListPresenter(this);
        adapter = new RvHomeAdapter(activity);
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Load type 1 makes the answer replace the adapter's rows rather than append to them.
        loadData(1, index);
    }

    /**
     * loadType 1 is used for first and refreshed loads and 2 for load-more; showTravelList treats
     * 1 as replacement and any other value as appending. The presenter is created here when null,
     * so a call that comes before loadData still has one.
     */
    private void loadData(int loadType, int index) {
        if (presenter == null) {
            presenter = new MainListPresenter(this);
        }
        presenter.loadList(loadType, page, index, "");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets the activity field that the adapter, toasts and intents use; the cast requires the
        // host context to be an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showTravelList(TravelAndApprovalBean bean, int type) {
        if (adapter == null) {
            return;
        }
        // Example: a first page of 20 rows sets listSize to 20, so the next scroll asks for page
        // 2; if that page returns 5 rows, listSize becomes 5 and the next scroll ends paging.
        listSize = bean.getList().size();
        if (type == 1) {
            if (bean.getList().size() > 0) {
                if (adapter != null) {
                    adapter.setNewData(bean.getList());
                    adapter.notifyDataSetChanged();
                    emptyLayout.hide();
                }
            } else {
                // An empty first page still replaces the adapter data, so rows from an earlier
                // load are cleared before the empty view is shown.
                adapter.setNewData(bean.getList());
                EmptyUtils.showApprovalEmpty(emptyLayout, activity);
            }
        } else {
            // Appends the page, and loadMoreComplete lets the adapter ask for another page when
            // the user next reaches the bottom.
            adapter.addData((Collection) bean.getList());
            adapter.notifyDataSetChanged();
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
        // Reports this tab's index with a count taken from the adapter. ShenPiFragment shows the
        // counts of indexes 3 and 4 on its tab badges.
        EventBus.getDefault().post(new UpdateRightNumsEvent(index, adapter.getData().size()));
        refreshLayout.setRefreshing(false);
        hideProgress();
    }

    @Override
    public void showRequestError(String error) {
        // Both the spinner and the progress view are stopped on failure as well as on success.
        SystemUtils.showShortToast(activity, error);
        refreshLayout.setRefreshing(false);
        hideProgress();
        // A failed load-more keeps the loaded rows and gives back the page it advanced, so a tap on
        // the footer asks for the same page again.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
            return;
        }
        // Only a failure on page 1 reaches here; it shows the error state together with its retry
        // button.
        emptyLayout.showError();
        emptyLayout.setShowErrorButton(true);
    }

    @Override
    public void onRefresh() {
        // page is reset before the delayed load runs, so the load asks for page 1 with type 1 and
        // the answer replaces all rows.
        refreshLayout.setRefreshing(true);
        page = 1;
        // The Handler is bound to the calling thread's looper, so the load runs 100 ms later on
        // that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(1, index);
            }
        }, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshListEvent event) {
        // Events of any other type are ignored.
        if (event.type == 1) {
            onRefresh();
            Log.e(">>>>", "Refresh" + index);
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
    public void onLoadMoreRequested() {
        // Runs 100 ms after the adapter asks; refreshLayout is disabled while the decision is made
        // and enabled again before the runnable returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setEnabled(false);
                // Example: listSize 20 moves page from 1 to 2 and loads with type 2; listSize 10
                // calls loadMoreEnd(false), which shows the adapter's end-of-list footer instead
                // of requesting.
                if (listSize < 19) {
                    adapter.loadMoreEnd(false);
                } else {
                    page++;
                    loadData(2, index);
                }
                refreshLayout.setEnabled(true);
            }
        }, 100);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter here is the clicked adapter and shadows the field; its items are
        // expected to be TravelAndApprovalBean.ListBean.
        TravelAndApprovalBean.ListBean bean = (TravelAndApprovalBean.ListBean) adapter.getItem(position);
        if (bean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Every detail screen receives the same keys, with tab_type fixed at 4; types 2 and 3 also
        // add purchase_type_id.
        bundle.putInt("tab_type", 4);
        bundle.putString("id", bean.getType_id());
        bundle.putString("flow_info_id", bean.getFlow_info_id());
        bundle.putInt("list_status", bean.getStatus());
        bundle.putInt("last", bean.getLast());
        Intent intent;
        ActivityOptionsCompat optionsCompat;
        // Types 0 to 3 each open their own detail activity, and any other type opens nothing. Each
        // start shares the row's ll_container view as a scene transition under the
        // scrollview_detail_transitionName string.
        switch (bean.getType()) {
            case 0://差旅
                intent = new Intent(activity, TravelDetailActivity.class);
                intent.putExtras(bundle);
                optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName)));
                startActivity(intent, optionsCompat.toBundle());
                break;
            case 1://报销
                intent = new Intent(activity, ReimburseSPActivity.class);
                intent.putExtras(bundle);
                optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName)));
                startActivity(intent, optionsCompat.toBundle());
                break;
            case 2://采购
                intent = new Intent(activity, CaiGouSPDetailActivity.class);
                bundle.putString("purchase_type_id", bean.getPurchase_type_id());
                intent.putExtras(bundle);
                optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName)));
                startActivity(intent, optionsCompat.toBundle());
                break;
            case 3://借款
                intent = new Intent(activity, LoanDetailActivity.class);
                bundle.putString("purchase_type_id", bean.getPurchase_type_id());
                intent.putExtras(bundle);
                optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName)));
                startActivity(intent, optionsCompat.toBundle());
                break;
        }
    }
}
