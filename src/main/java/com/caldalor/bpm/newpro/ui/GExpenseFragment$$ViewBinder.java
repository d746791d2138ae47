/*
 * Binds GExpenseFragment's views and click handlers from a layout source. bind looks up each id as
 * a required view and casts it into the matching fragment field. It also sets debouncing click
 * listeners that call goAddExpense and goAddExpense1. unbind clears the three view fields so the
 * fragment stops holding those views.
 */
package com.caldalor.bpm.newpro.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;

public class GExpenseFragment$$ViewBinder<T extends GExpenseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so the layout must
    // contain every bound id.
    view = finder.findRequiredView(source, R.id.refresh_ger, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_ger, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_write, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_write, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rv_write, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv_write, "field 'rv'");
    view = finder.findRequiredView(source, R.id.iv_write_add, "method 'goAddExpense'");
    // ButterKnife's DebouncingOnClickListener ignores a click that follows too closely on the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goAddExpense();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ger_add, "method 'goAddExpense1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goAddExpense1();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay set on their views.
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.rv = null;
  }
}
