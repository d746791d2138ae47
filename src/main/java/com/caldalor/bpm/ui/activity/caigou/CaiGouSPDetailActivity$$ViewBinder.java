/*
 * Wires CaiGouSPDetailActivity to its inflated layout. bind looks up each view by resource id,
 * casts it to the type of the matching activity field and stores it there. It also attaches click
 * or item-click listeners that forward to the activity's handler methods, and unbind nulls the
 * same view fields afterwards. Every lookup is required, so the layout must contain each id listed
 * here, or binding stops at the first missing one before later fields are set. The listeners
 * capture target, so taps reach the activity instance that was passed to bind.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.library.view.NoScrollListView;

/**
 * The type parameter lets this binder serve the activity or a subclass of it. The fields and
 * handlers are reached directly from this class, which is why the activity keeps them
 * package-private.
 */
public class CaiGouSPDetailActivity$$ViewBinder<T extends CaiGouSPDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what finder searches for views; when binding an activity, that is the activity
   * itself. The single local view is reused for every lookup, so each listener is attached right
   * after its own lookup, before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when the id is absent, and castView fails
    // with it when the view is not of the field's type. These strings exist so that the error
    // names the field.
    view = finder.findRequiredView(source, R.id.tv_caigou_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_caigou_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tv_caigou_supplier, "field 'tvSupplier'");
    target.tvSupplier = finder.castView(view, R.id.tv_caigou_supplier, "field 'tvSupplier'");
    view = finder.findRequiredView(source, R.id.tv_caigou_pay_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_caigou_pay_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_caigou_currency, "field 'tvCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tv_caigou_currency, "field 'tvCurrency'");
    view = finder.findRequiredView(source, R.id.tv_caigou_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_caigou_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_caigou_department, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.tv_caigou_department, "field 'tvDepartment'");
    // The description names both the field and the item handler, because this one view feeds both.
    view = finder.findRequiredView(source, R.id.nlv_caigou_detail_expense_list, "field 'nlvExpenseList' and method 'goPayExpenseLitDetail'");
    // The listener set next casts the same view to AdapterView, so the list view type must extend
    // AdapterView or the cast fails at bind time.
    target.nlvExpenseList = finder.castView(view, R.id.nlv_caigou_detail_expense_list, "field 'nlvExpenseList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked row position is forwarded. goPayExpenseLitDetail uses it as an index
          // into the expense list that the adapter was built from.
          target.goPayExpenseLitDetail(p2);
        }
      });
    // The four amount views bound from here to tvNotPay have no listeners; showSupplier fills them
    // from the loaded record.
    view = finder.findRequiredView(source, R.id.tv_caigou_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_caigou_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_caigou_total_payed, "field 'tvPayed'");
    target.tvPayed = finder.castView(view, R.id.tv_caigou_total_payed, "field 'tvPayed'");
    view = finder.findRequiredView(source, R.id.tv_caigou_current_pay, "field 'tvCurrentPay'");
    target.tvCurrentPay = finder.castView(view, R.id.tv_caigou_current_pay, "field 'tvCurrentPay'");
    view = finder.findRequiredView(source, R.id.tv_caigou_not_pay, "field 'tvNotPay'");
    target.tvNotPay = finder.castView(view, R.id.tv_caigou_not_pay, "field 'tvNotPay'");
    // nlvFlow has no listener of its own; the arrow handlers bound further down show and hide it.
    view = finder.findRequiredView(source, R.id.nlv_caigou_spdetail_flow, "field 'nlvFlow'");
    target.nlvFlow = finder.castView(view, R.id.nlv_caigou_spdetail_flow, "field 'nlvFlow'");
    view = finder.findRequiredView(source, R.id.ll_reimburse_operate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.ll_reimburse_operate, "field 'llOperate'");
    // The title text doubles as a back control, because goBackTitle finishes the activity.
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle' and method 'goBackTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    // DebouncingOnClickListener ignores a click that arrives while a previous debounced click is
    // still being handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goBackTitle();
        }
      });
    // tvRight receives the purchase date in showSupplier, and RecordFactory sets the text of
    // tvStatus.
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_white_titlebar_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_right_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_white_titlebar_right_status, "field 'tvStatus'");
    // The agent and author rows are hidden together unless the record has an agent id.
    view = finder.findRequiredView(source, R.id.tr_caigou_agent, "field 'trAgent'");
    target.trAgent = finder.castView(view, R.id.tr_caigou_agent, "field 'trAgent'");
    view = finder.findRequiredView(source, R.id.tv_caigou_agengt, "field 'tvAgent'");
    target.tvAgent = finder.castView(view, R.id.tv_caigou_agengt, "field 'tvAgent'");
    view = finder.findRequiredView(source, R.id.tv_caigou_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_caigou_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tr_caigou_author, "field 'trAuthor'");
    target.trAuthor = finder.castView(view, R.id.tr_caigou_author, "field 'trAuthor'");
    view = finder.findRequiredView(source, R.id.tv_caigou_ruzhang, "field 'tvRuZhang'");
    target.tvRuZhang = finder.castView(view, R.id.tv_caigou_ruzhang, "field 'tvRuZhang'");
    // llPay with llBottomPay form the payment panel, and llRz with llBottomRZ form the entry
    // panel. updateActionButtons makes them visible by flow status.
    view = finder.findRequiredView(source, R.id.ll_reimburse_pay, "field 'llPay'");
    target.llPay = finder.castView(view, R.id.ll_reimburse_pay, "field 'llPay'");
    view = finder.findRequiredView(source, R.id.ll_bottom_pay, "field 'llBottomPay'");
    target.llBottomPay = finder.castView(view, R.id.ll_bottom_pay, "field 'llBottomPay'");
    view = finder.findRequiredView(source, R.id.ll_bottom_ruzhang, "field 'llBottomRZ'");
    target.llBottomRZ = finder.castView(view, R.id.ll_bottom_ruzhang, "field 'llBottomRZ'");
    view = finder.findRequiredView(source, R.id.ll_reimburse_rz, "field 'llRz'");
    target.llRz = finder.castView(view, R.id.ll_reimburse_rz, "field 'llRz'");
    // Tapping the entry time opens the date picker through selectTime. The chosen date comes back
    // through EventBus, not through this listener.
    view = finder.findRequiredView(source, R.id.tv_rz_time, "field 'tvRZTime' and method 'selectTime'");
    target.tvRZTime = finder.castView(view, R.id.tv_rz_time, "field 'tvRZTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectTime();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_rz_time_title, "field 'tvRZTimeTitle'");
    target.tvRZTimeTitle = finder.castView(view, R.id.tv_rz_time_title, "field 'tvRZTimeTitle'");
    // Tapping the company runs selectCompany, which may only show a toast instead of opening the
    // picker.
    view = finder.findRequiredView(source, R.id.tv_rz_company, "field 'tvRZCompany' and method 'selectCompany'");
    target.tvRZCompany = finder.castView(view, R.id.tv_rz_company, "field 'tvRZCompany'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectCompany();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_rz_com_title, "field 'tvRZCompanyTitle'");
    target.tvRZCompanyTitle = finder.castView(view, R.id.tv_rz_com_title, "field 'tvRZCompanyTitle'");
    // This rejection button sits on the entry panel and submits at once, unlike tv_sp_bohui below,
    // which opens an input dialog first.
    view = finder.findRequiredView(source, R.id.tv_rz_bohui, "field 'tvRuZhangRejected' and method 'rzRejected'");
    target.tvRuZhangRejected = finder.castView(view, R.id.tv_rz_bohui, "field 'tvRuZhangRejected'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rzRejected();
        }
      });
    // ruZhang submits the entry directly from the panel's fields, with no confirmation dialog.
    view = finder.findRequiredView(source, R.id.tv_bottom_ruzhang, "field 'tvRuZhangAgree' and method 'ruZhang'");
    target.tvRuZhangAgree = finder.castView(view, R.id.tv_bottom_ruzhang, "field 'tvRuZhangAgree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ruZhang();
        }
      });
    // The payment time uses the same picker mechanism as the entry time, but with its own tag
    // value.
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime' and method 'selectPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectPayTime();
        }
      });
    // The account picker result arrives in setPayAccount, which fills tvPayAccount and
    // tvPayBalance.
    view = finder.findRequiredView(source, R.id.tv_pay_account, "field 'tvPayAccount' and method 'selectPayAccount'");
    target.tvPayAccount = finder.castView(view, R.id.tv_pay_account, "field 'tvPayAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectPayAccount();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay_balance, "field 'tvPayBalance'");
    target.tvPayBalance = finder.castView(view, R.id.tv_pay_balance, "field 'tvPayBalance'");
    // The two arrows form a toggle pair: the bottom arrow shows the flow list and the top arrow
    // hides it.
    view = finder.findRequiredView(source, R.id.iv_reimburse_arrow_bottom, "field 'ivArrowBottom' and method 'showFlow'");
    target.ivArrowBottom = finder.castView(view, R.id.iv_reimburse_arrow_bottom, "field 'ivArrowBottom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showFlow();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_reimburse_arrow_top, "field 'ivArrowTop' and method 'hideFlow'");
    target.ivArrowTop = finder.castView(view, R.id.iv_reimburse_arrow_top, "field 'ivArrowTop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.hideFlow();
        }
      });
    // There is one opinion field per panel. ruZhang and rzRejected read the entry field, and pay
    // reads the payment field.
    view = finder.findRequiredView(source, R.id.et_rz_approval_opinions, "field 'etRZOptions'");
    target.etRZOptions = finder.castView(view, R.id.et_rz_approval_opinions, "field 'etRZOptions'");
    view = finder.findRequiredView(source, R.id.et_pay_approval_opinions, "field 'etPayOptions'");
    target.etPayOptions = finder.castView(view, R.id.et_pay_approval_opinions, "field 'etPayOptions'");
    // These table rows form the read-only summary of entry and payment, shown for flow statuses 4
    // and 5.
    view = finder.findRequiredView(source, R.id.tr_rz_company, "field 'tbCompany'");
    target.tbCompany = finder.castView(view, R.id.tr_rz_company, "field 'tbCompany'");
    view = finder.findRequiredView(source, R.id.tr_rz_time_show, "field 'tbRZTimeShow'");
    target.tbRZTimeShow = finder.castView(view, R.id.tr_rz_time_show, "field 'tbRZTimeShow'");
    view = finder.findRequiredView(source, R.id.tv_rz_company_show, "field 'tvRZCompanyShow'");
    target.tvRZCompanyShow = finder.castView(view, R.id.tv_rz_company_show, "field 'tvRZCompanyShow'");
    view = finder.findRequiredView(source, R.id.tv_rz_company_show_title, "field 'tvRZCompanyShowTitle'");
    target.tvRZCompanyShowTitle = finder.castView(view, R.id.tv_rz_company_show_title, "field 'tvRZCompanyShowTitle'");
    view = finder.findRequiredView(source, R.id.tr_pay_time, "field 'tbPayTime'");
    target.tbPayTime = finder.castView(view, R.id.tr_pay_time, "field 'tbPayTime'");
    view = finder.findRequiredView(source, R.id.tv_rz_time_show, "field 'tvRZTimeShow'");
    target.tvRZTimeShow = finder.castView(view, R.id.tv_rz_time_show, "field 'tvRZTimeShow'");
    view = finder.findRequiredView(source, R.id.tv_rz_time_show_title, "field 'tvRZTimeShowTitle'");
    target.tvRZTimeShowTitle = finder.castView(view, R.id.tv_rz_time_show_title, "field 'tvRZTimeShowTitle'");
    view = finder.findRequiredView(source, R.id.tv_pay_time_show, "field 'tvPayTimeShow'");
    target.tvPayTimeShow = finder.castView(view, R.id.tv_pay_time_show, "field 'tvPayTimeShow'");
    view = finder.findRequiredView(source, R.id.tr_pay_company, "field 'tbPayCompany'");
    target.tbPayCompany = finder.castView(view, R.id.tr_pay_company, "field 'tbPayCompany'");
    view = finder.findRequiredView(source, R.id.tv_pay_company_show, "field 'tvPayCompanyShow'");
    target.tvPayCompanyShow = finder.castView(view, R.id.tv_pay_company_show, "field 'tvPayCompanyShow'");
    // The budget reminder panel is shown in showSupplier only when the record reports that a
    // budget is set.
    view = finder.findRequiredView(source, R.id.ll_budget_remind, "field 'llBudgetRemind'");
    target.llBudgetRemind = finder.castView(view, R.id.ll_budget_remind, "field 'llBudgetRemind'");
    view = finder.findRequiredView(source, R.id.tr_reimburse_project_budget, "field 'trProjectBudget'");
    target.trProjectBudget = finder.castView(view, R.id.tr_reimburse_project_budget, "field 'trProjectBudget'");
    view = finder.findRequiredView(source, R.id.tv_reimburse_budget_name, "field 'tvReimburseBudgetName'");
    target.tvReimburseBudgetName = finder.castView(view, R.id.tv_reimburse_budget_name, "field 'tvReimburseBudgetName'");
    // This is a method-only binding. The view is still required, but no field receives it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_layout_budget_remind_look, "method 'goBudgetRemind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goBudgetRemind();
        }
      });
    // The approve and reject buttons in the operate bar both open an input dialog before anything
    // is submitted.
    view = finder.findRequiredView(source, R.id.tv_sp_bohui, "method 'bohui'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.bohui();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sp_agree, "method 'agree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.agree();
        }
      });
    // The pay handler checks that an account was chosen before it submits.
    view = finder.findRequiredView(source, R.id.tv_bottom_pay, "method 'pay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.pay();
        }
      });
    // The back icon and the title text both end the activity.
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'goBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goBack();
        }
      });
  }

  /**
   * Clears every field that bind assigned, in the same order. Method-only bindings have no field
   * and so do not appear here.
   */
  @Override public void unbind(T target) {
    target.tvReason = null;
    target.tvSupplier = null;
    target.tvDate = null;
    target.tvCurrency = null;
    target.tvRate = null;
    target.tvDepartment = null;
    target.nlvExpenseList = null;
    target.tvTotal = null;
    target.tvPayed = null;
    target.tvCurrentPay = null;
    target.tvNotPay = null;
    target.nlvFlow = null;
    target.llOperate = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvStatus = null;
    target.trAgent = null;
    target.tvAgent = null;
    target.tvAuthor = null;
    target.trAuthor = null;
    target.tvRuZhang = null;
    target.llPay = null;
    target.llBottomPay = null;
    target.llBottomRZ = null;
    target.llRz = null;
    target.tvRZTime = null;
    target.tvRZTimeTitle = null;
    target.tvRZCompany = null;
    target.tvRZCompanyTitle = null;
    target.tvRuZhangRejected = null;
    target.tvRuZhangAgree = null;
    target.tvPayTime = null;
    target.tvPayAccount = null;
    target.tvPayBalance = null;
    target.ivArrowBottom = null;
    target.ivArrowTop = null;
    target.etRZOptions = null;
    target.etPayOptions = null;
    target.tbCompany = null;
    target.tbRZTimeShow = null;
    target.tvRZCompanyShow = null;
    target.tvRZCompanyShowTitle = null;
    target.tbPayTime = null;
    target.tvRZTimeShow = null;
    target.tvRZTimeShowTitle = null;
    target.tvPayTimeShow = null;
    target.tbPayCompany = null;
    target.tvPayCompanyShow = null;
    target.llBudgetRemind = null;
    target.trProjectBudget = null;
    target.tvReimburseBudgetName = null;
  }
}
