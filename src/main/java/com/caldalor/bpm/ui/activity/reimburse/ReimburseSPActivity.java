/*
 * Shows one reimbursement and lets the viewer approve or reject it, submit the ruZhang and pay
 * steps, revoke it, or reopen it for editing. onCreate reads the intent extras and registers with
 * EventBus. After a one-second delay it asks ApplyFlowPresenter for the record. showReimburse
 * fills the views, and updateStatuses chooses which action panels appear from tabType, the record
 * status and the flow entries. Each action sends an OperateApiBean carrying flowInfoId and an
 * operation code through OperatePresenter, and a success closes the screen. Picker screens answer
 * through EventBus subscribers that fill the fields and text views the submit handlers later read.
 */
package com.caldalor.bpm.ui.activity.reimburse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.ExpenseDetailAdapter;
import com.caldalor.bpm.adapter.TimeLineAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.other.apibean.OperateApiBean;
import com.caldalor.bpm.bean.pro.Account;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.bean.pro.Reimburse;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.bean.pro.TravelDetail;
import com.caldalor.bpm.core.presenter.ApplyFlowPresenter;
import com.caldalor.bpm.core.presenter.GetTravelPresenter;
import com.caldalor.bpm.core.presenter.OperatePresenter;
import com.caldalor.bpm.core.view.IApplyFlowView;
import com.caldalor.bpm.core.view.IGetTravelView;
import com.caldalor.bpm.core.view.IMainView;
import com.caldalor.bpm.core.view.IOperateView;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.SelectAccountEvent;
import com.caldalor.bpm.event.SelectCompanyEvent;
import com.caldalor.bpm.http.Api.TravelAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.manage.RecordFactory;
import com.caldalor.bpm.manage.UserManager;
import com.caldalor.bpm.ui.activity.expense.LookExpenseActivity;
import com.caldalor.bpm.ui.activity.select.SelectAccountActivity;
import com.caldalor.bpm.ui.activity.select.SelectCompanyActivity;
import com.caldalor.bpm.ui.activity.travel.LookTravelActivity;
import com.caldalor.bpm.ui.fragment.tongji.BaseExpenseFragment;
import com.caldalor.bpm.utils.CalendarUtils;
import com.caldalor.bpm.utils.DialogUtils;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.widget.dialog.CustomInputDialog;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements four presenter view interfaces so the apply-flow, travel and operate presenters can
 * all call back into this one screen.
 */
public class ReimburseSPActivity extends BaseActivity implements
        IApplyFlowView, IGetTravelView, IMainView, IOperateView {
    @Bind(R.id.tv_reimburse_reason)
    TextView tvReason;
    @Bind(R.id.tv_reimburse_username)
    TextView tvUserName;
    @Bind(R.id.tv_reimburse_date)
    TextView tvDate;
    @Bind(R.id.tv_reimburse_remark)
    TextView tvRemark;
    @Bind(R.id.tv_reimburse_total)
    TextView tvTotal;
    @Bind(R.id.lv_expense_detail)
    NoScrollListView lvExpenseDetail;
    @Bind(R.id.rv_line)
    RecyclerView lvFlowInfo;
    @Bind(R.id.ll_operate)
    LinearLayout llOperate;
    @Bind(R.id.btn_agree)
    TextView btnAgree;
    @Bind(R.id.btn_bohui)
    TextView btnBoHui;
    @Bind(R.id.ll_travel_apply)
    TableRow llApply;
    @Bind(R.id.tv_add_business_nums)
    TextView tvNums;
    @Bind(R.id.rl_expense_status)
    RelativeLayout rlExpenseStatus;
    //驳回处理
    @Bind(R.id.ll_reimburse_resubmit)
    RelativeLayout llResubmit;
    @Bind(R.id.tv_reimburse_resumbit)
    TextView btnResumbit;
    @Bind(R.id.view_line_expense)
    View line;
    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_white_titlebar_right)
    TextView tvRight;
    @Bind(R.id.tv_white_titlebar_right_status)
    TextView tvStatus;
    @Bind(R.id.tr_reimburse_project_budget)
    TableRow trProjectBudget;
    @Bind(R.id.tv_reimburse_budget_name)
    TextView tvReimburseBudgetName;
    @Bind(R.id.tr_reimburse_agent)
    TableRow trAgent;
    @Bind(R.id.tv_reimburse_agent)
    TextView tvAgent;
    @Bind(R.id.tr_reimburse_author)
    TableRow trAuthor;
    @Bind(R.id.tv_reimburse_author)
    TextView tvAuthor;
    @Bind(R.id.tv_reimburse_ruzhang)
    TextView tvRuZhang;
    //入账
    @Bind(R.id.ll_reimburse_pay)
    LinearLayout llPay;
    @Bind(R.id.ll_bottom_pay)
    RelativeLayout llBottomPay;
    @Bind(R.id.ll_bottom_ruzhang)
    LinearLayout llBottomRZ;
    @Bind(R.id.tv_bottom_ruzhang)
    TextView tvBottomRZ;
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
    @Bind(R.id.tr_rz_time)
    TableRow tbRZTime;
    @Bind(R.id.tv_rz_company_show)
    TextView tvRZCompanyShow;
    @Bind(R.id.tv_rz_com_show_title)
    TextView tvRZCompanyShowTitle;
    @Bind(R.id.tv_rz_time_show)
    TextView tvRZTimeShow;
    @Bind(R.id.tv_rz_time_show_title)
    TextView tvRZTimeShowTitle;
    @Bind(R.id.tr_pay_time)
    TableRow tbPayTime;
    @Bind(R.id.tv_pay_time_show)
    TextView tvPayTimeShow;
    @Bind(R.id.tr_pay_company)
    TableRow tbPayCompany;
    @Bind(R.id.tv_pay_company_show)
    TextView tvPayCompanyShow;

    @Bind(R.id.ll_chexiao)
    RelativeLayout rlRevoke;
    @Bind(R.id.ll_budget_remind)
    RelativeLayout llBudgetRemind;

    //入账数据
    private String accountScid;
    /**
     * Stays null until a SelectAccountEvent arrives. pay refuses to submit while it is empty. The
     * neighbouring accountScid is first filled from the loaded record and then replaced by any
     * company picked.
     */
    private String payAccountId;

    //data
    private int listStatus;
    /**
     * Created only when the record has at least one expense entry, and the item-click handler
     * reads rows from it. A record without expenses leaves it unset.
     */
    private ExpenseDetailAdapter expenseDetailAdapter;
    private TimeLineAdapter timeLineAdapter;
    /**
     * Taken from the "id" extra and passed to applyFlow to load the record.
     */
    private String reimburseId;
    private GetTravelPresenter travelPresenter;
    private OperatePresenter operatePresenter;
    private ApplyFlowPresenter applyFlowPresenter;
    /**
     * Null until showReimburse runs. The click handlers that read it (edit, travel, account list,
     * budget, revoke, item click) depend on the record having loaded.
     */
    private Reimburse reimburse;
    /**
     * Carried by every OperateApiBean, so approve, reject, ruZhang and pay all act on the flow
     * entry named in the intent.
     */
    private String flowInfoId;
    /**
     * Chooses the branch in updateStatuses: 1, 2 and 4 each show different panels, and other
     * values show none. It also picks the help topic.
     */
    private int tabType;
    /**
     * When it equals BaseExpenseFragment.bottomValue, updateStatuses skips every branch and no
     * action panel is shown.
     */
    private int flowType;
    private boolean fromMessage;
    /**
     * Read from the "last" extra, defaulting to 0, and only passed on to
     * RecordFactory.applyRecordStatus.
     */
    private int lastFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bussiness_sp);
        super.onCreate(savedInstanceState);
        // Binding has to come after setContentView, because the views are looked up in the
        // activity's window.
        ButterKnife.bind(this);
        reimburseId = getIntent().getStringExtra("id");
        flowInfoId = getIntent().getStringExtra("flow_info_id");
        tabType = getIntent().getIntExtra("tab_type", 0);
        listStatus = getIntent().getIntExtra("list_status", 0);
        flowType = getIntent().getIntExtra(BaseExpenseFragment.bottomKey, 0);
        fromMessage = getIntent().getBooleanExtra("isMsg", false);
        lastFlag = getIntent().getIntExtra("last", 0);
        // INVISIBLE hides the status label but keeps its space in the title bar, unlike GONE.
        if (fromMessage) {
            tvStatus.setVisibility(View.INVISIBLE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
        }
        // This progress dialog stays up until showReimburse or showApplyFlowError dismisses it. A
        // travel callback may also dismiss it earlier.
        showLoading();

        // EventBus refuses a second registration of the same subscriber, so the check prevents
        // that failure. The three @Subscribe methods below receive the events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        final String msgId = getIntent().getStringExtra("msgid");
        if (!TextUtils.isEmpty(msgId)) {
            // The posted Runnable runs on the main thread after onCreate returns, so the user
            // lookup starts only after the screen is set up.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UserManager.loadUserById(msgId);
                }
            });
        }
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.baoxiao_detail));
        tvTitle.setFocusable(true);
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();
        // The pay date defaults to today. pay parses this text back into seconds, so whatever
        // format formatTimestampDateShort produces must be one parseDateToUnixSeconds accepts.
        tvPayTime.setText(DateUtils.formatTimestampDateShort("" + System.currentTimeMillis()));

        operatePresenter = new OperatePresenter(this);
        applyFlowPresenter = new ApplyFlowPresenter(this, activity);
        travelPresenter = new GetTravelPresenter(this, activity);
        // The record request is delayed by 1000 ms. Until showReimburse runs, reimburse and the
        // adapters are unset, and handlers that read them cannot yet be used.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                applyFlowPresenter.applyFlow(reimburseId);
            }
        }, 1000);
    }

    @OnClick(R.id.iv_white_titlebar_back)
    void goBack() {
        finish();
    }

    @OnClick(R.id.iv_question_reimburse_detail)
    void goQuestion() {
        // tabType 0 opens help topic "2", and any other tab opens "1". For example, tabType 4
        // gives "1".
        if (tabType == 0) {
            openQuestion(this, "2");
        } else {
            openQuestion(this, "1");
        }
    }

    @OnClick(R.id.tv_reimburse_resumbit)
    void goEdit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", reimburse.getRid());
        navigateTo(EditReimburseActivity.class, true, bundle);
    }

    @OnClick(R.id.tv_add_business_nums)
    void goTravelDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("id", reimburse.getTid());
        navigateTo(LookTravelActivity.class, false, bundle);
    }

    @OnClick(R.id.btn_bohui)
    void bohui() {
        // An empty reason shows a hint toast and sends nothing. A non-empty reason is submitted
        // with operation code 2, the same code rzRejected uses.
        DialogUtils.showInputDialog(activity, "1", new CustomInputDialog.OnInputClickListener() {
            @Override
            public void onInput(int position, String str) {
                if (!TextUtils.isEmpty(str)) {
                    OperateApiBean bean = new OperateApiBean(flowInfoId, str, 2);
                    operatePresenter.submitOperate(bean);
                } else {
                    SystemUtils.showShortToast(activity, getResources().getString(R.string.bohui_hint));
                }
            }
        });
    }

    @OnClick(R.id.tv_bottom_ruzhang)
    void ruZhang() {
        showLoading();
        // Operation code 4 sends the booking opinion as typed, which may be empty. It also sends
        // accountScid, which comes from the record or the company picker, and the booking date
        // text parsed into Unix seconds.
        OperateApiBean bean = new OperateApiBean(flowInfoId, etRZOptions.getText().toString(), 4);
        bean.setAccount_scid(accountScid);
        bean.setAccount_at(DateUtils.parseDateToUnixSeconds(tvRZTime.getText().toString()));
        operatePresenter.submitOperate(bean);
    }

    @OnClick(R.id.tv_bottom_pay)
    void pay() {
        // An account must have been chosen through SelectAccountActivity first. Otherwise only a
        // hint toast appears and no request or progress dialog starts.
        if (TextUtils.isEmpty(payAccountId)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.zhifuzhanghu_hint));
        } else {
            showLoading();
            // Operation code 5 sends the pay opinion, the pay date parsed from tvPayTime and the
            // chosen account id.
            OperateApiBean bean = new OperateApiBean(flowInfoId, etPayOptions.getText().toString(), 5);
            bean.setPay_at(DateUtils.parseDateToUnixSeconds(tvPayTime.getText().toString()));
            bean.setPay_account_id(payAccountId);
            operatePresenter.submitOperate(bean);
        }
    }

    @OnClick(R.id.tv_white_titlebar_title)
    void goBackTitle() {
        finish();
    }

    @OnClick(R.id.btn_agree)
    void agree() {
        // Unlike the reject dialog, any input is accepted, including an empty string, and
        // submitted with operation code 3.
        DialogUtils.showInputDialog(activity, "0", new CustomInputDialog.OnInputClickListener() {
            @Override
            public void onInput(int position, String str) {
                showProgressDialog();
                OperateApiBean bean = new OperateApiBean(flowInfoId, str, 3);
                operatePresenter.submitOperate(bean);
            }
        });
    }

    @OnClick(R.id.tv_rz_time)
    void selectRZTime() {
        // The 101 tag comes back as endIndex in SelectDateRangeEvent, and setDate uses it to write
        // into tvRZTime. The pay date below uses 102.
        CalendarUtils.openDateRange(activity, 101);
    }

    @OnClick(R.id.tv_pay_time)
    void selectPayTime() {
        CalendarUtils.openDateRange(activity, 102);
    }

    @OnClick(R.id.tv_pay_account)
    void selectPayAccount() {
        Bundle bundle = new Bundle();
        // The record's account list must be Serializable for this cast to succeed. The chosen
        // account returns as a SelectAccountEvent, not as an activity result.
        bundle.putSerializable("account_data", (Serializable) reimburse.getOperate_accounts());
        navigateTo(SelectAccountActivity.class, false, bundle);
    }

    @OnClick(R.id.tv_layout_budget_remind_look)
    void goBudgetRemind() {
        Bundle bundle = new Bundle();
        bundle.putString("cur", reimburse.getSettlement_currency_text());
        bundle.putSerializable("data", reimburse.getBudget());

        // Only records of type 2 add "type" = 1. Other types send no type extra, leaving the
        // receiver's default.
        if (reimburse.getType() == 2) {
            bundle.putInt("type", 1);
        }

        navigateTo(BudgetRemindActivity.class, false, bundle);
    }

    /**
     * Stores the account id for pay and builds a label by account type. For example, a third-party
     * WeChat account numbered 1234 shows the weichat string followed by "-1234". A cash account
     * without a number shows only the charger's short name. Other types leave the label unchanged
     * but still update the id and balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPayAccount(SelectAccountEvent event) {
        payAccountId = event.account.getAccount_id();
        switch (event.account.getAccount_type()) {
            case Account.BANK_ACCOUNT_TYPE:
                tvPayAccount.setText(event.account.getBank_name());
                break;
            case Account.THIRD_ACCOUNT_TYPE:
                if (event.account.getThird_party_account_type() == Account.THIRD_WEICHAT) {
                    tvPayAccount.setText(getResources().getString(R.string.weichat)
                            + "-" + event.account.getNumber());
                } else {
                    tvPayAccount.setText(getResources().getString(R.string.alipay)
                            + "-" + event.account.getNumber());
                }
                break;
            case Account.MONEY_ACCOUNT_TYPE:
                if (TextUtils.isEmpty(event.account.getNumber())) {
                    tvPayAccount.setText(event.account.getAccount_charger_short());
                } else {
                    tvPayAccount.setText(event.account.getAccount_charger_short()
                            + "-" + event.account.getNumber());
                }
                break;
        }
        tvPayBalance.setText(UserManager.getAccountBalanceText(event.account.getAccount_id()));
    }

    @OnClick(R.id.tv_rz_bohui)
    void rzRejected() {
        // The trimmed booking opinion is required. The same trimmed text is sent with code 2, so
        // rejecting from the booking panel and from the dialog share one backend operation.
        if (TextUtils.isEmpty(etRZOptions.getText().toString().trim())) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.agree_hint1));
        } else {
            showProgressDialog();
            OperateApiBean bean = new OperateApiBean(flowInfoId, etRZOptions.getText().toString().trim(), 2);
            operatePresenter.submitOperate(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDate(EventMap.SelectDateRangeEvent event) {
        // Only the start date of the range is used. Events with any other endIndex are ignored, so
        // date pickers opened elsewhere do not change these fields.
        if (event.endIndex == 101) {
            tvRZTime.setText(event.startDate);
        } else if (event.endIndex == 102) {
            tvPayTime.setText(event.startDate);
        }
    }

    @OnClick(R.id.tv_rz_company)
    void selectCompany() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_boss", false);
        navigateTo(SelectCompanyActivity.class, false, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCOmpany(SelectCompanyEvent event) {
        // Overwrites the company id that bindReimburse took from the record, so the next ruZhang
        // sends the picked company.
        accountScid = event.scid;
        tvRZCompany.setText(event.companyName);
    }

    @OnItemClick(R.id.lv_expense_detail)
    void OnItemClickLvExpense(int position) {
        // Rows that return null from the adapter are ignored. Type 2 records pass "type" = 1 to
        // the expense screen, matching goBudgetRemind.
        ExpenseDetails expenseDetails = (ExpenseDetails) expenseDetailAdapter.getItem(position);
        if (expenseDetails != null) {
            Intent intent = new Intent(this, LookExpenseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("expense_flag", expenseDetails);
            if (reimburse.getType() == 2) {
                bundle.putInt("type", 1);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onTravelLoaded(TravelDetail travel) {
        // Joins members and destination. For example, "A,B" and "Shanghai" show as
        // "A,B(Shanghai)".
        tvNums.setText(travel.getMembers() + "(" + travel.getDestination() + ")");
        dismissProgressDialog();
    }

    @Override
    public void onTravelFailed(String message) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, message);
    }

    /**
     * Runs once per loaded record. It sets visibilities, fills text, builds both adapters and then
     * applies status rules. The project budget row is only ever shown, never hidden, so it keeps
     * its layout state for types other than 2.
     */
    private void bindReimburse(Reimburse reimburse) {
        this.reimburse = reimburse;
        if (reimburse.getType() == 2) {
            trProjectBudget.setVisibility(View.VISIBLE);
            tvReimburseBudgetName.setText(reimburse.getProject_name());
        }
        if (reimburse.getType() == 0) {
            llApply.setVisibility(View.VISIBLE);
        } else {
            llApply.setVisibility(View.GONE);
        }
        if (reimburse.getIsSetBudget() == 1) {
            llBudgetRemind.setVisibility(View.VISIBLE);
        } else {
            llBudgetRemind.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(reimburse.getAgent_id())) {
            trAgent.setVisibility(View.VISIBLE);
            tvAgent.setText(reimburse.getAgent_name());
            trAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setText(reimburse.getAuthorizer_name());
        } else {
            trAgent.setVisibility(View.GONE);
            trAuthor.setVisibility(View.GONE);
        }

        tvRight.setText(DateUtils.formatTimestampDate(String.valueOf(reimburse.getApply_at())));
        tvReason.setText(reimburse.getDescription());
        tvUserName.setText(reimburse.getUser_name());
        tvDate.setText(DateUtils.formatTimestampDate(reimburse.getApply_at()));
        tvRuZhang.setText(reimburse.getAccount_company_name());
        accountScid = reimburse.getAccount_scid();
        // The sum is parsed with Double.parseDouble, so it must be a numeric string. For example,
        // "120.5" in the record's account currency is formatted for display.
        tvTotal.setText(
                formatCurrency(
                        Double.parseDouble(reimburse.getSum()),
                        reimburse.getSum_account_currency()
                )
        );
        List<ExpenseDetails> expenseDetails = reimburse.getExpense_info();
        // An empty or null expense list leaves the list without an adapter, and the timeline below
        // behaves the same way.
        if (expenseDetails != null && expenseDetails.size() > 0) {
            expenseDetailAdapter = new ExpenseDetailAdapter(
                    activity,
                    expenseDetails,
                    reimburse.getSum_account_currency(),
                    this.reimburse.getType(),
                    ExpenseDetailAdapter.FLAG.REIMBURSE);
            lvExpenseDetail.setAdapter(expenseDetailAdapter);
        }
        List<FlowInfoBean> flowInfoBeen = reimburse.getFlow_info();
        if (flowInfoBeen != null && flowInfoBeen.size() > 0) {
            timeLineAdapter = new TimeLineAdapter(flowInfoBeen, false);
            lvFlowInfo.setLayoutManager(new LinearLayoutManager(activity,
                    LinearLayoutManager.VERTICAL, false));
            lvFlowInfo.setAdapter(timeLineAdapter);
        }
        // Panels are chosen only after the fields are bound, because updateStatuses overwrites
        // some of the text set above, such as tvRZCompany.
        updateStatuses(reimburse);
        RecordFactory.applyRecordStatus(listStatus, tvStatus, lastFlag, 1);

        // Any tid other than the string "0" starts a travel load. Its result fills tvNums through
        // onTravelLoaded.
        if (!"0".equals(reimburse.getTid()))
            travelPresenter.loadTravel(reimburse.getTid());
    }

    @Override
    public void showTravelList(TravelAndApprovalBean bean, int totalPage) {

    }

    @OnClick(R.id.ll_chexiao)
    void cheXiaoClick() {
        // revokeReimburse runs only when the positive button is pressed. Cancelling closes the
        // dialog with no request.
        new MaterialDialog.Builder(activity)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        revokeReimburse();
                    }
                })
                .content(getResources().getString(R.string.chexiao_tixing))
                .positiveText(R.string.queding)
                .negativeText(R.string.cancel)
                .show();
    }

    @OnClick(R.id.iv_reimburse_arrow_bottom)
    void showFlow() {
        // The flow list and the two arrows are switched together, so exactly one arrow is visible,
        // matching whether the list is shown.
        lvFlowInfo.setVisibility(View.VISIBLE);
        ivArrowBottom.setVisibility(View.GONE);
        ivArrowTop.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_reimburse_arrow_top)
    void hideFlow() {
        lvFlowInfo.setVisibility(View.GONE);
        ivArrowBottom.setVisibility(View.VISIBLE);
        ivArrowTop.setVisibility(View.GONE);
    }

    private void revokeReimburse() {
        showProgressDialog();
        // The request body holds only the record's rid. applySchedulers is the project's
        // transformer for the request and its callbacks.
        Map<String, Object> map = new HashMap<>();
        map.put("rid", reimburse.getRid());
        BaseRequestModel requestModel = new BaseRequestModel(activity);
        requestModel.setMap(map);
        HttpControl.getInstance().createService(TravelAPIService.class)
                .revokeReimburse(requestModel.getMap())
                .compose(TransformUtils.<String>applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuc(String data) {
                        // On success it posts RefreshListEvent(0) before finishing so list screens
                        // can reload. On failure the screen stays open with an error toast.
                        EventBus.getDefault().post(new RefreshListEvent(0));
                        SystemUtils.showShortToast(activity, getResources().getString(R.string.yichexiao));
                        dismissProgressDialog();
                        finish();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, errMsg);
                    }
                });
    }

    @Override
    public void onOperateSuccess(int type) {
        dismissProgressDialog();
        // The type echoes the operation code that was submitted, so listeners can tell which
        // action finished. For example, a pay gives RefreshListEvent(1, 5) and the yifukuan toast.
        EventBus.getDefault().post(new RefreshListEvent(1, type));
        switch (type) {
            case 2:
                SystemUtils.showShortToast(activity, getResources().getString(R.string.rejected_toasted));
                break;
            case 3:
                SystemUtils.showShortToast(activity, getResources().getString(R.string.agree_toasted));
                break;
            case 4:
                SystemUtils.showShortToast(activity, getResources().getString(R.string.yiruzhang));
                break;
            case 5:
                SystemUtils.showShortToast(activity, getResources().getString(R.string.yifukuan));
                break;
        }
        // The screen closes after any successful operation, including codes with no matching
        // toast.
        finish();
    }

    @Override
    public void showRequestError(String errMsg) {
        SystemUtils.showShortToast(activity, errMsg);
        dismissProgressDialog();
    }

    @Override
    public void showReimburse(Reimburse reimburse) {
        bindReimburse(reimburse);
        dismissProgressDialog();

    }

    @Override
    public void showApplyFlowError(String errMsg) {
        SystemUtils.showShortToast(activity, errMsg);
        dismissProgressDialog();
    }

    /**
     * tabType 1 shows revoke or resubmit depending on status. Tab 2 always shows approve and
     * reject. Tab 4 shows ruZhang, pay or read-only summaries. For example, tabType 4 with status
     * 4, where the current user owns the last flow entry, opens the pay panel with the booked date
     * and company filled in.
     */
    private void updateStatuses(Reimburse reimburse) {
        List<FlowInfoBean> flowInfoBeen = reimburse.getFlow_info();
        if (flowType != BaseExpenseFragment.bottomValue) {
            switch (tabType) {
                case 1:
                    switch (reimburse.getStatus()) {
                        case 1:
                            // Reads the second flow entry, so in this case the record must carry
                            // at least two flow entries. Revoke is offered only while that entry's
                            // status is 1.
                            FlowInfoBean secondFlowInfo = reimburse.getFlow_info().get(1);
                            if (secondFlowInfo.getStatus() == 1) {
                                rlRevoke.setVisibility(View.VISIBLE);
                            } else {
                                rlRevoke.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 2:
                            llResubmit.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
                case 2:
                    llOperate.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    if (fromMessage) {
                        // From a message, approve and reject appear only if one of the current
                        // user's flow entries has status 1. Each entry's uid must be non-null for
                        // equals to run.
                        for (FlowInfoBean bean : flowInfoBeen) {
                            if (bean.getUid().equals(AppManage.getInstance().getCurrentUser().getUid())) {
                                if (bean.getStatus() == 1) {
                                    llOperate.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    switch (reimburse.getStatus()) {
                        case 1:
                            // Uses the last flow entry, so the list must be non-empty. The booking
                            // panel opens only when UserManager treats that entry as the current
                            // user's. Its date defaults to today and its company to the record's.
                            if (UserManager.isOwnerUser(
                                    flowInfoBeen.get(flowInfoBeen.size() - 1).getLast(),
                                    flowInfoBeen.get(flowInfoBeen.size() - 1).getUid())) {
                                llBottomRZ.setVisibility(View.VISIBLE);
                                llRz.setVisibility(View.VISIBLE);
                                tvRZTime.setText(
                                        DateUtils.formatTimestampDateShort("" + System.currentTimeMillis()));
                                tvRZCompany.setText(reimburse.getAccount_company_name());
                                ivArrowBottom.setVisibility(View.VISIBLE);
                                lvFlowInfo.setVisibility(View.GONE);
                                MealUtils.updateLabels(activity, tvBottomRZ,
                                        tvRZTimeShow, tvRZCompanyTitle, tvRZTimeShowTitle, tvRZCompanyShowTitle);
                            }
                            break;
                        case 4:
                            if (UserManager.isOwnerUser(
                                    flowInfoBeen.get(flowInfoBeen.size() - 1).getLast(),
                                    flowInfoBeen.get(flowInfoBeen.size() - 1).getUid())) {
                                llBottomPay.setVisibility(View.VISIBLE);
                                llPay.setVisibility(View.VISIBLE);
                                ivArrowBottom.setVisibility(View.VISIBLE);
                                lvFlowInfo.setVisibility(View.GONE);
                                tbCompany.setVisibility(View.VISIBLE);
                                tbRZTime.setVisibility(View.VISIBLE);
                                tvRZTimeShow.setText(DateUtils.formatTimestampDateShort(reimburse.getAccount_at()));
                                tvRZCompanyShow.setText(reimburse.getAccount_company_name());
                                tvPayTime.setText(DateUtils.formatTimestampDateShort("" + System.currentTimeMillis()));
                            }
                            break;
                        // Status 5 shows the booking and payment summaries to every viewer in this
                        // tab, with no owner check.
                        case 5:
                            tbCompany.setVisibility(View.VISIBLE);
                            tbRZTime.setVisibility(View.VISIBLE);
                            tvRZTimeShow.setText(DateUtils.formatTimestampDateShort(reimburse.getAccount_at()));
                            tvRZCompanyShow.setText(reimburse.getAccount_company_name());
                            tbPayTime.setVisibility(View.VISIBLE);
                            tbPayCompany.setVisibility(View.VISIBLE);
                            tvPayTimeShow.setText(DateUtils.formatTimestampDateShort(reimburse.getPay_at()));
                            tvPayCompanyShow.setText(RecordFactory.findBankName(reimburse.getPay_account_id()));
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops picker and date events from reaching this destroyed activity's
        // views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
