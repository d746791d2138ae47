/*
 * ButterKnife binder for SelectPersonAdapter.ViewHolder. bind finds the required
 * R.id.tv_person_name and R.id.iv_person_icon views, casts them to the field types and stores
 * them. unbind sets both fields back to null.
 */
package com.caldalor.bpm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectPersonAdapter$ViewHolder$$ViewBinder<T extends SelectPersonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tvPersonName'");
    target.tvPersonName = finder.castView(view, R.id.tv_person_name, "field 'tvPersonName'");
    view = finder.findRequiredView(source, R.id.iv_person_icon, "field 'ivPersonIcon'");
    target.ivPersonIcon = finder.castView(view, R.id.iv_person_icon, "field 'ivPersonIcon'");
  }

  @Override
  public void unbind(T target) {
    target.tvPersonName = null;
    target.ivPersonIcon = null;
  }
}
