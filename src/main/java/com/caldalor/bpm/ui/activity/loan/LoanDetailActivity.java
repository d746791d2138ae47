/*
 * Shows one loan application and lets the current user act on it. onCreate reads intent extras and
 * loads the loan on a background thread. The presenter then calls showLoan, which fills the views
 * and picks the action bar that matches tabType and the loan status: resubmit or revoke, approve
 * or reject, or the pay form. Approve, reject and pay go through OperatePresenter with status
 * codes 2, 3 and 5. Revoke calls LoanAPI directly. Account, company and date pickers send their
 * results back as EventBus events. Registration starts in onCreate and ends in onDestroy.
 */
package com.caldalor.bpm.ui.activity.loan;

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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.PhotoGridAdapter;
import com.caldalor.bpm.adapter.TimeLineAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.Loan;
import com.caldalor.bpm.bean.other.apibean.CreateLoanBean;
import com.caldalor.bpm.bean.other.apibean.OperateApiBean;
import com.caldalor.bpm.bean.pro.Account;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.GetLoanPresenter;
import com.caldalor.bpm.core.presenter.OperatePresenter;
import com.caldalor.bpm.core.view.IGetLoanView;
import com.caldalor.bpm.core.view.IOperateView;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.SelectAccountEvent;
import com.caldalor.bpm.event.SelectCompanyEvent;
import com.caldalor.bpm.http.Api.LoanAPI;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.manage.RecordFactory;
import com.caldalor.bpm.manage.UserManager;
import com.caldalor.bpm.ui.activity.select.SelectAccountActivity;
import com.caldalor.bpm.ui.activity.select.SelectCompanyActivity;
import com.caldalor.bpm.ui.fragment.tongji.BaseExpenseFragment;
import com.caldalor.bpm.utils.CalendarUtils;
import com.caldalor.bpm.utils.DialogUtils;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.widget.dialog.CustomInputDialog;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both presenter views: IGetLoanView receives the loaded loan and IOperateView receives
 * approval results.
 */
public class LoanDetailActivity extends BaseActivity implements IGetLoanView,IOperateView {

    @Bind(R.id.tv_loan_money)
    TextView tvMoney;
    @Bind(R.id.tv_loan_apply_date)
    TextView tvApplyDate;
    @Bind(R.id.tv_huankuan_date)
    TextView tvHuankuanData;
    @Bind(R.id.tv_loan_nums)
    TextView tvNums;

    @Bind(R.id.tv_loan_currency)
    TextView tvCurrency;
    @Bind(R.id.tv_loan_rate)
    TextView tvRate;
    @Bind(R.id.tv_loan_desc)
    TextView tvDesc;
    @Bind(R.id.ll_opertaion)
    LinearLayout llOperate;
    @Bind(R.id.ll_reimburse_resubmit)
    RelativeLayout llResubmit;
    @Bind(R.id.nlv_flow_info)
    RecyclerView nlvFlowInfo;
    @Bind(R.id.tr_loan_rate)
    TableRow trRate;
    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_white_titlebar_right)
    TextView tvRight;
    @Bind(R.id.tv_white_titlebar_right_status)
    TextView tvStatus;
    @Bind(R.id.tv_loan_yuanbi)
    TextView tvYuanbi;
    @Bind(R.id.ll_chexiao)
    RelativeLayout rlRevoke;

    @Bind(R.id.tr_loan_agent)
    TableRow trAgent;
    @Bind(R.id.tv_loan_agent)
    TextView tvAgent;
    @Bind(R.id.tr_loan_author)
    TableRow trAuthor;
    @Bind(R.id.tv_loan_author)
    TextView tvAuthor;
    @Bind(R.id.tv_loan_ruzhang)
    TextView tvRuZhang;
    @Bind(R.id.tv_travel_project)
    TextView tvPro;

    @Bind(R.id.gv_look_receipt)
    NoScrollGridView gvReceipt;
    /**
     * Created only when the loan has pictures; otherwise the grid keeps no adapter and the
     * no-receipt text is shown.
     */
    private PhotoGridAdapter photoGridAdapter;
    @Bind(R.id.tv_no_fapiao)
    TextView tvNoFapiao;

    @Bind(R.id.ll_reimburse_pay)
    LinearLayout llPay;
    @Bind(R.id.ll_bottom_pay)
    LinearLayout llBottomPay;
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
    @Bind(R.id.et_pay_approval_opinions)
    EditText etPayOptions;
    @Bind(R.id.tv_pay_ruzhang)
    TextView tvRuZhangCompany;

    @Bind(R.id.tr_rz_company_show)
    TableRow tbCompany;
    @Bind(R.id.tv_rz_compang_show)
    TextView tvRZCompanyShow;
    @Bind(R.id.tr_pay_time)
    TableRow tbPayTime;
    @Bind(R.id.tv_pay_time_show)
    TextView tvPayTimeShow;
    @Bind(R.id.tr_pay_company)
    TableRow tbPayCompany;
    @Bind(R.id.tv_pay_company_show)
    TextView tvPayCompanyShow;
    @Bind(R.id.tv_loan_com_title)
    TextView tvRZComTitle;

    /**
     * Set by showLoan and null until the load finishes.
     */
    private Loan loan;
    private GetLoanPresenter loanPresenter;
    private OperatePresenter operatePresenter;
    private String loanId;
    /**
     * Extra tab_type, default 0, chooses the branch in updateStatusViews; 0 and unlisted values
     * show no actions.
     */
    private int tabType;
    /**
     * Passed unchanged, together with lastStep, to RecordFactory to style the status label.
     */
    private int listStatus;
    private int lastStep;
    /**
     * Identifies the flow node that approve, reject and pay requests are sent for.
     */
    private String flowInfoId;
    private int expenseType;
    private TimeLineAdapter timeLineAdapter;
    /**
     * Empty until an account is picked; pay refuses to submit while it is empty.
     */
    private String payAccountId;
    /**
     * Preset from the loan when the pay form opens, and replaced by the company picker; pay
     * requires it.
     */
    private String ruZhangCompanyScid;
    /**
     * Only accounts of the selected company. Kept as an ArrayList because selectPayAccount casts
     * it to Serializable.
     */
    private List<Account> payAccounts = new ArrayList<>();
    /**
     * Set when the screen was opened from a message. It hides the status label and allows the
     * approve bar in the tab 4 branch for a non-owner.
     */
    private boolean isMsg;

    /**
     * Binds the views, reads the extras, then loads the loan off the main thread. The progress
     * dialog shown here stays up until showLoan or showLoanError dismisses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loan_detail);
        super.onCreate(savedInstanceState);
        // Must run before tvTitle and tvStatus are touched below; until it runs those fields are
        // null.
        ButterKnife.bind(this);

        // The guard avoids registering twice, which EventBus rejects for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tvTitle.setText(getResources().getString(R.string.loan_detail));
        loanId = getIntent().getStringExtra("id");
        flowInfoId = getIntent().getStringExtra("flow_info_id");
        tabType = getIntent().getIntExtra("tab_type", 0);
        expenseType = getIntent().getIntExtra(BaseExpenseFragment.bottomKey, 0);
        listStatus = getIntent().getIntExtra("list_status", 0);
        lastStep = getIntent().getIntExtra("last", 0);
        isMsg = getIntent().getBooleanExtra("isMsg", false);
        if (isMsg) {
            tvStatus.setVisibility(View.INVISIBLE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
        }

        String msgId = getIntent().getStringExtra("msgid");
        // Loads the message sender's user only when a message id came in. It is posted to run
        // after onCreate returns.
        if (!TextUtils.isEmpty(msgId)) {

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UserManager.loadUserById(msgId);
                }
            });
        }

        loanPresenter = new GetLoanPresenter(this);
        operatePresenter = new OperatePresenter(this);
        showProgressDialog();
        // loadLoan runs on a new plain thread, so the presenter decides on which thread showLoan
        // or showLoanError is delivered.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loanPresenter.loadLoan(loanId);
            }
        }).start();
    }

    @OnClick(R.id.tv_white_titlebar_title)
    void goBackTitle() {
        finish();
    }

    @OnClick(R.id.iv_white_titlebar_back)
    void goBackTitleIv() {
        finish();
    }


    /**
     * Opens the input dialog in mode "1" and asks for a reason to reject. The text is trimmed
     * before the emptiness check, so an input of only spaces is turned away with a toast.
     */
    @OnClick(R.id.ll_reject)
    void bohui() {
        DialogUtils.showInputDialog(activity, "1", new CustomInputDialog.OnInputClickListener() {
            @Override
            public void onInput(int type, String content) {
                if (!TextUtils.isEmpty(content.trim())) {
                    showProgressDialog();
                    // Status 2 marks a rejection; onOperateSuccess reads the same 2 to choose the
                    // rejected message.
                    OperateApiBean operateApiBean = new OperateApiBean(flowInfoId, content, 2);
                    operatePresenter.submitOperate(operateApiBean);
                } else {
                    SystemUtils.showShortToast(activity, getResources().getString(R.string.agree_hint1));
                }
            }
        });
    }

    /**
     * Second entry point that leads to the same reject dialog.
     */
    @OnClick(R.id.tv_loan_bohui)
    void bohui1() {
        bohui();
    }

    /**
     * Opens the input dialog in mode "0" for an approval opinion. Here the content is not trimmed,
     * so an input of only spaces passes the check and is sent.
     */
    @OnClick(R.id.ll_passed)
    void agree() {

        DialogUtils.showInputDialog(activity, "0", new CustomInputDialog.OnInputClickListener() {
            @Override
            public void onInput(int type, String content) {
                if (!TextUtils.isEmpty(content)) {
                    showProgressDialog();
                    // Status 3 marks an approval.
                    OperateApiBean operateApiBean = new OperateApiBean(flowInfoId, content, 3);
                    operatePresenter.submitOperate(operateApiBean);
                } else {
                    SystemUtils.showShortToast(activity, getResources().getString(R.string.agree_hint1));
                }
            }
        });
    }

    /**
     * Fills the screen from the loaded loan and then dismisses the progress dialog. getAmount must
     * parse as a double, or the parse throws before any later view is set.
     */
    @Override
    public void showLoan(Loan loan) {
        this.loan = loan;
        // Shows the amount in the loan's own currency.
        tvYuanbi.setText(formatCurrency(Double.parseDouble(loan.getAmount()), loan.getCurrency()));
        // Converts the amount with the loan's rate, for example "100" at 6.5 shows 650.0 formatted
        // with the symbol.
        tvMoney.setText(formatMoneyWithSymbol(Double.parseDouble(loan.getAmount()) * loan.getExchange_rate()));
        // The numeric timestamps are joined with an empty string, turning them into the text that
        // formatTimestampDate expects.
        tvApplyDate.setText(DateUtils.formatTimestampDate(loan.getLoan_at() + ""));
        tvHuankuanData.setText(DateUtils.formatTimestampDate(loan.getExpect_repay_at() + ""));
        tvNums.setText(loan.getNum());
        tvRight.setText(DateUtils.formatTimestampDate(loan.getApply_at() + ""));
        tvRuZhang.setText(loan.getAccount_company_name());
        tvPro.setText(loan.getProject_name());

        // The agent and authorizer rows appear together, only when the loan has an agent id.
        if (!TextUtils.isEmpty(loan.getAgent_id())) {
            trAgent.setVisibility(View.VISIBLE);
            tvAgent.setText(loan.getAgent_name());
            trAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setText(loan.getAuthorizer_name());
        } else {
            trAgent.setVisibility(View.GONE);
            trAuthor.setVisibility(View.GONE);
        }



        UserBean userBean = AppManage.getInstance().getCurrentUser();
        List<Currency> currencies = userBean.getCurrency_list();
        // Matches the currency code against the current user's list. If two entries match, the
        // later one wins; if none matches, tvCurrency keeps its layout text.
        for (Currency currency : currencies) {
            if (currency.getCode() == loan.getCurrency()) {
                tvCurrency.setText(currency.getText());
            }
        }
        if (loan.getPics() != null && loan.getPics().size() > 0) {
            tvNoFapiao.setVisibility(View.GONE);
            List<String> pics = new ArrayList<>();
            // Each picture key is turned into a full image address before it goes to the grid
            // adapter.
            for (CreateLoanBean.Pic pic : loan.getPics()) {
                pics.add(AppManage.getInstance().imageUrl("https://img.files.example/", pic.getKey()));
            }
            photoGridAdapter = new PhotoGridAdapter(pics, LoanDetailActivity.this, 2, false);
            gvReceipt.setAdapter(photoGridAdapter);
        } else {
            tvNoFapiao.setVisibility(View.VISIBLE);
        }

        // The rate row is hidden when the loan uses the company's settlement currency, but tvRate
        // is filled either way.
        if (loan.getCurrency() == userBean.getCompany_settlement_currency()) {
            trRate.setVisibility(View.GONE);
        } else {
            trRate.setVisibility(View.VISIBLE);
        }
        tvRate.setText(loan.getExchange_rate() + "");
        tvDesc.setText(loan.getDetail());

        List<FlowInfoBean> flowInfoBeanList = loan.getFlow_info();
        // With no flow nodes the list gets no adapter or layout manager and stays empty.
        if (flowInfoBeanList != null && flowInfoBeanList.size() > 0) {

            timeLineAdapter = new TimeLineAdapter(flowInfoBeanList, true);
            nlvFlowInfo.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            nlvFlowInfo.setAdapter(timeLineAdapter);
        }
        // Works out the action bars first. The status label is then styled from the list extras,
        // not from the loaded loan.
        updateStatusViews(loan);
        RecordFactory.applyRecordStatus(listStatus,tvStatus,lastStep,3);

        // The company row title depends on the plan: free and basic plans get one label, other
        // plans another.
        if(MealUtils.isFreeOrBasic()) {
            tvRZComTitle.setText(getResources().getString(R.string.suoshugongsi));
        }else{
            tvRZComTitle.setText(getResources().getString(R.string.ruzhanggongsi));
        }
        dismissProgressDialog();
    }

    /**
     * Asks for confirmation; only the positive button calls revokeLoan, and cancel does nothing.
     */
    @OnClick(R.id.ll_chexiao)
    void chexiaoClick() {
        new MaterialDialog.Builder(activity)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        revokeLoan();
                    }
                })
                .content(getResources().getString(R.string.chexiao_tixing))
                .positiveText(R.string.queding)
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * Sends the revoke request for loanId with a request model built for this activity.
     * applySchedulers sets the threads for the call, and the subscriber routes the outcome to the
     * two handlers below.
     */
    private void revokeLoan() {
        showProgressDialog();
        LoanAPI api = HttpControl.getInstance().createService(LoanAPI.class);

        Map<String, Object> param = new HashMap<>();
        param.put("lid", loanId);
        BaseRequestModel requestModel = new BaseRequestModel(activity);
        requestModel.setMap(param);
        api.revokeLoan(requestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void onSuc(String message) {
                        onRevokeSucceeded(message);
                    }

                    @Override
                    public void onFail(String message) {
                        onRevokeFailed(message);
                    }
                });
    }

    /**
     * Posts a list refresh with 0 before finishing, so the list screen reloads and no longer shows
     * the revoked loan.
     */
    private void onRevokeSucceeded(String message) {
        EventBus.getDefault().post(new RefreshListEvent(0));
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, getResources().getString(R.string.yichexiao));
        finish();
    }

    /**
     * Keeps the screen open and shows the server message so the user can retry.
     */
    private void onRevokeFailed(String message) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, message);
    }

    /**
     * Reopens the loan in the add-loan screen, passing its id and tab type 1.
     */
    @OnClick(R.id.ll_reimburse_resubmit)
    void resubmit() {
        Bundle bundle = new Bundle();
        bundle.putString("id", loanId);
        bundle.putInt("tab_type", 1);
        navigateTo(AddLoanActivity.class, true, bundle);
    }

    @Override
    public void showLoanError(String message) {
        SystemUtils.showShortToast(activity, message);
        dismissProgressDialog();
    }

    /**
     * Called after approve, reject or pay succeeds. It posts a list refresh with 1 and closes the
     * screen. Status 2 shows the rejected message; any other status, including 3 and 5, shows the
     * approved message.
     */
    @Override
    public void onOperateSuccess(int status) {

        EventBus.getDefault().post(new RefreshListEvent(1));
        if (status == 2) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.rejected_toasted));
        } else {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.agree_toasted));
        }
        finish();
    }

    @Override
    public void showRequestError(String message) {
        SystemUtils.showShortToast(activity, message);
        dismissProgressDialog();
    }


    /**
     * Offers only the accounts of the currently selected company. If no company is set the list is
     * empty.
     */
    @OnClick(R.id.tv_pay_account)
    void selectPayAccount() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("account_data", (Serializable) payAccounts);
        navigateTo(SelectAccountActivity.class, false, bundle);
    }


    /**
     * Receives the picked account on the main thread. It stores the account id and labels the
     * account by its type: bank name, WeChat or Alipay with the number, or the cash holder with an
     * optional number. Any other type leaves the label unchanged, but the id and balance are still
     * updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPayAccount(SelectAccountEvent event) {
        payAccountId = event.account.getAccount_id();
        switch (event.account.getAccount_type()) {
            case Account.BANK_ACCOUNT_TYPE:
                tvPayAccount.setText(event.account.getBank_name());
                break;
            case Account.THIRD_ACCOUNT_TYPE: {
                if(event.account.getThird_party_account_type() == Account.THIRD_WEICHAT) {
                    tvPayAccount.setText(getResources().getString(R.string.weichat) + "-" + event.account.getNumber());
                }else{
                    tvPayAccount.setText(getResources().getString(R.string.alipay) + "-" + event.account.getNumber());
                }
                break;
            }
            case Account.MONEY_ACCOUNT_TYPE: {
                if (TextUtils.isEmpty(event.account.getNumber())) {
                    tvPayAccount.setText(event.account.getAccount_charger_short());
                } else {
                    tvPayAccount.setText(event.account.getAccount_charger_short() + "-" + event.account.getNumber());
                }
                break;
            }
        }
        tvPayBalance.setText(UserManager.getAccountBalanceText(event.account.getAccount_id()));
    }


    /**
     * The 105 marks this request so that setDate can tell its answer apart from other date
     * pickers' events.
     */
    @OnClick(R.id.tv_pay_time)
    void selectPayTime() {
        CalendarUtils.openDateRange(activity, 105);
    }

    /**
     * Ignores date events that do not carry the 105 request mark. Only the start date of the
     * chosen range is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDate(EventMap.SelectDateRangeEvent event) {

        if (event.endIndex == 105) {
            tvPayTime.setText(event.startDate);
        }
    }

    /**
     * Submits a payment with status 5. The company and the account must both be chosen, checked in
     * that order. The opinion text may be empty.
     */
    @OnClick(R.id.ll_pay)
    void pay() {
        if (TextUtils.isEmpty(ruZhangCompanyScid)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.ruzhanggongsi_hint));
            return;
        }
        if (TextUtils.isEmpty(payAccountId)) {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.zhifuzhanghu_hint));
            return;
        }
        showProgressDialog();
        OperateApiBean operateApiBean = new OperateApiBean(flowInfoId, etPayOptions.getText().toString(), 5);
        // The pay time is parsed back from the displayed text, so the preset date and the picker's
        // start date must use a format that parseDateToUnixSeconds accepts.
        operateApiBean.setPay_at(DateUtils.parseDateToUnixSeconds(tvPayTime.getText().toString()));
        operateApiBean.setPay_account_id(payAccountId);
        operateApiBean.setAccount_scid(ruZhangCompanyScid);
        operatePresenter.submitOperate(operateApiBean);
    }


    /**
     * Opens the company picker with is_boss false; its answer arrives in setCOmpany.
     */
    @OnClick(R.id.tv_pay_ruzhang)
    void selectRuZhangCompany() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_boss", false);
        navigateTo(SelectCompanyActivity.class, false, bundle);
    }


    /**
     * Switching company clears the payable accounts and refills them with the current user's
     * company accounts whose scid matches. A previously picked payAccountId is not cleared here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCOmpany(SelectCompanyEvent event) {
        payAccounts.clear();
        ruZhangCompanyScid = event.scid;
        tvRuZhangCompany.setText(event.companyName);
        List<Account> accountList = AppManage.getInstance().getCurrentUser().getCompany_account_info();
        for (Account account : accountList) {
            if (account.getScid().equals(ruZhangCompanyScid)) {
                payAccounts.add(account);
            }
        }
    }

    /**
     * Expands the flow list and swaps the arrows, so only the collapse arrow is shown.
     */
    @OnClick(R.id.iv_reimburse_arrow_bottom)
    void showFlow() {
        nlvFlowInfo.setVisibility(View.VISIBLE);
        ivArrowBottom.setVisibility(View.GONE);
        ivArrowTop.setVisibility(View.VISIBLE);
    }

    /**
     * Collapses the flow list and shows the expand arrow again.
     */
    @OnClick(R.id.iv_reimburse_arrow_top)
    void hideFlow() {
        nlvFlowInfo.setVisibility(View.GONE);
        ivArrowBottom.setVisibility(View.VISIBLE);
        ivArrowTop.setVisibility(View.GONE);
    }


    /**
     * Chooses which action area to show. Tab 1: status 2 offers resubmit; status 1 offers revoke
     * depending on the second flow node, so at least two nodes are needed. Tab 2 always shows
     * approve and reject. Tab 4: status 1 shows the pay form to the owner of the last node, and
     * status 5 shows the payment details.
     */
    private void updateStatusViews(Loan loan) {
        List<FlowInfoBean> flowInfoBeanList = loan.getFlow_info();
        switch (tabType) {
            case 1:
                switch (loan.getStatus()) {
                    case 2:
                        llResubmit.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        FlowInfoBean flowInfoBean = loan.getFlow_info().get(1);
                        // 第二个流程节点状态为1时可撤销
                        if (flowInfoBean.getStatus() == 1) {
                            rlRevoke.setVisibility(View.VISIBLE);
                        } else {
                            rlRevoke.setVisibility(View.INVISIBLE);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                llOperate.setVisibility(View.VISIBLE);
                break;
            case 4:
                int status = loan.getStatus();

                switch (status) {
                    case 1:
                        // The last flow node decides who may pay; the list must not be empty here.
                        FlowInfoBean flowInfoBean = flowInfoBeanList.get(flowInfoBeanList.size() - 1);
                        if (UserManager.isOwnerUser(flowInfoBean.getLast(), flowInfoBean.getUid())) {
                            llBottomPay.setVisibility(View.VISIBLE);
                            llPay.setVisibility(View.VISIBLE);
                            ivArrowBottom.setVisibility(View.VISIBLE);
                            nlvFlowInfo.setVisibility(View.GONE);
                            // Presets the pay date to today and the company to the loan's own
                            // company, so pay can run without opening a picker.
                            tvPayTime.setText(DateUtils.formatTimestampDateShort(System.currentTimeMillis() + ""));
                            tvRuZhangCompany.setText(loan.getAccount_company_name());
                            ruZhangCompanyScid = loan.getAccount_scid();
                            List<Account> accountList = AppManage.getInstance().getCurrentUser().getCompany_account_info();
                            for (Account account : accountList) {
                                if (account.getScid().equals(ruZhangCompanyScid)) {
                                    payAccounts.add(account);
                                }
                            }
                        } else {
                            // Non-owners get the approve bar only when the screen came from a
                            // message and one of their own flow nodes still has status 1.
                            if(isMsg) {
                                for (FlowInfoBean bean : flowInfoBeanList) {
                                    if (bean.getUid().equals(AppManage.getInstance().getCurrentUser().getUid())) {
                                        if (bean.getStatus() == 1) {
                                            llOperate.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    // Paid loan: shows read-only company, pay time and the paying bank name and
                    // number.
                    case 5:
                        tbCompany.setVisibility(View.VISIBLE);
                        tvRZCompanyShow.setText(loan.getAccount_company_name());
                        tbPayTime.setVisibility(View.VISIBLE);
                        tbPayCompany.setVisibility(View.VISIBLE);
                        tvPayTimeShow.setText(DateUtils.formatTimestampDateShort(loan.getPay_at() + ""));
                        tvPayCompanyShow.setText(loan.getBank_name() + " - " + loan.getNumber());
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters so EventBus stops delivering picker results to this finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
