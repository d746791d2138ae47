/*
 * Binds SelectRegFragment's list and title views from the inflated view and routes clicks on the
 * close icon to the fragment's close method.
 */
package com.caldalor.bpm.widget.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class SelectRegFragment$$ViewBinder<T extends SelectRegFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.lv = finder.castView((View) finder.findRequiredView(source, R.id.lv_select_reg, "field 'lv'"), R.id.lv_select_reg, "field 'lv'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_select_reg, "field 'tvTitle'"), R.id.tv_select_reg, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_dimiss, "method 'close'");
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // quick double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.close();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.tvTitle = null;
  }
}
