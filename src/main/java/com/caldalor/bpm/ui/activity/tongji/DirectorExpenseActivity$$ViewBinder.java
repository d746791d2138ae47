/*
 * Connects DirectorExpenseActivity to its inflated views: bind finds the list, total label and
 * name label by id through the finder, stores them in the activity's fields, and gives the
 * director-selection row a debounced listener that calls selectDir. unbind nulls the three fields.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class DirectorExpenseActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.tongji.DirectorExpenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_sp, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_sp, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_dir_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_dir_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_dir_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_dir_name, "field 'tvName'");
    // The selection row is only clicked, never stored, so it has no field to clear.
    view = finder.findRequiredView(source, R.id.rl_select_dir, "method 'selectDir'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDir();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.tvTotal = null;
    target.tvName = null;
  }
}
