/*
 * Shows expense entries in a swipe-to-refresh list and lets the user add, edit and delete them.
 * loadData registers for EventBus and calls tryLoadData, which builds the presenter and adapter
 * and makes the first request. Every later reload goes through that presenter with type 1 and rid
 * "0", so showExpenseList replaces the adapter's data. Tapping an entry opens AddGexpenseActivity
 * for editing, and a long press asks for confirmation before deleting the entry.
 */
package com.caldalor.bpm.newpro.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.core.view.IGetExpenseListView;
import com.caldalor.bpm.event.AddExpenseEvent;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.http.Api.ExpenseApiService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.newpro.mvp.GerGetExpenseListPresenter;
import com.caldalor.bpm.newpro.ui.expense.AddGexpenseActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.CurrencyUtils;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.utils.UserGuideUtils;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own refresh listener, item click listener and list view, so presenter
 * results and list events all arrive here.
 */
public class GExpenseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
BaseQuickAdapter.OnItemClickListener, IGetExpenseListView {

    @Bind(R.id.rv_write)
    RecyclerView rv;
    @Bind(R.id.refresh_ger)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in tryLoadData and null until the first load runs.
     */
    private WriteAdapter adapter;
    @Bind(R.id.empty_write)
    EmptyLayout emptyLayout;

    /**
     * Also created in tryLoadData. The event handlers, refresh, retry button and delete callback
     * all call it.
     */
    private GerGetExpenseListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ger_expense;
    }

    @Override
    protected void initView(View view) {     //初始化
    }

    @Override
    protected void loadData() {    //接口请求数据
        // Registered once the list exists: the reload events use its presenter and adapter, which
        // are made by the first load (an event before it would find neither). EventBus throws if
        // the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupRefreshWithList(rv, refreshLayout, this);

        tryLoadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void tryLoadData() {
        // Each call replaces both the presenter and the adapter, so the new adapter is set on rv
        // again and its listeners are attached again.
        presenter = new GerGetExpenseListPresenter(this);
        adapter = new WriteAdapter();
        adapter.setOnItemClickListener(this);
        rv.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {

                // Only the positive button acts; it deletes the item that was at the pressed
                // position.
                new MaterialDialog.Builder(activity)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                deleteExpense(((ExpenseDetails)adapter.getItem(position)).getInfo_id());
                            }
                        })
                        .content(getResources().getString(R.string.delete_expense_confirm))
                        .positiveText(R.string.queding)
                        .negativeText(R.string.cancel)
                        .show();

                return true;
            }
        });

        // Type 1 makes showExpenseList replace the list, and rid "0" makes the model leave rid out
        // of the request.
        presenter.requestExpenseList(1, "0");
    }

    /**
     * Deletes one expense by info_id with a direct service call rather than through the presenter.
     * On failure it only shows the message, and the list keeps the entry.
     */
    private void deleteExpense(String id) {

        Map<String, Object> map =new HashMap<>();
        map.put("info_id", id);

        Log.e(">>>>>>id", id);
        // Unlike the models, which pass AppManage, this request model is built on the fragment's
        // activity.
        BaseRequestModel requestModel = new BaseRequestModel(activity);
        requestModel.setMap(map);

        HttpControl
                .getInstance()
                .createService(ExpenseApiService.class)
                .deleteGermanExpenseInfo(requestModel.getMap())
                .compose(TransformUtils.<String>applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuc(String bean) {
                        //弹出删除成功
                        presenter.requestExpenseList(1, "0");  //刷新数据列表
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.delete_success));
                    }

                    @Override
                    public void onFail(String error) {
                        SystemUtils.showShortToast(activity, error);
                    }
                });
    }

    @OnClick({R.id.iv_write_add})
    void goAddExpense(){   //直接跳转到添加德国费用页面
        openActivity(AddGexpenseActivity.class);
    }

    @OnClick({R.id.ll_ger_add})
    void goAddExpense1(){   //直接跳转到添加德国费用页面
        openActivity(AddGexpenseActivity.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setExpenseList(AddExpenseEvent event){    //成功添加报销后刷新列表
        // Requests right away, without the 100 ms delay that onRefresh adds.
        presenter.requestExpenseList(1, "0");
    }

    @Override
    public void showExpenseList(List<ExpenseDetails> list, int type) {    //处理请求成功后,报销列表的状态
        // Only type 1 updates the list; a result of any other type just stops the refresh spinner
        // below.
        if (type == 1) {   //刷新
            // A non-empty result replaces the rows, hides the empty layout and calls the user
            // guide with rv. An empty result shows the expense empty view through EmptyUtils
            // instead.
            if (list.size() > 0) {
                adapter.setNewData(list);
                emptyLayout.hide();
                UserGuideUtils.showExpenseGuide(activity, rv);
            } else {
                //显示空界面
                EmptyUtils.showExpenseEmpty(emptyLayout, activity);
            }
        }

        // Runs for every result, so the spinner is turned off after any successful reply.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showExpenseListError(String error) {        //异常界面
        SystemUtils.showShortToast(activity, error);
        refreshLayout.setRefreshing(false);
        emptyLayout.showError();
        // The retry listener is set again on each error, and it repeats the same type 1 request.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.requestExpenseList(1, "0");  // 刷新数据
            }
        });
        hideProgress();
    }

    @Override
    public void onRefresh() {    //刷新时的逻辑
        // The Handler binds to the calling thread's looper. refreshList runs on the main thread
        // through ThreadMode.MAIN, so the request is posted there 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新数据列表
                presenter.requestExpenseList(1, "0");
            }
        }, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventMap.RefreshGExpenseList list){
        // Routes the RefreshGExpenseList event through onRefresh, so it gets the same 100 ms
        // delay.
        onRefresh();
    }

    @Override
    public void onDestroy() {    //释放资源
        super.onDestroy();
        // Checked first because loadData, which does the registering, may not have run before the
        // fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {  //adapter条目点击事件
        // The editor receives the entry's info_id, the whole entry as a Serializable and
        // upload_img_flag 1.
        ExpenseDetails details = (ExpenseDetails) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("id", details.getInfo_id());
        bundle.putSerializable("expense_bean", details);
        bundle.putInt("upload_img_flag", 1);   //编辑时需要再次选择图片
        openActivityWithBundle(AddGexpenseActivity.class, false, bundle);
    }

    /**
     * Row binder for adapter_expense_ger. It is an inner class, so it can use the fragment's
     * getResources and formatTwoDecimals.
     */
    private class WriteAdapter extends BaseQuickAdapter<ExpenseDetails, BaseViewHolder>{

        public WriteAdapter() {
            super(R.layout.adapter_expense_ger);
        }

        @Override
        protected void convert(BaseViewHolder holder, ExpenseDetails bean) {

            //报销日期显示  用下面的方法
            holder.setText(R.id.tv_adapter_select_expense_time, DateUtils.formatTimestampDay(String.valueOf(bean.getExpense_at())));
            holder.setText(R.id.tv_adapter_select_expense_cate, bean.getEtype_name());
            //是否超标
            if (bean.over_budget == 1) {    //超标
                holder.setText(R.id.tv_adapter_comment, holder.itemView.getContext().getResources().getString(R.string.chaoxiane));
                holder.setTextColor(R.id.tv_adapter_comment, getResources().getColor(R.color.light_red));
                holder.setTextColor(R.id.tv_adapter_expense_price, getResources().getColor(R.color.light_red));
            } else {
                holder.setText(R.id.tv_adapter_comment, holder.itemView.getContext().getResources().getString(R.string.xianene));
                holder.setTextColor(R.id.tv_adapter_comment, getResources().getColor(R.color.colorPrimary));
                holder.setTextColor(R.id.tv_adapter_expense_price, getResources().getColor(R.color.colorPrimary));
            }


            // The price is the currency text followed by the sum parsed as a double. A sum that is
            // not a valid number makes parseDouble throw and stops the bind.
            holder.setText(R.id.tv_adapter_expense_price,
                    CurrencyUtils.getCurrencyText(bean.getCurrency()) + formatTwoDecimals(Double.parseDouble(bean.getSum())));
        }
    }
}
