/*
 * Connects NewBossFragment to its inflated layout. bind looks up each required view under source
 * by resource id, casts it to the type of the matching field and stores it on the target. For
 * clickable ids it also installs a debounced listener that calls the matching fragment method.
 * Some ids get both a field and a handler, and some get only a handler. unbind sets every field
 * that bind assigned back to null, so the fragment drops its view references, but the click
 * listeners stay on the views.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

/**
 * The type parameter lets the same binder serve NewBossFragment or any subclass. It reads and
 * writes the fragment's package-visible fields and methods directly, which is why those members
 * cannot be private in the fragment.
 */
public class NewBossFragment$$ViewBinder<T extends NewBossFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides how views are found inside source. Every lookup goes through findRequiredView, so
   * if the layout lacks any listed id, bind throws part way through. The fragment is then left
   * with only the fields assigned before that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and each step overwrites it, so any listener must be
    // attached before the next findRequiredView call.
    View view;
    // The quoted description only feeds the exception message that names the missing field. It has
    // no effect when the view is found.
    view = finder.findRequiredView(source, R.id.scrollView_tj, "field 'scrollView'");
    // castView checks the found view against the field's declared type, here GradationScrollView.
    // If the layout uses another class, it fails with the same description.
    target.scrollView = finder.castView(view, R.id.scrollView_tj, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
    // This SwipeRefreshLayout shows the loading state for the whole fragment. Its isRefreshing
    // state also blocks the eye toggles and goCash while a load runs.
    view = finder.findRequiredView(source, R.id.refresh_new_boss, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_new_boss, "field 'refreshLayout'");
    // The budget and invoice rings are bound separately. Both are redrawn each time the amounts
    // are masked or revealed.
    view = finder.findRequiredView(source, R.id.cir_budget, "field 'circleChartBudget'");
    target.circleChartBudget = finder.castView(view, R.id.cir_budget, "field 'circleChartBudget'");
    view = finder.findRequiredView(source, R.id.cir_invoice, "field 'circleChartInvoice'");
    target.circleChartInvoice = finder.castView(view, R.id.cir_invoice, "field 'circleChartInvoice'");
    // Header currency and balance texts. showBarometer and both eye handlers write them, and the
    // balance shows as **** while masked.
    view = finder.findRequiredView(source, R.id.tv_boss_header_cur, "field 'tvHeaderCur'");
    target.tvHeaderCur = finder.castView(view, R.id.tv_boss_header_cur, "field 'tvHeaderCur'");
    view = finder.findRequiredView(source, R.id.tv_boss_header_account, "field 'tvHeaderAccount'");
    target.tvHeaderAccount = finder.castView(view, R.id.tv_boss_header_account, "field 'tvHeaderAccount'");
    // The trend chart, the last-month check box and the hint text are passed together to
    // bindBarometerChart on each barometer result.
    view = finder.findRequiredView(source, R.id.trend, "field 'trendView'");
    target.trendView = finder.castView(view, R.id.trend, "field 'trendView'");
    view = finder.findRequiredView(source, R.id.cb_last_month, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb_last_month, "field 'cb'");
    // The approval list gets a fresh adapter every time approval data arrives.
    view = finder.findRequiredView(source, R.id.nlv_report_company_approval, "field 'nlvCompanyApporval'");
    target.nlvCompanyApporval = finder.castView(view, R.id.nlv_report_company_approval, "field 'nlvCompanyApporval'");
    view = finder.findRequiredView(source, R.id.tv_barometer_click_hint, "field 'tvBarometerHint'");
    target.tvBarometerHint = finder.castView(view, R.id.tv_barometer_click_hint, "field 'tvBarometerHint'");
    view = finder.findRequiredView(source, R.id.tv_boss_heart_title, "field 'tvHeartTitle'");
    target.tvHeartTitle = finder.castView(view, R.id.tv_boss_heart_title, "field 'tvHeartTitle'");
    // For ids that also carry a handler, the description names both the field and the method, so a
    // missing view reports both.
    view = finder.findRequiredView(source, R.id.iv_eye_close, "field 'ivClose' and method 'closeClick'");
    target.ivClose = finder.castView(view, R.id.iv_eye_close, "field 'ivClose'");
    // DebouncingOnClickListener drops a click that comes before the main thread re-enables
    // clicking after the previous one. This holds across all such listeners, so a quick burst of
    // taps runs only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is captured as final for the anonymous class, and the clicked view argument is
        // ignored. closeClick reveals the masked amounts and swaps this icon for iv_eye_open.
        target.closeClick();
      }
    });
    // This is the counterpart icon. closeClick and openClick each hide one icon of the pair and
    // show the other, and the fragment reads ivOpen's visibility as the current mask state.
    view = finder.findRequiredView(source, R.id.iv_eye_open, "field 'ivOpen' and method 'openClick'");
    target.ivOpen = finder.castView(view, R.id.iv_eye_open, "field 'ivOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openClick();
      }
    });
    // The income block's currency and amount views come in pairs. fillIncomeSection writes both,
    // while clearIncomeSection blanks the currency and masks the amount as ****.
    view = finder.findRequiredView(source, R.id.tv_report_incomed_cur, "field 'tvIncomeCur'");
    target.tvIncomeCur = finder.castView(view, R.id.tv_report_incomed_cur, "field 'tvIncomeCur'");
    view = finder.findRequiredView(source, R.id.tv_report_incomed, "field 'tvIncomeAmount'");
    target.tvIncomeAmount = finder.castView(view, R.id.tv_report_incomed, "field 'tvIncomeAmount'");
    view = finder.findRequiredView(source, R.id.tv_report_reced_cur, "field 'tvRecedCur'");
    target.tvRecedCur = finder.castView(view, R.id.tv_report_reced_cur, "field 'tvRecedCur'");
    view = finder.findRequiredView(source, R.id.tv_report_reced, "field 'tvRecedAmount'");
    target.tvRecedAmount = finder.castView(view, R.id.tv_report_reced, "field 'tvRecedAmount'");
    view = finder.findRequiredView(source, R.id.tv_report_will_rece_cur, "field 'tvWillReceCur'");
    target.tvWillReceCur = finder.castView(view, R.id.tv_report_will_rece_cur, "field 'tvWillReceCur'");
    view = finder.findRequiredView(source, R.id.tv_report_will_rece, "field 'tvWillRece'");
    target.tvWillRece = finder.castView(view, R.id.tv_report_will_rece, "field 'tvWillRece'");
    view = finder.findRequiredView(source, R.id.tv_report_last_month_reced, "field 'tvLastMonthReced'");
    target.tvLastMonthReced = finder.castView(view, R.id.tv_report_last_month_reced, "field 'tvLastMonthReced'");
    view = finder.findRequiredView(source, R.id.tv_report_company_budget_cur, "field 'tvBudgetCur'");
    target.tvBudgetCur = finder.castView(view, R.id.tv_report_company_budget_cur, "field 'tvBudgetCur'");
    view = finder.findRequiredView(source, R.id.tv_report_company_budget_amount, "field 'tvBudgetAmount'");
    target.tvBudgetAmount = finder.castView(view, R.id.tv_report_company_budget_amount, "field 'tvBudgetAmount'");
    view = finder.findRequiredView(source, R.id.tv_report_company_invoice_cur, "field 'tvInvoiceCur'");
    target.tvInvoiceCur = finder.castView(view, R.id.tv_report_company_invoice_cur, "field 'tvInvoiceCur'");
    view = finder.findRequiredView(source, R.id.tv_report_company_invoice_amount, "field 'tvInvoiceAmount'");
    target.tvInvoiceAmount = finder.castView(view, R.id.tv_report_company_invoice_amount, "field 'tvInvoiceAmount'");
    // Each of the date labels both shows the chosen period and opens a picker. The picked value
    // returns to the fragment through an event, not through this listener.
    view = finder.findRequiredView(source, R.id.tv_new_boss_barometer_date, "field 'tvBarometerDate' and method 'barometerDateClick'");
    target.tvBarometerDate = finder.castView(view, R.id.tv_new_boss_barometer_date, "field 'tvBarometerDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.barometerDateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_boss_company_budget_date, "field 'tvBudgetDate' and method 'budgetDateClick'");
    target.tvBudgetDate = finder.castView(view, R.id.tv_new_boss_company_budget_date, "field 'tvBudgetDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.budgetDateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_boss_company_invoice_date, "field 'tvInvoiceDate' and method 'invoiceDateClick'");
    target.tvInvoiceDate = finder.castView(view, R.id.tv_new_boss_company_invoice_date, "field 'tvInvoiceDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.invoiceDateClick();
      }
    });
    // The approval account block, which the fragment shows only when jobType is 1.
    view = finder.findRequiredView(source, R.id.ll_company_approval_account, "field 'llAccount'");
    target.llAccount = finder.castView(view, R.id.ll_company_approval_account, "field 'llAccount'");
    view = finder.findRequiredView(source, R.id.tv_company_approval_currency, "field 'tvAccountTitleCurrency'");
    target.tvAccountTitleCurrency = finder.castView(view, R.id.tv_company_approval_currency, "field 'tvAccountTitleCurrency'");
    view = finder.findRequiredView(source, R.id.tv_company_approval_will_amount, "field 'tvAccountWillAmount'");
    target.tvAccountWillAmount = finder.castView(view, R.id.tv_company_approval_will_amount, "field 'tvAccountWillAmount'");
    view = finder.findRequiredView(source, R.id.tv_company_approval_finacal_not_approval_amount, "field 'tvAccountNoApproval'");
    target.tvAccountNoApproval = finder.castView(view, R.id.tv_company_approval_finacal_not_approval_amount, "field 'tvAccountNoApproval'");
    view = finder.findRequiredView(source, R.id.tv_company_approval_finacal_not_pay_amount, "field 'tvAccountNoPay'");
    target.tvAccountNoPay = finder.castView(view, R.id.tv_company_approval_finacal_not_pay_amount, "field 'tvAccountNoPay'");
    // The not-initialised header and its hint. selectCompanyCallBack shows them when the company's
    // accounting_item_inited_at is 0.
    view = finder.findRequiredView(source, R.id.ll_boss_not_init_header, "field 'llNotInit'");
    target.llNotInit = finder.castView(view, R.id.ll_boss_not_init_header, "field 'llNotInit'");
    view = finder.findRequiredView(source, R.id.tv_barometer_not_init_hint, "field 'tvNotInitHint'");
    target.tvNotInitHint = finder.castView(view, R.id.tv_barometer_not_init_hint, "field 'tvNotInitHint'");
    view = finder.findRequiredView(source, R.id.tv_barometer_balance, "field 'tvBarometerBalance'");
    target.tvBarometerBalance = finder.castView(view, R.id.tv_barometer_balance, "field 'tvBarometerBalance'");
    view = finder.findRequiredView(source, R.id.tv_barometer_zhichu, "field 'tvBarometerZhichu'");
    target.tvBarometerZhichu = finder.castView(view, R.id.tv_barometer_zhichu, "field 'tvBarometerZhichu'");
    // This question icon opens the barometer question pop-up. The icon bound further down under a
    // similar id opens the warning layout instead.
    view = finder.findRequiredView(source, R.id.iv_new_boss_barometer_question, "field 'ivQuestion' and method 'questionClick'");
    target.ivQuestion = finder.castView(view, R.id.iv_new_boss_barometer_question, "field 'ivQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.questionClick();
      }
    });
    // The two more links open the same approval detail screen. The fragment shows the bottom one
    // for jobType 1 and the top one otherwise.
    view = finder.findRequiredView(source, R.id.tv_com_approval_more1, "field 'tvApprovalMoreBottom' and method 'goCompanyApprovalDetail1'");
    target.tvApprovalMoreBottom = finder.castView(view, R.id.tv_com_approval_more1, "field 'tvApprovalMoreBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goCompanyApprovalDetail1();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_com_approval_more, "field 'tvApprovalMoreTop' and method 'goCompanyApprovalDetail'");
    target.tvApprovalMoreTop = finder.castView(view, R.id.tv_com_approval_more, "field 'tvApprovalMoreTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goCompanyApprovalDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_approval_fincal_title, "field 'tvApprovalFinTitle'");
    target.tvApprovalFinTitle = finder.castView(view, R.id.tv_approval_fincal_title, "field 'tvApprovalFinTitle'");
    view = finder.findRequiredView(source, R.id.tv_report_press_cur, "field 'tvPressCur'");
    target.tvPressCur = finder.castView(view, R.id.tv_report_press_cur, "field 'tvPressCur'");
    view = finder.findRequiredView(source, R.id.tv_report_press, "field 'tvPress'");
    target.tvPress = finder.castView(view, R.id.tv_report_press, "field 'tvPress'");
    view = finder.findRequiredView(source, R.id.tv_table_title, "field 'tvTableTitle'");
    target.tvTableTitle = finder.castView(view, R.id.tv_table_title, "field 'tvTableTitle'");
    view = finder.findRequiredView(source, R.id.rl_press, "field 'rlPress'");
    target.rlPress = finder.castView(view, R.id.rl_press, "field 'rlPress'");
    // Upgrade hints shown when the meal level is 2. Their buttons are bound further down as
    // handler-only views.
    view = finder.findRequiredView(source, R.id.ll_version_hint, "field 'llVersionHint'");
    target.llVersionHint = finder.castView(view, R.id.ll_version_hint, "field 'llVersionHint'");
    view = finder.findRequiredView(source, R.id.ll_version_hint_invoice, "field 'llVersionHintInvoice'");
    target.llVersionHintInvoice = finder.castView(view, R.id.ll_version_hint_invoice, "field 'llVersionHintInvoice'");
    // The invoice detail link, hidden whenever the upgrade hints are shown.
    view = finder.findRequiredView(source, R.id.tv_new_boss_invoice_detail, "field 'tvInvoiceDetail' and method 'goCompanyInvoice'");
    target.tvInvoiceDetail = finder.castView(view, R.id.tv_new_boss_invoice_detail, "field 'tvInvoiceDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goCompanyInvoice();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_report_barometer, "field 'ivBarometer'");
    target.ivBarometer = finder.castView(view, R.id.iv_report_barometer, "field 'ivBarometer'");
    view = finder.findRequiredView(source, R.id.tv_budget_hint, "field 'tvBudgetHint'");
    target.tvBudgetHint = finder.castView(view, R.id.tv_budget_hint, "field 'tvBudgetHint'");
    view = finder.findRequiredView(source, R.id.tv_boss_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_boss_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.ll_report_like_heart, "field 'llLike'");
    target.llLike = finder.castView(view, R.id.ll_report_like_heart, "field 'llLike'");
    // goCompanyBudget opens the budget screen, or a dialog when no budget is set.
    view = finder.findRequiredView(source, R.id.tv_new_boss_budget_detail, "field 'tvBudgetDetail' and method 'goCompanyBudget'");
    target.tvBudgetDetail = finder.castView(view, R.id.tv_new_boss_budget_detail, "field 'tvBudgetDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goCompanyBudget();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_company_invoice, "field 'llCompanyInvoice'");
    target.llCompanyInvoice = finder.castView(view, R.id.ll_company_invoice, "field 'llCompanyInvoice'");
    // The divider field is declared as a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.layout_invoice_divider, "field 'layoutInvoiceDivider'");
    target.layoutInvoiceDivider = view;
    // The id ends in question1, but the field is ivWarn and the handler is warnClick. The fragment
    // shows it only when the barometer type is 0.
    view = finder.findRequiredView(source, R.id.iv_new_boss_barometer_question1, "field 'ivWarn' and method 'warnClick'");
    target.ivWarn = finder.castView(view, R.id.iv_new_boss_barometer_question1, "field 'ivWarn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.warnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_boss_receiveable_money, "field 'tvReceiveable'");
    target.tvReceiveable = finder.castView(view, R.id.tv_boss_receiveable_money, "field 'tvReceiveable'");
    // The receivable date label is the fourth picker entry point. Its pick reloads the receivable
    // section and then every section after it in the load chain.
    view = finder.findRequiredView(source, R.id.tv_receiveable_date, "field 'tvReceiveDate' and method 'receivableDateClick'");
    target.tvReceiveDate = finder.castView(view, R.id.tv_receiveable_date, "field 'tvReceiveDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.receivableDateClick();
      }
    });
    // bar_view holds the receivable histogram. The fragment sets its show flag before passing in
    // the chart data.
    view = finder.findRequiredView(source, R.id.bar_view, "field 'mCircleBarView'");
    target.mCircleBarView = finder.castView(view, R.id.bar_view, "field 'mCircleBarView'");
    // From here on the views carry only handlers. bind keeps no field for them, so unbind has
    // nothing to clear for these ids.
    view = finder.findRequiredView(source, R.id.ll, "method 'goCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goCash();
      }
    });
    // Both free-update buttons open the same version screen.
    view = finder.findRequiredView(source, R.id.tv_free_update, "method 'goUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_free_update_invoice, "method 'goUpdateinvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goUpdateinvoice();
      }
    });
    // The cash flow, zichan and sunyi rows each open a report activity with no extras.
    view = finder.findRequiredView(source, R.id.ll_boss_cashflow, "method 'goCashFlow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goCashFlow();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_boss_zichan, "method 'goZhichan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goZhichan();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_boss_sunyi, "method 'goSunyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSunyi();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_boss_account_detail, "method 'goAccountDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goAccountDetail();
      }
    });
    // The drawer row and the approval shortcuts below post EventBus events instead of starting
    // screens. Whichever subscriber is registered decides what happens next.
    view = finder.findRequiredView(source, R.id.ll_new_boss_open, "method 'openDrawew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openDrawew();
      }
    });
    // contactUs may ask for the CALL_PHONE permission before dialling.
    view = finder.findRequiredView(source, R.id.tv_boss_header_contact, "method 'contactUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contactUs();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_approval_go_approval, "method 'goApproval'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goApproval();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_approval_go_pay, "method 'goPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goPay();
      }
    });
    // goAccountCash starts AccountCashActivity through openActivityFinish.
    view = finder.findRequiredView(source, R.id.tv_cash_more, "method 'goAccountCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goAccountCash();
      }
    });
  }

  /**
   * Clears each field assigned in bind, in the same order, so the fragment holds no view
   * references after its view is gone. Listeners stay attached to the views, and handler-only
   * views never had a field to clear.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.rlHeader = null;
    target.refreshLayout = null;
    target.circleChartBudget = null;
    target.circleChartInvoice = null;
    target.tvHeaderCur = null;
    target.tvHeaderAccount = null;
    target.trendView = null;
    target.cb = null;
    target.nlvCompanyApporval = null;
    target.tvBarometerHint = null;
    target.tvHeartTitle = null;
    target.ivClose = null;
    target.ivOpen = null;
    target.tvIncomeCur = null;
    target.tvIncomeAmount = null;
    target.tvRecedCur = null;
    target.tvRecedAmount = null;
    target.tvWillReceCur = null;
    target.tvWillRece = null;
    target.tvLastMonthReced = null;
    target.tvBudgetCur = null;
    target.tvBudgetAmount = null;
    target.tvInvoiceCur = null;
    target.tvInvoiceAmount = null;
    target.tvBarometerDate = null;
    target.tvBudgetDate = null;
    target.tvInvoiceDate = null;
    target.llAccount = null;
    target.tvAccountTitleCurrency = null;
    target.tvAccountWillAmount = null;
    target.tvAccountNoApproval = null;
    target.tvAccountNoPay = null;
    target.llNotInit = null;
    target.tvNotInitHint = null;
    target.tvBarometerBalance = null;
    target.tvBarometerZhichu = null;
    target.ivQuestion = null;
    target.tvApprovalMoreBottom = null;
    target.tvApprovalMoreTop = null;
    target.tvApprovalFinTitle = null;
    target.tvPressCur = null;
    target.tvPress = null;
    target.tvTableTitle = null;
    target.rlPress = null;
    target.llVersionHint = null;
    target.llVersionHintInvoice = null;
    target.tvInvoiceDetail = null;
    target.ivBarometer = null;
    target.tvBudgetHint = null;
    target.tvCompany = null;
    target.llLike = null;
    target.tvBudgetDetail = null;
    target.llCompanyInvoice = null;
    target.layoutInvoiceDivider = null;
    target.ivWarn = null;
    target.tvReceiveable = null;
    target.tvReceiveDate = null;
    target.mCircleBarView = null;
  }
}
