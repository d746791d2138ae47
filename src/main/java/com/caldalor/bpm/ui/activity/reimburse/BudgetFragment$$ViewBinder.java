/*
 * Binds BudgetFragment's six view fields to views under a given root and clears them again. bind
 * looks up each id with findRequiredView, then castView assigns the result to the matching field
 * on the target. unbind nulls the same six fields, so the fragment keeps no reference to its views
 * once unbound.
 */
package com.caldalor.bpm.ui.activity.reimburse;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class BudgetFragment$$ViewBinder<T extends com.caldalor.bpm.ui.activity.reimburse.BudgetFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field text is what
    // that failure names.
    view = finder.findRequiredView(source, R.id.nlv_budget_remind, "field 'nlv'");
    target.nlv = finder.castView(view, R.id.nlv_budget_remind, "field 'nlv'");
    view = finder.findRequiredView(source, R.id.sectionView, "field 'sectionRectView'");
    target.sectionRectView = finder.castView(view, R.id.sectionView, "field 'sectionRectView'");
    view = finder.findRequiredView(source, R.id.tv_budget_remind_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_budget_remind_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_budget_total_name, "field 'tvBudgetTotalName'");
    target.tvBudgetTotalName = finder.castView(view, R.id.tv_budget_total_name, "field 'tvBudgetTotalName'");
    view = finder.findRequiredView(source, R.id.tv_budget_item_name, "field 'tvBudgetItemName'");
    target.tvBudgetItemName = finder.castView(view, R.id.tv_budget_item_name, "field 'tvBudgetItemName'");
    view = finder.findRequiredView(source, R.id.tv_budget_status, "field 'tvBudgetStatus'");
    target.tvBudgetStatus = finder.castView(view, R.id.tv_budget_status, "field 'tvBudgetStatus'");
  }

  @Override public void unbind(T target) {
    // Every field assigned in bind must also be cleared here, or that field would keep its view
    // after unbind.
    target.nlv = null;
    target.sectionRectView = null;
    target.tvMoney = null;
    target.tvBudgetTotalName = null;
    target.tvBudgetItemName = null;
    target.tvBudgetStatus = null;
  }
}
