/*
 * Loads an expense list on a background thread through GerGetExpenseListPresenter and shows it in
 * showExpenseList, marking rows whose info id was already chosen. Tapping a row toggles its
 * selection after checks on currency and flow. Expenses created in AddGexpenseActivity come back
 * as an AddExpenseEvent and are prepended as selected. selectedExpenses, selectedIds,
 * selectedCurrencies and approvalFlows are kept in step by each handler. EventBus registration
 * starts in onCreate and ends in onDestroy.
 */
package com.caldalor.bpm.newpro.ui.expense;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.core.view.IGetExpenseListView;
import com.caldalor.bpm.event.AddExpenseEvent;
import com.caldalor.bpm.interf.ITitleBarRightListener;
import com.caldalor.bpm.newpro.mvp.GerGetExpenseListPresenter;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.CurrencyUtils;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for choosing expenses. A new pick must share the currency and approval flow of those
 * already chosen. The result goes back to the caller in onRightClick.
 */
public class SelectGerExpenseActivity extends BaseActivity implements IGetExpenseListView,ITitleBarRightListener{

    @Bind(R.id.lv_add_expense)
    ListView lvExpense;

    private List<ExpenseDetails> expenses;
    private QuickAdapter<ExpenseDetails> adapter;
    private GerGetExpenseListPresenter presenter;
    private List<ExpenseDetails> selectedExpenses;
    /**
     * Holds currencies as strings, one per preselected expense in onCreate, including duplicates.
     * Once it is non-empty, a tapped row must match one of its entries; it is cleared only when
     * the selection empties.
     */
    private List<String> selectedCurrencies = new ArrayList<>(); //已经选取的币种;
    /**
     * This is passed to the presenter as text; with no preselected expenses it stays null, so the
     * request gets the string "null".
     */
    private String requestId;
    /**
     * An empty value means no flow is fixed yet; onRightClick returns the value as
     * select_flow_list.
     */
    private String approvalFlows = ""; //审批流
    /**
     * Info ids of the chosen expenses, kept beside selectedExpenses so that rows loaded later can
     * be matched by id, since they are different objects.
     */
    private List<String> selectedIds; //已经选取的费用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_ger_expense);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // EventBus throws when the same subscriber is registered twice, so registration is
        // guarded.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        showProgressDialog();
        setupToolbarWithIcon(getResources().getString(R.string.add_expense), R.mipmap.confirm, this);
        selectedExpenses = (List<ExpenseDetails>) getIntent().getSerializableExtra("select_expense_list");
        if(selectedExpenses == null)
            selectedExpenses = new ArrayList<>();
        if(selectedExpenses != null){
            // Fallback: if every rid is "0" or empty, requestId keeps the first item's rid. For
            // rids "0", "", "R7" it becomes "0" here and then "R7" in the loop below.
            if(selectedExpenses.size() > 0)
                requestId = selectedExpenses.get(0).getRid();
            // prefer the first non-empty, non-zero request id
            for (ExpenseDetails expenseDetails:selectedExpenses){
                if(!"0".equals(expenseDetails.getRid()) && !TextUtils.isEmpty(expenseDetails.getRid())){
                    requestId = expenseDetails.getRid();
                    break;
                }
            }

            // currency + "" turns whatever getCurrency returns into text, so a null currency is
            // stored as "null".
            for(ExpenseDetails expenseDetails:selectedExpenses){
                selectedCurrencies.add(expenseDetails.getCurrency()+"");
            }

            for (ExpenseDetails expenseDetails:selectedExpenses){
                // The first non-empty flows among the preselected expenses becomes the flow every
                // later pick must match.
                if(expenseDetails.flows != null & !TextUtils.isEmpty(expenseDetails.flows)){
                    approvalFlows = expenseDetails.flows;
                    break;
                }
            }
        }
        selectedIds = new ArrayList<>();
        for(ExpenseDetails d:selectedExpenses){
            selectedIds.add(d.getInfo_id());
        }
        presenter = new GerGetExpenseListPresenter(this);
        // The request runs on its own thread so onCreate returns without waiting. The progress
        // dialog shown above is dismissed in showExpenseList or showExpenseListError.
        new Thread(new Runnable() {
            @Override
            public void run() {
                presenter.requestExpenseList(1, requestId + "");
            }
        }).start();
    }

    @OnClick(R.id.ll_ger_add)
    void newExpense(){
        Bundle bundle = new Bundle();
        // The last loaded row's expense_at goes to the add screen as "date"; before the list
        // loads, or when it is empty, no date is sent.
        if(expenses != null && expenses.size()>0)
            bundle.putLong("date",expenses.get(expenses.size()-1).getExpense_at());
        navigateTo(AddGexpenseActivity.class,false,bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNewExpense(AddExpenseEvent event){
        if(event.expenseDetails != null){
            event.expenseDetails.setSelected(true);
            selectedExpenses.add(event.expenseDetails);
            selectedIds.add(event.expenseDetails.getInfo_id());
            if(selectedCurrencies.size() == 0)
                selectedCurrencies.add(event.expenseDetails.getCurrency()+"");
            if(TextUtils.isEmpty(approvalFlows) && !TextUtils.isEmpty(event.expenseDetails.flows))
                approvalFlows = event.expenseDetails.flows;
            if(expenses == null)
                return;
            // The new row goes first and the adapter is refilled from expenses, so positions in
            // expenses and in the list stay aligned.
            expenses.add(0,event.expenseDetails); //添加
            adapter.clear();
            adapter.addAll(expenses);
            adapter.notifyDataSetChanged();
        }
    }

    @OnItemClick(R.id.lv_add_expense)
    void lvExpenseOnItemClick(int position){
        // The position indexes expenses directly; this relies on the adapter always being filled
        // from expenses in the same order.
        ExpenseDetails expenseDetails = expenses.get(position);
        // Example: with "1" held, a row whose currency is "2" shows a toast and leaves everything
        // unchanged, even when the tap was meant to deselect it.
        if(selectedCurrencies.size() == 0){
            selectedCurrencies.add(expenseDetails.getCurrency()+"");
        }else{
            if(!selectedCurrencies.contains(expenseDetails.getCurrency()+"")) {
                SystemUtils.showShortToast(this,getResources().getString(R.string.currency_is_not_same));
                return;
            }
        }

        if(!expenseDetails.isSelected()){ //没选中
            // Null flows count as empty.
            String flows = expenseDetails.flows == null ? "" : expenseDetails.flows;
            // With nothing selected, the row's flows, possibly empty, becomes the flow the
            // following picks must equal.
            if(selectedExpenses.size() == 0){ //之前没有选,flows也没有赋值
                approvalFlows = flows;
                selectedExpenses.add(expenseDetails);
                selectedIds.add(expenseDetails.getInfo_id());
                expenseDetails.setSelected(true);
            }else{ //之前选了一些
                // A row whose flows differs is refused.
                if(!approvalFlows.equals(flows)){  //不一样
                    SystemUtils.showShortToast(this,getResources().getString(R.string.yinshenpi));
                    return;
                }else{ //一样
                    approvalFlows = flows;
                    selectedExpenses.add(expenseDetails);
                    selectedIds.add(expenseDetails.getInfo_id());
                    expenseDetails.setSelected(true);
                }
            }
        }else{ //选中
                // The removed row carried a flow, so approvalFlows is recomputed: it becomes the
                // first remaining non-empty flows, or "" if none remain.
                if(!TextUtils.isEmpty(expenseDetails.flows)){ //有flow信息
                    for (int i = 0;i<selectedExpenses.size();i++){
                        if(expenseDetails.getInfo_id().equals(selectedExpenses.get(i).getInfo_id()))
                            selectedExpenses.remove(i);
                    }
                    selectedIds.remove(expenseDetails.getInfo_id());
                    expenseDetails.setSelected(false);
                    if(selectedExpenses.size() != 0){
                        for(ExpenseDetails expenseDetails1:selectedExpenses){
                            if(!TextUtils.isEmpty(expenseDetails1.flows)){
                                approvalFlows = expenseDetails1.flows;
                                break;
                            }else{
                                approvalFlows = "";
                            }
                        }
                    }else{
                        approvalFlows = "";
                    }
                }else{ //没有flow信息  撤销 直接去掉
                    // A row without flows cannot have set approvalFlows, so it is left as is.
                    for (int i = 0;i<selectedExpenses.size();i++){
                        if(expenseDetails.getInfo_id().equals(selectedExpenses.get(i).getInfo_id()))
                            selectedExpenses.remove(i);
                    }
                    selectedIds.remove(expenseDetails.getInfo_id());
                    expenseDetails.setSelected(false);
                }
        }
        // When the selection empties, currencies are cleared so the next pick sets the currency
        // afresh.
        if(selectedExpenses.size() == 0){
            selectedCurrencies.clear();
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onRightClick() {
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("select_expense_list", (Serializable) selectedExpenses);
        bundle.putString("select_flow_list",approvalFlows);
        returnIntent.putExtras(bundle);
        setResult(RESULT_OK,returnIntent);
        finish();
    }

    @Override
    public void showExpenseList(List<ExpenseDetails> expenses, int mode) {
        // The rows are copied into a new list, so prepends in setNewExpense change only this
        // activity's list. mode is not used here.
        this.expenses = new ArrayList<>();
        this.expenses.addAll(expenses);

        adapter = new QuickAdapter<ExpenseDetails>(activity, R.layout.adapter_select_expense_ger) {
            @Override
            protected void convert(BaseAdapterHelper helper, ExpenseDetails item) {

                helper.setText(R.id.tv_adapter_select_expense_time, DateUtils.formatTimestampDay(String.valueOf(item.getExpense_at()))).
                        setText(R.id.tv_adapter_select_expense_cate,item.getEtype_name());

                // An over_budget value of 1 turns the comment and the price light red with the
                // over-limit text; any other value uses the primary color.
                if(item.over_budget == 1){
                    helper.setText(R.id.tv_adapter_comment,getResources().getString(R.string.chaoxiane));
                    helper.setTextColor(R.id.tv_adapter_comment,getResources().getColor(R.color.light_red));
                    helper.setTextColor(R.id.tv_adapter_expense_price,getResources().getColor(R.color.light_red));
                }else{
                    helper.setText(R.id.tv_adapter_comment,getResources().getString(R.string.xianene));
                    helper.setTextColor(R.id.tv_adapter_comment,getResources().getColor(R.color.colorPrimary));
                    helper.setTextColor(R.id.tv_adapter_expense_price,getResources().getColor(R.color.colorPrimary));
                }

                // The price is the currency text followed by the amount to two decimals; getSum
                // must parse as a double.
                helper.setText(R.id.tv_adapter_expense_price,CurrencyUtils.getCurrencyText(item.getCurrency()) + BaseFragment.formatTwoDecimals(Double.parseDouble(item.getSum())));
                ImageView selectedIcon = (ImageView) helper.getView(R.id.iv_adapter_select_expense_selected);
                ImageView normalIcon = (ImageView) helper.getView(R.id.iv_adapter_select_expense_normal);
                // Both icons are set on every bind, because recycled rows keep whatever visibility
                // they had before.
                if(item.isSelected()){
                    normalIcon.setVisibility(View.GONE);
                    selectedIcon.setVisibility(View.VISIBLE);
                }else{
                    normalIcon.setVisibility(View.VISIBLE);
                    selectedIcon.setVisibility(View.GONE);
                }
            }
        };
        // Rows are matched to the earlier selection by info id, before the adapter is filled, so
        // they render as selected.
        for(ExpenseDetails d:this.expenses){
            if(selectedIds.contains(d.getInfo_id())){
                d.setSelected(true);
            }
        }

        adapter.addAll(this.expenses);
        lvExpense.setAdapter(adapter);
        dismissProgressDialog();
    }

    @Override
    public void showExpenseListError(String error) {
        SystemUtils.showShortToast(activity, error);
        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
