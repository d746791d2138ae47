/*
 * ButterKnife binder for SelectGerExpenseActivity. It binds the expense ListView, forwards item
 * taps to lvExpenseOnItemClick as positions, and routes taps on ll_ger_add to newExpense.
 */
package com.caldalor.bpm.newpro.ui.expense;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class SelectGerExpenseActivity$$ViewBinder<T extends SelectGerExpenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_add_expense, "field 'lvExpense' and method 'lvExpenseOnItemClick'");
    target.lvExpense = finder.castView(view, R.id.lv_add_expense, "field 'lvExpense'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
          target.lvExpenseOnItemClick(position);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_ger_add, "method 'newExpense'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, which helps a quick double tap call newExpense only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.newExpense();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the listeners set in bind stay on their views.
    target.lvExpense = null;
  }
}
