/*
 * Shows a paged, pull-to-refresh list of bill approval records loaded through
 * GetBillingListPresenter, which reports back through showBillingList or showError. loadData
 * builds the presenter and adapter and asks for page 1 in mode 1; swipe refresh, the error retry
 * button and a RefreshListEvent of type 1 repeat that request. The adapter's load-more callback
 * advances page and asks in mode 2. Mode 1 replaces the list and mode 2 appends to it, and the
 * shared page and itemCount fields decide what the next load-more or error does. Tapping a row
 * opens BillApprovalActivity with a shared-element transition.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;


import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.BillApprovalBean;
import com.caldalor.bpm.core.presenter.GetBillingListPresenter;
import com.caldalor.bpm.core.view.IGetBillingListView;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.ui.activity.BillApprovalActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.CurrencyUtils;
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
 * Serves as its own refresh, item-click, load-more and presenter-view listener, so every callback
 * reads and writes the same page and itemCount state.
 */
public class YiSPZDFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, IGetBillingListView {
    /**
     * Butter Knife fills these fields through YiSPZDFragment$$ViewBinder, so they are
     * package-private and null until bound and again after unbind.
     */
    @Bind(R.id.swipeRefreshLayout_yi_sp_zd)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.empty_yi_sp_zd)
    EmptyLayout emptyLayout;
    @Bind(R.id.rv_sp_yi_zd)
    RecyclerView rv;

    private RvYiZDAdapter adapter;
    private GetBillingListPresenter presenter;
    /**
     * Page of the last request: starts at 1, is reset to 1 by refresh and retry, incremented by
     * load-more and stepped back by showError when a later page fails.
     */
    private int page = 1;
    /**
     * Size of the latest response list in either mode; onLoadMoreRequested compares it with 19 to
     * decide whether to request another page.
     */
    private int itemCount = 0;

    /**
     * Puts type into the fragment's arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static YiSPZDFragment newInstance(String type) {
        YiSPZDFragment fragment = new YiSPZDFragment();
        Bundle bundle = new Bundle();
        bundle.putString("", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yi_sp_zd;
    }

    /**
     * Registers with EventBus only if not already registered, because EventBus throws when the
     * same subscriber registers twice; onDestroy undoes this.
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
     * Creates the presenter and adapter, routes the adapter's load-more and item clicks back to
     * this fragment, and fetches page 1 in replace mode (last argument 1). It needs rv already
     * bound, since the adapter is attached to it.
     */
    @Override
    protected void loadData() {
        presenter = new GetBillingListPresenter(this);
        adapter = new RvYiZDAdapter();
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        presenter.loadBillingList(page, "", 1);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Caches the host as an Activity for toasts, intents and layout managers; a host that is not
     * an Activity makes the cast throw ClassCastException.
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
     * After 500 ms on a Handler tied to the calling thread's looper, resets page to 1 and reloads
     * in replace mode. A refresh can arrive before loadData has run, so the presenter is created
     * here when still null.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if (presenter == null)
                    presenter = new GetBillingListPresenter(YiSPZDFragment.this);
                presenter.loadBillingList(page, "", 1);
            }
        }, 500);

    }

    /**
     * Delivered on the main thread; only type 1 events cause a refresh, other types are ignored.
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
     * Success callback where type 1 replaces the list and any other type appends. itemCount is set
     * before the adapter check so the next load-more decision sees the newest size. For example, a
     * type 1 response with 0 items shows the empty state, while a type 2 response with 5 items
     * appends them and closes the load-more footer. Both paths stop the refresh spinner and
     * re-enable load-more.
     */
    @Override
    public void showBillingList(BillApprovalBean json, int type) {
        itemCount = json.getList().size();
        if (adapter == null)
            return;
        if (type == 1) {
            if (json.getList().size() > 0) {
                adapter.setNewData(json.getList());
                adapter.notifyDataSetChanged();
                emptyLayout.hide();
            } else {
                EmptyUtils.showApplyEmpty(emptyLayout, activity);
            }
        } else {
            adapter.addData((Collection) json.getList());
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        refreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(true);
    }

    /**
     * When page is above 1 the failure came from load-more, so page is stepped back to retry the
     * same page: a failed page 3 sets page to 2, and the next load-more asks for 3 again.
     * Otherwise the empty layout switches to its error state with a retry button.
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
        // Retry restarts from page 1 in replace mode with the existing presenter.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                presenter.loadBillingList(page, "", 1);
            }
        });
        SystemUtils.showShortToast(activity, message);
    }

    /**
     * Opens BillApprovalActivity for the tapped record, passing its iid, flow_info_id and bottom
     * set to false; a null item opens nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BillApprovalBean.ListBean bean = (BillApprovalBean.ListBean) adapter.getItem(position);
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getIid());
            bundle.putString("flowId", bean.getFlow_info_id());
            bundle.putBoolean("bottom", false);
            Intent intent = new Intent(activity, BillApprovalActivity.class);
            intent.putExtras(bundle);
            // The row's ll_container view is paired with the scrollview_detail_transitionName
            // string so the detail screen can animate it as a shared element.
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName))
            ).toBundle());
        }
    }

    /**
     * Called by the adapter when the list reaches its end. After 100 ms, itemCount 12 ends
     * load-more, while itemCount 20 moves page to the next number and requests it in append mode
     * (last argument 2).
     */
    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setEnabled(false);
                // a short last page means there is nothing more to load
                if (itemCount < 19) {
                    // false keeps the adapter's end-of-list footer visible instead of removing it.
                    adapter.loadMoreEnd(false);
                } else {
                    page++;
                    presenter.loadBillingList(page, "",2);
                }
                refreshLayout.setEnabled(true);
            }
        }, 100);
    }

    /**
     * Non-static inner class so convert can call the fragment's getResources for status colors,
     * drawables and strings.
     */
    public class RvYiZDAdapter extends BaseQuickAdapter<BillApprovalBean.ListBean, BaseViewHolder> {
        public RvYiZDAdapter() {
            super(R.layout.adapter_bill_approval_yi);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, BillApprovalBean.ListBean listBean) {
            // String concatenation turns apply_at into the text that the date formatter takes;
            // account_at is handled the same way below.
            baseViewHolder.setText(R.id.tv_adapter_bill_date, DateUtils.formatTimestampDateShort(listBean.getApply_at() + ""));
            // A null or empty pay_amount shows 0.00 after the currency label; any other value is
            // parsed as a double, which throws NumberFormatException for non-numeric text, then
            // formatted by formatTwoDecimals.
            if (!TextUtils.isEmpty(listBean.getPay_amount()))
                baseViewHolder.setText(R.id.tv_adapter_bill_money, CurrencyUtils.getCurrencyText(listBean.getCurrency()) + " " + BaseFragment.formatTwoDecimals(Double.parseDouble(listBean.getPay_amount())));
            else
                baseViewHolder.setText(R.id.tv_adapter_bill_money, CurrencyUtils.getCurrencyText(listBean.getCurrency()) + " " + "0.00");
            baseViewHolder.setText(R.id.tv_bill_account_pro, listBean.getProject_name());
            baseViewHolder.setText(R.id.tv_bill_client, listBean.getClient_name());
            baseViewHolder.setText(R.id.tv_bill_account_at, DateUtils.formatTimestampDateShort(listBean.getAccount_at() + ""));
            baseViewHolder.setText(R.id.tv_bill_applyer, listBean.getUser_name());

            // flow_status 1, 2 and 3 each set their own background, white text and label string;
            // any other value only clears the text.
            TextView tv = baseViewHolder.getView(R.id.tv_adapter_bill_status);
            switch (listBean.getFlow_status()) {
                case 1:
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_dai_sp_circle));
                    tv.setText(getResources().getString(R.string.daishenpi));
                    break;
                case 2:
                    tv.setText(getResources().getString(R.string.yibohui));
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_reject_circle));
                    tv.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 3:
                    tv.setText(getResources().getString(R.string.yitongguo));
                    tv.setBackground(getResources().getDrawable(R.drawable.bg_agree_circle));
                    tv.setTextColor(getResources().getColor(R.color.white));
                    break;
                default:
                    tv.setText("");
                    break;
            }
        }
    }
}
