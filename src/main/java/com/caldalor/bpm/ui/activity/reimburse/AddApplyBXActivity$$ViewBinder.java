/*
 * Binds the views and click handlers of an AddApplyBXActivity. bind looks up each view by resource
 * id in the source and casts it into the matching field of the target. Where the screen declares a
 * handler, it also attaches a listener that forwards to the target's method. unbind nulls the same
 * fields. The description strings name the field or method, so a missing or wrongly typed view
 * fails with a message that points at it. bind must run before any of the target's view fields are
 * read.
 */
package com.caldalor.bpm.ui.activity.reimburse;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class AddApplyBXActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.reimburse.AddApplyBXActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.gv_bx_select_person, "field 'gvSelectPerson'");
    target.gvSelectPerson = finder.castView(view, R.id.gv_bx_select_person, "field 'gvSelectPerson'");
    view = finder.findRequiredView(source, R.id.tv_add_business_nums, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tv_add_business_nums, "field 'tvNums'");
    // The description names both the field and the handler because this one view feeds a field and
    // gets an item-click listener.
    view = finder.findRequiredView(source, R.id.nlv_add_bx_expense, "field 'nlvExpense' and method 'goEditExpense'");
    target.nlvExpense = finder.castView(view, R.id.nlv_add_bx_expense, "field 'nlvExpense'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView parent, View itemView, int position, long id
        ) {
          target.goEditExpense(position);
        }
      });
    view = finder.findRequiredView(source, R.id.et_add_bx_reason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.et_add_bx_reason, "field 'etReason'");
    view = finder.findRequiredView(source, R.id.tv_add_bx_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_add_bx_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_add_bx_daily, "field 'tvAddDaily' and method 'showDaily'");
    target.tvAddDaily = finder.castView(view, R.id.tv_add_bx_daily, "field 'tvAddDaily'");
    // ButterKnife's DebouncingOnClickListener drops a click that comes before the re-enable posted
    // after the previous click has run, so a fast double tap calls showDaily once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.showDaily();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_bx_travel, "field 'tvAddTravel' and method 'showTravel'");
    target.tvAddTravel = finder.castView(view, R.id.tv_add_bx_travel, "field 'tvAddTravel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.showTravel();
        }
      });
    // The project-budget tab is bound here whether or not the activity later hides it for users
    // without project budgets.
    view = finder.findRequiredView(source, R.id.tv_add_project_budget, "field 'tvAddProjectBudget' and method 'showProjectBudget'");
    target.tvAddProjectBudget = finder.castView(view, R.id.tv_add_project_budget, "field 'tvAddProjectBudget'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.showProjectBudget();
        }
      });
    // The row keeps its field name, but the activity relabels it to show the account company.
    view = finder.findRequiredView(source, R.id.ll_add_bx_travel, "field 'llSecletTravel' and method 'selectTravelNums'");
    target.llSecletTravel = finder.castView(view, R.id.ll_add_bx_travel, "field 'llSecletTravel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.selectTravelNums();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_project_budget, "field 'llAddProjectBudgetReason'");
    target.llAddProjectBudgetReason = finder.castView(view, R.id.ll_add_project_budget, "field 'llAddProjectBudgetReason'");
    view = finder.findRequiredView(source, R.id.ll_apply, "field 'llApply'");
    target.llApply = finder.castView(view, R.id.ll_apply, "field 'llApply'");
    // The applicant text view is both a field, filled by setApply, and the trigger that opens the
    // applicant chooser.
    view = finder.findRequiredView(source, R.id.tv_add_travel_shenqingren, "field 'tvApplyer' and method 'selectApplyer'");
    target.tvApplyer = finder.castView(view, R.id.tv_add_travel_shenqingren, "field 'tvApplyer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.selectApplyer();
        }
      });

    view = finder.findRequiredView(source, R.id.tv_applyer_title, "field 'tvApplyerTitle'");
    target.tvApplyerTitle = finder.castView(view, R.id.tv_applyer_title, "field 'tvApplyerTitle'");
    // The handler name is used exactly as the activity declares it, because the string here and
    // the call below must match that method.
    view = finder.findRequiredView(source, R.id.tv_add_bx_ruzhang, "field 'tvRuZhang' and method 'selectCompamy'");
    target.tvRuZhang = finder.castView(view, R.id.tv_add_bx_ruzhang, "field 'tvRuZhang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.selectCompamy();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_budget_reason, "field 'tvAddProjectReason' and method 'addProjectBudgetReason'");
    target.tvAddProjectReason = finder.castView(view, R.id.tv_add_budget_reason, "field 'tvAddProjectReason'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.addProjectBudgetReason();
        }
      });
    // From here on, views are looked up only to attach handlers, with no field assigned, so unbind
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.rl_add_shenpi, "method 'addSP'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.addSP();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_expense, "method 'goAddExpense'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.goAddExpense();
        }
      });
    // Save-draft and submit are separate views that reach the same submit path in the activity
    // with different status values.
    view = finder.findRequiredView(source, R.id.tv_save_draft, "method 'saveApplyBX'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.saveApplyBX();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_business_upload, "method 'submitApplyBX'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.submitApplyBX();
        }
      }

    );
  }

  /**
   * Nulls all 15 fields assigned in bind, so the activity holds no view references after
   * unbinding. The listeners stay set on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.gvSelectPerson = null;
    target.tvNums = null;
    target.nlvExpense = null;
    target.etReason = null;
    target.tvTotal = null;
    target.tvAddDaily = null;
    target.tvAddTravel = null;
    target.tvAddProjectBudget = null;
    target.llSecletTravel = null;
    target.llAddProjectBudgetReason = null;
    target.llApply = null;
    target.tvApplyer = null;
    target.tvApplyerTitle = null;
    target.tvRuZhang = null;
    target.tvAddProjectReason = null;
  }
}
