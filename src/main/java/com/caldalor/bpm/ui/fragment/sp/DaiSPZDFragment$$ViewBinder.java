/*
 * Binds the three views of DaiSPZDFragment from its layout by id, naming the quoted field in the
 * error when a view is missing, and clears the same fields again on unbind.
 */
package com.caldalor.bpm.ui.fragment.sp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;

public class DaiSPZDFragment$$ViewBinder<T extends DaiSPZDFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's type, so a missing id or a
   * wrong view type stops binding at that field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_sp_zd, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipeRefreshLayout_sp_zd, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_sp_zd, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_sp_zd, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rv_sp_zd, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv_sp_zd, "field 'rv'");
  }

  /**
   * Drops the references so the fragment no longer holds views that have been torn down.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.rv = null;
  }
}
