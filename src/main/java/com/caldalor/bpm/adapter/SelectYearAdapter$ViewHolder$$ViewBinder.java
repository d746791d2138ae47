/*
 * Finds the view tv_depart_name in the source, casts it, and stores it in the holder's
 * tvDepartName field. unbind clears that field, so the holder no longer keeps the view.
 * findRequiredView fails if the layout lacks the id.
 */
package com.caldalor.bpm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectYearAdapter$ViewHolder$$ViewBinder<T extends SelectYearAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_depart_name, "field 'tvDepartName'");
    target.tvDepartName = finder.castView(view, R.id.tv_depart_name, "field 'tvDepartName'");
  }

  @Override 
  public void unbind(T target) {
    target.tvDepartName = null;
  }
}
