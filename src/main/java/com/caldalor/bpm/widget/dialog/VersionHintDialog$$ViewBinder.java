/*
 * Binds VersionHintDialog's title field and sends taps on the acknowledge view to its close
 * method; unbind clears the field.
 */
package com.caldalor.bpm.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class VersionHintDialog$$ViewBinder<T extends VersionHintDialog> implements ButterKnife.ViewBinder<T> {
  

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_version_update, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_dialog_version_update, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_version_iknow, "method 'close'");
    // DebouncingOnClickListener swallows repeat clicks that arrive before it resets, so a quick
    // double tap runs close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {

        target.close();
      }
    });
  }

  public void unbind(T target) {

    target.tvTitle = null;
  }
}
