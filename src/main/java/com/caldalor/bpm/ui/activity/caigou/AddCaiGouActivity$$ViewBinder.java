/*
 * Binds the views of the purchase-order form to the fields of an AddCaiGouActivity and wires taps
 * on them to its handler methods; unbind later clears the same fields. bind works through the ids
 * one at a time: it looks each view up in source through the finder, casts it to the field's type
 * and stores it, then attaches a listener that calls the matching handler on target. A view
 * missing from the layout, or of the wrong type, stops binding with an exception whose message is
 * built from the description string.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

/**
 * T is the concrete activity type, and its fields and handlers are reached through it, so none of
 * them may be private.
 */
public class AddCaiGouActivity$$ViewBinder<T extends AddCaiGouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below must be attached before view is
    // reassigned to the next id.
    View view;
    // findRequiredView fails instead of returning null, and the text names both the field and the
    // method so the error points at what needs this id.
    view = finder.findRequiredView(source, R.id.tv_add_caigou_supplier, "field 'tvSupplier' and method 'showSupplier'");
    target.tvSupplier = finder.castView(view, R.id.tv_add_caigou_supplier, "field 'tvSupplier'");
    // DebouncingOnClickListener drops a tap that follows another too closely, so a double tap does
    // not run showSupplier twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSupplier();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_caigou_pay_date, "field 'tvDate' and method 'showDateDialog'");
    target.tvDate = finder.castView(view, R.id.tv_add_caigou_pay_date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDateDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_caigou_department, "field 'tvDepartment' and method 'showDepartment'");
    target.tvDepartment = finder.castView(view, R.id.tv_add_caigou_department, "field 'tvDepartment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDepartment();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_caigou_currency, "field 'tvCurrency' and method 'showCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tv_add_caigou_currency, "field 'tvCurrency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCurrency();
      }
    });
    // etDesc and the other fields bound without a listener are only read by the activity; no
    // handler is attached to them.
    view = finder.findRequiredView(source, R.id.et_add_caigou_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_add_caigou_desc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.rl_add_caigou_expense, "field 'rlAddExpense' and method 'addExpense'");
    target.rlAddExpense = finder.castView(view, R.id.rl_add_caigou_expense, "field 'rlAddExpense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addExpense();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_caigou_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_add_caigou_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.et_add_caigou_current_pay, "field 'etCurrentPay'");
    target.etCurrentPay = finder.castView(view, R.id.et_add_caigou_current_pay, "field 'etCurrentPay'");
    view = finder.findRequiredView(source, R.id.et_add_caigou_rate, "field 'etRate'");
    target.etRate = finder.castView(view, R.id.et_add_caigou_rate, "field 'etRate'");
    view = finder.findRequiredView(source, R.id.tv_rate_title, "field 'tvRateTiele'");
    target.tvRateTiele = finder.castView(view, R.id.tv_rate_title, "field 'tvRateTiele'");
    view = finder.findRequiredView(source, R.id.gv_select_person_caigou, "field 'ngvSelectPerson'");
    target.ngvSelectPerson = finder.castView(view, R.id.gv_select_person_caigou, "field 'ngvSelectPerson'");
    // The list gets an item-click listener instead of a click listener, and the row position goes
    // straight to editExpense, which uses it as an index into the activity's expense list, so the
    // adapter rows must stay in the same order as that list.
    view = finder.findRequiredView(source, R.id.nlv_add_pay_expense, "field 'menuListView' and method 'editExpense'");
    target.menuListView = finder.castView(view, R.id.nlv_add_pay_expense, "field 'menuListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.editExpense(position);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_add_caigou_current, "field 'rlCurrent'");
    target.rlCurrent = finder.castView(view, R.id.rl_add_caigou_current, "field 'rlCurrent'");
    view = finder.findRequiredView(source, R.id.tv_add_travel_shenqingren, "field 'tvApplyer' and method 'selectApplyer'");
    target.tvApplyer = finder.castView(view, R.id.tv_add_travel_shenqingren, "field 'tvApplyer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectApplyer();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_caigou_ruzhang, "field 'tvRuZhang' and method 'selectCompamy'");
    target.tvRuZhang = finder.castView(view, R.id.tv_add_caigou_ruzhang, "field 'tvRuZhang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCompamy();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_applyer_title, "field 'tvApplyerTitle'");
    target.tvApplyerTitle = finder.castView(view, R.id.tv_applyer_title, "field 'tvApplyerTitle'");
    view = finder.findRequiredView(source, R.id.tv_daily_reimb, "field 'tvDailyPay' and method 'showDaily'");
    target.tvDailyPay = finder.castView(view, R.id.tv_daily_reimb, "field 'tvDailyPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDaily();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project_related_reimb, "field 'tvProjectPay' and method 'showProject'");
    target.tvProjectPay = finder.castView(view, R.id.tv_project_related_reimb, "field 'tvProjectPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showProject();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_project_pay, "field 'llAddProjectPay'");
    target.llAddProjectPay = finder.castView(view, R.id.ll_add_project_pay, "field 'llAddProjectPay'");
    view = finder.findRequiredView(source, R.id.tv_add_project_pay, "field 'tvAddProjectPay' and method 'addProjectPay'");
    target.tvAddProjectPay = finder.castView(view, R.id.tv_add_project_pay, "field 'tvAddProjectPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addProjectPay();
      }
    });
    // The last three views are looked up only to attach taps and are not stored, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_add_shenpi, "method 'addSP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addSP();
      }
    });
    // Save and upload both go through the activity's submitCaigou and differ only in the submit
    // type each passes.
    view = finder.findRequiredView(source, R.id.tv_save_draft, "method 'saveSupplier'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveSupplier();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_business_upload, "method 'submitSupplier'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitSupplier();
      }
    });
  }

  /**
   * Sets each of the 20 stored fields back to null so the activity no longer holds the views; the
   * listeners set in bind stay on the views and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tvSupplier = null;
    target.tvDate = null;
    target.tvDepartment = null;
    target.tvCurrency = null;
    target.etDesc = null;
    target.rlAddExpense = null;
    target.tvTotal = null;
    target.etCurrentPay = null;
    target.etRate = null;
    target.tvRateTiele = null;
    target.ngvSelectPerson = null;
    target.menuListView = null;
    target.rlCurrent = null;
    target.tvApplyer = null;
    target.tvRuZhang = null;
    target.tvApplyerTitle = null;
    target.tvDailyPay = null;
    target.tvProjectPay = null;
    target.llAddProjectPay = null;
    target.tvAddProjectPay = null;
  }
}
