/*
 * Binds SelectTravelActivity's SwipeRefreshLayout, EmptyLayout and RecyclerView fields to their
 * ids in bind. findRequiredView throws if an id is missing, and castView throws if a view has
 * another type. unbind sets the same three fields back to null.
 */
package com.caldalor.bpm.ui.activity.travel;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;

public class SelectTravelActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.travel.SelectTravelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_select_travel, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_select_travel, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_select_travel, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_select_travel, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rv_select_travel, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv_select_travel, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.rv = null;
  }
}
