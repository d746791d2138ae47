/*
 * ButterKnife binder for SelectDepartAdapter.ViewHolder. bind finds the required
 * R.id.tv_depart_name view, casts it to the field's type and assigns tvDepartName. unbind clears
 * that field.
 */
package com.caldalor.bpm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectDepartAdapter$ViewHolder$$ViewBinder<T extends SelectDepartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
