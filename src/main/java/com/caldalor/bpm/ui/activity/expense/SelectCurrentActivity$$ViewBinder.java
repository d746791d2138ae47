/*
 * Binds the currency list view to lvCurrent and forwards each item tap's position to
 * onItemClickLV. unbind clears only the field.
 */
package com.caldalor.bpm.ui.activity.expense;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectCurrentActivity$$ViewBinder<T extends SelectCurrentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_select_current, "field 'lvCurrent' and method 'onItemClickLV'");
    target.lvCurrent = finder.castView(view, R.id.lv_select_current, "field 'lvCurrent'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed on. The clicked view and id are dropped.
        target.onItemClickLV(position);
      }
    });
  }

  /**
   * The item click listener stays on the list view. Only the field reference is cleared.
   */
  @Override public void unbind(T target) {
    target.lvCurrent = null;
  }
}
