/*
 * Shows a cash-flow statement for the current user's company: opening and closing balance, total
 * cash in and out, and two expandable trees of categories with their line items. onCreate picks
 * the sub-company, either restored from ReportMemUtils or derived from the user's sub-company
 * list, and a default range from the first of this month to now, then calls loadCashFlow.
 * loadCashFlow sends cid, scid and the range to getCashFlowList; on success showInFlow fills the
 * income tree and then calls showOutFlow, which formats with the currency that showInFlow stored.
 * Choosing a company in the popup (onItemSelected) or receiving a date range over EventBus
 * (setDaterange) changes scid or the range and reloads the same way.
 */
package com.caldalor.bpm.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.SimpleTreeAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.CashBean;
import com.caldalor.bpm.bean.pro.CashFlow;
import com.caldalor.bpm.bean.pro.CashFlowItem;
import com.caldalor.bpm.bean.pro.SubCompany;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriberNew;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.other.DateRangeActivity;
import com.caldalor.bpm.utils.ReportMemUtils;
import com.caldalor.bpm.widget.popwindow.SelectCashPopWindow;
import com.caldalor.bpm.widget.tree.Node;
import com.caldalor.bpm.widget.tree.TreeListViewAdapter;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SelectCashPopWindow.ICashOnItemClick so the company popup opened in showCompany
 * reports the chosen row back through onItemSelected.
 */
public class CashFlowActivity extends BaseActivity implements SelectCashPopWindow.ICashOnItemClick {

    /**
     * Assigned by CashFlowActivity$$ViewBinder when ButterKnife.bind runs, which is why these
     * fields are not private; lv1 shows the income tree and lv2 the expense tree.
     */
    @Bind(R.id.id_tree1)
    ListView lv1;
    @Bind(R.id.id_tree2)
    ListView lv2;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tv_company_name)
    TextView tvName;
    @Bind(R.id.tv_time_range)
    TextView tvDate;
    @Bind(R.id.tv_open_banlance)
    TextView tvOpen;
    @Bind(R.id.tv_close_banlance)
    TextView tvClose;
    @Bind(R.id.tv_cash_in_money)
    TextView tvCashInMoney;
    @Bind(R.id.tv_cash_out_money)
    TextView tvCashOutMoney;
    @Bind(R.id.iv_cash_arrow)
    ImageView ivArrow;
    @Bind(R.id.tv_cash_flow_company)
    TextView tvCompany;
    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;


    /**
     * Flat node lists handed to SimpleTreeAdapter, parents and children mixed and linked by _id
     * and parentId; every load clears and refills them.
     */
    private List<CashBean> incomeBeans;
    private SimpleTreeAdapter incomeAdapter;

    private List<CashBean> expenseBeans;
    private SimpleTreeAdapter expenseAdapter;

    /**
     * Kept across reloads, so a new date range is fetched for the last chosen company; "0" stands
     * for the R.string.hebing entry.
     */
    private String scid;//子公司id

    /**
     * After onCreate finishes these hold what dateStringToUnixSeconds returned, not the
     * millisecond strings assigned first; onItemSelected reloads with them unchanged.
     */
    private String startDate;//搜索的起始时间

    private String endDate;//搜索的结束时间

    private int pageIndex = 0;
    /**
     * Set from the response in showInFlow before any amount is formatted; showOutFlow reads the
     * same value later.
     */
    private int currency;//币种

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cash_flow);
        super.onCreate(savedInstanceState);
        // Must run before any bound field is touched below; until then every @Bind field is null.
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText(getResources().getString(R.string.cashflow_title));
        incomeBeans = new ArrayList<>();
        expenseBeans = new ArrayList<>();


        // A company saved by onItemSelected on an earlier visit wins over the defaults below;
        // choosing the R.string.hebing entry saves null, so that case falls through to the else
        // branch.
        if (ReportMemUtils.getCashFlow() != null) {//上一次选择的公司
            scid = ReportMemUtils.getCashFlow().getScid();
            tvCompany.setText(ReportMemUtils.getCashFlow().getCompany_name());
            tvName.setText(ReportMemUtils.getCashFlow().getCompany_name());

        } else {//初次进入
            // With more than one sub-company the default is the merged view, scid "0". With
            // exactly one, that company is used directly. If the list is null or empty, scid stays null and
            // is sent as is.
            if (AppManage.getInstance().getCurrentUser().getSubCompanys() != null) {
                if (AppManage.getInstance().getCurrentUser().getSubCompanys().size() > 1) {
                    scid = "0";
                    tvName.setText(getResources().getText(R.string.hebing));
                } else if (AppManage.getInstance().getCurrentUser().getSubCompanys().size() == 1) {
                    scid = AppManage.getInstance().getCurrentUser().getSubCompanys().get(0).getScid();
                    tvName.setText(AppManage.getInstance().getCurrentUser().getSubCompanys().get(0).getCompany_name());
                }
            }
        }

        tvCompany.getPaint().setFakeBoldText(true);
        // 默认本月第1天至今
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        // Day 1 of the current month at the current time of day, e.g. on the 17th at 14:05 this
        // gives the 1st at 14:05.
        c.set(Calendar.DAY_OF_MONTH, 1);
        startDate = c.getTimeInMillis() + "";
        endDate = System.currentTimeMillis() + "";
        // The label is built from the millisecond strings, so it has to be set before startDate
        // and endDate are overwritten below.
        tvDate.setText(DateUtils.formatTimestampDateShort(startDate) + "--" + DateUtils.formatTimestampDateShort(endDate));

        findViewById(R.id.ll_select_company).setVisibility(View.VISIBLE);
        // Round-trips each timestamp through its short date text, so the stored value is what
        // dateStringToUnixSeconds makes of that date, the same conversion setDaterange applies to
        // the event's dates.
        startDate = DateUtils.dateStringToUnixSeconds(DateUtils.formatTimestampDateShort(startDate));//转成时间戳
        endDate = DateUtils.dateStringToUnixSeconds(DateUtils.formatTimestampDateShort(endDate));//转成时间戳

        loadCashFlow(scid, startDate, endDate);
    }

    @OnClick(R.id.iv_white_titlebar_back)
    void goBack() {

        finish();
    }

    @OnClick(R.id.ll_select_company)
    void showCompany() {
        // Row 0 is always the R.string.hebing entry and row k + 1 is sub-company k, the order
        // onItemSelected depends on when mapping a position back to a company; with a null company
        // list only row 0 is offered.
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.hebing));
        if (AppManage.getInstance().getCurrentUser().getSubCompanys() != null) {
            for (SubCompany subCompany : AppManage.getInstance().getCurrentUser().getSubCompanys())
                list.add(subCompany.getCompany_name());
        }
        // Passes this as the ICashOnItemClick, so the selection comes back through onItemSelected.
        new SelectCashPopWindow(activity, llTop, list, this);
    }

    @OnClick(R.id.ll_select_date)
    void selectDateRange() {
        Bundle bundle = new Bundle();
        // Opens DateRangeActivity with a "type" extra of 2 and no result callback; the chosen
        // range comes back as a SelectDateRangeEvent handled by setDaterange.
        bundle.putInt("type", 2);
        navigateTo(DateRangeActivity.class, false, bundle);
    }

    /**
     * Runs on the main thread because it updates tvDate and the progress dialog. The event's dates
     * are shown as received and converted with dateStringToUnixSeconds for the request, and the
     * current scid is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDaterange(EventMap.SelectDateRangeEvent event) {
        startDate = DateUtils.dateStringToUnixSeconds(event.startDate);//转成时间戳
        endDate = DateUtils.dateStringToUnixSeconds(event.endDate);//转成时间戳
        tvDate.setText(event.startDate + " -- " + event.endDate);
        showProgressDialog();
        loadCashFlow(scid, startDate, endDate);
    }

    private void loadCashFlow(String scid, String start_date, String end_date) {
        // Clearing first makes every load rebuild both trees from scratch instead of appending to
        // the previous result.
        incomeBeans.clear();
        expenseBeans.clear();
        showProgressDialogWithMessage(0);

        String cid = AppManage.getInstance().getCurrentUser().getCid();
        Map<String, Object> map = new HashMap<>();
        // cid and scid are always put in the map, even when null, while the dates below are added
        // only when TextUtils.isEmpty says they are neither null nor empty.
        map.put("cid", cid);
        map.put("scid", scid);
        if (!TextUtils.isEmpty(start_date)) {
            map.put("search_date_start", start_date);
        }
        if (!TextUtils.isEmpty(end_date)) {
            map.put("search_date_end", end_date);
        }

        BaseRequestModel requestModel = new BaseRequestModel(activity);
        requestModel.setMap(map);
        // applySchedulers is applied before subscribing, and the callbacks below update views
        // directly.
        HttpControl.getInstance().
                createService(UserAPIService.class).
                getCashFlowList(requestModel.getMap()).
                compose(TransformUtils.<CashFlow>applySchedulers()).subscribe
                (new HttpResultSubscriberNew<CashFlow>() {
                    @Override
                    public void onSuc(CashFlow cashFlow) {
                        // showInFlow also triggers showOutFlow, so both trees and all four amounts
                        // are filled before the dialog is dismissed.
                        showInFlow(cashFlow);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFail(String errorMessage, String errorCode) {
                        dismissProgressDialog();
                        // Error code "1024" gets a localized toast; any other failure shows the
                        // raw errorCode, and errorMessage is not displayed.
                        if ("1024".equals(errorCode)) {
                            SystemUtils.showShortToast(activity, getResources().getString(R.string.not_init_company_toast));
                        } else {
                            SystemUtils.showShortToast(activity, errorCode);
                        }
                    }

                });
    }

    /**
     * Sum of every income category from the last showInFlow, kept as a field; the expense total
     * stays local to showOutFlow.
     */
    double cashInTotal = 0;

    /**
     * Builds the income tree. Each category becomes a parent node with parentId 0 and a fixed _id
     * from 1 to 7, and each line item becomes a child whose parentId is that _id and whose _id is
     * the category id with the item's index appended as digits, parsed back to int: the third item
     * of category 2 gets "2" + 2 = 22. Items and categories whose amount is exactly 0 are left
     * out; a category's amount is the sum of its items.
     */
    private void showInFlow(CashFlow cashFlow) {
        double income = 0;//收入小计
        double deposit_receipt = 0;//押金收款
        double capital_collection = 0;//资本金收款
        double transfer_money_transfer = 0;//往来款转账
        double bank_interest = 0;//银行利息收入
        double other = 0;//其他现金收入
        // getCashs_total and getCash_inFlow are dereferenced without checks, so a response missing
        // either throws NullPointerException here.
        currency = cashFlow.getCashs_total().getSettlement_currency();
        tvOpen.setText(formatCurrency(cashFlow.getCashs_total().getBalance(), currency));
        CashFlow.CashsTotalBean.CashInFlowBean cashInFlowBean = cashFlow.getCashs_total().getCash_inFlow();

//        现金收入   1
        if (cashInFlowBean.getIncome() != null && cashInFlowBean.getIncome().size() > 0) {
            for (int i = 0; i < cashInFlowBean.getIncome().size(); i++) {
                CashFlowItem item = cashInFlowBean.getIncome().get(i);
                income += item.getAmount();
                CashBean cashBean = new CashBean();
                cashBean.set_id(Integer.parseInt("1" + i));
                cashBean.setParentId(1);
                cashBean.setMoney(item.getAmount());
                cashBean.setName(item.getName());
                if (cashBean.getMoney() != 0)
                    incomeBeans.add(cashBean);
            }
        }
        // The parent is built after its children, so in incomeBeans each category's items come
        // before the category itself; with a null or empty item list the sum stays 0 and no parent
        // is added.
        CashBean bean1 = new CashBean();
        bean1.setParentId(0);
        bean1.set_id(1);
        bean1.setName(getResources().getString(R.string.shouruxiangguan));
        bean1.setMoney(income);
        // For example items of +50 and -50 are both added as children, but their total is 0, so
        // this parent is not added.
        if (bean1.getMoney() != 0)
            incomeBeans.add(bean1);
//        押金收款   2
        if (cashInFlowBean.getDeposit_receipt() != null && cashInFlowBean.getDeposit_receipt().size() > 0) {
            for (int i = 0; i < cashInFlowBean.getDeposit_receipt().size(); i++) {
                CashFlowItem item = cashInFlowBean.getDeposit_receipt().get(i);
                deposit_receipt += item.getAmount();
                CashBean cashBean = new CashBean();
                cashBean.set_id(Integer.parseInt("2" + i));
                cashBean.setParentId(2);
                cashBean.setMoney(item.getAmount());
                cashBean.setName(item.getName());
                if (cashBean.getMoney() != 0)
                    incomeBeans.add(cashBean);
            }
        }
        CashBean bean2 = new CashBean();
        bean2.setName(getResources().getString(R.string.yajinfukuan));
        bean2.set_id(2);
        bean2.setParentId(0);
        bean2.setMoney(deposit_receipt);
        if (bean2.getMoney() != 0)
            incomeBeans.add(bean2);
//        资本金收款   3
        if (cashInFlowBean.getCapital_collection() != null && cashInFlowBean.getCapital_collection().size() > 0) {
            for (int i = 0; i < cashInFlowBean.getCapital_collection().size(); i++) {
                CashFlowItem item = cashInFlowBean.getCapital_collection().get(i);
                capital_collection += item.getAmount();
                CashBean cashBean = new CashBean();
                cashBean.set_id(Integer.parseInt("3" + i));
                cashBean.setParentId(3);
                cashBean.setMoney(item.getAmount());
                cashBean.setName(item.getName());

                if (cashBean.getMoney() != 0)
                    incomeBeans.add(cashBean);
            }
        }
        CashBean bean3 = new CashBean();
        bean3.setName(getResources().getString(R.string.zibenjinshoukuan));
        bean3.set_id(3);
        bean3.setParentId(0);
        bean3.setMoney(capital_collection);
        if (bean3.getMoney() != 0)
            incomeBeans.add(bean3);
//        公司内部划款
        if (cashInFlowBean.getBank_account_transfer() != null && cashInFlowBean.getBank_account_transfer().size() > 0) {
            CashBean bean4 = new CashBean();
            bean4.setName(getResources().getString(R.string.gongsineibu));
            bean4.set_id(4);
            bean4.setParentId(0);
            bean4.setMoney(cashInFlowBean.getBank_account_transfer().get(0).getAmount());
            if (bean4.getMoney() != 0)
                incomeBeans.add(bean4);
        }
//        往来款转账
        if (cashInFlowBean.getTransfer_money_transfer() != null && cashInFlowBean.getTransfer_money_transfer().size() > 0) {
            for (int i = 0; i < cashInFlowBean.getTransfer_money_transfer().size(); i++) {
                CashFlowItem item = cashInFlowBean.getTransfer_money_transfer().get(i);
                transfer_money_transfer += item.getAmount();
                CashBean cashBean = new CashBean();
                // Category 5 children follow the same scheme: index 0 gives 50, index 1 gives 51.
                cashBean.set_id(Integer.parseInt("5" + i));
                cashBean.setParentId(5);
                cashBean.setMoney(item.getAmount());
                cashBean.setName(item.getName());

                if (cashBean.getMoney() != 0)
                    incomeBeans.add(cashBean);
            }
        }
        CashBean bean5 = new CashBean();
        bean5.setName(getResources().getString(R.string.wanglaikuan));
        bean5.set_id(5);
        bean5.setParentId(0);
        bean5.setMoney(transfer_money_transfer);
        if (bean5.getMoney() != 0)
            incomeBeans.add(bean5);
//        银行利息收入
        if (cashInFlowBean.getBank_interest() != null && cashInFlowBean.getBank_interest().size() > 0) {
            for (int i = 0; i < cashInFlowBean.getBank_interest().size(); i++) {
                CashFlowItem item = cashInFlowBean.getBank_interest().get(i);
                bank_interest += item.getAmount();
                CashBean cashBean = new CashBean();
                cashBean.set_id(Integer.parseInt("6" + i));
                cashBean.setParentId(6);
                cashBean.setMoney(item.getAmount());
                cashBean.setName(item.getName());
                if (cashBean.getMoney() != 0)
                    incomeBeans.add(cashBean);
            }
        }
        CashBean bean6 = new CashBean();
        bean6.setName(getResources().getString(R.string.yinhanglixi));
        bean6.set_id(6);
        bean6.setParentId(0);
        bean6.setMoney(bank_interest);
        if (bean6.getMoney() != 0)
            incomeBeans.add(bean6);
//        其他现金收入
        if (cashInFlowBean.getOthers() != null && cashInFlowBean.getOthers().size() > 0) {
            for (int i = 0; i < cashInFlowBean.getOthers().size(); i++) {
                CashFlowItem item = cashInFlowBean.getOthers().get(i);
                other += item.getAmount();
                CashBean cashBean = new CashBean();
                cashBean.set_id(Integer.parseInt("7" + i));
                cashBean.setParentId(7);
                cashBean.setMoney(item.getAmount());
                cashBean.setName(item.getName());
                if (cashBean.getMoney() != 0)
                    incomeBeans.add(cashBean);
            }
        }
        CashBean bean7 = new CashBean();
        bean7.setName(getResources().getString(R.string.qitacash));
        bean7.set_id(7);
        bean7.setParentId(0);
        bean7.setMoney(other);
        if (bean7.getMoney() != 0)
            incomeBeans.add(bean7);

        // Adds the six summed categories plus the first internal-transfer amount when that list is
        // non-empty; e.g. income 1000, deposits 200, first internal transfer 300 and nothing else
        // gives 1500.
        cashInTotal = other + bank_interest + transfer_money_transfer + (cashInFlowBean.getBank_account_transfer() != null && cashInFlowBean.getBank_account_transfer().size() > 0 ? cashInFlowBean.getBank_account_transfer().get(0).getAmount() : 0) + capital_collection + deposit_receipt + income;
        tvCashInMoney.setText(formatCurrency(cashInTotal, currency) + "");

        // SimpleTreeAdapter's constructor can throw IllegalAccessException; then the stack trace
        // is printed and lv1 keeps whatever adapter it had, while tvCashInMoney already shows the
        // new total.
        try {
            incomeAdapter = new SimpleTreeAdapter<CashBean>(lv1, activity, incomeBeans, 0, currency);
            incomeAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    // Tapping a node only flips its expanded state; no other action is attached.
                    node.toggleExpand();
                }
            });
            lv1.setAdapter(incomeAdapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The expense side is built only after the income side and currency are set; nothing else
        // in the class calls showOutFlow.
        showOutFlow(cashFlow);

    }

    /**
     * Mirrors showInFlow for expenses into expenseBeans and lv2, with category ids 8, 9, 10, 18,
     * 11, 12, 13 and 14 in that display order. Children use the same id scheme, so two-digit
     * category ids give longer numbers: the first tax item (category 18) gets 180 and the second
     * employee-loan item (category 10) gets 101. It also sets the cash-out total and the closing
     * balance.
     */
    private void showOutFlow(CashFlow cashFlow) {
        double cost_expend = 0;//成本类支出
        double deposit_expend = 0;//押金支出
        double pay_employee_loan = 0;//支付员工借款
        double pay_tax = 0;//缴纳税金
        double capital_expend = 0;//资本性支出
        double operating_expenses = 0;//运营费支出
        double current_account_transfer = 0;//往来款转账
        // Assigned once from the category sums below, so the initial 0 is never added to.
        double total = 0;//流出合计
        CashFlow.CashsTotalBean.CashOutFlowBean cashOutFlowBean = cashFlow.getCashs_total().getCash_outFlow();

//        成本类开支  8
        if (cashOutFlowBean.getCost_expenditure() != null && cashOutFlowBean.getCost_expenditure().size() > 0) {
            for (int i = 0; i < cashOutFlowBean.getCost_expenditure().size(); i++) {
                CashFlowItem item = cashOutFlowBean.getCost_expenditure().get(i);
                cost_expend += item.getAmount();
                CashBean cashBean = new CashBean();
                cashBean.set_id(Integer.parseInt("8" + i));
                cashBean.setParentId(8);
                cashBean.setMoney(item.getAmount());
                cashBean.setName(item.getName());
                if (cashBean.getMoney() != 0)
                    expenseBeans.add(cashBean);
            }
        }
        CashBean bea1 = new CashBean();
        bea1.setParentId(0);
        bea1.set_id(8);
        bea1.setName(getResources().getString(R.string.chengbenleizhichu));
        bea1.setMoney(cost_expend);
        if (bea1.getMoney() != 0)
            expenseBeans.add(bea1);
//         押金开支 9
        if (cashOutFlowBean.getDeposit_expenditure() != null && cashOutFlowBean.getDeposit_expenditure().size() > 0) {
            for (int i = 0; i < cashOutFlowBean.getDeposit_expenditure().size(); i++) {
                CashFlowItem item = cashOutFlowBean.getDeposit_expenditure().get(i);
                deposit_expend += item.getAmount();
                CashBean cashBean = new CashBean();
                cashBean.set_id(Integer.parseInt("9" + i));
                cashBean.setParentId(9);
                cashBean.setMoney(item.getAmount());
                cashBean.setName(item.getName());
                if (cashBean.getMoney() != 0)
                    expenseBeans.add(cashBean);
            }
        }
        CashBean bea2 = new CashBean();
        bea2.setName(getResources().getString(R.string.yajinzhichu));
        bea2.set_id(9);
        bea2.setParentId(0);
        bea2.setMoney(deposit_expend);
        if (bea2.getMoney() != 0)
            expenseBeans.add(bea2);
//        支付员工借款  10
        if (cashOutFlowBean.getPay_employee_loan() != null && cashOutFlowBean.getPay_employee_loan().size() > 0) {
            for (int i = 0; i < cashOutFlowBean.getPay_employee_loan().size(); i++) {
                CashFlowItem item = cashOutFlowBean.getPay_employee_loan().get(i);
                pay_employee_loan += item.getAmount();
                CashBean cashBean = new CashBean();
                cashBean.set_id(Integer.parseInt("10" + i));
                cashBean.setParentId(10);
                cashBean.setMoney(item.getAmount());
                cashBean.setName(item.getName());
                if (cashBean.getMoney() != 0)
                    expenseBeans.add(cashBean);
            }
        }
        CashBean bea3 = new CashBean();
        bea3.setName(getResources().getString(R.string.zhifuyuangongjiekuan));
        bea3.set_id(10);
        bea3.setParentId(0);
        bea3.setMoney(pay_employee_loan);
        if (bea3.getMoney() != 0)
            expenseBeans.add(bea3);
//        缴纳税金  18
        if (cashOutFlowBean.getPay_tax() != null && cashOutFlowBean.getPay_tax().size() > 0) {
            for (int i = 0; i < cashOutFlowBean.getPay_tax().size(); i++) {
                CashFlowItem item = cashOutFlowBean.getPay_tax().get(i);
                pay_tax += item.getAmount();
                CashBean cashBean = new CashBean();
                cashBean.set_id(Integer.parseInt("18" + i));
                cashBean.setParentId(18);
                cashBean.setMoney(item.getAmount());
                cashBean.setName(item.getName());
                if (cashBean.getMoney() != 0)
                    expenseBeans.add(cashBean);
            }
        }
        CashBean bea4 = new CashBean();
        bea4.setName(getResources().getString(R.string.zhifushuijin));
        bea4.set_id(18);
        bea4.setParentId(0);
        bea4.setMoney(pay_tax);
        if (bea4.getMoney() != 0)
            expenseBeans.add(bea4);
//        资本性支出  11
        if (cashOutFlowBean.getCapital_expenditure() != null && cashOutFlowBean.getCapital_expenditure().size() > 0) {
            for (int i = 0; i < cashOutFlowBean.getCapital_expenditure().size(); i++) {
                CashFlowItem item = cashOutFlowBean.getCapital_expenditure().get(i);
                capital_expend += item.getAmount();
                CashBean cashBean = new CashBean();
                cashBean.set_id(Integer.parseInt("11" + i));
                cashBean.setParentId(11);
                cashBean.setMoney(item.getAmount());
                cashBean.setName(item.getName());
                if (cashBean.getMoney() != 0)
                    expenseBeans.add(cashBean);
            }
        }
        CashBean bea5 = new CashBean();
        bea5.setName(getResources().getString(R.string.zibenxingzhichu));
        bea5.set_id(11);
        bea5.setParentId(0);
        bea5.setMoney(capital_expend);
        if (bea5.getMoney() != 0)
            expenseBeans.add(bea5);
//          运营费开支  12
        if (cashOutFlowBean.getOperating_expenses() != null && cashOutFlowBean.getOperating_expenses().size() > 0) {
            for (int i = 0; i < cashOutFlowBean.getOperating_expenses().size(); i++) {
                CashFlowItem item = cashOutFlowBean.getOperating_expenses().get(i);
                operating_expenses += item.getAmount();
                CashBean cashBean = new CashBean();
                cashBean.set_id(Integer.parseInt("12" + i));
                cashBean.setParentId(12);
                cashBean.setMoney(item.getAmount());
                cashBean.setName(item.getName());
                if (cashBean.getMoney() != 0)
                    expenseBeans.add(cashBean);
            }
        }
        CashBean bea6 = new CashBean();
        bea6.setName(getResources().getString(R.string.yunyingfeizhichu));
        bea6.set_id(12);
        bea6.setParentId(0);
        bea6.setMoney(operating_expenses);
        if (bea6.getMoney() != 0)
            expenseBeans.add(bea6);
//        公司内部划款
        if (cashOutFlowBean.getTransfer_expenditure() != null && cashOutFlowBean.getTransfer_expenditure().size() > 0) {
            // Internal transfers out use _id 13 with no children and read only the first element's
            // amount.
            CashBean bea7 = new CashBean();
            bea7.setName(getResources().getString(R.string.yinhangneibuzhuankuan));
            bea7.set_id(13);
            bea7.setParentId(0);
            bea7.setMoney(cashOutFlowBean.getTransfer_expenditure().get(0).getAmount());
            if (bea7.getMoney() != 0)
                expenseBeans.add(bea7);
        }

//        往来款转账
        if (cashOutFlowBean.getCurrent_account_transfer() != null && cashOutFlowBean.getCurrent_account_transfer().size() > 0) {
            for (int i = 0; i < cashOutFlowBean.getCurrent_account_transfer().size(); i++) {
                CashFlowItem item = cashOutFlowBean.getCurrent_account_transfer().get(i);
                current_account_transfer += item.getAmount();
                CashBean cashBean = new CashBean();
                cashBean.set_id(Integer.parseInt("14" + i));
                cashBean.setParentId(14);
                cashBean.setMoney(item.getAmount());
                cashBean.setName(item.getName());
                if (cashBean.getMoney() != 0)
                    expenseBeans.add(cashBean);
            }
        }
        CashBean bea8 = new CashBean();
        bea8.setName(getResources().getString(R.string.wanglaikuanzhuanzhang));
        bea8.set_id(14);
        bea8.setParentId(0);
        bea8.setMoney(current_account_transfer);
        if (bea8.getMoney() != 0)
            expenseBeans.add(bea8);

        // Same shape as cashInTotal: seven summed categories plus the first internal-transfer
        // amount when that list is non-empty.
        total = cost_expend + deposit_expend + pay_employee_loan + pay_tax + capital_expend + operating_expenses + current_account_transfer + (cashOutFlowBean.getTransfer_expenditure() != null && cashOutFlowBean.getTransfer_expenditure().size() > 0 ? cashOutFlowBean.getTransfer_expenditure().get(0).getAmount() : 0);

        tvCashOutMoney.setText(formatCurrency(total, currency) + "");

        // The closing balance arrives as a String and goes through Double.parseDouble, so null
        // throws NullPointerException and non-numeric text throws NumberFormatException, leaving
        // lv2 without its new adapter.
        tvClose.setText(formatCurrency(Double.parseDouble(cashFlow.getCashs_total().getClosing_balance()), currency));

        try {
            // Same adapter setup as lv1; if the constructor throws, lv2 keeps its previous adapter
            // while the totals above are already updated.
            expenseAdapter = new SimpleTreeAdapter<CashBean>(lv2, activity, expenseBeans, 0, currency);
            expenseAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    node.toggleExpand();
                }
            });
            lv2.setAdapter(expenseAdapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();

        }
    }

    /**
     * Reloads with the current startDate and endDate after switching company; position 0 selects
     * the merged scid "0".
     */
    @Override
    public void onItemSelected(int position, String item) {
        tvName.setText(item);
        if (position == 0) {
            scid = "0";
            // Saving null makes the next onCreate take its else branch, which picks "0" again only
            // when the user has more than one sub-company.
            ReportMemUtils.saveCashFlow(null);
        } else {
            // Entry 0 of the list is the merged option, so company k is entry k + 1.
            scid = AppManage.getInstance().getCurrentUser().getSubCompanys().get(position - 1).getScid();
            // Stored so onCreate restores this company and shows its name on the next visit.
            ReportMemUtils.saveCashFlow(AppManage.getInstance().getCurrentUser().getSubCompanys().get(position - 1));
        }
        loadCashFlow(scid, startDate, endDate);

    }

    /**
     * Unregisters so EventBus no longer holds this activity or delivers SelectDateRangeEvent to it
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
