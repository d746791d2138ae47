/*
 * Connects the four views of the paid-expense layout to PayedFragment's fields through required
 * lookups that fail the bind when an id is missing, and clears them again in unbind. There are no
 * click bindings, because item clicks and load-more are wired on the adapter in code.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class PayedFragment$$ViewBinder<T extends PayedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_approval_not_pay, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_approval_not_pay, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_approval_not_pay, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_approval_not_pay, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rv_approval_not_pay, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv_approval_not_pay, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_expense_analy_total_pay, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_expense_analy_total_pay, "field 'tvTotal'");
  }

  /**
   * Nulls the four fields only; the adapter and listeners set in PayedFragment stay attached to
   * the RecyclerView.
   */
  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.rv = null;
    target.tvTotal = null;
  }
}
