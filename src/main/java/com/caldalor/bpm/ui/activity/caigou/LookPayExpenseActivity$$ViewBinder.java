/*
 * Binds the views and click handler of the pay-expense detail screen onto an activity's fields,
 * and clears those fields again. bind looks up each required view by id in the source, casts it to
 * the field's type and stores it on the target. The title view also gets a click listener that
 * calls the target's goBack. unbind sets the same fourteen fields back to null.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.library.view.NoScrollGridView;

public class LookPayExpenseActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.caigou.LookPayExpenseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, using the quoted description, when the id is absent from the
   * source. The castView that follows fails when the view's class does not match the field's
   * declared type, so a layout change to any of these ids must keep both the id and the widget
   * class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_look_pay_expense_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_look_pay_expense_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_look_pay_expense_cate, "field 'tvCate'");
    target.tvCate = finder.castView(view, R.id.tv_look_pay_expense_cate, "field 'tvCate'");
    view = finder.findRequiredView(source, R.id.tv_look_pay_expense_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_look_pay_expense_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_look_pay_expense_nums, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tv_look_pay_expense_nums, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.tv_look_pay_expense_danjia, "field 'tvDanjia'");
    target.tvDanjia = finder.castView(view, R.id.tv_look_pay_expense_danjia, "field 'tvDanjia'");
    view = finder.findRequiredView(source, R.id.tv_look_pay_expense_total, "field 'tvtotal'");
    target.tvtotal = finder.castView(view, R.id.tv_look_pay_expense_total, "field 'tvtotal'");
    view = finder.findRequiredView(source, R.id.tv_look_pay_expense_currcny, "field 'tvCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tv_look_pay_expense_currcny, "field 'tvCurrency'");
    view = finder.findRequiredView(source, R.id.tv_look_pay_expense_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_look_pay_expense_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_look_pay_expense_list, "field 'tvExpense'");
    target.tvExpense = finder.castView(view, R.id.tv_look_pay_expense_list, "field 'tvExpense'");
    view = finder.findRequiredView(source, R.id.tv_look_pay_expense_project, "field 'tvProject'");
    target.tvProject = finder.castView(view, R.id.tv_look_pay_expense_project, "field 'tvProject'");
    // trRate is a TableRow rather than a TextView; the activity toggles this row's visibility as a
    // whole.
    view = finder.findRequiredView(source, R.id.tr_look_pay_expense_rate, "field 'trRate'");
    target.trRate = finder.castView(view, R.id.tr_look_pay_expense_rate, "field 'trRate'");
    // This view serves as both a field and a click target, so its description names both the field
    // and the method. The lookup is done once and the same view is reused for the listener.
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle' and method 'goBack'");
    target.tvTitle = finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive while an earlier click is
    // still being dispatched, so a fast double tap calls goBack only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goBack();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_no_fapiao, "field 'tvNoFapiao'");
    target.tvNoFapiao = finder.castView(view, R.id.tv_no_fapiao, "field 'tvNoFapiao'");
    // The receipt image grid is bound to ngvImg, whose type is NoScrollGridView.
    view = finder.findRequiredView(source, R.id.gv_pay_receipt, "field 'ngvImg'");
    target.ngvImg = finder.castView(view, R.id.gv_pay_receipt, "field 'ngvImg'");
  }

  /**
   * This clears only the fields set in bind. The click listener on the title view is left in
   * place.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvCate = null;
    target.tvDesc = null;
    target.tvNums = null;
    target.tvDanjia = null;
    target.tvtotal = null;
    target.tvCurrency = null;
    target.tvRate = null;
    target.tvExpense = null;
    target.tvProject = null;
    target.trRate = null;
    target.tvTitle = null;
    target.tvNoFapiao = null;
    target.ngvImg = null;
  }
}
