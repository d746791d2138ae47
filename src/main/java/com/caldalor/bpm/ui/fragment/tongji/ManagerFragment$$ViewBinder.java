/*
 * Connects a ManagerFragment to the views of its layout and wires up its click handlers. bind
 * looks up each view by resource id through the given finder, casts it into the matching field of
 * the target, and gives clickable views a listener that calls the target's handler method. unbind
 * later clears the same fields. The target's fields and handlers are used directly, so they must
 * stay non-private and keep the types the casts expect. unbind is meant to follow bind.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

/**
 * Typed on T extends ManagerFragment, so every field and handler below is resolved against that
 * type.
 */
public class ManagerFragment$$ViewBinder<T extends ManagerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. A layout that lacks any of these ids stops binding at that id
   * with an error quoting the description string, and the fields assigned before that point stay
   * set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to whatever view the local
    // holds at that moment, so a listener must come after its own lookup and before the next one.
    View view;
    view = finder.findRequiredView(source, R.id.scrollView_tj, "field 'scrollView'");
    // castView converts to the field's declared type. A view of another class under this id fails
    // here, and the error carries the same description.
    target.scrollView = finder.castView(view, R.id.scrollView_tj, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.refresh_new_boss, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_new_boss, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.tv_tongji_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_tongji_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.trend, "field 'trendView'");
    target.trendView = finder.castView(view, R.id.trend, "field 'trendView'");
    // The year label is the only view that is both stored in a field and clickable, so its
    // description names both the field and the handler.
    view = finder.findRequiredView(source, R.id.tv_manager_year, "field 'tvYear' and method 'selectYear'");
    target.tvYear = finder.castView(view, R.id.tv_manager_year, "field 'tvYear'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap on the year label calls selectYear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectYear();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_manage_approval_apply_total, "field 'tvApprovalTotal'");
    target.tvApprovalTotal = finder.castView(view, R.id.tv_manage_approval_apply_total, "field 'tvApprovalTotal'");
    view = finder.findRequiredView(source, R.id.tv_manage_approval_apply_total_amount, "field 'tvApprovalAmount'");
    target.tvApprovalAmount = finder.castView(view, R.id.tv_manage_approval_apply_total_amount, "field 'tvApprovalAmount'");
    view = finder.findRequiredView(source, R.id.tv_manage_approval_apply_total_amount_currency, "field 'tvApprovalAmountCur'");
    target.tvApprovalAmountCur = finder.castView(view, R.id.tv_manage_approval_apply_total_amount_currency, "field 'tvApprovalAmountCur'");
    view = finder.findRequiredView(source, R.id.tv_manage_project_approval, "field 'tvProApproval'");
    target.tvProApproval = finder.castView(view, R.id.tv_manage_project_approval, "field 'tvProApproval'");
    view = finder.findRequiredView(source, R.id.tv_manage_project_approvaled, "field 'tvProApprovaled'");
    target.tvProApprovaled = finder.castView(view, R.id.tv_manage_project_approvaled, "field 'tvProApprovaled'");
    view = finder.findRequiredView(source, R.id.tv_manage_bill_approval, "field 'tvBillAproval'");
    target.tvBillAproval = finder.castView(view, R.id.tv_manage_bill_approval, "field 'tvBillAproval'");
    view = finder.findRequiredView(source, R.id.tv_manage_bill_approvaled, "field 'tvBillApprovaled'");
    target.tvBillApprovaled = finder.castView(view, R.id.tv_manage_bill_approvaled, "field 'tvBillApprovaled'");
    view = finder.findRequiredView(source, R.id.tv_manage_bill_approval_amount, "field 'tvBillApprovalAmount'");
    target.tvBillApprovalAmount = finder.castView(view, R.id.tv_manage_bill_approval_amount, "field 'tvBillApprovalAmount'");
    view = finder.findRequiredView(source, R.id.tv_manage_bill_approval_amount_currency, "field 'tvBillApprovalAmountCur'");
    target.tvBillApprovalAmountCur = finder.castView(view, R.id.tv_manage_bill_approval_amount_currency, "field 'tvBillApprovalAmountCur'");
    view = finder.findRequiredView(source, R.id.tv_header_not_expense_nums, "field 'tvHeaderNotExpense'");
    target.tvHeaderNotExpense = finder.castView(view, R.id.tv_header_not_expense_nums, "field 'tvHeaderNotExpense'");
    view = finder.findRequiredView(source, R.id.tv_header_expense_nums, "field 'tvHeaderExpense'");
    target.tvHeaderExpense = finder.castView(view, R.id.tv_header_expense_nums, "field 'tvHeaderExpense'");
    view = finder.findRequiredView(source, R.id.tv_header_not_approval_amount, "field 'tvHeaderNotApprovalAmount'");
    target.tvHeaderNotApprovalAmount = finder.castView(view, R.id.tv_header_not_approval_amount, "field 'tvHeaderNotApprovalAmount'");
    view = finder.findRequiredView(source, R.id.tv_header_not_approval_cur, "field 'tvHeaderNotApprovalCur'");
    target.tvHeaderNotApprovalCur = finder.castView(view, R.id.tv_header_not_approval_cur, "field 'tvHeaderNotApprovalCur'");
    view = finder.findRequiredView(source, R.id.tv_header_reimbursed__amount, "field 'tvHeaderReimbursedAmount'");
    target.tvHeaderReimbursedAmount = finder.castView(view, R.id.tv_header_reimbursed__amount, "field 'tvHeaderReimbursedAmount'");
    view = finder.findRequiredView(source, R.id.tv_header_reimbursed_cur, "field 'tvHeaderReimbursedCur'");
    target.tvHeaderReimbursedCur = finder.castView(view, R.id.tv_header_reimbursed_cur, "field 'tvHeaderReimbursedCur'");
    // The remaining ten views are looked up only to receive click listeners and are never stored.
    // A missing id still fails binding, even though no field depends on it.
    view = finder.findRequiredView(source, R.id.ll_add_purchase, "method 'goAddPurchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddPurchase();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_travel, "method 'goAddtravel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddtravel();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_reimburse, "method 'goAddreimburse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddreimburse();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_loan, "method 'goAddLoan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddLoan();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_fapiao, "method 'goExpense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goExpense();
      }
    });
    // The two team tiles and the three approval labels below call handlers that post bus events
    // instead of opening screens.
    view = finder.findRequiredView(source, R.id.ll_team_apporval_expense, "method 'goApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goApply();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_team_not_approval_expense, "method 'goApproval'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goApproval();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_manager_expense_approval, "method 'manageExpenseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manageExpenseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_manager_project_approval, "method 'manageProCLick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manageProCLick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_manager_bill_approval, "method 'manageBillClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.manageBillClick();
      }
    });
  }

  /**
   * Nulls the 21 view fields so the fragment stops holding those views. The click listeners
   * installed by bind are not removed here; they stay on their views and still refer to the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.refreshLayout = null;
    target.rlHeader = null;
    target.tvTitle = null;
    target.trendView = null;
    target.tvYear = null;
    target.tvApprovalTotal = null;
    target.tvApprovalAmount = null;
    target.tvApprovalAmountCur = null;
    target.tvProApproval = null;
    target.tvProApprovaled = null;
    target.tvBillAproval = null;
    target.tvBillApprovaled = null;
    target.tvBillApprovalAmount = null;
    target.tvBillApprovalAmountCur = null;
    target.tvHeaderNotExpense = null;
    target.tvHeaderExpense = null;
    target.tvHeaderNotApprovalAmount = null;
    target.tvHeaderNotApprovalCur = null;
    target.tvHeaderReimbursedAmount = null;
    target.tvHeaderReimbursedCur = null;
  }
}
