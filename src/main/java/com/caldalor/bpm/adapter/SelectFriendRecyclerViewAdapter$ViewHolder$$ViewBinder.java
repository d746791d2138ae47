/*
 * ButterKnife binder for SelectFriendRecyclerViewAdapter.ViewHolder. bind finds four required
 * views in order, the person name, the avatar, the delete icon and the separator line, and assigns
 * each to its field. unbind sets all four fields to null, so the holder no longer refers to those
 * views.
 */
package com.caldalor.bpm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectFriendRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends SelectFriendRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_add_select_person_name, "field 'tvPersonName'");
    target.tvPersonName = finder.castView(view, R.id.tv_add_select_person_name, "field 'tvPersonName'");
    view = finder.findRequiredView(source, R.id.iv_add_select_person_icon, "field 'ivPersonIcon'");
    target.ivPersonIcon = finder.castView(view, R.id.iv_add_select_person_icon, "field 'ivPersonIcon'");
    view = finder.findRequiredView(source, R.id.iv_liucheng_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_liucheng_delete, "field 'ivDelete'");
    // The separator is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  @Override
  public void unbind(T target) {
    target.tvPersonName = null;
    target.ivPersonIcon = null;
    target.ivDelete = null;
    target.line = null;
  }
}
