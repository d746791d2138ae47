/*
 * Binds the free-plan banner to a VSFreeInflate. tvVersion is looked up, cast and stored, and it
 * and the close text each get a debouncing click listener that calls hintClick or hide. unbind
 * clears tvVersion, the only field set here.
 */
package com.caldalor.bpm.ui.fragment.faqi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class FaQiFragment$VSFreeInflate$$ViewBinder<T extends FaQiFragment.VSFreeInflate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the tvVersion field and its hintClick handler.
    view = finder.findRequiredView(source, R.id.tv_more_version, "field 'tvVersion' and method 'hintClick'");
    target.tvVersion = finder.castView(view, R.id.tv_more_version, "field 'tvVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.hintClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_free_header_close, "method 'hide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.hide();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvVersion = null;
  }
}
