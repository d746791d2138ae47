/*
 * Lists applied travel requests in pages of 20 and hands back the one the user taps. onCreate
 * binds views, registers with EventBus, sets up pull-to-refresh and loads page 1 into
 * SelectTravelAdapter. A tap posts a SelectTravelEvent carrying the chosen item and finishes. This
 * activity also subscribes to that event and closes itself when one arrives with selected set.
 * Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.caldalor.bpm.ui.activity.travel;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.SelectTravelAdapter;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.event.SelectTravelEvent;
import com.caldalor.bpm.http.Api.TravelAPIService;
import com.caldalor.bpm.http.BaseCallModel;
import com.caldalor.bpm.http.CusCallback;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.utils.SystemUtils;

import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * @描述 点击已选择的出差 选择方法 返回所选出差的数据
 */

public class SelectTravelActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.refresh_select_travel)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.empty_select_travel)
    EmptyLayout emptyLayout;

    @Bind(R.id.rv_select_travel)
    RecyclerView rv;


    private SelectTravelAdapter adapter;

    //当前的加载页面
    private int currentPage = 1;

    /**
     * This holds the "select" intent extra, which is passed to SelectTravelAdapter when it is
     * created.
     */
    private String selectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_travel);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The isRegistered check keeps register from being called twice for the same subscriber,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupRefresh(rv, refreshLayout, this);
        initView();
    }


    private void initView() {
        selectType = getIntent().getStringExtra("select");

        setupToolbar(getResources().getString(R.string.chuchaishenqingdan));
        adapter = new SelectTravelAdapter(SelectTravelActivity.this, selectType);
        adapter.setOnItemClickListener(this);
        rv.setAdapter(adapter);
        rv.setAdapter(adapter);
        // The first load requests page 1 with loadType 1, which replaces the adapter contents.
        loadTravels(1, 1);
    }

    /**
     * Runs on the main thread, so finish is called there whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(SelectTravelEvent event) {
        // Events with selected false are ignored here, including the one onItemClick posts.
        if (event.selected) {
            finish();
        }
    }

    // loadType 1 replaces the list, any other value appends to it
    private void loadTravels(int page, final int loadType) {
        TravelAPIService travelAPIService = HttpControl.getInstance(getApplicationContext()).createService(TravelAPIService.class);
        // Pages are requested 20 items at a time, and each call builds a new service from
        // HttpControl's shared instance.
        travelAPIService.getAppliedTravelList(page, 20).enqueue(new CusCallback<BaseCallModel<TravelAndApprovalBean>>() {
            @Override
            public void onFail(String error) {
                // On failure the spinner stops and the empty layout switches to its error state,
                // while the adapter's existing items stay untouched.
                SystemUtils.showShortToast(activity, error);
                refreshLayout.setRefreshing(false);
                emptyLayout.showError();
            }

            @Override
            public void onSuccess(Response<BaseCallModel<TravelAndApprovalBean>> response) {
                TravelAndApprovalBean travelAndApprovalBean = response.body().data;
                // With loadType 1, a non-empty list replaces the data and hides the empty layout,
                // and an empty list shows the empty message. A null list changes nothing except
                // stopping the spinner. Any other loadType appends the page and marks load-more
                // complete.
                if (loadType == 1) {
                    if (travelAndApprovalBean.getList() != null) {
                        if (travelAndApprovalBean.getList().size() > 0) {
                            adapter.setNewData(travelAndApprovalBean.getList());
                            adapter.notifyDataSetChanged();
                            emptyLayout.hide();
                        } else {
                            emptyLayout.showEmpty();
                            emptyLayout.setEmptyMessage(getResources().getString(R.string.empty_trip));
                        }
                    }
                } else {
                    adapter.addData((Collection) travelAndApprovalBean.getList());
                    adapter.notifyDataSetChanged();
                    adapter.setEnableLoadMore(true);
                    adapter.loadMoreComplete();
                }
                // The spinner stops on every success path, including the null-list case.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onNeedLogin() {
            }
        });
    }


    @Override
    public void onRefresh() {
        // currentPage resets to 1, and the reload waits 1000 ms on rv's handler before replacing
        // the list with page 1.
        currentPage = 1;
        rv.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTravels(currentPage, 1);
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter given to the callback, and a null item still finishes
        // the activity without posting anything.
        TravelAndApprovalBean.ListBean listBean = (TravelAndApprovalBean.ListBean) adapter.getItem(position);
        if (listBean != null) {
            // selected is false, so this activity's own finishActivity subscriber ignores the
            // event, and the finish call below closes the screen directly.
            EventBus.getDefault().post(new SelectTravelEvent(false, listBean));
        }
        finish();

    }
}
