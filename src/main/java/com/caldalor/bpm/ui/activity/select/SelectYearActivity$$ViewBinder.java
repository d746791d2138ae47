/*
 * Binds the year grid to the activity's lvProject field and clears that field on unbind.
 */
package com.caldalor.bpm.ui.activity.select;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectYearActivity$$ViewBinder<T extends SelectYearActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Only the view is bound here; SelectYearActivity sets its own item click listener in code.
    view = finder.findRequiredView(source, R.id.lv_year, "field 'lvProject'");
    target.lvProject = (GridView) finder.castView(view, R.id.lv_year, "field 'lvProject'");
  }

  @Override
  public void unbind(T target) {
    target.lvProject = null;
  }
}
