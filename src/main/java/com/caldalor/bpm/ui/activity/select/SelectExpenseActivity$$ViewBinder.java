/*
 * Binds the lv_add_expense list into the target's lvExpense field and forwards its item clicks, by
 * position, to lvExpenseOnItemClick. It gives the ll_add_expense_new view a click handler that
 * calls newExpense. Both views are required, so a missing one fails the bind; unbind clears only
 * lvExpense, since the new-expense view is not stored.
 */
package com.caldalor.bpm.ui.activity.select;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class SelectExpenseActivity$$ViewBinder<T extends SelectExpenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_add_expense, "field 'lvExpense' and method 'lvExpenseOnItemClick'");
    target.lvExpense = finder.castView(view, R.id.lv_add_expense, "field 'lvExpense'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.lvExpenseOnItemClick(position);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_add_expense_new, "method 'newExpense'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.newExpense();
        }
      });
  }

  @Override public void unbind(T target) {
    target.lvExpense = null;
  }
}
