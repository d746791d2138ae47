/*
 * Fills CustomAlertDialog's title, content and two button fields from the layout by id. If a view
 * is missing or has the wrong type, binding fails with an error naming the field. All four fields
 * are set to null on unbind.
 */
package com.caldalor.bpm.widget.dialog;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class CustomAlertDialog$$ViewBinder<T extends CustomAlertDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_alter_title, "field 'tvTitle'"), R.id.tv_alter_title, "field 'tvTitle'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_alter_content, "field 'tvContent'"), R.id.tv_alter_content, "field 'tvContent'");
    target.btnOk = finder.castView(finder.findRequiredView(source, R.id.btn_alter_ok, "field 'btnOk'"), R.id.btn_alter_ok, "field 'btnOk'");
    target.btnCancel = finder.castView(finder.findRequiredView(source, R.id.btn_alter_cancel, "field 'btnCancel'"), R.id.btn_alter_cancel, "field 'btnCancel'");
  }

  /**
   * Only the field references are cleared; listeners already set on the buttons stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.btnOk = null;
    target.btnCancel = null;
  }
}
