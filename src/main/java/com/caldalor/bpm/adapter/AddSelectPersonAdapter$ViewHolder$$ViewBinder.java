/*
 * Fills the four view fields of an AddSelectPersonAdapter holder from a cell view and later clears
 * them. bind looks up each id as a required view, casts it to the field's type and stores it.
 * unbind sets every field back to null so the holder no longer refers to the cell's views.
 */
package com.caldalor.bpm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.library.view.CircleImageView;

public class AddSelectPersonAdapter$ViewHolder$$ViewBinder<T extends AddSelectPersonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only appears in the error raised when the id is missing from the
    // layout or the view cannot be cast.
    view = finder.findRequiredView(source, R.id.tv_add_select_person_name, "field 'tvPersonName'");
    target.tvPersonName = (TextView) finder.castView(view, R.id.tv_add_select_person_name, "field 'tvPersonName'");
    view = finder.findRequiredView(source, R.id.iv_add_select_person_icon, "field 'ivPersonIcon'");
    target.ivPersonIcon = (CircleImageView) finder.castView(view, R.id.iv_add_select_person_icon, "field 'ivPersonIcon'");
    view = finder.findRequiredView(source, R.id.iv_liucheng_delete, "field 'ivDelete'");
    target.ivDelete = (ImageView) finder.castView(view, R.id.iv_liucheng_delete, "field 'ivDelete'");
    // line is held as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  @Override public void unbind(T target) {
    target.tvPersonName = null;
    target.ivPersonIcon = null;
    target.ivDelete = null;
    target.line = null;
  }
}
