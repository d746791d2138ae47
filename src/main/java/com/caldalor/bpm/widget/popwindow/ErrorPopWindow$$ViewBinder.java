/*
 * Binds ErrorPopWindow's error text field to tv_dialog_error within the given source view, failing
 * if that view is absent. unbind clears the field.
 */
package com.caldalor.bpm.widget.popwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class ErrorPopWindow$$ViewBinder<T extends ErrorPopWindow> implements ButterKnife.ViewBinder<T> {
  

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_error, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_dialog_error, "field 'tvContent'");
  }

  public void unbind(T target) {

    target.tvContent = null;
  }
}
