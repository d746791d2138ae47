/*
 * Shows a paged list of approval items in a RecyclerView that MainListPresenter fills through
 * showTravelList. Pull-to-refresh restarts at page 1, and load-more appends later pages. A long
 * press leads to an approve or reject choice and then an input dialog, and OperatePresenter
 * submits that one item; onOperateSuccess then removes the row. Batch mode swaps the RecyclerView
 * for a ListView over the same loaded items, tracks a selection flag on each item, and sends all
 * selected items in one batchOperate request. approvalBean, page, pendingPosition and filterByUser
 * hold the shared state, and EventBus events both drive this fragment and report counts to other
 * screens.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.RvHomeAdapter;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.Batch;
import com.caldalor.bpm.bean.other.apibean.OperateApiBean;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.core.presenter.MainListPresenter;
import com.caldalor.bpm.core.presenter.OperatePresenter;
import com.caldalor.bpm.core.view.IMainView;
import com.caldalor.bpm.core.view.IOperateView;
import com.caldalor.bpm.event.BatchNumsEvent;
import com.caldalor.bpm.event.BatchSpEvent;
import com.caldalor.bpm.event.BatchSpTxtEvent;
import com.caldalor.bpm.event.DanmuEvent;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.MainBoHuiEvent;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.UnReadNumsEvent;
import com.caldalor.bpm.event.UpdateRightNumsEvent;
import com.caldalor.bpm.event.UpdateSPNumsEvent;
import com.caldalor.bpm.http.Api.MainApiService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.caigou.CaiGouSPDetailActivity;
import com.caldalor.bpm.ui.activity.loan.LoanDetailActivity;
import com.caldalor.bpm.ui.activity.other.SearchByNameActivity;
import com.caldalor.bpm.ui.activity.reimburse.ReimburseSPActivity;
import com.caldalor.bpm.ui.activity.travel.TravelDetailActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.DialogUtils;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.utils.UserGuideUtils;
import com.caldalor.bpm.widget.CustomLoadMoreView;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.bpm.widget.dialog.CustomInputDialog;
import com.caldalor.library.sp.MySP;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代审批
 *
 */
public class DaiSPFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener,BaseQuickAdapter.RequestLoadMoreListener, IMainView, IOperateView {

    /**
     * Select-all row, shown only while batch mode is active.
     */
    @Bind(R.id.ll_quanxan)
    LinearLayout llSelectAll;
    //listViews
    @Bind(R.id.rfl_dai_sp_piliang)
    ListView nlvSp;
    /**
     * ivSelect and ivUnSelect act as one checkbox: selectAll and recoverStatus keep exactly one of
     * them visible, and selectAll reads ivSelect's visibility to learn the current state.
     */
    @Bind(R.id.iv_select)
    ImageView ivSelect;
    @Bind(R.id.iv_unselect)
    ImageView ivUnSelect;

    //批量审批按钮
    @Bind(R.id.tv_batch_sp)
    TextView tvBatchSp;

    /**
     * Pull-to-refresh container. It is disabled while batch mode is shown and re-enabled when the
     * normal list returns.
     */
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.empty)
    EmptyLayout emptyLayout;
    /**
     * Main list. It is hidden while the batch ListView is shown.
     */
    @Bind(R.id.rv_daisp)
    RecyclerView rv;
    @Bind(R.id.tv_sp_search_byname)
    TextView tvSearch;
    /**
     * Search row. It is hidden in batch mode and after a user is picked for filtering, and shown
     * again by closeSearch or whenever a loaded list has rows.
     */
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * Row holding the batch button. showTravelList makes it visible only when the adapter holds at
     * least one row.
     */
    @Bind(R.id.rl_batch)
    RelativeLayout rlBatch;
    @Bind(R.id.iv_search_close)
    ImageView ivClose;

    /**
     * Adapter of the main RecyclerView. It is created in loadData, so every method that uses it
     * assumes loadData has already run.
     */
    private RvHomeAdapter homeAdapter;

    //按名字筛选的用户id
    private String userId;

    /**
     * 1-based page number sent with each list request. Load-more increments it, and a failed
     * load-more decrements it again.
     */
    private int page = 1;

    //待审批position
    private int pendingPosition = 0;

    /**
     * Created in loadData; loadList also creates it if it is still null.
     */
    private MainListPresenter listPresenter;
    /**
     * Rebuilt on every entry to batch mode. onItemClickBatch reads it, so it exists only after
     * tryLoadData has run.
     */
    private QuickAdapter<TravelAndApprovalBean.ListBean> batchAdapter;
    private OperatePresenter operatePresenter;

    /**
     * Row count of the last loaded page. Load-more compares it with 19 to decide
     * whether another page exists.
     */
    private int lastPageSize = 0;

    //是否按用户筛选
    private boolean filterByUser = false;

    /**
     * The latest full reload. Its list is the adapter's data, so load-more pages appended by the
     * adapter are included. Batch mode, selection counts and batch submission all read its
     * list.
     */
    private TravelAndApprovalBean approvalBean;



    /**
     * Stores the flag in the arguments bundle under "dai_fg", so the value survives fragment
     * recreation.
     */
    public static DaiSPFragment newInstance(String flag) {
        DaiSPFragment fragment = new DaiSPFragment();
        Bundle args = new Bundle();
        args.putString("dai_fg", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {

        // The guard is needed because EventBus throws on a second registration. The view can be
        // created again for the same instance, and registration is only undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        //下拉刷新控件
        setupRefresh(refreshLayout, this);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rv.setLayoutManager(manager);
    }


    @Override
    protected void loadData() {

        // Both presenters take this fragment as their view. Results come back through the
        // overridden callbacks showTravelList, showRequestError and onOperateSuccess.
        listPresenter = new MainListPresenter(this);
        operatePresenter = new OperatePresenter(this);

        /**
         * 首页列表
         */
        homeAdapter = new RvHomeAdapter(activity);
        // Load-more is tied to this RecyclerView. disableLoadMoreIfNotFullPage then uses the same
        // view to switch load-more off when the first page does not fill the screen.
        homeAdapter.setOnLoadMoreListener(this, rv);
        homeAdapter.setLoadMoreView(new CustomLoadMoreView());
        homeAdapter.disableLoadMoreIfNotFullPage(rv);
        rv.setAdapter(homeAdapter);

        //列表项点击事件
        homeAdapter.setOnItemClickListener(this);
        //长按点击事件
        homeAdapter.setOnItemLongClickListener(this);

        // loadType 1 is a full reload that replaces the list. Load-more passes 2, which appends
        // instead.
        loadList(1);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Toggles the tapped row's selection flag and posts the new selected count. batchAdapter holds
     * the same item objects as approvalBean's list, so the flag set here is counted there.
     * Example: with 5 rows and 2 selected, tapping an unselected row makes the count 3.
     */
    @OnItemClick(R.id.rfl_dai_sp_piliang)
    void onItemClickBatch(int postion) {

        TravelAndApprovalBean.ListBean item = batchAdapter.getItem(postion);
        List<String> ids = new ArrayList<>();
        //invert selection
        if (item.isSelect()) {
            item.setSelect(false);
        } else {
            item.setSelect(true);
        }
        //reset adapter
        batchAdapter.notifyDataSetChanged();

        //get number of select
        int count = 0;
        for (TravelAndApprovalBean.ListBean listBean : approvalBean.getList()) {
            if (listBean.isSelect()) {
                count++;
            }
        }
        // Other subscribers learn the selected count from this event.
        EventBus.getDefault().post(new BatchSpEvent(1, count));

    }

    /**
     * Uses ivSelect's visibility as the current state. If it is visible, everything counts as
     * selected, so the tap clears every flag and posts 0. Otherwise it sets every flag and posts
     * the full list size, for example 12 when 12 rows are loaded.
     */
    @OnClick(R.id.ll_quanxan)
    void selectAll() {

        if (ivSelect.getVisibility() == View.VISIBLE){

            ivSelect.setVisibility(View.GONE);
            ivUnSelect.setVisibility(View.VISIBLE);
            for (TravelAndApprovalBean.ListBean listBean : approvalBean.getList()) {
                listBean.setSelect(false);
            }
            EventBus.getDefault().post(new BatchSpEvent(1,0));

        } else {
            ivSelect.setVisibility(View.VISIBLE);
            ivUnSelect.setVisibility(View.GONE);
            for (TravelAndApprovalBean.ListBean listBean : approvalBean.getList()) {
                listBean.setSelect(true);
            }
            EventBus.getDefault().post(new BatchSpEvent(1,approvalBean.getList().size()));
        }

        // One refresh after the loop is enough, because only the flags changed and the list itself
        // did not.
        batchAdapter.notifyDataSetChanged();

    }





    /**
     * Enters batch mode. The button label is set to the cancel string because batchSp compares the
     * label with that string to decide which mode it is in. A fresh batchAdapter is built each
     * time from approvalBean's current list, so approvalBean must already be loaded.
     */
    private void tryLoadData() {
        rv.setVisibility(View.GONE);
        refreshLayout.setEnabled(false);
        nlvSp.setVisibility(View.VISIBLE);
        llSelectAll.setVisibility(View.VISIBLE);
        //批量按钮更新为取消
        tvBatchSp.setText(getResources().getString(R.string.cancel));
        //搜索隐藏
        rlSearch.setVisibility(View.GONE);
        batchAdapter = new QuickAdapter<TravelAndApprovalBean.ListBean>(activity, R.layout.adapter_content_item_sp) {
            @Override
            protected void convert(BaseAdapterHelper helper, TravelAndApprovalBean.ListBean item) {

                // Row icons follow the item's selection flag, so selectAll and onItemClickBatch
                // only change flags and then notify.
                if (item.isSelect()) {
                    helper.setVisible(R.id.iv_select, true);
                    helper.setVisible(R.id.iv_unselect, false);
                } else {
                    helper.setVisible(R.id.iv_select, false);
                    helper.setVisible(R.id.iv_unselect, true);
                }
                String typeName = "";
                String destination = "";

                String sheniq = context.getResources().getString(R.string.sheniqngzhe) + ":" + "  " + item.getClient_name();
                // Types 0 to 3 each choose a label. Type 1 also splits on reimbursement_type 0 or
                // 1, and any other type or reimbursement value leaves the label empty.
                switch (item.getType()) {
                    //出差
                    case 0:
                        typeName = context.getResources().getString(R.string.chushaishenqing);
                        destination = context.getResources().getString(R.string.yusuan) + ":" + "  " + formatSettlementAmount(Double.parseDouble(item.getMoney()));
                        String reason = context.getResources().getString(R.string.chuchaishiyou) + ":" + "  " + item.getReason();

                        break;
                    case 1:
                        //报销
                        if (item.getReimbursement_type() == 0) {

                            typeName = context.getResources().getString(R.string.chailvbaoxiao);

                        } else if (item.getReimbursement_type() == 1) {
                            typeName = context.getResources().getString(R.string.richangbaoxiao);
                        }
                        break;
                    case 2:
                        typeName = context.getResources().getString(R.string.caigou_pay);
                        break;
                    case 3:
                        typeName = context.getResources().getString(R.string.loan);
                        break;
                }


                // Status codes 0 to 5 set the status text and colour. Any other code leaves
                // tv_status untouched, so it keeps whatever a reused row view showed before.
                switch (item.getStatus()) {
                    //已保存
                    case 0:
                        helper.setText(R.id.tv_status, context.getResources().getString(R.string.yibaocun));
                        helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.yibaocun));
                        break;
                    //待审批
                    case 1:
                        helper.setText(R.id.tv_status, context.getResources().getString(R.string.daishenpi));
                        helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.daishenpi));
                        break;
                    //已驳回
                    case 2:
                        helper.setText(R.id.tv_status, context.getResources().getString(R.string.yibohui));
                        helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.yibohui));
                        break;
                    //已通过
                    case 3:
                        helper.setText(R.id.tv_status, context.getResources().getString(R.string.yitongguo));
                        helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.yitongguo));
                        break;
                    //已入帐
                    case 4:
                        helper.setText(R.id.tv_status, context.getResources().getString(R.string.yiruzhang));
                        helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.yiruzahng));
                        break;
                    //已付款
                    case 5:
                        helper.setText(R.id.tv_status, context.getResources().getString(R.string.yifukuan));
                        helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.yifukuan));
                        break;
                }

                helper.setText(R.id.tv_type, typeName);
                // getMoney returns a string, and Double.parseDouble throws on a null or
                // non-numeric value, so each row needs a numeric money field to render.
                helper.setText(R.id.tv_money, formatSettlementAmount(Double.parseDouble(item.getMoney())));
                helper.setText(R.id.tv_content_desc, context.getResources().getString(R.string.shiyou) + ": " + item.getReason());
                helper.setText(R.id.tv_time, DateUtils.formatTimestampDate(item.getApply_at()));
                helper.setText(R.id.tv_name, context.getResources().getString(R.string.content_adapter_name) + " " + item.getClient_name());
                //代申请
                if (item.isAgent()) {
                    helper.setVisible(R.id.tv_content_dai, true);
                } else {
                    helper.setVisible(R.id.tv_content_dai, false);
                }

            }
        };

        // The adapter receives approvalBean's item objects themselves, so a selection flag changed
        // through either list is the same flag.
        batchAdapter.addAll(approvalBean.getList());
        nlvSp.setAdapter(batchAdapter);

    }

    /**
     * Switches batch mode by reading the button label. When the label equals the cancel string,
     * batch mode ends and the normal list, refresh and search row come back; otherwise tryLoadData
     * enters batch mode.
     */
    @OnClick(R.id.tv_batch_sp)
    void batchSp() {
        // Copy of all loaded rows. Only its size is used, as the number posted when leaving batch
        // mode.
        List<TravelAndApprovalBean.ListBean> isSelect = new ArrayList<>();
        isSelect.addAll(approvalBean.getList());
        if (tvBatchSp.getText().equals(getResources().getString(R.string.cancel))) {

            tvBatchSp.setText(getResources().getString(R.string.batch_sp));
            // Only this path restores the background and text colour. Entering batch mode changes
            // only the text.
            tvBatchSp.setBackground(getResources().getDrawable(R.drawable.bg_green_circle));//设置背景
            tvBatchSp.setTextColor(getResources().getColor(R.color.white));

            //将所有状态复原
            rv.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(true);
            nlvSp.setVisibility(View.GONE);
            llSelectAll.setVisibility(View.GONE);
            EventBus.getDefault().post(new BatchSpEvent(0,isSelect.size()));
            rlSearch.setVisibility(View.VISIBLE);
        } else {
            tvBatchSp.setText(getResources().getString(R.string.cancel));
            rlSearch.setVisibility(View.GONE);
            tryLoadData();

        }


    }

    //approve
    private void submitOperate(String flowInfoId, int type, String comment) {
        // Sends a single approve (3) or reject (2) with the typed comment. The outcome arrives
        // through the presenter's callback, onOperateSuccess.
        showProgress();
        OperateApiBean apiBean = new OperateApiBean(flowInfoId, comment, type);
        operatePresenter.submitOperate(apiBean);
    }

    /**
     * 加载首页列表
     */
    private void loadList(int loadType) {
        // Calls refreshList when a user filter is on and loadList otherwise. Both get the current
        // page, a fixed 1 and userId. loadType is passed through so showTravelList knows whether
        // to replace or append.
        if (listPresenter == null) {
            listPresenter = new MainListPresenter(this);
        }
        //按用户筛选
        if (filterByUser){
            listPresenter.refreshList(loadType, page, 1, userId);
        } else {
            listPresenter.loadList(loadType, page, 1, userId);
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment keeps the attached activity, and the dialogs, toasts and adapters all use
        // it as their context.
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //show the main list
    @Override
    public void showTravelList(TravelAndApprovalBean data, int loadType) {

        // On a full reload (loadType 1), the response becomes approvalBean and the adapter's data.
        // lastPageSize takes only the size of this page, and load-more later compares it with 19.
        if (loadType == 1) {
            approvalBean = data;
            lastPageSize = data.getList().size();
            if (data.getList().size() > 0) {
                if (homeAdapter != null) {
                    homeAdapter.setNewData(data.getList());
                    homeAdapter.notifyDataSetChanged();
                    emptyLayout.hide();
                }
            } else {
                // With an empty result the adapter is still given the empty list, so rows from an
                // earlier load disappear before the empty view shows.
                homeAdapter.setNewData(data.getList());
                EmptyUtils.showApprovalEmpty(emptyLayout, activity);
            }

            // Posts 0 when the reloaded page has two or more rows and 8 when it has zero or one. A
            // single-row result therefore posts 8.
            if (data.getList().size() > 1) {
                EventBus.getDefault().post(new BatchNumsEvent(0));
            } else {
                EventBus.getDefault().post(new BatchNumsEvent(8));

            }

        } else {

            // On an append, lastPageSize becomes this page's size. For example, a 7-row page makes
            // the next load-more request end paging.
            lastPageSize = data.getList().size();
            homeAdapter.addData((Collection) data.getList());
            homeAdapter.notifyDataSetChanged();
            // Finishes the load-more footer so another page can be requested later.
            homeAdapter.loadMoreComplete();
            homeAdapter.setEnableLoadMore(true);

        }
        // These checks read the adapter's total, so after appends they count every loaded row, not
        // just the last page.
        if (homeAdapter.getData().size() > 0) {
            rlBatch.setVisibility(View.VISIBLE);
        } else {
            rlBatch.setVisibility(View.GONE);
        }

        if (homeAdapter.getData().size() > 0 ) {
            rlSearch.setVisibility(View.VISIBLE);
        } else {
            rlSearch.setVisibility(View.GONE);
        }

        refreshLayout.setRefreshing(false);
        homeAdapter.setEnableLoadMore(true);
        if (homeAdapter.getData().size() > 0) {
            UserGuideUtils.showItemGuide(activity, rv);
        }
        // Counts posted from here on use the adapter's total. For example, two full appends after
        // a 20-row first page plus a 7-row page give 47.
        EventBus.getDefault().post(new UpdateRightNumsEvent(0,homeAdapter.getData().size()));
        hideProgress();
        //在主界面显示公告公载内容
        EventBus.getDefault().post(new DanmuEvent(data.getScrollnews()));
        //notify bell unread message number 通知钟未读消息条数
        EventBus.getDefault().post(new UnReadNumsEvent(UnReadNumsEvent.FLAG.EXPENSE, homeAdapter.getData().size(), data.getProject(), data.getBill(), 0));
        //通知更新审批数量
        EventBus.getDefault().post(new UpdateSPNumsEvent(homeAdapter.getData().size(),2));
    }

    /**
     * 审批结果接收
     *
     * @param operateType
     */
    @Override
    public void onOperateSuccess(int operateType) {
        // Both branches remove the row at pendingPosition, the index confirmOperate recorded, so
        // the list must not be reordered or reloaded between submit and success. The
        // RefreshListEvent(1) posted afterwards also reaches this fragment's refresh handler,
        // which reloads page 1.
        if (operateType == 2) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.rejected_toasted));
            //remove pending position from list
            homeAdapter.remove(pendingPosition);
            homeAdapter.notifyDataSetChanged();
            hideProgress();
        } else {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.agree_toasted));
            //remove pending position from list
            homeAdapter.remove(pendingPosition);
            homeAdapter.notifyDataSetChanged();
            hideProgress();
         }
        //通知列表刷新
        EventBus.getDefault().post(new RefreshListEvent(1));
    }

    @Override
    public void showRequestError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        refreshLayout.setRefreshing(false);
        // With page above 1 the failure came from load-more. page steps back so the retry asks for
        // the same page: a failed request for page 3 resets page to 2, and the next load-more
        // raises it to 3 again.
        if (page > 1) {
            page--;
            homeAdapter.loadMoreFail();
            hideProgress();
            return;
        }
        // A failed first-page load shows the error state, whose retry button resets page to 1 and
        // reloads.
        emptyLayout.showError();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();
                page = 1;
                loadList(1);
            }
        });
        hideProgress();
    }

    /* ==============================================下拉刷新====================================================== */
    @Override
    public void onRefresh() {
        // The reload runs 500 ms later on a Handler bound to the calling thread's looper. It
        // resets page and clears userId but leaves filterByUser as it is.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                userId = "";
                loadList(1);
            }
        }, 500);

    }

    /**
     * 接收其他界面刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshListEvent event) {
        // Only type 1 reloads. The spinner is switched on here because no swipe started this
        // reload.
        if (event.type == 1) {
            refreshLayout.setRefreshing(true);
            page = 1;
            loadList(1);
        }
    }

    /**
     * index 2 turns user filtering on and any other index turns it off. userId and the label come
     * from the event in both cases, then page 1 is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSearchUser(EventMap.SelectUserEvent event) {
        //是重置还是筛选
        filterByUser = event.index == 2;
        userId = event.projectIndex.getId();
        tvSearch.setText(event.projectIndex.getName());
        rlSearch.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
        page = 1;
        loadList(1);
    }

    @OnClick(R.id.iv_search_close)
    void closeSearch(){
        // Turns filtering off and restores the default label, then reloads through onRefresh,
        // which also clears userId after its delay.
        ivClose.setVisibility(View.GONE);
        filterByUser = false;
        tvSearch.setText(getResources().getString(R.string.shaixuan));
        rlSearch.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts from initView until here, across view recreation, so handlers can
        // still run after the views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 批量审批取消事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recoverStatus(BatchSpEvent event) {
        // Only an event with number 0 resets. It does nothing while approvalBean is null or has no
        // rows, and otherwise clears every selection flag and restores the normal list and button
        // label.
        if (event.number == 0) {
            if (approvalBean != null && approvalBean.getList().size() > 0) {
                for (TravelAndApprovalBean.ListBean listBean : approvalBean.getList()) {
                    listBean.setSelect(false);
                }
                //reset all toggle btn

                ivSelect.setVisibility(View.GONE);
                ivUnSelect.setVisibility(View.VISIBLE);

                //reset view
                nlvSp.setVisibility(View.GONE);
                if (approvalBean.getList().size() > 0) {
                    rv.setVisibility(View.VISIBLE);
                } else {
                    EmptyUtils.showApprovalEmpty(emptyLayout, activity);
                }
                refreshLayout.setEnabled(true);
                llSelectAll.setVisibility(View.GONE);
                tvBatchSp.setText(getResources().getString(R.string.batch_sp));

            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void batchSP(BatchSpTxtEvent event) {
        // Enters batch mode when another screen asks for it. tryLoadData reads approvalBean's
        // list, so a list must have loaded first.
        tryLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainBoHui(MainBoHuiEvent event) {
        //1是驳回
        String hint = "";
        int act = 0;
        // rejectIndex 1 gives act 2 with hint "1", and any other value gives act 3 with hint "0",
        // the same pairs onItemLongClick uses.
        if (event.rejectIndex == 1) {
            act = 2;
            hint = "1";
        } else {
            act = 3;
            hint = "0";
        }

        final int action = act;
        DialogUtils.showInputDialog(activity, hint, new CustomInputDialog.OnInputClickListener() {
            @Override
            public void onInput(int i, String s) {
                // Rejecting (2) requires non-empty input, while approving accepts empty text. The
                // text is stored on each selected item as its comment before submitBatch reads it.
                if (action == 2) {
                    if (TextUtils.isEmpty(s)) {
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.bohui_hint));
                    } else {

                        List<TravelAndApprovalBean.ListBean> isSelect = new ArrayList<>();
                        for (TravelAndApprovalBean.ListBean listBean : approvalBean.getList()) {
                            if (listBean.isSelect()) {
                                listBean.setComment(s);
                                isSelect.add(listBean);
                            }
                        }
                        submitBatch(isSelect, 2);
                    }
                } else {
                    List<TravelAndApprovalBean.ListBean> isSelect = new ArrayList<>();
                    for (TravelAndApprovalBean.ListBean listBean : approvalBean.getList()) {
                        if (listBean.isSelect()) {
                            listBean.setComment(s);
                            isSelect.add(listBean);
                        }
                    }
                    //批量审批
                    submitBatch(isSelect, 3);
                }
            }
        });
    }

    /**
     * Sends all selected items in one batchOperate call. The Batch carries act, the cid from MySP,
     * client_type 1, and a list of flow_info_id and comment maps with one entry per item, so two
     * selected items give a two-entry list.
     */
    private void submitBatch(List<TravelAndApprovalBean.ListBean> isSelect, int act) {
        showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("act", act);


        List<Map> idss = new ArrayList<>();
        for (int i = 0; i < isSelect.size(); i++) {
            Map map1 = new HashMap<>();
            map1.put("flow_info_id", isSelect.get(i).getFlow_info_id());
            map1.put("comment", isSelect.get(i).getComment());
            idss.add(map1);
        }

        BaseRequestModel requestModel = new BaseRequestModel(activity);

        requestModel.setMap(map);

        MainApiService submitApi = HttpControl.getInstance()
                .createService(MainApiService.class);
        Batch batch = new Batch();
        batch.setAct(act);
        batch.setCid(MySP.getCid(activity));
        batch.setClient_type(1);
        batch.setList(idss);

        // The call runs with the schedulers from TransformUtils. onSuc and onFail both hide the
        // progress shown at the start.
        submitApi.batchOperate(batch)
                .compose(TransformUtils.<String>applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuc(String bean) {
                        hideProgress();

                        if (act == 2) {
                            SystemUtils.showShortToast(activity, getResources().getString(R.string.rejected_toasted));
                        } else {
                            SystemUtils.showShortToast(activity, getResources().getString(R.string.agree_toasted));

                        }
                        //reset view
                        nlvSp.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                        refreshLayout.setEnabled(false);
                        llSelectAll.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new BatchSpEvent(0));

                        loadList(1);

                    }

                    @Override
                    public void onFail(String message) {
                        hideProgress();
                        SystemUtils.showShortToast(activity, message);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dai_sp;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /* ==============================================上拉加载====================================================== */
    @Override
    public void onLoadMoreRequested() {
        // After 500 ms, a last page shorter than 19 rows ends paging, and loadMoreEnd(false) keeps
        // the end footer showing. Otherwise page is incremented and loadType 2 appends. For
        // example, a 20-row page asks for page 2, while a 12-row page stops. Pull-to-refresh is
        // disabled and re-enabled within the same run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setEnabled(false);
                if (lastPageSize < 19) {
                    homeAdapter.loadMoreEnd(false);
                } else {
                    page++;
                    loadList(2);
                }
                refreshLayout.setEnabled(true);
            }
        }, 500);
    }

    /* ==============================================查找item====================================================== */

    @OnClick(R.id.tv_sp_search_byname)
    void searchByName() {
        openActivity(SearchByNameActivity.class);
    }


    /* ============================================= Item Click ==================================== */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Opens the detail screen matching the row's type (0 to 3) with a shared-element
        // transition on the row's ll_container; any other type opens nothing. The bundle carries
        // tab_type 2, flow_info_id, type_id under "id", list_status and last, and types 2 and 3
        // also add purchase_type_id.
        TravelAndApprovalBean.ListBean bean = (TravelAndApprovalBean.ListBean) adapter.getItem(position);

        if (bean != null) {

            Bundle mBundle = new Bundle();
            mBundle.putInt("tab_type", 2);
            mBundle.putString("flow_info_id", bean.getFlow_info_id());
            mBundle.putString("id", bean.getType_id());
            mBundle.putInt("list_status", bean.getStatus());
            mBundle.putInt("last",bean.getLast());
            switch (bean.getType()) {

                case 0:
                    //跳转中携带数据
                    Intent travel = new Intent(activity, TravelDetailActivity.class);
                    travel.putExtras(mBundle);
                    startActivity(travel, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName))).toBundle());

                    break;
                case 1:
                    Intent reimburse = new Intent(activity, ReimburseSPActivity.class);
                    reimburse.putExtras(mBundle);
                    startActivity(reimburse, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName))).toBundle());

                    break;
                case 2:
                    Intent buy = new Intent(activity, CaiGouSPDetailActivity.class);
                    mBundle.putString("purchase_type_id",bean.getPurchase_type_id());
                    buy.putExtras(mBundle);
                    startActivity(buy, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName))).toBundle());

                    break;
                case 3:
                    Intent loan = new Intent(activity, LoanDetailActivity.class);
                    mBundle.putString("purchase_type_id",bean.getPurchase_type_id());
                    loan.putExtras(mBundle);
                    startActivity(loan, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName))).toBundle());
            }
        }
    }

    /* ==============================================长按事件====================================================== */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {


        // Option 0 approves (act 3, hint "0") and option 1 rejects (act 2, hint "1"), both through
        // confirmOperate. Returning true consumes the long press.
        new MaterialDialog.Builder(activity)
                .items(R.array.long_click)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        String hint = "";
                        int act = 0;

                        switch (which) {
                            case 0:
                                hint = "0";
                                act = 3;
                                confirmOperate(hint, act, position);
                                break;
                            case 1:
                                hint = "1";
                                act = 2;
                                confirmOperate(hint, act, position);
                                break;

                        }
                    }
                }).show();

        return true;
    }


    /**
     * pendingPosition is set as soon as input is confirmed, before the empty-text check, so even a
     * refused rejection overwrites it. The item is read by index at confirm time, so the index
     * must still point at the same row. Approval submits any text, and rejection needs non-empty
     * text.
     */
    private void confirmOperate(String hint, final int action, final int index) {
        DialogUtils.showInputDialog(activity, hint, new CustomInputDialog.OnInputClickListener() {
            @Override
            public void onInput(int i, String s) {
                pendingPosition = index;
                if (action == 3) {
                    TravelAndApprovalBean.ListBean pendingBean = (TravelAndApprovalBean.ListBean) homeAdapter.getItem(index);
                    submitOperate(pendingBean.getFlow_info_id(), action, s);
                } else {
                    if (TextUtils.isEmpty(s)) {
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.bohui_hint));
                    } else {
                        TravelAndApprovalBean.ListBean pendingBean = (TravelAndApprovalBean.ListBean) homeAdapter.getItem(index);
                        submitOperate(pendingBean.getFlow_info_id(), action, s);
                    }
                }
            }
        });
    }
}
