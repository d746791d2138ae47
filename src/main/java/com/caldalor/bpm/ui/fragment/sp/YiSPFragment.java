/*
 * Shows a paged list of mixed approval records in a pull-to-refresh RecyclerView and opens the
 * detail screen that matches each row's type. Every load goes through loadPage, which passes a
 * loadType and the shared page field to MainListPresenter; results return through showTravelList,
 * which replaces the list for loadType 1 and appends otherwise, and failures through
 * showRequestError. After each successful result the row count is posted on the EventBus as an
 * UpdateSPNumsEvent. Swipes, a RefreshListEvent of type 1 and load-more each set page before
 * calling loadPage, and a failed later page steps it back.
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
import com.caldalor.bpm.adapter.RvHomeAdapter;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.core.presenter.MainListPresenter;
import com.caldalor.bpm.core.view.IMainView;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.UpdateSPNumsEvent;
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

public class YiSPFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, IMainView {

    @Bind(R.id.swipeRefreshLayout_yisp)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.empty_yisp)
    EmptyLayout emptyLayout;
    @Bind(R.id.rv_yisp)
    RecyclerView rv;

    private RvHomeAdapter adapter;
    private MainListPresenter presenter;
    /**
     * Page number read by every loadPage call; reset to 1 by both refresh paths, raised by
     * load-more, lowered by a failed later page.
     */
    private int page = 1;
    private int count = 0;/**数据列表的大小，用来判断是否到底了*/
    /**
     * Stores message as a string argument; this class never reads it.
     */
    public static YiSPFragment newInstance(String message) {
        YiSPFragment fragment = new YiSPFragment();
        Bundle bundle = new Bundle();
        bundle.putString("", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yi_sp;
    }

    @Override
    protected void initView(View fragmentRootView) {
        // Guarded so repeated initView calls subscribe only once; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupRefresh(refreshLayout,this);
        LinearLayoutManager lm = new LinearLayoutManager(activity);
        rv.setLayoutManager(lm);
    }

    @Override
    protected void loadData() {
        tryLoadData();
    }

    private void tryLoadData() {
        // The adapter is built with activity, so onAttach must have run first; showTravelList and
        // onLoadMoreRequested use the adapter created here.
        presenter = new MainListPresenter(this);
        adapter = new RvHomeAdapter(activity);
        adapter.setOnLoadMoreListener(this,rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        loadPage(1);
    }

    private void loadPage(int loadType) {
        // Rebuilds the presenter if a refresh arrives before tryLoadData has run; the two other
        // arguments are the same fixed values for every call from this fragment.
        if(presenter == null) {
            presenter = new MainListPresenter(this);
        }
        presenter.loadList(loadType,page,2,"");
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
    public void showTravelList(TravelAndApprovalBean bean, int loadType) {
        // count is taken before any branch; e.g. 20 rows lets the next load-more request page 2,
        // while 15 rows ends paging.
        count = bean.getList().size();
        if(loadType == 1) {
            if(bean.getList().size()>0) {
                // Only the replace path checks adapter for null; an empty first page shows the
                // approval empty state without touching the adapter.
                if(adapter!=null) {
                    adapter.setNewData(bean.getList());
                    adapter.notifyDataSetChanged();
                    emptyLayout.hide();
                }
            } else {
                EmptyUtils.showApprovalEmpty(emptyLayout,activity);
            }

        } else {
            // The append path also re-enables load-more, which the first-page path does not do
            // here.
            adapter.addData((Collection) bean.getList());
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(true);
        }
        refreshLayout.setRefreshing(false);
        hideProgress();
        // Posted after each successful load with the size of this result and the fixed value 3, so
        // subscribers get the last page's count rather than the list total; e.g. after appending
        // 20 rows to 20 already shown, count is 20, not 40.
        EventBus.getDefault().post(new UpdateSPNumsEvent(count,3));
    }

    @Override
    public void showRequestError(String error) {
        SystemUtils.showShortToast(activity,error);
        refreshLayout.setRefreshing(false);
        hideProgress();
        // A failed later page rolls page back by one so the next load-more retries it, e.g. page 3
        // failing sets it to 2 and the retry raises it to 3 again; a failed first page shows the
        // error state instead. The toast appears in both cases.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
            return;
        }
        emptyLayout.showError();
    }

    @Override
    public void onRefresh() {
        // page is reset at once, while the request itself waits 500 ms on a Handler for the
        // calling thread.
        page = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPage(1);
            }
        },500);
    }

    /**刷新列表*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshListEvent event) {
        // Unlike onRefresh, this event reloads page 1 immediately with no delay; events of other
        // types are ignored.
        if(event.type == 1) {
            page = 1;
            loadPage(1);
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
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setEnabled(false);
                // Fewer than 19 rows in the last result ends paging; otherwise page advances and
                // loadPage(2) requests the next page for appending. The check runs 500 ms after
                // the request, with swipe refresh disabled while it decides.
                if(count < 19) {
                    adapter.loadMoreEnd(false);
                } else {
                    page ++;
                    loadPage(2);
                }
                refreshLayout.setEnabled(true);
            }
        },500);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each opened row gets tab_type 3, the id from getType_id and its status; types 2 and 3
        // also add purchase_type_id, and a null item or any type outside 0 to 3 opens nothing.
        TravelAndApprovalBean.ListBean listBean = (TravelAndApprovalBean.ListBean) adapter.getItem(position);
        if(listBean!=null) {
            Bundle bundle = new Bundle();
            bundle.putInt("tab_type",3);
            bundle.putString("id",listBean.getType_id());
            bundle.putInt("list_status",listBean.getStatus());
            switch (listBean.getType()) {
                case 0:
                    Intent gotoTravel = new Intent(activity, TravelDetailActivity.class);
                    gotoTravel.putExtras(bundle);
                    // Each branch pairs the row's ll_container with the
                    // scrollview_detail_transitionName string so the scene transition starts from
                    // that view.
                    startActivity(gotoTravel, ActivityOptionsCompat.makeSceneTransitionAnimation(activity
                            , Pair.create(view.findViewById(R.id.ll_container)
                            , activity.getString(R.string.scrollview_detail_transitionName))).toBundle());
                    break;
                case 1:
                    Intent gotoReimburse = new Intent(activity, ReimburseSPActivity.class);
                    gotoReimburse.putExtras(bundle);
                    startActivity(gotoReimburse, ActivityOptionsCompat.makeSceneTransitionAnimation(activity
                            , Pair.create(view.findViewById(R.id.ll_container)
                            , activity.getString(R.string.scrollview_detail_transitionName))).toBundle());
                    break;
                case 2:
                    Intent gotoCaiGouSP = new Intent(activity, CaiGouSPDetailActivity.class);
                    bundle.putString("purchase_type_id",listBean.getPurchase_type_id());
                    gotoCaiGouSP.putExtras(bundle);
                    startActivity(gotoCaiGouSP, ActivityOptionsCompat.makeSceneTransitionAnimation(activity
                            , Pair.create(view.findViewById(R.id.ll_container)
                            , activity.getString(R.string.scrollview_detail_transitionName))).toBundle());
                    break;
                case 3:
                    Intent gotoLoanSP = new Intent(activity, LoanDetailActivity.class);
                    bundle.putString("purchase_type_id",listBean.getPurchase_type_id());
                    gotoLoanSP.putExtras(bundle);
                    startActivity(gotoLoanSP, ActivityOptionsCompat.makeSceneTransitionAnimation(activity
                            , Pair.create(view.findViewById(R.id.ll_container)
                            , activity.getString(R.string.scrollview_detail_transitionName))).toBundle());
                    break;
            }
        }
    }
}
