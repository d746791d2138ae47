/*
 * Connects a SearchByNameActivity to its inflated layout. bind looks up each required view by id
 * and casts it into the matching activity field. It also attaches debounced click listeners that
 * call goSearch, showByApplicant and showByApprovor. unbind clears the same seven fields, so bind
 * must run before the activity touches any of them.
 */
package com.caldalor.bpm.ui.activity.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.bpm.widget.ProjectFlowLayout;
import com.caldalor.library.view.slidebar.IndexBar;

public class SearchByNameActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.other.SearchByNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view shows up at bind time rather than as a later null field.
    target.rvProject = finder.castView((View) finder.findRequiredView(source, R.id.rv_userlist, "field 'rvProject'"), R.id.rv_userlist, "field 'rvProject'");
    target.indexBar = finder.castView((View) finder.findRequiredView(source, R.id.bar_userlist, "field 'indexBar'"), R.id.bar_userlist, "field 'indexBar'");
    target.fl = finder.castView((View) finder.findRequiredView(source, R.id.fl_pro, "field 'fl'"), R.id.fl_pro, "field 'fl'");
    View view = (View) finder.findRequiredView(source, R.id.tv_search_top, "field 'tvSearch' and method 'goSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search_top, "field 'tvSearch'");
    // DebouncingOnClickListener ignores further clicks that arrive right after one has been
    // handled, so a quick double tap opens only one search dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goSearch();
      }
    });
    target.emptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty, "field 'emptyLayout'"), R.id.empty, "field 'emptyLayout'");
    // The local view variable is reused for each view that needs both a field and a click
    // listener.
    view = (View) finder.findRequiredView(source, R.id.tv_search_applicant, "field 'tvSearchApplicant' and method 'showByApplicant'");
    target.tvSearchApplicant = finder.castView(view, R.id.tv_search_applicant, "field 'tvSearchApplicant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showByApplicant();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_search_approver, "field 'tvSearchApprovor' and method 'showByApprovor'");
    target.tvSearchApprovor = finder.castView(view, R.id.tv_search_approver, "field 'tvSearchApprovor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showByApprovor();
      }
    });
  }

  /**
   * Nulls every field set in bind; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.rvProject = null;
    target.indexBar = null;
    target.fl = null;
    target.tvSearch = null;
    target.emptyLayout = null;
    target.tvSearchApplicant = null;
    target.tvSearchApprovor = null;
  }
}
