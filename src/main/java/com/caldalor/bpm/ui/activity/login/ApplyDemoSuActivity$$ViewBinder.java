/*
 * Wires the demo-success screen's single button to applyNow through a debouncing click listener;
 * unbind has nothing to clear because no view is kept in a field.
 */
package com.caldalor.bpm.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class ApplyDemoSuActivity$$ViewBinder<T extends ApplyDemoSuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_apply_demo_now, "method 'applyNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.applyNow();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
