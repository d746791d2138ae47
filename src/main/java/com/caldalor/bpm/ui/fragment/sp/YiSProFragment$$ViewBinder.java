/*
 * Butter Knife binder for YiSProFragment: bind finds the refresh layout, empty layout and list by
 * id in the source view and casts each into the matching target field, and unbind resets those
 * fields to null.
 */
package com.caldalor.bpm.ui.fragment.sp;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class YiSProFragment$$ViewBinder<T extends YiSProFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_yi_sp_ro, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipeRefreshLayout_yi_sp_ro, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_yi_sp_ro, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_yi_sp_ro, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rv_yi_sp_ro, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv_yi_sp_ro, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.rv = null;
  }
}
