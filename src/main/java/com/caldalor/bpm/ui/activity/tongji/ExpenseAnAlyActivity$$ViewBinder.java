/*
 * Connects ExpenseAnAlyActivity's annotated fields and click handlers to views in an already
 * laid-out hierarchy. bind looks up four tab labels and the page container by id and stores each
 * in the target's matching field. It also gives each label a click listener that calls the
 * corresponding show method. unbind clears the same five fields.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.NoScrollViewPager;

public class ExpenseAnAlyActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.tongji.ExpenseAnAlyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description when the id is absent, so
    // every tab label must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_expense_analy1, "field 'tvAnaly1' and method 'show1'");
    target.tvAnaly1 = finder.castView(view, R.id.tv_expense_analy1, "field 'tvAnaly1'");
    // A DebouncingOnClickListener ignores clicks that arrive too close behind an accepted one, so
    // a rapid double tap selects the tab once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.show1();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_expense_analy2, "field 'tvAnaly2' and method 'show2'");
    target.tvAnaly2 = finder.castView(view, R.id.tv_expense_analy2, "field 'tvAnaly2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.show2();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_expense_analy3, "field 'tvAnaly3' and method 'show3'");
    target.tvAnaly3 = finder.castView(view, R.id.tv_expense_analy3, "field 'tvAnaly3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.show3();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_expense_analy4, "field 'tvAnaly4' and method 'show4'");
    target.tvAnaly4 = finder.castView(view, R.id.tv_expense_analy4, "field 'tvAnaly4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.show4();
        }
      });
    // The page container only gets a field; it has no click handler.
    target.nSvContent = finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'nSvContent'"), R.id.container, "field 'nSvContent'");
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvAnaly1 = null;
    target.tvAnaly2 = null;
    target.tvAnaly3 = null;
    target.tvAnaly4 = null;
    target.nSvContent = null;
  }
}
