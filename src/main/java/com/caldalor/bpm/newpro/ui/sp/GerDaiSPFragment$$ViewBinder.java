/*
 * Binds six views of the fragment's layout to its fields by resource id, and attaches click
 * listeners for searchByName and closeSearch. findRequiredView fails with the given field
 * description when the layout lacks the id. unbind nulls the same six fields.
 */
package com.caldalor.bpm.newpro.ui.sp;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class GerDaiSPFragment$$ViewBinder<T extends com.caldalor.bpm.newpro.ui.sp.GerDaiSPFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast to the field's declared type, so a layout id bound to a
   * view of another type fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rv_daisp, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv_daisp, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_sp_search_byname, "field 'tvSearch' and method 'searchByName'");
    target.tvSearch = finder.castView(view, R.id.tv_sp_search_byname, "field 'tvSearch'");
    // A debounced listener is used, so several taps landing together lead to only one searchByName
    // call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.searchByName();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.iv_search_close, "field 'ivClose' and method 'closeSearch'");
    target.ivClose = finder.castView(view, R.id.iv_search_close, "field 'ivClose'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.closeSearch();
      }
    });
  }

  /**
   * Only the field references are dropped. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.rv = null;
    target.tvSearch = null;
    target.rlSearch = null;
    target.ivClose = null;
  }
}
