/*
 * Finds the four views that ApprovalNotSPFragment marks with @Bind in an inflated layout, casts
 * each to its field type and stores it on the fragment. unbind clears the same four fields.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class ApprovalNotSPFragment$$ViewBinder<T extends ApprovalNotSPFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the field if the id is missing from source,
   * so a layout without any one of these ids cannot bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_approval_not_sp, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_approval_not_sp, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_approval_not_sp, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_approval_not_sp, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rv_approval_not_sp, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv_approval_not_sp, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_expense_analy_total_notsp, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_expense_analy_total_notsp, "field 'tvTotal'");
  }

  /**
   * Nulling the fields drops the fragment's references to views of a layout that is being torn
   * down.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.rv = null;
    target.tvTotal = null;
  }
}
