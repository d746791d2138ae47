/*
 * Binds WarnDialog's ok and cancel button fields to their views by id, and clears both on unbind.
 * WarnDialog attaches its listeners to these fields, so binding has to happen first.
 */
package com.caldalor.bpm.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class WarnDialog$$ViewBinder<T extends WarnDialog> implements ButterKnife.ViewBinder<T> {
  

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.btn_alter_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_alter_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.btn_alter_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_alter_cancel, "field 'btnCancel'");
  }

  public void unbind(T target) {

    target.btnOk = null;
    target.btnCancel = null;
  }
}
