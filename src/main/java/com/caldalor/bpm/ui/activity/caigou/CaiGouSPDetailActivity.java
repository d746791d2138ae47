/*
 * Shows one purchase approval record and lets the current user reject it, agree to it, book it as
 * an entry or pay it, depending on the flow state. onCreate binds views and registers with
 * EventBus. initView then reads the intent extras and loads the detail through
 * GetSupplierPresenter on a new thread, and showSupplier fills the page and calls
 * updateActionButtons to pick the visible panel. Picker screens for company, account and dates
 * report back through EventBus, and the subscribers store accountScid, payAccountId and the time
 * texts that ruZhang and pay later read. Every submission goes through OperatePresenter: success
 * posts RefreshListEvent and closes the page, while the error callbacks toast and dismiss the
 * progress dialog.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.ExpenseDetailAdapter;
import com.caldalor.bpm.adapter.TimeLineAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.other.apibean.OperateApiBean;
import com.caldalor.bpm.bean.pro.Account;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.bean.pro.SupplierDetail;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.GetSupplierPresenter;
import com.caldalor.bpm.core.presenter.OperatePresenter;
import com.caldalor.bpm.core.view.IGetSupplierView;
import com.caldalor.bpm.core.view.IOperateView;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.SelectAccountEvent;
import com.caldalor.bpm.event.SelectCompanyEvent;
import com.caldalor.bpm.manage.RecordFactory;
import com.caldalor.bpm.manage.UserManager;
import com.caldalor.bpm.ui.activity.reimburse.BudgetRemindActivity;
import com.caldalor.bpm.ui.activity.select.SelectAccountActivity;
import com.caldalor.bpm.ui.activity.select.SelectCompanyActivity;
import com.caldalor.bpm.ui.fragment.tongji.BaseExpenseFragment;
import com.caldalor.bpm.utils.CalendarUtils;
import com.caldalor.bpm.utils.CurrencyUtils;
import com.caldalor.bpm.utils.DialogUtils;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.widget.dialog.CustomInputDialog;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail page for approving one purchase request. Nothing is shown until showSupplier delivers
 * the SupplierDetail, and before that supplierDetail is null, so every click handler that reads it
 * assumes the callback has already run. Operation codes sent to OperatePresenter are 2 reject, 3
 * agree, 4 entry (入账) and 5 pay.
 */
public class CaiGouSPDetailActivity extends BaseActivity implements IGetSupplierView, IOperateView {
    /**
     * The generated binder assigns these fields by id. Each holds its view after ButterKnife.bind
     * and is null after the binder's unbind.
     */
    @Bind(R.id.tv_caigou_reason)
    TextView tvReason;
    @Bind(R.id.tv_caigou_supplier)
    TextView tvSupplier;
    @Bind(R.id.tv_caigou_pay_date)
    TextView tvDate;
    @Bind(R.id.tv_caigou_currency)
    TextView tvCurrency;
    @Bind(R.id.tv_caigou_rate)
    TextView tvRate;
    @Bind(R.id.tv_caigou_department)
    TextView tvDepartment;
    @Bind(R.id.nlv_caigou_detail_expense_list)
    NoScrollListView nlvExpenseList;
    @Bind(R.id.tv_caigou_total)
    TextView tvTotal;
    @Bind(R.id.tv_caigou_total_payed)
    TextView tvPayed;
    @Bind(R.id.tv_caigou_current_pay)
    TextView tvCurrentPay;
    @Bind(R.id.tv_caigou_not_pay)
    TextView tvNotPay;
    @Bind(R.id.nlv_caigou_spdetail_flow)
    RecyclerView nlvFlow;
    @Bind(R.id.ll_reimburse_operate)
    LinearLayout llOperate;
    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_white_titlebar_right)
    TextView tvRight;
    @Bind(R.id.tv_white_titlebar_right_status)
    TextView tvStatus;
    @Bind(R.id.tr_caigou_agent)
    TableRow trAgent;//代理人行
    @Bind(R.id.tv_caigou_agengt)
    TextView tvAgent;
    @Bind(R.id.tv_caigou_author)
    TextView tvAuthor;
    @Bind(R.id.tr_caigou_author)
    TableRow trAuthor;
    @Bind(R.id.tv_caigou_ruzhang)
    TextView tvRuZhang;
    @Bind(R.id.ll_reimburse_pay)
    LinearLayout llPay;
    @Bind(R.id.ll_bottom_pay)
    RelativeLayout llBottomPay;
    //待入账布局
    @Bind(R.id.ll_bottom_ruzhang)
    LinearLayout llBottomRZ;
    @Bind(R.id.ll_reimburse_rz)
    LinearLayout llRz;
    @Bind(R.id.tv_rz_time)
    TextView tvRZTime;
    @Bind(R.id.tv_rz_time_title)
    TextView tvRZTimeTitle;
    @Bind(R.id.tv_rz_company)
    TextView tvRZCompany;
    @Bind(R.id.tv_rz_com_title)
    TextView tvRZCompanyTitle;
    @Bind(R.id.tv_rz_bohui)
    TextView tvRuZhangRejected;
    @Bind(R.id.tv_bottom_ruzhang)
    TextView tvRuZhangAgree;
    //付款布局
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.tv_pay_account)
    TextView tvPayAccount;
    @Bind(R.id.tv_pay_balance)
    TextView tvPayBalance;
    @Bind(R.id.iv_reimburse_arrow_bottom)
    ImageView ivArrowBottom;
    @Bind(R.id.iv_reimburse_arrow_top)
    ImageView ivArrowTop;

    @Bind(R.id.et_rz_approval_opinions)
    EditText etRZOptions;
    @Bind(R.id.et_pay_approval_opinions)
    EditText etPayOptions;

    @Bind(R.id.tr_rz_company)
    TableRow tbCompany;
    @Bind(R.id.tr_rz_time_show)
    TableRow tbRZTimeShow;

    @Bind(R.id.tv_rz_company_show)
    TextView tvRZCompanyShow;
    @Bind(R.id.tv_rz_company_show_title)
    TextView tvRZCompanyShowTitle;
    @Bind(R.id.tr_pay_time)
    TableRow tbPayTime;
    @Bind(R.id.tv_rz_time_show)
    TextView tvRZTimeShow;
    @Bind(R.id.tv_rz_time_show_title)
    TextView tvRZTimeShowTitle;
    @Bind(R.id.tv_pay_time_show)
    TextView tvPayTimeShow;
    @Bind(R.id.tr_pay_company)
    TableRow tbPayCompany;
    @Bind(R.id.tv_pay_company_show)
    TextView tvPayCompanyShow;


    /**
     * Created in initView with this activity as its callback target; its result arrives in
     * showSupplier or showSupplierError.
     */
    private GetSupplierPresenter supplierPresenter;
    /**
     * Together with purchaseTypeId, this is the only input to the detail load. Both come straight
     * from intent extras and are null if the caller left them out.
     */
    private String purchaseId;
    private String purchaseTypeId;
    /**
     * Replaced in each showSupplier call and shared by reference with expenseAdapter, so list row
     * positions index it directly.
     */
    private List<ExpenseDetails> expenseDetails;
    private ExpenseDetailAdapter expenseAdapter;
    private SupplierDetail supplierDetail;
    private TimeLineAdapter timeLineAdapter;
    /**
     * The flow record id, sent as the first argument of every OperateApiBean this page builds.
     */
    private String flowInfoId ;
    private OperatePresenter operatePresenter;
    /**
     * A value of 2 makes updateActionButtons show the operate bar without any ownership or status
     * checks.
     */
    private int tabType;
    /**
     * Passed with last to RecordFactory.applyRecordStatus to set the status label.
     */
    private int listStatus=0;
    /**
     * Starts as the detail's account_scid in showSupplier and is overwritten by each
     * SelectCompanyEvent. ruZhang sends whatever value it holds at tap time.
     */
    private String accountScid;
    /**
     * Null until setPayAccount runs. pay checks the account label text, which setPayAccount sets
     * in the same call for the three account types it handles.
     */
    private String payAccountId;
    /**
     * True when the page is opened from a message. The status label is then hidden, and
     * updateActionButtons also checks the current user's own step.
     */
    private boolean isMsg;
    private int last;
    @Bind(R.id.ll_budget_remind)
    RelativeLayout llBudgetRemind;//显示预算提醒控制
    @Bind(R.id.tr_reimburse_project_budget)
    TableRow trProjectBudget;//显示项目组名称
    @Bind(R.id.tv_reimburse_budget_name)
    TextView tvReimburseBudgetName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cai_gou_spdetail);
        super.onCreate(savedInstanceState);
        // Must come after setContentView, because the lookups search the inflated layout. It must
        // also come before initView, which uses bound views.
        ButterKnife.bind(this);
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText(getResources().getString(R.string.caigou_shenpi));
        initView();
        // msgid is present only when the caller supplies it. The Handler post defers loadUserById
        // to a later turn of the main message queue, after onCreate has returned.
        final String msgid=getIntent().getStringExtra("msgid");
        if(!TextUtils.isEmpty(msgid)){
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UserManager.loadUserById(msgid);
                }
            });
        }
    }



    /**
     * Reads the launch extras (ints default to 0, isMsg to false) and starts the detail load on a
     * separate thread. The progress dialog stays up until showSupplier or showSupplierError dismisses
     * it.
     */
    private void initView() {
        listStatus=getIntent().getIntExtra("list_status",0);
        purchaseId=getIntent().getStringExtra("id");
        purchaseTypeId=getIntent().getStringExtra("purchase_type_id");
        flowInfoId=getIntent().getStringExtra("flow_info_id");
        tabType=getIntent().getIntExtra("tab_type",0);
        // Read here with a default of 0.
        fromType=getIntent().getIntExtra(BaseExpenseFragment.bottomKey,0);
        last=getIntent().getIntExtra("last",0);
        isMsg=getIntent().getBooleanExtra("isMsg",false);
        // INVISIBLE rather than GONE, so the hidden status label still keeps its space in the
        // title bar.
        if(isMsg){
            tvStatus.setVisibility(View.INVISIBLE);
        }else {
            tvStatus.setVisibility(View.VISIBLE);
        }
        // Gives the read-only reason text the initial focus, so neither opinion EditText holds it
        // when the page opens.
        tvReason.setFocusable(true);
        tvReason.setFocusableInTouchMode(true);
        tvReason.requestFocus();
        // Both presenters must exist before any tap reaches a handler. operatePresenter reports
        // back to onOperateSuccess or showRequestError.
        supplierPresenter=new GetSupplierPresenter(this);
        operatePresenter=new OperatePresenter(this);
        showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                supplierPresenter.loadSupplierFiltered(purchaseId,purchaseTypeId);
            }
        }).start();
    }
    /**
     * The position indexes expenseDetails, which is the same list instance given to the adapter in
     * showSupplier, so rows and entries line up.
     */
    @OnItemClick(R.id.nlv_caigou_detail_expense_list)
    void goPayExpenseLitDetail(int position) {
        //跳转到查看明细页面
        ExpenseDetails expenseDetails = this.expenseDetails.get(position);
        Bundle b = new Bundle();
        b.putSerializable("expense", expenseDetails);
        // The record's sum_account_currency travels with the serialized row, so the detail page
        // receives it as well.
        b.putInt("sum_account_currency", supplierDetail.getSum_account_currency());
        navigateTo(LookPayExpenseActivity.class, false, b);
    }

    @OnClick(R.id.tv_layout_budget_remind_look)
    void goBudgetRemind(){
        Bundle b=new Bundle();
        // The budget page receives the sum_account_currency value formatted by CurrencyUtils, and
        // the budget object as it was loaded.
        b.putString("cur", CurrencyUtils.formatAmount(supplierDetail.getSum_account_currency()));
        b.putSerializable("data", supplierDetail.getBudget());
        // For type 2 records the extras gain type=1 and the project budget. For other types no
        // type extra is put at all.
        if(supplierDetail.getType()==2){
            b.putInt("type",1);//是项目组的数据
            b.putSerializable("budget_bean", supplierDetail.getProject_budget());
        }
        navigateTo(BudgetRemindActivity.class,false,b);
    }

    /**
     * Rejecting needs a non-empty opinion; an empty one only shows a toast and the dialog result
     * is dropped.
     */
    @OnClick(R.id.tv_sp_bohui)
    void bohui(){
        // The dialog reports the pressed button and the typed opinion through onInput. This
        // callback decides whether anything is sent, and any type other than 1 sends nothing.
        DialogUtils.showInputDialog(activity, "1", new CustomInputDialog.OnInputClickListener() {
            @Override
            public void onInput(int type, String option) {
                if (type == 1) {//确定
                    //操作
                    if (TextUtils.isEmpty(option)) {
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.bohui_hint));
                    }else {
                        showProgressDialog();
                        submitOperate(flowInfoId,2,option);
                    }
                }
            }
        });
    }
    @OnClick(R.id.tv_sp_agree)
    void agree(){
        // Unlike bohui, agree sends the opinion even when it is empty, using code 3.
        DialogUtils.showInputDialog(activity,"0", new CustomInputDialog.OnInputClickListener() {
            @Override
            public void onInput(int type, String option) {
                if(type==1){//确定
                    //操作
                    showProgressDialog();
                    submitOperate(flowInfoId,3,option);
                }
            }
        });
    }

    //入账
    @OnClick(R.id.tv_bottom_ruzhang)
    void ruZhang(){
        // The entry request carries the entry opinion, accountScid, and the entry date parsed from
        // tvRZTime's text to Unix seconds. updateActionButtons seeds that text with today, and
        // setDate replaces it when the picker returns tag 103.
        showProgressDialog();
        OperateApiBean bean=new OperateApiBean(flowInfoId,etRZOptions.getText().toString(),4);
        bean.setAccount_scid(accountScid);
        bean.setAccount_at(DateUtils.parseDateToUnixSeconds(tvRZTime.getText().toString()));
        operatePresenter.submitOperate(bean);
    }

    //付款
    @OnClick(R.id.tv_bottom_pay)
    void pay(){
        // The only check is that an account label is showing. The payment time comes from
        // tvPayTime's text, seeded with today and replaced when the picker returns tag 104.
        if(TextUtils.isEmpty(tvPayAccount.getText().toString())){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.zhifuzhanghu_hint));
        }else {
            showProgressDialog();
            OperateApiBean bean=new OperateApiBean(flowInfoId,etPayOptions.getText().toString(),5);
            bean.setPay_at(DateUtils.parseDateToUnixSeconds(tvPayTime.getText().toString()));
            bean.setPay_account_id(payAccountId);
            operatePresenter.submitOperate(bean);
        }
    }

    /**
     * Shared by bohui and agree. The bean holds only the flow id, the opinion and the code, with
     * no account or date fields.
     */
    private void submitOperate(String flowInfoId, int operate, String option) {
        showProgressDialog();
        OperateApiBean bean=new OperateApiBean(flowInfoId,option,operate);
        operatePresenter.submitOperate(bean);
    }

    @Override
    public void showSupplier(SupplierDetail supplierDetail) {
        this.supplierDetail =supplierDetail;
        // An isSetBudget value of 1 shows the budget reminder; any other value hides it.
        if(this.supplierDetail.getIsSetBudget()==1){
            llBudgetRemind.setVisibility(View.VISIBLE);
        }else {
            llBudgetRemind.setVisibility(View.GONE);
        }
        // There is no else branch, so for other types the project row keeps the visibility the
        // layout gave it.
        if(supplierDetail.getType()==2){
            trProjectBudget.setVisibility(View.VISIBLE);
            tvReimburseBudgetName.setText(supplierDetail.getProject_name());
        }
        UserBean user=AppManage.getInstance().user;
        tvSupplier.setText(supplierDetail.getSupplier_name());
        tvReason.setText(supplierDetail.getDescription());
        tvDate.setText(DateUtils.formatTimestampDate(supplierDetail.getPurchase_at() + ""));
        tvRuZhang.setText(supplierDetail.getAccount_company_name());
        // The loop has no break, so if several currencies share the code, the last one's text
        // wins. With no match, tvCurrency keeps its earlier text.
        for (Currency currency:user.getCurrency_list()) {
            if(currency.getCode()==supplierDetail.getCurrency()){
                tvCurrency.setText(currency.getText());
            }
        }
        // The agent and authorizer rows are shown or hidden together, based only on whether
        // agent_id is non-empty.
        if(!TextUtils.isEmpty(supplierDetail.getAgent_id())){
            trAgent.setVisibility(View.VISIBLE);
            tvAgent.setText(supplierDetail.getAgent_name());
            trAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setText(supplierDetail.getAuthorizer_name());
        }else {
            trAgent.setVisibility(View.GONE);
            trAuthor.setVisibility(View.GONE);
        }

        accountScid=supplierDetail.getAccount_scid();
        tvRate.setText(supplierDetail.getExchange_rate());
        tvDepartment.setText(supplierDetail.getDepartment_name());
        // The original sums arrive as text and are parsed to double, while the paid and unpaid
        // values are passed as returned. All four amounts use the record's sum_account_currency.
        tvTotal.setText(formatCurrency(Double.parseDouble(supplierDetail.getApply_sum_original()), supplierDetail.getSum_account_currency()));
        tvPayed.setText(formatCurrency(supplierDetail.getPayed(), this.supplierDetail.getSum_account_currency()));
        // The current-pay amount and the timeline below both use the first flow-info entry.
        // updateActionButtons reads ownership from the last entry instead.
        tvCurrentPay.setText(formatCurrency(Double.parseDouble(supplierDetail.getFlow_infos().get(0).getApply_sum_original()), this.supplierDetail.getSum_account_currency()));
        tvNotPay.setText(formatCurrency(supplierDetail.getUnpayed(),this.supplierDetail.getSum_account_currency()));
        tvRight.setText((DateUtils.formatTimestampDate(String.valueOf(this.supplierDetail.getPurchase_at()))));
        // A fresh list is built on each call and the adapter is rebuilt around it, so positions in
        // goPayExpenseLitDetail match the rows shown.
        expenseDetails=new ArrayList<ExpenseDetails>();
        expenseDetails.addAll(supplierDetail.getExpense_info());
        expenseAdapter=new ExpenseDetailAdapter(activity,expenseDetails, supplierDetail.getCurrency(), supplierDetail.getType(), ExpenseDetailAdapter.FLAG.PURCHASE);
        nlvExpenseList.setAdapter(expenseAdapter);
        List<FlowInfoBean> flowInfoBeens=new ArrayList<>();
        flowInfoBeens.addAll(supplierDetail.getFlow_infos().get(0).getFlow_info());//显示自己一部分流程
        timeLineAdapter=new TimeLineAdapter(flowInfoBeens,true);
        // Nested scrolling is turned off, so this list does not take nested scroll events itself.
        nlvFlow.setNestedScrollingEnabled(false);
        nlvFlow.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        nlvFlow.setAdapter(timeLineAdapter);
        // The status label is set from listStatus and last before the action panels are chosen.
        RecordFactory.applyRecordStatus(listStatus,tvStatus,last,2);
        updateActionButtons(this.supplierDetail);
        // The dialog opened in initView is closed only after every view has been filled.
        dismissProgressDialog();
    }

    /**
     * Tapping the title closes the page, the same as the back icon.
     */
    @OnClick(R.id.tv_white_titlebar_title)
    void goBackTitle(){
        finish();
    }

    @OnClick(R.id.iv_white_titlebar_back)
    void goBack(){
        finish();
    }
    @Override
    public void showSupplierError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
    }

    @Override
    public void onOperateSuccess(int type) {
        // Code 2 gets the rejection toast. Any other code, including entry 4 and pay 5, gets the
        // agree toast.
        if(type==2){
            SystemUtils.showShortToast(activity,getResources().getString(R.string.rejected_toasted));
        }else {
            SystemUtils.showShortToast(activity,getResources().getString(R.string.agree_toasted));
        }
        // Posted whatever the code, just before the page finishes.
        EventBus.getDefault().post(new RefreshListEvent(1));
        finish();
    }

    @Override
    public void showRequestError(String message) {
        SystemUtils.showShortToast(activity, message);
        dismissProgressDialog();
    }

    @OnClick(R.id.tv_rz_company)
    void selectCompany(){
        // A company can be chosen only when the first flow entry's apply_order is 0;
        // updateActionButtons greys the company text in the other case. The text of the refusal
        // toast depends on MealUtils.isFreeOrBasic.
        if(supplierDetail.getFlow_infos().get(0).getApply_order()==0){
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_boss", false);
            navigateTo(SelectCompanyActivity.class, false, bundle);
        }else {
            if (MealUtils.isFreeOrBasic()) {
                SystemUtils.showShortToast(activity, getResources().getString(R.string.mult_fukuan_select_company_toast1));
            } else {
                SystemUtils.showShortToast(activity, getResources().getString(R.string.mult_fukuan_select_company_toast));
            }
        }
    }
    @OnClick(R.id.tv_rz_time)
    void selectTime(){
        // The values 103 and 104 come back as event.endIndex in SelectDateRangeEvent. setDate uses
        // them to choose between the entry time field and the payment time field.
        CalendarUtils.openDateRange(activity, 103);
    }

    @OnClick(R.id.tv_pay_time)
    void selectPayTime(){
        CalendarUtils.openDateRange(activity, 104);
    }
    /**
     * showFlow and hideFlow swap the two arrows, so exactly one of them is visible after either
     * runs.
     */
    @OnClick(R.id.iv_reimburse_arrow_bottom)
    void showFlow() {
        nlvFlow.setVisibility(View.VISIBLE);
        ivArrowBottom.setVisibility(View.GONE);
        ivArrowTop.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.iv_reimburse_arrow_top)
    void hideFlow() {
            nlvFlow.setVisibility(View.GONE);
            ivArrowBottom.setVisibility(View.VISIBLE);
            ivArrowTop.setVisibility(View.GONE);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCOmpany(SelectCompanyEvent event){
        // Delivered on the main thread, so the text can be set directly. The new id replaces the
        // one that ruZhang will send.
        accountScid=event.scid;
        tvRZCompany.setText(event.companyName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDate(EventMap.SelectDateRangeEvent event) {
        // Only startDate is used; an event with any other endIndex changes nothing.
        if(event.endIndex== 103){
            tvRZTime.setText(event.startDate);
        }else if(event.endIndex== 104)
            tvPayTime.setText(event.startDate);
    }

    private int fromType;
    @OnClick(R.id.tv_pay_account)
    void selectPayAccount(){
        Bundle bundle = new Bundle();
        // The cast requires the returned accounts list to be Serializable at runtime, because the
        // bundle stores it with putSerializable.
        bundle.putSerializable("account_data", (Serializable) supplierDetail.getOperate_accounts());
        navigateTo(SelectAccountActivity.class, false, bundle);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPayAccount(SelectAccountEvent event){
        // payAccountId is set for every account type, but the label only for the three listed
        // types. For any other type the old label stays while the balance is refreshed for the new
        // id.
        payAccountId=event.account.getAccount_id();
        switch (event.account.getAccount_type()){
            case Account.BANK_ACCOUNT_TYPE:
                tvPayAccount.setText(event.account.getBank_name());
                break;
            case Account.THIRD_ACCOUNT_TYPE://判断第三方类型
                // Any third-party account that is not THIRD_WEICHAT gets the alipay label. For
                // example, number 123 shows as the alipay string followed by -123.
                if(event.account.getThird_party_account_type()==Account.THIRD_WEICHAT){
                    tvPayAccount.setText(getResources().getString(R.string.weichat)+"-"+event.account.getNumber());
                }else {
                    tvPayAccount.setText(getResources().getString(R.string.alipay) + "-" + event.account.getNumber());
                }
                break;
            case Account.MONEY_ACCOUNT_TYPE:
                // A cash account label is the charger's short name, followed by a dash and the
                // number when a number is present.
                if(TextUtils.isEmpty(event.account.getNumber())) {
                    tvPayAccount.setText(event.account.getAccount_charger_short());
                }else {
                    tvPayAccount.setText(event.account.getAccount_charger_short() + "-" + event.account.getNumber());
                }
                break;
        }
        // The balance text comes from UserManager for the chosen account id.
        tvPayBalance.setText(UserManager.getAccountBalanceText(event.account.getAccount_id()));
        }

        @OnClick(R.id.tv_rz_bohui)
        void rzRejected(){
            // Reads the entry opinion, trims it and requires it to be non-empty, then submits code
            // 2. Success finishes the page the same way as any other operation.
            if(TextUtils.isEmpty(etRZOptions.getText().toString().trim())){
                SystemUtils.showShortToast(activity,getResources().getString(R.string.agree_hint1));
            }else {
                showProgressDialog();
                OperateApiBean bean=new OperateApiBean(flowInfoId,etRZOptions.getText().toString().trim(),2);
                operatePresenter.submitOperate(bean);
            }
        }

    private void updateActionButtons(SupplierDetail supplierDetail) {
        // Steps are taken from the last flow-info entry. flow_infos must be non-empty here, or
        // get(size-1) throws.
        List<FlowInfoBean> flowInfoBeans=supplierDetail.getFlow_infos().get(supplierDetail.getFlow_infos().size()-1).getFlow_info();
        // A tabType of 2 shows the bar and skips every other check, including the entry and pay
        // panels.
        if(tabType==2){
            llOperate.setVisibility(View.VISIBLE);
        }else {
            // For pages opened from a message, the bar is shown when any step of the current user
            // has status 1; nothing here hides it again.
            if(isMsg) {
                for (FlowInfoBean bean : flowInfoBeans) {
                    if (bean.getUid().equals(AppManage.getInstance().getCurrentUser().getUid())) {
                        if (bean.getStatus() == 1) {
                            llOperate.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            //判断流程和状态
            if(UserManager.isOwnerUser(flowInfoBeans.get(flowInfoBeans.size()-1).getLast(),flowInfoBeans.get(flowInfoBeans.size()-1).getUid())) {//判断是不是获取流程信息的最后一个
                // The status of the first flow entry picks the panel: 1 shows the entry form, 4
                // the payment form with an entry summary, and 5 a read-only summary of entry and
                // payment. Other values show none of these.
                switch (supplierDetail.getFlow_infos().get(0).getStatus()) {//如果最后一个 判断自己是否是执行中的，显示入账-付款
                    case 1://显示入账布局
                        llBottomRZ.setVisibility(View.VISIBLE);
                        llRz.setVisibility(View.VISIBLE);
                        nlvFlow.setVisibility(View.GONE);
                        ivArrowBottom.setVisibility(View.VISIBLE);
                        // The entry date defaults to today; ruZhang parses this text back into
                        // seconds.
                        tvRZTime.setText((DateUtils.formatTimestampDateShort(System.currentTimeMillis() + "")));
                        tvRZCompany.setText(supplierDetail.getAccount_company_name());
                        // A non-zero apply_order removes the picker icon and greys the text,
                        // matching the refusal in selectCompany.
                        if (this.supplierDetail.getFlow_infos().get(0).getApply_order() != 0) {
                            tvRZCompany.setCompoundDrawables(null, null, null, null);
                            tvRZCompany.setTextColor(getResources().getColor(R.color.unsel_tab_color));
                        }
                        MealUtils.updateLabels(activity, tvRuZhangAgree, tvRZTimeTitle, tvRZCompanyTitle, tvRZTimeShowTitle, tvRZCompanyShowTitle);
                        break;
                    case 4://显示付款布局
                        llBottomPay.setVisibility(View.VISIBLE);
                        llPay.setVisibility(View.VISIBLE);
                        nlvFlow.setVisibility(View.GONE);
                        tbCompany.setVisibility(View.VISIBLE);
                        tbRZTimeShow.setVisibility(View.VISIBLE);
                        ivArrowBottom.setVisibility(View.VISIBLE);
                        tvRZCompanyShow.setText(supplierDetail.getAccount_company_name());
                        tvPayTime.setText((DateUtils.formatTimestampDateShort(System.currentTimeMillis() + "")));
                        // The entry time is read from the last flow entry, while the status came
                        // from the first.
                        tvRZTimeShow.setText( DateUtils.formatTimestampDateShort(supplierDetail.getFlow_infos().get(supplierDetail.getFlow_infos().size()-1).getAccount_at()));
                        break;
                    case 5://显示详细的布局信息
                        tbRZTimeShow.setVisibility(View.VISIBLE);
                        tbCompany.setVisibility(View.VISIBLE);
                        tbPayTime.setVisibility(View.VISIBLE);
                        tbPayCompany.setVisibility(View.VISIBLE);
                        tvRZCompanyShow.setText(supplierDetail.getAccount_company_name());
                        tvRZTimeShow.setText( DateUtils.formatTimestampDateShort(supplierDetail.getFlow_infos().get(supplierDetail.getFlow_infos().size()-1).getAccount_at()));
                        tvPayTimeShow.setText( DateUtils.formatTimestampDateShort(supplierDetail.getFlow_infos().get(supplierDetail.getFlow_infos().size()-1).getPay_at()));
                        // The payment company text is resolved from the stored pay_account_id by
                        // RecordFactory.findBankName.
                        tvPayCompanyShow.setText(RecordFactory.findBankName(supplierDetail.getFlow_infos().get(supplierDetail.getFlow_infos().size()-1).getPay_account_id()));
                        break;
                }
            }
        }
}
    @Override
    public void onDestroy() {
        // Pairs with the guarded register in onCreate, so the subscribers stop receiving picker
        // events once the page is destroyed.
        super.onDestroy();
        // 判断是否注册了事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
