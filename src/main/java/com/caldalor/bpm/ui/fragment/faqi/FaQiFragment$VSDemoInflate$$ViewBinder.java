/*
 * Wires the demo banner's two click handlers to a VSDemoInflate: the close text calls close and
 * the try text calls goReg, each through a debouncing listener. No fields are bound, so unbind has
 * nothing to clear.
 */
package com.caldalor.bpm.ui.fragment.faqi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class FaQiFragment$VSDemoInflate$$ViewBinder<T extends FaQiFragment.VSDemoInflate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required; a banner layout missing either one throws during bind.
    view = finder.findRequiredView(source, R.id.tv_demo_header_close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_demo_try, "method 'goReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goReg();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
