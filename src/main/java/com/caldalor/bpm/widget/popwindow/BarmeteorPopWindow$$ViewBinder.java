/*
 * Connects BarmeteorPopWindow's tv_ok view to its close method through a debouncing click
 * listener. No fields are bound, so unbind has nothing to clear.
 */
package com.caldalor.bpm.widget.popwindow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class BarmeteorPopWindow$$ViewBinder<T extends BarmeteorPopWindow> implements ButterKnife.ViewBinder<T> {
  

  public void bind(final ButterKnife.Finder finder, final T popWindow, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View clickedView) {

        popWindow.close();
      }
    });
  }

  public void unbind(T target) {

  }
}
