/*
 * Shows the signed-in user's expenses in a swipe-to-refresh list. A tap opens an expense in the
 * expense form, a long press deletes it after a confirmation dialog, and the add button opens an
 * empty form. Every reload goes through GetExpenseListPresenter.loadExpenseList(1, "0"), which
 * answers through showExpenseList or showExpenseListError. The fragment is an EventBus subscriber
 * from initView until onDestroy, and each AddExpenseEvent it receives in that time triggers one
 * more reload. tryLoadData creates the presenter, the adapter and both click listeners before it
 * asks for the first page.
 */
package com.caldalor.bpm.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.caldalor.bpm.core.presenter.GetExpenseListPresenter;
import com.caldalor.bpm.core.view.IGetExpenseListView;
import com.caldalor.bpm.event.AddExpenseEvent;
import com.caldalor.bpm.http.Api.ExpenseApiService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.expense.AddExpenseListActivity;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.utils.UserGuideUtils;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 费用登报
 */

public class WriteFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, IGetExpenseListView {
    private List<ExpenseDetails> expenseList;

    @Bind(R.id.refresh_write)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.empty_write)
    EmptyLayout emptyLayout;

    @Bind(R.id.rv_write)
    RecyclerView rv;

    /**
     * Created in tryLoadData, or earlier by setExpenseList if an AddExpenseEvent arrives first.
     */
    private GetExpenseListPresenter presenter;
    /**
     * Stays null until tryLoadData runs; showExpenseList uses this to tell whether the list is
     * ready for data.
     */
    private WriteAdapter writeAdapter;

    /**
     * The flag is stored in the fragment arguments under "write_fg", and those arguments are kept
     * when Android recreates the fragment.
     */
    public static WriteFragment newInstance(String flag) {
        WriteFragment fragment = new WriteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("write_fg", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_write;
    }

    @Override
    protected void initView(View view) {
        // The isRegistered check is needed because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        setupRefreshWithList(rv, refreshLayout, this);
        // The refresh listener is this fragment, so a swipe ends up in onRefresh.
        tryLoadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each call replaces the presenter and the adapter, so any rows shown before are dropped. The
     * adapter gets its listeners before the load request, so rows are clickable as soon as they
     * appear.
     */
    private void tryLoadData() {
        expenseList = new ArrayList<>();
        presenter = new GetExpenseListPresenter(this);
        writeAdapter = new WriteAdapter();
        writeAdapter.setOnItemClickListener(this);
        rv.setAdapter(writeAdapter);
        writeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row is read at long-press time, so a reload while the dialog is open does
                // not change which expense is deleted.
                final String id = ((ExpenseDetails) adapter.getItem(position)).getInfo_id();
                new MaterialDialog.Builder(activity)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                deleteExpense(id);
                            }
                        })
                        .content(getResources().getString(R.string.delete_expense_confirm))
                        .positiveText(R.string.queding)
                        .negativeText(R.string.cancel)
                        .show();
                // Returning true marks the long press as handled, so the same touch does not also
                // open the row through onItemClick.
                return true;
            }
        });
        presenter.loadExpenseList(1, "0");

    }

    /**
     * Sends the expense id as "info_id" through BaseRequestModel. On success the list reloads, so
     * the deleted row goes away. On failure the server's message is shown as a toast.
     */
    private void deleteExpense(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("info_id", id);
        Log.e(">>>>>>id", id);
        BaseRequestModel mode = new BaseRequestModel(activity);
        mode.setMap(map);
        HttpControl.getInstance().createService(ExpenseApiService.class)
                .deleteExpenseInfo(mode.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        onDeleteSuccess((String) o);
                    }

                    public void onDeleteSuccess(String s) {
                        presenter.loadExpenseList(1, "0");
                        // getResources throws on a fragment that is not attached, so the success
                        // toast is skipped once the fragment has been removed. The reload above it
                        // still runs.
                        if (isAdded())
                            SystemUtils.showShortToast(activity, getResources().getString(R.string.delete_success));

                    }

                    @Override
                    public void onFail(String e) {
                        SystemUtils.showShortToast(activity, e);
                    }


                });
    }

    @OnClick(R.id.iv_write_add)
    void goAddExpense() {
        openActivity(AddExpenseListActivity.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Delivered on the main thread. If it arrives before tryLoadData, the reload result is dropped
     * by the adapter check in showExpenseList, and tryLoadData loads the list itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setExpenseList(AddExpenseEvent event) {
        if (presenter == null) {
            presenter = new GetExpenseListPresenter(this);
        }
        presenter.loadExpenseList(1, "0");
    }

    @Override
    public void showExpenseList(List<ExpenseDetails> list, int loadType) {
        // Results that arrive once the fragment is gone are dropped. A reload asked for by the
        // expense form (AddExpenseEvent) is answered while the form is still on top, so a paused
        // fragment takes its result. One that comes before tryLoadData has built the list is
        // dropped too; tryLoadData loads the list itself.
        if (!isAdded() || writeAdapter == null) return;

        // Only loadType 1 replaces the rows; any other value just stops the spinner. For example,
        // loadType 1 with three items shows three rows, hides the empty layout and may show the
        // usage guide anchored on the list.
        if (loadType == 1) {
            if (list.size() > 0) {
                writeAdapter.setNewData(list);
                emptyLayout.hide();
                UserGuideUtils.showExpenseGuide(activity, rv);
            } else {
                // On an empty result the rows go too, or the last deleted or reimbursed ones
                // would stay under the empty layout.
                writeAdapter.setNewData(list);
                EmptyUtils.showExpenseEmpty((emptyLayout), activity);
            }
        }
        // Reached on every path past the guard, so a refresh started by a swipe always ends here
        // or in showExpenseListError.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showExpenseListError(String err) {
        // The rows already shown stay in the adapter, and the error state of the empty layout is
        // shown in their place.
        SystemUtils.showShortToast(activity, err);
        refreshLayout.setRefreshing(false);
        emptyLayout.showError();
        hideProgress();
    }

    @Override
    public void onRefresh() {
        // The Handler posts to the looper of the thread that calls onRefresh, so the reload is
        // requested about 100 ms later on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadExpenseList(1, "0");
            }
        }, 100);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is kept until onDestroy, not until the view goes away, so events that
        // arrive while another screen is on top still reach setExpenseList.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the same form as the add button, but passes the tapped expense as a Serializable
        // under "expense_bean" together with upload_img_flag 1.
        ExpenseDetails bean = (ExpenseDetails) adapter.getItem(position);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("expense_bean", bean);
        mBundle.putInt("upload_img_flag", 1);
        openActivityWithBundle(AddExpenseListActivity.class, false, mBundle);
    }


    //费用Adapter
    private class WriteAdapter extends BaseQuickAdapter<ExpenseDetails, BaseViewHolder> {

        public WriteAdapter() {
            super(R.layout.adapter_write_expense);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExpenseDetails item) {
            helper.setText(R.id.tv_adapter_write_cate, item.getEtype_name());
            // expense_at is turned into a string and formatted as a date by
            // DateUtils.formatTimestampDate.
            if (!TextUtils.isEmpty(String.valueOf(item.getExpense_at()))) {
                helper.setText(R.id.tv_adapter_write_time, DateUtils.formatTimestampDate(String.valueOf(item.getExpense_at())));
            }
            helper.setText(R.id.tv_adapter_write_desc, item.getComment());
            // The amount in the expense's own currency (sum is in the settlement currency).
            // original_sum must hold a decimal string, because Double.parseDouble throws on null
            // or unparsable text.
            helper.setText(R.id.tv_adapter_write_price, formatCurrencyAmount(Double.parseDouble(item.getOriginal_sum()), item.getCurrency()));
        }
    }
}
