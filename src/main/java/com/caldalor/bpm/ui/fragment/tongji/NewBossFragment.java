/*
 * Shows a dashboard of company finance figures and loads it as one chain through BossPresenter.
 * The chain runs barometer, expense and income, receivables, approvals, budget and invoices, and
 * each callback except the last requests the next section. The fields scid, cid, initedAt and
 * jobType and the per-section date strings are shared state read by every request. Picker and
 * company events update that state and restart part or all of the chain. Cached result beans let
 * the two eye icons mask or reveal every amount without a new request, with ivOpen's visibility
 * holding the current state.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.newboss.AccountReceivableBean;
import com.caldalor.bpm.bean.newboss.BarometerBean;
import com.caldalor.bpm.bean.newboss.CompanyBudgetBean;
import com.caldalor.bpm.bean.newboss.CompanyExpenseApprovalBean;
import com.caldalor.bpm.bean.newboss.CompanyInvoiceBean;
import com.caldalor.bpm.bean.newboss.ExpenseIncomeBean;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.manage.ReportManager;
import com.caldalor.bpm.manage.UserManager;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpFragment;
import com.caldalor.bpm.mvp.boss.BossPresenter;
import com.caldalor.bpm.mvp.boss.BossView;
import com.caldalor.bpm.ui.activity.CashFlowActivity;
import com.caldalor.bpm.ui.activity.ProfitLossActivity;
import com.caldalor.bpm.ui.activity.ZiChanActivity;
import com.caldalor.bpm.ui.activity.other.VersionActivity;
import com.caldalor.bpm.ui.activity.tongji.AccountCashActivity;
import com.caldalor.bpm.ui.activity.tongji.CashDetailActivity;
import com.caldalor.bpm.ui.activity.tongji.CompanyAccountDetailActivity;
import com.caldalor.bpm.ui.activity.tongji.CompanyApprovalDetailActivity;
import com.caldalor.bpm.ui.activity.tongji.CompanyBudgetActivity;
import com.caldalor.bpm.ui.activity.tongji.CompanyInvoiceActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.CurrencyUtils;
import com.caldalor.bpm.utils.LogUtils;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.utils.PermissionUtils;
import com.caldalor.bpm.widget.barchat.Histogram;
import com.caldalor.bpm.widget.barchat.HistogramData;
import com.caldalor.bpm.widget.reportchat.CircleChart;
import com.caldalor.bpm.widget.reportchat.TrendView;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.GradationScrollView;
import com.caldalor.library.view.NoScrollListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for BossPresenter and as the pull-to-refresh listener. The presenter comes
 * from createPresenter and is cast back to BossPresenter before each request.
 */
public class NewBossFragment extends MvpFragment implements SwipeRefreshLayout.OnRefreshListener, BossView {
    /**
     * scid, cid and initedAt are sent as strings and start as "0". An scid of "0" selects the
     * company-level budget messages rather than the subcompany ones.
     */
    private String scid;
    private String cid;
    private String initedAt;
    /**
     * Request periods for each section. barometerDate, receivableDate and invoiceDate hold one
     * value each, while budgetDate and budgetEndDate form a range. Picker events replace them with
     * startDate, plus startTime for the budget end.
     */
    private String barometerDate;
    private String receivableDate;
    private String budgetDate;
    private String invoiceDate;
    private String budgetEndDate;
    /**
     * Read from AppManage in loadData. A value of 1 selects the layout with account totals and the
     * bottom approval link, and it is sent with the approval, budget and invoice requests.
     */
    private int jobType;
    /**
     * The last result of each section, kept so the eye toggles can redraw without a request. Each
     * stays null until its callback first runs.
     */
    private ExpenseIncomeBean expenseBean;
    private CompanyBudgetBean budgetBean;
    private CompanyInvoiceBean invoiceBean;
    private BarometerBean barometerBean;
    private CompanyExpenseApprovalBean approvalBean;
    /**
     * Replaced on every approval result. Calling notifyDataSetChanged on it rebinds the rows under
     * the current mask.
     */
    private QuickAdapter<CompanyExpenseApprovalBean.ListBean> approvalAdapter;
    /**
     * The bound fields are package-visible because the view binder assigns them directly.
     */
    @Bind(R.id.scrollView_tj)
    GradationScrollView scrollView;
    @Bind(R.id.rl_header)
    RelativeLayout rlHeader;
    @Bind(R.id.refresh_new_boss)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.cir_budget)
    CircleChart circleChartBudget;
    @Bind(R.id.cir_invoice)
    CircleChart circleChartInvoice;
    @Bind(R.id.tv_boss_header_cur)
    TextView tvHeaderCur;
    @Bind(R.id.tv_boss_header_account)
    TextView tvHeaderAccount;
    @Bind(R.id.trend)
    TrendView trendView;
    @Bind(R.id.cb_last_month)
    CheckBox cb;
    @Bind(R.id.nlv_report_company_approval)
    NoScrollListView nlvCompanyApporval;
    @Bind(R.id.tv_barometer_click_hint)
    TextView tvBarometerHint;
    @Bind(R.id.tv_boss_heart_title)
    TextView tvHeartTitle;
    @Bind(R.id.iv_eye_close)
    ImageView ivClose;
    @Bind(R.id.iv_eye_open)
    ImageView ivOpen;
    @Bind(R.id.tv_report_incomed_cur)
    TextView tvIncomeCur;
    @Bind(R.id.tv_report_incomed)
    TextView tvIncomeAmount;
    @Bind(R.id.tv_report_reced_cur)
    TextView tvRecedCur;
    @Bind(R.id.tv_report_reced)
    TextView tvRecedAmount;
    @Bind(R.id.tv_report_will_rece_cur)
    TextView tvWillReceCur;
    @Bind(R.id.tv_report_will_rece)
    TextView tvWillRece;
    @Bind(R.id.tv_report_last_month_reced)
    TextView tvLastMonthReced;
    @Bind(R.id.tv_report_company_budget_cur)
    TextView tvBudgetCur;
    @Bind(R.id.tv_report_company_budget_amount)
    TextView tvBudgetAmount;
    @Bind(R.id.tv_report_company_invoice_cur)
    TextView tvInvoiceCur;
    @Bind(R.id.tv_report_company_invoice_amount)
    TextView tvInvoiceAmount;
    @Bind(R.id.tv_new_boss_barometer_date)
    TextView tvBarometerDate;
    @Bind(R.id.tv_new_boss_company_budget_date)
    TextView tvBudgetDate;
    @Bind(R.id.tv_new_boss_company_invoice_date)
    TextView tvInvoiceDate;
    @Bind(R.id.ll_company_approval_account)
    LinearLayout llAccount;
    @Bind(R.id.tv_company_approval_currency)
    TextView tvAccountTitleCurrency;
    @Bind(R.id.tv_company_approval_will_amount)
    TextView tvAccountWillAmount;
    @Bind(R.id.tv_company_approval_finacal_not_approval_amount)
    TextView tvAccountNoApproval;
    @Bind(R.id.tv_company_approval_finacal_not_pay_amount)
    TextView tvAccountNoPay;
    @Bind(R.id.ll_boss_not_init_header)
    LinearLayout llNotInit;
    @Bind(R.id.tv_barometer_not_init_hint)
    TextView tvNotInitHint;
    @Bind(R.id.tv_barometer_balance)
    TextView tvBarometerBalance;
    @Bind(R.id.tv_barometer_zhichu)
    TextView tvBarometerZhichu;
    @Bind(R.id.iv_new_boss_barometer_question)
    ImageView ivQuestion;
    @Bind(R.id.tv_com_approval_more1)
    TextView tvApprovalMoreBottom;
    @Bind(R.id.tv_com_approval_more)
    TextView tvApprovalMoreTop;
    @Bind(R.id.tv_approval_fincal_title)
    TextView tvApprovalFinTitle;
    @Bind(R.id.tv_report_press_cur)
    TextView tvPressCur;
    @Bind(R.id.tv_report_press)
    TextView tvPress;
    @Bind(R.id.tv_table_title)
    TextView tvTableTitle;
    @Bind(R.id.rl_press)
    RelativeLayout rlPress;
    @Bind(R.id.ll_version_hint)
    LinearLayout llVersionHint;
    @Bind(R.id.ll_version_hint_invoice)
    LinearLayout llVersionHintInvoice;
    @Bind(R.id.tv_new_boss_invoice_detail)
    TextView tvInvoiceDetail;
    @Bind(R.id.iv_report_barometer)
    ImageView ivBarometer;
    @Bind(R.id.tv_budget_hint)
    TextView tvBudgetHint;
    @Bind(R.id.tv_boss_company)
    TextView tvCompany;
    @Bind(R.id.ll_report_like_heart)
    LinearLayout llLike;
    @Bind(R.id.tv_new_boss_budget_detail)
    TextView tvBudgetDetail;
    @Bind(R.id.ll_company_invoice)
    LinearLayout llCompanyInvoice;
    @Bind(R.id.layout_invoice_divider)
    View layoutInvoiceDivider;
    @Bind(R.id.iv_new_boss_barometer_question1)
    ImageView ivWarn;
    @Bind(R.id.tv_boss_receiveable_money)
    TextView tvReceiveable;
    @Bind(R.id.tv_receiveable_date)
    TextView tvReceiveDate;
    @Bind(R.id.bar_view)
    Histogram mCircleBarView;

    /**
     * Puts param1 into the fragment arguments under the key "boss".
     */
    public static NewBossFragment newInstance(String param1) {
        NewBossFragment fragment = new NewBossFragment();
        Bundle args = new Bundle();
        args.putString("boss", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber is registered
     * twice.
     */
    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setupRefresh(refreshLayout, this);
        adjustTitleHeight(rlHeader);
        bindScrollRefresh(scrollView, refreshLayout);
    }

    /**
     * Resets the company ids to "0" and every section date to the current period. jobType, the
     * meal level and the user's salesReturn flag decide which blocks are visible. No request is
     * made here; onResume starts the chain.
     */
    @Override
    protected void loadData() {
        scid = "0";
        initedAt = "0";
        cid = "0";
        jobType = AppManage.getInstance().getJobType();
        if (jobType == 1) {
            llAccount.setVisibility(View.VISIBLE);
            tvHeartTitle.setText(getResources().getString(R.string.report_like_heart_title_fin));
            tvApprovalMoreBottom.setVisibility(View.VISIBLE);
            tvApprovalFinTitle.setVisibility(View.VISIBLE);
            tvApprovalMoreTop.setVisibility(View.GONE);
            tvTableTitle.setText(getResources().getString(R.string.report_table_title_fincal));
            rlPress.setVisibility(View.VISIBLE);
        } else {
            llAccount.setVisibility(View.GONE);
            tvHeartTitle.setText(getResources().getString(R.string.report_like_heart_title));
            tvApprovalMoreBottom.setVisibility(View.GONE);
            tvApprovalFinTitle.setVisibility(View.GONE);
            tvApprovalMoreTop.setVisibility(View.VISIBLE);
            tvTableTitle.setText(getResources().getString(R.string.report_table_title));
            rlPress.setVisibility(View.GONE);
        }
        // Meal level 2 shows the upgrade hints in place of the invoice detail link.
        if (MealUtils.getMealLevel() == 2) {
            llVersionHint.setVisibility(View.VISIBLE);
            llVersionHintInvoice.setVisibility(View.VISIBLE);
            tvInvoiceDetail.setVisibility(View.GONE);
        } else {
            llVersionHint.setVisibility(View.GONE);
            llVersionHintInvoice.setVisibility(View.GONE);
            tvInvoiceDetail.setVisibility(View.VISIBLE);
        }
        if (AppManage.getInstance().getCurrentUser().getSalesReturn() == 0) {
            llLike.setVisibility(View.GONE);
        } else {
            llLike.setVisibility(View.VISIBLE);
        }
        // The month sections start from the DateUtils month-start value. The budget range starts
        // from the year-start value of today and ends at the month-start value of today.
        barometerDate = DateUtils.getMonthStartSeconds();
        receivableDate = DateUtils.getMonthStartSeconds();
        budgetDate = DateUtils.getYearStartSeconds(new Date());
        budgetEndDate = DateUtils.getMonthStartSecondsOf(new Date());
        invoiceDate = DateUtils.getMonthStartSeconds();
        tvBarometerDate.setText(DateUtils.formatLocalizedMonthYear(new Date(), activity));

        tvReceiveDate.setText(DateUtils.formatLocalizedMonthYear(new Date(), activity));

        // The budget label joins two formatted dates with "--", the same joined form that
        // selectDateCallBack writes after a range pick.
        tvBudgetDate.setText(DateUtils.formatLocalizedDate(new Date(), activity) + "--" + DateUtils.formatLocalizedMonthYear(new Date(), activity));

        tvInvoiceDate.setText(DateUtils.formatLocalizedMonthYear(new Date(), activity));

        tvHeaderAccount.setFocusable(true);
        tvHeaderAccount.setFocusableInTouchMode(true);
        tvHeaderAccount.requestFocus();

    }

    /**
     * Every resume calls loadBarometer with isUpdate false, so returning to the fragment reloads
     * all sections in chain order.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((BossPresenter) getPresenter()).loadBarometer(scid, barometerDate, initedAt, cid, false);
    }

    /**
     * Builds a new adapter over approval's list. convert runs for each row when it is drawn and
     * checks ivOpen at that moment, so the same adapter shows amounts or **** depending on the
     * current mask. A null list leaves the adapter empty.
     */
    private void bindApprovalList(final CompanyExpenseApprovalBean approval) {
        approvalAdapter = new QuickAdapter<CompanyExpenseApprovalBean.ListBean>(
                activity, R.layout.adater_new_boss_company_approval) {
            @Override
            protected void convert(BaseAdapterHelper helper, final CompanyExpenseApprovalBean.ListBean item) {
                helper.setText(R.id.tv_adapter_company_approval_name, item.getName());
                helper.setText(
                        R.id.tv_adapter_company_approval_postion,
                        UserManager.getJobTypeName(item.getJob_type(), activity));
                if (isVisibleView(ivOpen)) {
                    // The currency comes from the whole approval result, while the amounts come
                    // from each row.
                    helper.setText(R.id.tv_adapter_company_approval_month_money_cur, approval.getCurrency());
                    helper.setText(R.id.tv_adapter_company_not_approval_total_cur, approval.getCurrency());
                    helper.setText(R.id.tv_adapter_company_approval_cur_month_money, BaseFragment.formatInteger(item.getApprovaledAmount()));
                    helper.setText(R.id.tv_adapter_company_not_approval_total, BaseFragment.formatInteger(item.getNotApprovaledAmount()));
                } else {
                    helper.setText(R.id.tv_adapter_company_approval_month_money_cur, "");
                    helper.setText(R.id.tv_adapter_company_not_approval_total_cur, "");
                    helper.setText(R.id.tv_adapter_company_approval_cur_month_money, "****");
                    helper.setText(R.id.tv_adapter_company_not_approval_total, "****");
                }
            }
        };
        if (approval.getList() != null)
            approvalAdapter.addAll(approval.getList());
        nlvCompanyApporval.setAdapter(approvalAdapter);
        // For jobType 1 the account totals are written unmasked here. showCompanyApproval calls
        // this first and then overwrites them with **** when masked, so that order must be kept.
        if (jobType == 1) {
            tvAccountNoApproval.setText(approval.getCurrency() + " " + formatInteger(approval.getNotApprovalAmount()));
            tvAccountWillAmount.setText(formatInteger(approval.getWillPayAmount()));
            tvAccountNoPay.setText(approval.getCurrency() + " " + formatInteger(approval.getNotPayAmount()));
            tvAccountTitleCurrency.setText(approval.getCurrency());
        }
    }

    public BossPresenter newPresenter() {
        return new BossPresenter();
    }

    /**
     * Pull-to-refresh restarts the full chain with the current company and barometer date. The log
     * line marks the start time, which pairs with the end marker logged in showCompanyInvoice.
     */
    @Override
    public void onRefresh() {
        LogUtils.logError("Tracker下拉" + System.currentTimeMillis());
        ((BossPresenter) getPresenter()).loadBarometer(scid, barometerDate, initedAt, cid, false);
    }

    @Override
    public void showError(String msg) {
        // Stops the spinner so it does not keep running after a failed load, then shows the
        // message as a short toast.
        refreshLayout.setRefreshing(false);
        SystemUtils.showShortToast(activity, msg);
    }

    /**
     * Caches the income result and draws it masked or revealed. It then requests receivables for
     * receivableDate, the next link in the chain.
     */
    @Override
    public void showExpenseIncome(ExpenseIncomeBean income) {
        expenseBean = income;
        if (isVisibleView(ivOpen)) {
            fillIncomeSection();
        } else {
            clearIncomeSection();
        }
        ((BossPresenter) getPresenter()).loadAccountReceivable(receivableDate, scid);
    }

    /**
     * A null result skips the histogram but still requests approvals, so the chain keeps going.
     * The currency arrives as a numeric string read by Integer.parseInt, which throws on any other
     * text. The bars come from the list's one to four values, with labels from receivable_titles.
     * Approvals are always requested for the current month start rather than a picked date.
     */
    @Override
    public void showAccountReceivable(AccountReceivableBean accountReceivableBean) {

        if (accountReceivableBean != null) {
            tvReceiveable.setText(CurrencyUtils.getCurrencyText(Integer.parseInt(accountReceivableBean.getCurrency())) + " " + formatTwoDecimals(accountReceivableBean.getAmout()));
            //更新图表
            String[] labels = getResources().getStringArray(R.array.receivable_titles);
            float[] values = new float[]{(float) accountReceivableBean.getList().getOne(), (float) accountReceivableBean.getList().getTwo(), (float) accountReceivableBean.getList().getThree(), (float) accountReceivableBean.getList().getFour()};
            HistogramData histogramData = HistogramData.builder().labels(labels).values(values).textColor(Color.GRAY)
                    .textSize2(8).barSpacing(4)
                    .build();
            // The mask flag is set before setChartData so the bars are drawn in the current masked or
            // unmasked state.
            mCircleBarView.setShow(isVisibleView(ivOpen));
            mCircleBarView.setChartData(histogramData);
        }

        ((BossPresenter) getPresenter()).loadCompanyApproval(scid, jobType, DateUtils.getMonthStartSeconds());
    }

    /**
     * Binds the list, then requests the budget with isUpdate false so the invoices follow it, and
     * then applies the mask to the account totals. Outside jobType 1 only the will-pay amount and
     * its currency are written.
     */
    @Override
    public void showCompanyApproval(CompanyExpenseApprovalBean approval) {
        approvalBean = approval;
        bindApprovalList(approval);
        ((BossPresenter) getPresenter()).loadCompanyBudget(scid, jobType, budgetDate, budgetEndDate, false);
        if (isVisibleView(ivOpen)) {
            tvAccountWillAmount.setText(formatInteger(approvalBean.getWillPayAmount()));
            tvAccountTitleCurrency.setText(approvalBean.getCurrency());
            if (jobType == 1) {
                tvAccountNoApproval.setText(approvalBean.getCurrency() + " " + formatInteger(approvalBean.getNotApprovalAmount()));
                tvAccountWillAmount.setText(formatInteger(approvalBean.getWillPayAmount()));
                tvAccountNoPay.setText(approvalBean.getCurrency() + " " + formatInteger(approvalBean.getNotPayAmount()));
                tvAccountTitleCurrency.setText(approvalBean.getCurrency());
            }
        } else {
            tvAccountWillAmount.setText("****");
            tvAccountTitleCurrency.setText("");
            if (jobType == 1) {
                tvAccountNoApproval.setText("****");
                tvAccountWillAmount.setText("****");
                tvAccountNoPay.setText("****");
                tvAccountTitleCurrency.setText("");
            }
        }
    }

    /**
     * An isUpdate of true means a budget date pick started this load, so the chain ends here and
     * the spinner stops. false continues to the invoices for invoiceDate.
     */
    @Override
    public void showCompanyBudget(CompanyBudgetBean budget, boolean isUpdate) {
        budgetBean = budget;
        if (isVisibleView(ivOpen)) {
            fillBudget();
        } else {
            clearBudget();
        }
        if (!isUpdate)
            ((BossPresenter) getPresenter()).loadCompanyInvoice(scid, jobType, invoiceDate);
        else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The last link of every chain, so it stops the spinner whichever path led here.
     */
    @Override
    public void showCompanyInvoice(CompanyInvoiceBean invoice) {
        invoiceBean = invoice;
        if (isVisibleView(ivOpen)) {
            fillInvoice();
        } else {
            clearInvoice();
        }
        refreshLayout.setRefreshing(false);
        LogUtils.logError("Tracker结束" + System.currentTimeMillis());
    }

    /**
     * Unchecks the last-month box, sets the chart's year text and draws the trend. It then masks
     * or shows the predicted income, spending and header balance. isUpdate false continues to
     * expense and income; true comes from a barometer date pick and ends the chain here.
     */
    @Override
    public void showBarometer(BarometerBean barometer, boolean isUpdate) {
        cb.setChecked(false);
        barometerBean = barometer;
        // For English, the year text is the first seven characters of barometerDate as formatted
        // by DateUtils. Other languages reuse the date label's text.
        if ("en".equals(SystemUtils.getLanguageCode(activity))) {
            String sub = DateUtils.formatTimestampDate(barometerDate).substring(0, 7);
            trendView.setYear(sub);
        } else {
            trendView.setYear(tvBarometerDate.getText().toString());
        }

        bindBarometerChart(trendView, barometer, cb, tvBarometerHint);
        if (isVisibleView(ivOpen)) {
            tvBarometerBalance.setText("：" + barometer.getCurrency() + " " + formatTwoDecimals(barometer.getPredictInCome()));
            tvBarometerZhichu.setText("：" + barometer.getCurrency() + " " + formatTwoDecimals(barometer.getPredictOutCome()));
            trendView.setShowValues(true);
        } else {
            tvBarometerBalance.setText("****");
            tvBarometerZhichu.setText("****");
            trendView.setShowValues(false);
        }
        // Predicted income minus spending picks the icon. Income 500 and spending 500 gives 0,
        // which shows taiyang; spending 600 gives -100, which shows icon_bar_rain.
        if ((barometer.getPredictInCome() - barometer.getPredictOutCome()) >= 0) {
            ivBarometer.setImageResource(R.drawable.taiyang);
        } else {
            ivBarometer.setImageResource(R.drawable.icon_bar_rain);
        }

        // The currency is set here and then overwritten by the mask branch below, which blanks it
        // when masked.
        tvHeaderCur.setText(barometer.getCurrency());
        if (isVisibleView(ivOpen)) {
            tvHeaderAccount.setText(formatInteger(barometer.getAccountAmount()));
            tvHeaderCur.setText(barometerBean.getCurrency());
        } else {
            tvHeaderAccount.setText("****");
            tvHeaderCur.setText("");
        }
        // A barometer type of 0 shows the warning icon; any other type hides it.
        if (barometerBean.getType() == 0) {
            ivWarn.setVisibility(View.VISIBLE);
        } else {
            ivWarn.setVisibility(View.GONE);
        }
        if (!isUpdate) {
            ((BossPresenter) getPresenter()).loadExpenseIncome(scid, jobType);
        } else {
            refreshLayout.setRefreshing(false);

        }
    }

    /**
     * report_like_heart_last_month_rece is a format string that takes the currency and then the
     * formatted last-month amount, in that order.
     */
    @SuppressLint("StringFormatInvalid")
    private void fillIncomeSection() {
        tvRecedCur.setText(expenseBean.getCurrency());
        tvPressCur.setText(expenseBean.getCurrency());
        tvPress.setText(formatInteger(expenseBean.getPressAmount()));
        tvWillReceCur.setText(expenseBean.getCurrency());
        tvIncomeCur.setText(expenseBean.getCurrency());
        tvIncomeAmount.setText(formatInteger(expenseBean.getThisYearTotalAmount()));
        tvWillRece.setText(formatInteger(expenseBean.getThisYearWillReceAmount()));
        tvRecedAmount.setText(formatInteger(expenseBean.getThisYearRecedAmount()));
        String hint = getResources().getString(R.string.report_like_heart_last_month_rece);
        tvLastMonthReced.setText(String.format(hint, expenseBean.getCurrency(), formatInteger(expenseBean.getLastMonthAmount())));
    }

    /**
     * The masked form blanks every currency and shows each amount as ****. Last month uses a
     * different string that carries no amount.
     */
    private void clearIncomeSection() {
        tvRecedCur.setText("");
        tvPressCur.setText("");
        tvWillReceCur.setText("");
        tvIncomeCur.setText("");
        tvIncomeAmount.setText("****");
        tvWillRece.setText("****");
        tvRecedAmount.setText("****");
        tvPress.setText("****");
        String hint = getResources().getString(R.string.report_like_heart_last_month_rece1);
        tvLastMonthReced.setText(hint);
    }

    /**
     * Each ring share is the part divided by the total, times 100. A zero total sets both shares
     * to 0, so the division never runs on a zero total. With no budget set the amounts read "--".
     * A negative remainder is shown in red as over_budget followed by its absolute value.
     */
    private void fillBudget() {
        tvBudgetCur.setText(budgetBean.getCurrency());
        if (budgetBean.getBudgetTotal() == 0) {
            circleChartBudget.setmFirstPoint(0);
            circleChartBudget.setSecPoint(0);
        } else {
            circleChartBudget.setmFirstPoint((float) (budgetBean.getRemainAmount() / budgetBean.getBudgetTotal()) * 100);
            circleChartBudget.setSecPoint((float) (budgetBean.getActualExpenseAmount() / budgetBean.getBudgetTotal()) * 100);
        }
        updateBudgetHint(true);
        if (budgetBean.getIsSetBudget() != 0) {
            tvBudgetAmount.setText(formatInteger(budgetBean.getBudgetTotal()));
            if (budgetBean.getRemainAmount() < 0) {
                circleChartBudget.setFirstAmountWithRed(getString(R.string.over_budget) + formatAbsInteger(budgetBean.getRemainAmount()));
            } else {
                circleChartBudget.setFirstAmount(formatInteger(budgetBean.getRemainAmount()));
            }
            circleChartBudget.setSecAmount(formatInteger(budgetBean.getActualExpenseAmount()));
        } else {
            tvBudgetAmount.setText("--");
            circleChartBudget.setFirstAmount("--");
            circleChartBudget.setSecAmount("--");
        }
    }

    /**
     * The masked budget still draws the ring proportions from the cached data; only the texts
     * become ****.
     */
    private void clearBudget() {
        tvBudgetCur.setText("");
        tvBudgetAmount.setText("****");
        if (budgetBean.getBudgetTotal() == 0) {
            circleChartBudget.setmFirstPoint(0);
            circleChartBudget.setSecPoint(0);
        } else {
            circleChartBudget.setmFirstPoint((float) (budgetBean.getRemainAmount() / budgetBean.getBudgetTotal()) * 100);
            circleChartBudget.setSecPoint((float) (budgetBean.getActualExpenseAmount() / budgetBean.getBudgetTotal()) * 100);
        }
        updateBudgetHint(false);
        circleChartBudget.setFirstAmount("****");
        circleChartBudget.setSecAmount("****");
    }

    /**
     * Draws the invoiced and not-invoiced shares of the total, with the same zero-total guard as
     * the budget. Unlike the budget, there is no case for data that was never set.
     */
    private void fillInvoice() {
        tvInvoiceCur.setText(invoiceBean.getCurrency());
        tvInvoiceAmount.setText(formatInteger(invoiceBean.getInvoiceTotal()));
        if (invoiceBean.getInvoiceTotal() == 0) {
            circleChartInvoice.setSecPoint(0f);
            circleChartInvoice.setmFirstPoint(0f);
        } else {
            circleChartInvoice.setSecPoint((float) (invoiceBean.getInvoicedTotal() / invoiceBean.getInvoiceTotal()) * 100f);
            circleChartInvoice.setmFirstPoint((float) (invoiceBean.getNotInvoiceTotal() / invoiceBean.getInvoiceTotal()) * 100f);
        }
        circleChartInvoice.setSecAmount(formatInteger(invoiceBean.getInvoicedTotal()));
        circleChartInvoice.setFirstAmount(formatInteger(invoiceBean.getNotInvoiceTotal()));
    }

    /**
     * Keeps the invoice ring proportions and masks only the total and the two amounts.
     */
    private void clearInvoice() {
        tvInvoiceCur.setText("");
        tvInvoiceAmount.setText("****");
        if (invoiceBean.getInvoiceTotal() == 0) {
            circleChartInvoice.setSecPoint(0f);
            circleChartInvoice.setmFirstPoint(0f);
        } else {
            circleChartInvoice.setSecPoint((float) (invoiceBean.getInvoicedTotal() / invoiceBean.getInvoiceTotal()) * 100f);
            circleChartInvoice.setmFirstPoint((float) (invoiceBean.getNotInvoiceTotal() / invoiceBean.getInvoiceTotal()) * 100f);
        }
        circleChartInvoice.setFirstAmount("****");
        circleChartInvoice.setSecAmount("****");
    }

    /**
     * Picks the detail link text and the warning line from isSetBudget, the sign of the remainder
     * and scid. An unset budget hides the warning and uses company wording when scid is "0". A set
     * budget with a negative remainder shows the warning, again worded by scid.
     */
    private void updateBudgetHint(boolean isVisible) {
        if (budgetBean.getIsSetBudget() == 0) {
            tvBudgetHint.setVisibility(View.GONE);
            if ("0".equals(scid)) {
                String hint = getResources().getString(R.string.budget_company_not_set_hint);
                tvBudgetDetail.setText(hint);
            } else {
                String hint = getResources().getString(R.string.budget_not_set_hint);
                tvBudgetDetail.setText(hint);
            }
        } else {
            String hint1 = getResources().getString(R.string.report_company_budget_look);
            tvBudgetDetail.setText(hint1);
            if (budgetBean.getRemainAmount() < 0) {
                tvBudgetHint.setVisibility(View.VISIBLE);
                if ("0".equals(scid)) {
                    String hint1l = getResources().getString(R.string.budget_error_hint1);
                    tvBudgetHint.setText(hint1l);
                } else {
                    String hint2 = getResources().getString(R.string.budget_error_hint);
                    tvBudgetHint.setText(hint2);
                }
            } else {
                tvBudgetHint.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Reveals every amount. It does nothing while a load runs or before all five beans and the
     * adapter exist, so the fill methods never meet a null bean. It ends by hiding this icon and
     * showing ivOpen, which flips the mask state that the callbacks read.
     */
    @OnClick(R.id.iv_eye_close)
    void closeClick() {
        if (refreshLayout.isRefreshing() || barometerBean == null || expenseBean == null || invoiceBean == null
                || budgetBean == null || approvalBean == null || approvalAdapter == null)
            return;
        trendView.setShowValues(true);
        tvBarometerBalance.setText("  ：" + barometerBean.getCurrency() + " " + formatTwoDecimals(barometerBean.getPredictInCome()));
        tvBarometerZhichu.setText("  ：" + barometerBean.getCurrency() + " " + formatTwoDecimals(barometerBean.getPredictOutCome()));
        tvHeaderAccount.setText(formatInteger(barometerBean.getAccountAmount()));
        tvHeaderCur.setText(barometerBean.getCurrency());
        fillIncomeSection();
        fillInvoice();
        fillBudget();
        approvalAdapter.notifyDataSetChanged();
        if (jobType == 1) {
            tvAccountNoApproval.setText(approvalBean.getCurrency() + " " + formatInteger(approvalBean.getNotApprovalAmount()));
            tvAccountWillAmount.setText(formatInteger(approvalBean.getWillPayAmount()));
            tvAccountNoPay.setText(approvalBean.getCurrency() + " " + formatInteger(approvalBean.getNotPayAmount()));
            tvAccountTitleCurrency.setText(approvalBean.getCurrency());
        }
        mCircleBarView.setShow(true);
        ivClose.setVisibility(View.GONE);
        ivOpen.setVisibility(View.VISIBLE);
    }

    /**
     * Ignored while a load runs. Otherwise it passes the current cid and scid and the displayed
     * company name to the cash detail screen.
     */
    @OnClick(R.id.ll)
    void goCash() {
        if (refreshLayout.isRefreshing())
            return;
        Intent cash = new Intent(activity, CashDetailActivity.class);
        cash.putExtra("cid", cid);
        cash.putExtra("scid", scid);
        cash.putExtra("name", tvCompany.getText().toString());
        startActivity(cash);
    }

    /**
     * Masks every amount and shows ivClose again. It needs only the invoice and budget beans and
     * the adapter, because only those are read by the clear methods and the rebind.
     */
    @OnClick(R.id.iv_eye_open)
    void openClick() {
        if (refreshLayout.isRefreshing() || invoiceBean == null || budgetBean == null || approvalAdapter == null)
            return;
        trendView.setShowValues(false);
        tvBarometerBalance.setText("****");
        tvBarometerZhichu.setText("****");
        tvHeaderAccount.setText("****");
        tvHeaderCur.setText("");
        if (jobType == 1) {
            tvAccountNoApproval.setText("****");
            tvAccountWillAmount.setText("****");
            tvAccountNoPay.setText("****");
            tvAccountTitleCurrency.setText("");
        }
        clearIncomeSection();
        clearInvoice();
        clearBudget();
        approvalAdapter.notifyDataSetChanged();
        mCircleBarView.setShow(false);
        ivClose.setVisibility(View.VISIBLE);
        ivOpen.setVisibility(View.GONE);
    }

    /**
     * Both icons open a pop-up anchored on themselves, each with its own layout.
     */
    @OnClick(R.id.iv_new_boss_barometer_question)
    void questionClick() {
        showPopWindow(ivQuestion, R.layout.dialog_barometer_question);
    }

    @OnClick(R.id.iv_new_boss_barometer_question1)
    void warnClick() {
        showPopWindow(ivWarn, R.layout.dialog_barometer_warn);
    }

    /**
     * Opens a year-month picker with the current barometerDate. The choice comes back as a
     * SelectDateEvent handled in selectDateCallBack.
     */
    @OnClick(R.id.tv_new_boss_barometer_date)
    void barometerDateClick() {
        ReportManager.showYearMonthPicker(activity, barometerDate, ReportManager.SELECT_DATE_TYPE.TYPE_BAROMETER);
    }

    @OnClick(R.id.tv_receiveable_date)
    void receivableDateClick() {
        ReportManager.showYearMonthPicker(activity, receivableDate, ReportManager.SELECT_DATE_TYPE.TYPE_COMPANY_RECEOBAVLE);
    }

    @OnClick(R.id.tv_free_update)
    void goUpdate() {
        openActivity(VersionActivity.class);
    }

    @OnClick(R.id.tv_free_update_invoice)
    void goUpdateinvoice() {
        openActivity(VersionActivity.class);
    }

    /**
     * The budget uses a range picker, seeded with budgetDate.
     */
    @OnClick(R.id.tv_new_boss_company_budget_date)
    void budgetDateClick() {
        ReportManager.showDateRangePicker(activity, budgetDate, ReportManager.SELECT_DATE_TYPE.TYPE_COMPANY_BUDGET);
    }

    @OnClick(R.id.tv_new_boss_company_invoice_date)
    void invoiceDateClick() {
        ReportManager.showYearMonthPicker(activity, invoiceDate, ReportManager.SELECT_DATE_TYPE.TYPE_COMPANY_INVOICE);
    }

    @OnClick(R.id.ll_boss_cashflow)
    void goCashFlow() {
        openActivity(CashFlowActivity.class);
    }

    @OnClick(R.id.ll_boss_zichan)
    void goZhichan() {
        openActivity(ZiChanActivity.class);
    }

    @OnClick(R.id.ll_boss_sunyi)
    void goSunyi() {
        openActivity(ProfitLossActivity.class);
    }

    /**
     * Both approval links send scid to the same detail screen.
     */
    @OnClick(R.id.tv_com_approval_more1)
    void goCompanyApprovalDetail1() {
        Bundle bundle = new Bundle();
        bundle.putString("scid", scid);
        openActivityWithBundle(CompanyApprovalDetailActivity.class, false, bundle);
    }

    @OnClick(R.id.tv_com_approval_more)
    void goCompanyApprovalDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("scid", scid);
        openActivityWithBundle(CompanyApprovalDetailActivity.class, false, bundle);
    }

    @OnClick(R.id.tv_new_boss_invoice_detail)
    void goCompanyInvoice() {
        Bundle bundle = new Bundle();
        bundle.putString("scid", scid);
        openActivityWithBundle(CompanyInvoiceActivity.class, false, bundle);
    }

    /**
     * With no budget set, shows a one-button dialog whose text depends on whether scid is "0".
     * Otherwise it opens the budget screen with scid. It reads budgetBean, which is filled by the
     * first budget result.
     */
    @OnClick(R.id.tv_new_boss_budget_detail)
    void goCompanyBudget() {
        if (budgetBean.getIsSetBudget() == 0) {
            if ("0".equals(scid))
                new MaterialDialog.Builder(activity).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).content(getResources().getString(R.string.budget_toast_company)).positiveText(R.string.queding).show();
            else
                new MaterialDialog.Builder(activity).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).content(getResources().getString(R.string.budget_toast_subcompany)).positiveText(R.string.queding).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("scid", scid);
            openActivityWithBundle(CompanyBudgetActivity.class, false, bundle);
        }
    }

    @OnClick(R.id.tv_new_boss_account_detail)
    void goAccountDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("scid", scid);
        openActivityWithBundle(CompanyAccountDetailActivity.class, false, bundle);
    }

    /**
     * Posts an OpenDrawEvent for whichever subscriber handles it.
     */
    @OnClick(R.id.ll_new_boss_open)
    void openDrawew() {
        EventBus.getDefault().post(new EventMap.OpenDrawEvent());
    }

    /**
     * If the permission check passes, dials at once. Otherwise it asks through RxPermissions and
     * dials only when the permission is granted. The returned subscription is not kept, which is
     * what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_boss_header_contact)
    void contactUs() {
        if (PermissionUtils.INSTANCE.requestPermission("android.permission.CALL_PHONE", getActivity())) {
            PermissionUtils.INSTANCE.dialHotline(activity);
        } else {
            new RxPermissions(getActivity()).request("android.permission.CALL_PHONE").subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean)
                        PermissionUtils.INSTANCE.dialHotline(activity);
                }
            });
        }
    }

    /**
     * goApproval posts 0 as the event argument and goPay posts 1.
     */
    @OnClick(R.id.tv_approval_go_approval)
    void goApproval() {
        EventBus.getDefault().post(new EventMap.GoApprovalEvent(0));
    }

    @OnClick(R.id.tv_approval_go_pay)
    void goPay() {
        EventBus.getDefault().post(new EventMap.GoApprovalEvent(1));
    }

    @OnClick(R.id.tv_cash_more)
    void goAccountCash() {
        openActivityFinish(AccountCashActivity.class, false);
    }

    /**
     * Runs on the main thread. Each case updates a label and a date, shows the spinner and reloads
     * one section. Barometer and budget loads pass isUpdate true, so the chain stops after them,
     * and the invoice is the last link anyway. Receivables continue through approvals, budget and
     * invoices. endDate is the label text and startDate the request value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectDateCallBack(EventMap.SelectDateEvent date) {
        switch (date.dateType) {
            case TYPE_BAROMETER:
                tvBarometerDate.setText(date.endDate);
                barometerDate = date.startDate;
                refreshLayout.setRefreshing(true);
                ((BossPresenter) getPresenter()).loadBarometer(scid, barometerDate, initedAt, cid, true);
                break;
            case TYPE_COMPANY_BUDGET:
                // The label joins endDate and endTime with "--", while the range sent in the
                // request is startDate to startTime.
                tvBudgetDate.setText(date.endDate + "--" + date.endTime);
                budgetDate = date.startDate;
                budgetEndDate = date.startTime;
                ((BossPresenter) getPresenter()).loadCompanyBudget(scid, jobType, budgetDate, budgetEndDate, true);
                refreshLayout.setRefreshing(true);
                break;
            case TYPE_COMPANY_INVOICE:
                tvInvoiceDate.setText(date.endDate);
                invoiceDate = date.startDate;
                ((BossPresenter) getPresenter()).loadCompanyInvoice(scid, jobType, invoiceDate);
                refreshLayout.setRefreshing(true);
                break;
            case TYPE_COMPANY_RECEOBAVLE:
                tvReceiveDate.setText(date.endDate);
                receivableDate = date.startDate;
                ((BossPresenter) getPresenter()).loadAccountReceivable(receivableDate, scid);
                refreshLayout.setRefreshing(true);
                break;
        }
    }

    /**
     * Switches company. An invoice flag of 0 hides the invoice block, and the ids are copied into
     * scid, cid and initedAt, with initedAt as a string. An initedAt of 0 shows the
     * not-initialised header in place of the trend hint and check box. The full chain then reloads
     * with isUpdate false, keeping the current barometer date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCompanyCallBack(EventMap.SelectCompanyEvent company) {
        if (company.company.getInvoice() == 0) {
            llCompanyInvoice.setVisibility(View.GONE);
            layoutInvoiceDivider.setVisibility(View.GONE);
        } else {
            llCompanyInvoice.setVisibility(View.VISIBLE);
            layoutInvoiceDivider.setVisibility(View.VISIBLE);
        }
        tvCompany.setText(company.company.getCompany_name());
        scid = company.company.getScid();
        initedAt = company.company.getAccounting_item_inited_at() + "";
        cid = company.company.getCid();

        refreshLayout.setRefreshing(true);
        if (company.company.getAccounting_item_inited_at() == 0) {
            llNotInit.setVisibility(View.VISIBLE);
            tvNotInitHint.setVisibility(View.VISIBLE);
            tvBarometerHint.setVisibility(View.GONE);
            cb.setVisibility(View.GONE);
        } else {
            tvNotInitHint.setVisibility(View.GONE);
            llNotInit.setVisibility(View.GONE);
            tvBarometerHint.setVisibility(View.VISIBLE);
            cb.setVisibility(View.VISIBLE);

        }
        ((BossPresenter) getPresenter()).loadBarometer(scid, barometerDate, initedAt, cid, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_boss_fragment;
    }

    /**
     * Unregisters so the event bus holds no reference to the fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Delegates to newPresenter, which is why every cast of getPresenter() to BossPresenter holds.
     */
    @Override
    public BasePresent createPresenter() {
        return newPresenter();
    }
}
