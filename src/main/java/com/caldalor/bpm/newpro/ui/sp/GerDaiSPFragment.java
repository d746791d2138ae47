/*
 * Shows one tab of an approval list, chosen by the "index" argument, with pull-to-refresh, paging,
 * filtering by a chosen user, single approve or reject from a long press, and batch approve or
 * reject started by events. initView registers with EventBus and reads the tab. loadData builds
 * the list model, presenter and adapter, then asks for page 1. requestList sends pageIndex,
 * tabIndex and searchUserId to GerSpListModel; its callback replaces the adapter data in mode 1 or
 * appends to it in mode 2. pageIndex, searchUserId, dataCount and selectedPosition are shared
 * between the refresh, load-more, search and operate paths, so each path that starts again from
 * the top resets pageIndex to 1 first.
 */
package com.caldalor.bpm.newpro.ui.sp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.Batch;
import com.caldalor.bpm.bean.other.apibean.OperateApiBean;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.core.view.IOperateView;
import com.caldalor.bpm.event.BatchSpEvent;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.MainBoHuiEvent;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.UpdateRightNumsEvent;
import com.caldalor.bpm.http.Api.MainApiService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.newpro.mvp.GerOperatePresenter;
import com.caldalor.bpm.newpro.mvp.GerSpListModel;
import com.caldalor.bpm.newpro.ui.adapter.GApprovalAdapter;
import com.caldalor.bpm.newpro.ui.reimburse.GerRimburseActivity;
import com.caldalor.bpm.ui.activity.other.SearchByNameActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.DialogUtils;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.utils.UserGuideUtils;
import com.caldalor.bpm.widget.CustomLoadMoreView;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.bpm.widget.dialog.CustomInputDialog;
import com.caldalor.library.sp.MySP;
import com.caldalor.library.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GerDaiSPFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,IOperateView{
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.empty)
    EmptyLayout emptyLayout;
    @Bind(R.id.rv_daisp)
    RecyclerView rv;
    @Bind(R.id.tv_sp_search_byname)
    TextView tvSearch;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.iv_search_close)
    ImageView ivClose;

    private GApprovalAdapter adapter;
    private TravelAndApprovalBean approvalData;
    
    /**
     * Page number sent with each fetch. Every mode 1 request in this class resets it to 1, and
     * only load-more increments it.
     */
    private int pageIndex = 1;
    /**
     * Adapter position of the row last submitted through showInputDialog. onOperateSuccess removes
     * the row at this position.
     */
    private int selectedPosition = 0;
    /**
     * Set on every load, from that page's size. Load-more reads it. For example, a first
     * page of 10 rows gives 10, which is below 19, so no second page is fetched.
     */
    private int dataCount = 0;
    /**
     * Tab chosen by the "index" argument. It picks which list is fetched, whether the search bar
     * shows, whether long press works and which SelectUserEvent applies.
     */
    private int tabIndex = 1;
    /**
     * User id used as a list filter. setSearchUser sets it, onRefresh clears it to "", and other
     * reloads keep it.
     */
    private String searchUserId;
    private GerOperatePresenter presenter;
    private GerSpListModel listModel;

    /**
     * The index goes into the arguments, not a field, and initView reads it back from there.
     */
    public static GerDaiSPFragment newInstance(int index){
        GerDaiSPFragment fragment = new GerDaiSPFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index",index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The guard keeps a second initView from registering twice, since EventBus rejects a
        // subscriber that is already registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        tabIndex = getArguments().getInt("index");
        setupRefresh(refreshLayout,this);
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        rv.setLayoutManager(manager);
        // The search bar shows only on tabs 1, 3, 4 and 5. Tab 2, for example, hides it.
        if(tabIndex==1||tabIndex==3||tabIndex==4||tabIndex==5){
            rlSearch.setVisibility(View.VISIBLE);
        }else{
            rlSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // onSuccess drops results while adapter is null, so the adapter has to exist before the
        // first requestList here.
        listModel = new GerSpListModel();
        presenter = new GerOperatePresenter(this);
        adapter = new GApprovalAdapter();
        // The adapter's load-more listener is bound to rv and calls onLoadMoreRequested when the
        // list nears its end.
        adapter.setOnLoadMoreListener(this,rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage(rv);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        requestList(1);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The presenter was built with this fragment as its view. Progress is shown here and hidden in
     * onOperateSuccess.
     */
    private void submitOperate(String id,int act,String comment){
        showProgress();
        OperateApiBean apiBean = new OperateApiBean(id, comment,act);
        presenter.submitOperate(apiBean);
    }

    /**
     * 获取数据
     * mode 1:刷新和第一次加载
     * mode 2:加载更多
     */
    private void requestList(final int mode) {
        // Creates the model on demand, in case a refresh or event arrives before loadData has run.
        if(listModel==null){
            listModel = new GerSpListModel();
        }
        // The mode passed here comes back in onSuccess, where it decides between replacing the
        // rows and appending them.
        listModel.fetchApprovalList(mode, pageIndex,tabIndex, searchUserId, new GerSpListModel.OnGetResultListener() {
            @Override
            public void onSuccess(TravelAndApprovalBean data, int mode) {
                if(adapter==null){
                    return;
                }
                approvalData = data;
                // Mode 1 replaces the rows. A page with rows hides the empty view, and a page of 0
                // rows shows the empty view instead.
                if(mode==1){
                    dataCount = approvalData.getList().size();
                    if(approvalData.getList().size()>0){
                        if(adapter!=null){
                            adapter.setNewData(approvalData.getList());
                            adapter.notifyDataSetChanged();
                            emptyLayout.hide();
                        }
                    }else{
                        // The rows decided meanwhile leave the list (and its count).
                        adapter.setNewData(approvalData.getList());
                        EmptyUtils.showApprovalEmpty(emptyLayout,activity);
                    }
                }else{
                    // Mode 2 appends and closes the load-more footer. dataCount now holds this
                    // page's size, which the next load-more checks.
                    dataCount = approvalData.getList().size();
                    adapter.addData((Collection) approvalData.getList());
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(true);
                }
                refreshLayout.setRefreshing(false);
                // Load-more is switched back on after both modes, including a first page that came
                // back empty.
                adapter.setEnableLoadMore(true);
                // On tab 1 the item guide appears only when the list has rows.
                if(adapter.getData().size()>0&&tabIndex==1){
                    UserGuideUtils.showItemGuide(activity,rv);
                }
                // Tabs 1 and 3 report the number of rows loaded so far, summed over the pages
                // shown. This is not a server total.
                if(tabIndex==1||tabIndex==3){
                    EventBus.getDefault().post(new UpdateRightNumsEvent(tabIndex,adapter.getData().size()));
                }
                hideProgress();
            }

            @Override
            public void onFailure(String msg) {
                SystemUtils.showShortToast(activity, msg);
                refreshLayout.setRefreshing(false);
                emptyLayout.showError();
                emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress();
                        pageIndex = 1;
                        requestList(1);
                    }
                });
                hideProgress();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment's host context to be an Activity, otherwise a
        // ClassCastException is thrown.
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onOperateSuccess(int act) {
        if(act==2){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.rejected_toasted));
            adapter.remove(selectedPosition);
            adapter.notifyDataSetChanged();
            hideProgress();
        }else{
            SystemUtils.showShortToast(activity, getResources().getString(R.string.agree_toasted));
            adapter.remove(selectedPosition);
            adapter.notifyDataSetChanged();
            hideProgress();
        }
        EventBus.getDefault().post(new RefreshListEvent(1));
        EventBus.getDefault().post(new UpdateRightNumsEvent(tabIndex,adapter.getData().size()));
    }

    @Override
    public void onRefresh() {
        // After a 500 ms delay, the page is reset and the user filter cleared before page 1 is
        // fetched. closeSearch relies on this to drop the filter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                searchUserId = "";
                requestList(1);
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshListEvent event){
        // Only events of type 1 reload. The spinner is shown by hand because the reload does not
        // come from a pull gesture.
        if(event.type == 1){
            refreshLayout.setRefreshing(true);
            pageIndex = 1;
            requestList(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSearchUser(EventMap.SelectUserEvent event){
        // The event applies only when its type equals this tab and the tab is not 5. For example,
        // type 3 on tab 3 filters by the picked user and reloads page 1.
        if(event.type==tabIndex&&tabIndex!=5){
            searchUserId = event.projectIndex.getId();
            tvSearch.setText(event.projectIndex.getName());
            ivClose.setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(true);
            pageIndex = 1;
            requestList(1);
        }
    }

    @OnClick(R.id.iv_search_close)
    void closeSearch(){
        // The label and close icon are reset here, and onRefresh then clears searchUserId and
        // reloads.
        ivClose.setVisibility(View.GONE);
        tvSearch.setText(getResources().getString(R.string.shaixuan));
        refreshLayout.setRefreshing(true);
        GerDaiSPFragment.this.onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, to match the registration done in initView.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recoverStatus(BatchSpEvent event){
        // Number 0 ends batch selection. It clears every row's select flag and turns
        // pull-to-refresh back on, whether or not the list is empty.
        if(event.number == 0){
            if(adapter!=null){
                for (Object item : adapter.getData()) {
                    ((TravelAndApprovalBean.ListBean) item).setSelect(false);
                }
            }
            rv.setVisibility(View.VISIBLE);
            if(adapter==null||adapter.getData().size()==0){
                EmptyUtils.showApprovalEmpty(emptyLayout,activity);
            }
            refreshLayout.setEnabled(true);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventMap.RefreshGApply event){
        onRefresh();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainBoHui(MainBoHuiEvent event){
        String text = "1";
        final int operation = event.rejectIndex == 1 ? 2:3;
        if(event.rejectIndex==1){
            text = "1";
        }else{
            text = "0";
        }
        // The callback's text parameter hides the outer variable, so inside it, text is the
        // comment the user typed.
        DialogUtils.showInputDialog(activity, text, new CustomInputDialog.OnInputClickListener() {
            @Override
            public void onInput(int type, String text) {
                if(operation == 2){
                    // A reject needs a comment. An empty entry shows a hint and sends nothing,
                    // while an agree goes ahead with an empty comment.
                    if(TextUtils.isEmpty(text)){
                        SystemUtils.showShortToast(activity,getResources().getString(R.string.bohui_hint));
                        return;
                    }
                    // Every selected row gets the typed comment and goes into the batch.
                    List<TravelAndApprovalBean.ListBean> temp = new ArrayList<>();
                    for (Object item : adapter.getData()) {
                        TravelAndApprovalBean.ListBean bean = (TravelAndApprovalBean.ListBean) item;
                        if(bean.isSelect()){
                            bean.setComment(text);
                            temp.add(bean);
                        }
                    }
                    batchOperate(temp,2);//批量驳回
                }else{
                    List<TravelAndApprovalBean.ListBean> temp = new ArrayList<>();
                    for (Object item : adapter.getData()) {
                        TravelAndApprovalBean.ListBean bean = (TravelAndApprovalBean.ListBean) item;
                        if(bean.isSelect()){
                            bean.setComment(text);
                            temp.add(bean);
                        }
                    }
                    batchOperate(temp,3);//批量同意
                }
            }
        });
    }

    /**
     * Builds one map per row, holding flow_info_id and comment. These are sent in a Batch with the
     * act, the stored cid and client type 1.
     */
    private void batchOperate(final List<TravelAndApprovalBean.ListBean> temps,final int operation){
        showProgress();
        final Map maps = new HashMap();
        maps.put("act", operation);
        List<Map> list = new ArrayList<>();
        for (int i = 0; i < temps.size(); i++) {
            Map maps2 = new HashMap();
            maps2.put("flow_info_id",temps.get(i).getFlow_info_id());
            maps2.put("comment",temps.get(i).getComment());
            list.add(maps2);
        }
        BaseRequestModel requestModel = new BaseRequestModel(activity);
        requestModel.setMap(maps);
        MainApiService apiService = HttpControl.getInstance().createService(MainApiService.class);
        Batch batch = new Batch();
        batch.setAct(operation);
        batch.setCid(MySP.getCid(activity));
        batch.setClient_type(1);
        batch.setList(list);
        // Results are delivered through the schedulers from TransformUtils. onSuc hands the raw
        // result, cast to String, to handleSuccess.
        apiService.batchOperate(batch).compose(TransformUtils.<String> applySchedulers()).subscribe(new HttpResultSubscriber(){
            @Override
            public void onSuc(Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(String result){
                hideProgress();
                if(operation == 2){
                    SystemUtils.showShortToast(activity,getResources().getString(R.string.rejected_toasted));
                }else{
                    SystemUtils.showShortToast(activity, getResources().getString(R.string.agree_toasted));
                }
                // The list is hidden and refresh disabled before BatchSpEvent(0) is posted.
                // recoverStatus in this fragment receives that event, clears the select flags,
                // shows the list again and turns refresh back on, and then page 1 is reloaded.
                rv.setVisibility(View.GONE);
                refreshLayout.setEnabled(false);
                EventBus.getDefault().post(new BatchSpEvent(0));
                requestList(1);
            }

            @Override
            public void onFail(String message) {
                // On failure the selection and the hidden or shown state of the list stay as they
                // were. Only the message is shown.
                hideProgress();;
                SystemUtils.showShortToast(activity,message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs after 500 ms with pull-to-refresh disabled. A next page is requested only if the
        // last load returned at least 19 rows. For example, dataCount 20 moves pageIndex
        // from 1 to 2 and fetches in mode 2.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setEnabled(false);
                if(dataCount<19){
                    adapter.loadMoreEnd(false);
                }else{
                    pageIndex++;
                    requestList(2);
                }
                // Refresh is turned back on as soon as the request is sent, not when the page
                // arrives.
                refreshLayout.setEnabled(true);
            }
        }, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dai_sp_ger;
    }

    @OnClick(R.id.tv_sp_search_byname)
    void searchByName(){
        Bundle args = new Bundle();
        args.putInt("flag",tabIndex);
        openActivityWithBundle(SearchByNameActivity.class,false,args);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // The row's type id, status and flow_info_id, plus the tab, are passed to the detail
        // screen.
        TravelAndApprovalBean.ListBean bean = (TravelAndApprovalBean.ListBean) adapter.getItem(position);
        Bundle args = new Bundle();
        args.putString("id",bean.getType_id());
        args.putInt("list_status",bean.getStatus());
        args.putInt("index",tabIndex);
        args.putString("flow_info_id",bean.getFlow_info_id());
        // The condition reduces to this: tab 1 always adds tab_type 2, and tab 3 adds it only when
        // the job type is not 2. For example, tab 3 with job type 2 opens without tab_type.
        if((tryLoadData()&&tabIndex==1)||(!tryLoadData()&&tabIndex ==1)||(tryLoadData()&&tabIndex==3)){
            args.putInt("tab_type",2);
        }
        openActivityWithBundle(GerRimburseActivity.class, false, args);
    }

    @Override
    public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {
        // Tabs 2, 3 and 5 return false, leaving the long press unconsumed and showing no menu.
        if(tabIndex==3||tabIndex==5||tabIndex==2){
            return false;
        }
        new MaterialDialog.Builder(activity)
                .items(R.array.long_click)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Menu item 0 opens the agree dialog (type "0", operation 3), and item 1
                        // opens the reject dialog (type "1", operation 2).
                        switch (which){
                            case 0:
                                showInputDialog("0",3,position);
                                break;
                            case 1:
                                showInputDialog("1",2,position);
                                break;
                        }
                    }
                })
                .show();
        return true;
    }
    private void showInputDialog(String type, final int operation, final int position){
        DialogUtils.showInputDialog(activity, type, new CustomInputDialog.OnInputClickListener() {
            @Override
            public void onInput(int type, String text) {
                // The position is stored before anything is sent, so onOperateSuccess removes this
                // row. A reject with an empty comment still updates the position but sends
                // nothing.
                selectedPosition = position;
                if(operation == 3){
                    TravelAndApprovalBean.ListBean bean = (TravelAndApprovalBean.ListBean) adapter.getItem(position);
                    submitOperate(bean.getFlow_info_id(),operation, text);//同意
                }else{
                    if(TextUtils.isEmpty(text)){
                        SystemUtils.showShortToast(activity,getResources().getString(R.string.bohui_hint));
                        return;
                    }
                    TravelAndApprovalBean.ListBean bean = (TravelAndApprovalBean.ListBean) adapter.getItem(position);
                    submitOperate(bean.getFlow_info_id(),operation, text);//驳回
                }
            }
        });
    }

    private boolean tryLoadData(){
        // Returns true for every job type except 2.
        if(AppManage.getInstance().user.getJob_type()!=2){
            return true;
        }else{
            return false;
        }
    }
    @Override
    public void showRequestError(String msg) {

    }
}
