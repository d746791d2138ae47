/*
 * Finds the title, the content text and the two buttons of UpdateAlertDialog in its content,
 * assigns them to its fields, and nulls all four on unbind so the dialog no longer holds the
 * views.
 */
package com.caldalor.bpm.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class UpdateAlertDialog$$ViewBinder<T extends UpdateAlertDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_alter_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_alter_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_alter_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_alter_content, "field 'tvContent'");
    // The update button becomes btnOk and the no-update button becomes btnCancel; the dialog's
    // listener setters rely on both being bound.
    view = finder.findRequiredView(source, R.id.btn_alter_update, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_alter_update, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.btn_alter_no_update, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_alter_no_update, "field 'btnCancel'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.btnOk = null;
    target.btnCancel = null;
  }
}
