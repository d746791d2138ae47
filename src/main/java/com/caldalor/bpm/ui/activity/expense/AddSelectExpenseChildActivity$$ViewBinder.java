/*
 * Binds the expense list of AddSelectExpenseChildActivity and passes each row tap's position to
 * selectExpense; unbind clears the field again.
 */
package com.caldalor.bpm.ui.activity.expense;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class AddSelectExpenseChildActivity$$ViewBinder<T extends AddSelectExpenseChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with this description if lv_add_expense is missing from source, so the child layout
    // must define that id too.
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
  }

  @Override public void unbind(T target) {
    target.lvExpense = null;
  }
}
