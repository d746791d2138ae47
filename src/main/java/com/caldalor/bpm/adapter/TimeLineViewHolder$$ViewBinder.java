/*
 * Attaches the six views of a timeline row to TimeLineViewHolder's fields by id: marker, avatar,
 * date, name, status text and comment text. Each lookup is required, so a layout missing any of
 * these ids fails here instead of leaving a null field. unbind clears all six fields so the holder
 * drops its view references.
 */
package com.caldalor.bpm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class TimeLineViewHolder$$ViewBinder<T extends TimeLineViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_marker, "field 'timelineView'");
    // castView checks the found view against the field's type, so an id pointing at the wrong kind
    // of view fails during bind.
    target.timelineView = finder.castView(view, R.id.time_marker, "field 'timelineView'");
    view = finder.findRequiredView(source, R.id.iv_sp_time_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = finder.castView(view, R.id.iv_sp_time_user_icon, "field 'ivUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_timeline_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_timeline_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_timeline_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_timeline_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_timeline_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_timeline_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tv_timeline_bohui, "field 'tvBohui'");
    target.tvBohui = finder.castView(view, R.id.tv_timeline_bohui, "field 'tvBohui'");
  }

  @Override 
  public void unbind(T target) {
    target.timelineView = null;
    target.ivUserIcon = null;
    target.tvDate = null;
    target.tvName = null;
    target.tvReason = null;
    target.tvBohui = null;
  }
}
