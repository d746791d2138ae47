/*
 * Binds the project picker's list, letter index bar, recent-projects layout, search label and
 * empty-state view to SelectProjectActivity, and routes clicks on the search label to goSearch.
 * unbind nulls every bound field.
 */
package com.caldalor.bpm.ui.activity.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.bpm.widget.ProjectFlowLayout;
import com.caldalor.library.view.slidebar.IndexBar;

public class SelectProjectActivity$$ViewBinder<T extends SelectProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call names the field it serves, and that text appears in the error
    // ButterKnife raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.rv_project, "field 'rvProject'");
    target.rvProject = (RecyclerView) finder.castView(view, R.id.rv_project, "field 'rvProject'");
    view = finder.findRequiredView(source, R.id.bar_pro, "field 'indexBar'");
    target.indexBar = (IndexBar) finder.castView(view, R.id.bar_pro, "field 'indexBar'");
    view = finder.findRequiredView(source, R.id.fl_pro, "field 'fl'");
    target.fl = (ProjectFlowLayout) finder.castView(view, R.id.fl_pro, "field 'fl'");
    view = finder.findRequiredView(source, R.id.tv_search_top, "field 'tvSearch' and method 'goSearch'");
    target.tvSearch = (TextView) finder.castView(view, R.id.tv_search_top, "field 'tvSearch'");
    // The debouncing listener drops clicks that arrive too soon after a previous one, so a double
    // tap opens only one search dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.empty, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rvProject = null;
    target.indexBar = null;
    target.fl = null;
    target.tvSearch = null;
    target.emptyLayout = null;
  }
}
