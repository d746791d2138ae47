/*
 * Connects the expense-detail screen's layout views to the fields of LookExpenseActivity and wires
 * its title-bar back icon. bind looks up each id in source, casts the view to the field's declared
 * type and assigns it. The quoted label goes into ButterKnife's error message when a required view
 * is missing. unbind later drops those references.
 */
package com.caldalor.bpm.ui.activity.expense;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.library.view.NoScrollGridView;

/**
 * ButterKnife finds this binder by its class name when ButterKnife.bind(activity) runs, so the
 * activity's fields must stay non-private for the direct assignments below.
 */
public class LookExpenseActivity$$ViewBinder<T extends LookExpenseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a layout missing any of these ids stops binding at that id. Fields
   * assigned before that point keep their views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_look_expense_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_look_expense_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_look_expense_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_look_expense_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_look_expense_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_look_expense_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_look_expense_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_look_expense_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.gv_look_receipt, "field 'gvReceipt'");
    target.gvReceipt = finder.castView(view, R.id.gv_look_receipt, "field 'gvReceipt'");
    view = finder.findRequiredView(source, R.id.tv_look_expense_jiesuan_money, "field 'tvJiesuanMoney'");
    target.tvJiesuanMoney = finder.castView(view, R.id.tv_look_expense_jiesuan_money, "field 'tvJiesuanMoney'");
    view = finder.findRequiredView(source, R.id.tv_look_expense_jiesuan_currency, "field 'tvJiesuanCurrency'");
    target.tvJiesuanCurrency = finder.castView(view, R.id.tv_look_expense_jiesuan_currency, "field 'tvJiesuanCurrency'");
    view = finder.findRequiredView(source, R.id.tv_look_expense_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_look_expense_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_look_expense_currency, "field 'tvCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tv_look_expense_currency, "field 'tvCurrency'");
    view = finder.findRequiredView(source, R.id.tv_look_expense_project, "field 'tvProject'");
    target.tvProject = finder.castView(view, R.id.tv_look_expense_project, "field 'tvProject'");
    view = finder.findRequiredView(source, R.id.tr_rate, "field 'trRate'");
    target.trRate = finder.castView(view, R.id.tr_rate, "field 'trRate'");
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_no_fapiao, "field 'tvNoFapiao'");
    target.tvNoFapiao = finder.castView(view, R.id.tv_no_fapiao, "field 'tvNoFapiao'");
    view = finder.findRequiredView(source, R.id.tr_budget_item, "field 'trBudgetItemRow'");
    target.trBudgetItemRow = finder.castView(view, R.id.tr_budget_item, "field 'trBudgetItemRow'");
    view = finder.findRequiredView(source, R.id.tv_budget_detail, "field 'tvBudgetItemDeatil'");
    target.tvBudgetItemDeatil = finder.castView(view, R.id.tv_budget_detail, "field 'tvBudgetItemDeatil'");
    // One view serves two annotated methods, so both are called from a single listener rather than
    // from two listeners that would replace each other.
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'goBack' and method 'back'");
    // ButterKnife's debouncing listener drops further taps until the main thread has run its
    // reset, so a quick double tap triggers doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // goBack runs first, then back. Both, as shown in the activity, call finish.
        target.goBack();
        target.back();
      }
    });
  }

  /**
   * Clears all 15 view fields so the activity stops holding the views. The click listener set on
   * the back icon is not removed here.
   */
  @Override public void unbind(T target) {
    target.tvCategory = null;
    target.tvDate = null;
    target.tvDes = null;
    target.tvMoney = null;
    target.gvReceipt = null;
    target.tvJiesuanMoney = null;
    target.tvJiesuanCurrency = null;
    target.tvRate = null;
    target.tvCurrency = null;
    target.tvProject = null;
    target.trRate = null;
    target.tvTitle = null;
    target.tvNoFapiao = null;
    target.trBudgetItemRow = null;
    target.tvBudgetItemDeatil = null;
  }
}
