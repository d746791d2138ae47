/*
 * Binds AddSelectExpenseActivity's expense list and its search label. List taps pass their
 * position to selectExpense, and debounced taps on the label call goSearch. unbind sets both
 * fields back to null.
 */
package com.caldalor.bpm.ui.activity.expense;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class AddSelectExpenseActivity$$ViewBinder<T extends AddSelectExpenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with this description if lv_add_expense is absent from source, so the layout must
    // contain it.
    view = finder.findRequiredView(source, R.id.lv_add_expense, "field 'lvExpense' and method 'selectExpense'");
    target.lvExpense = finder.castView(view, R.id.lv_add_expense, "field 'lvExpense'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> parent,
        View itemView,
        int position,
        long id
      ) {
        target.selectExpense(position
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_top, "field 'tvSearch' and method 'goSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search_top, "field 'tvSearch'");
    // Debouncing drops repeat taps that come in quick succession, so a double tap opens one search
    // dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.goSearch();
      }
    });
  }

  /**
   * Clears every field that bind set.
   */
  @Override public void unbind(T target) {
    target.lvExpense = null;
    target.tvSearch = null;
  }
}
