/*
 * Finds the four views that ApprovalNotRZFragment marks with @Bind in an inflated layout, casts
 * each to its field type and stores it on the fragment. unbind clears the same four fields.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class ApprovalNotRZFragment$$ViewBinder<T extends ApprovalNotRZFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the field if the id is missing from source,
   * so a layout without any one of these ids cannot bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_expense_analy_total_notrz, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_expense_analy_total_notrz, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.refresh_approval_not_rz, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_approval_not_rz, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_approval_not_rz, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_approval_not_rz, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rv_approval_not_rz, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv_approval_not_rz, "field 'rv'");
  }

  /**
   * Nulling the fields drops the fragment's references to views of a layout that is being torn
   * down.
   */
  @Override public void unbind(T target) {
    target.tvTotal = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.rv = null;
  }
}
