/*
 * Connects ResetPasswordActivity to its inflated layout through Butter Knife. bind finds each
 * annotated view by its resource id in the source, casts it to the field's declared type and
 * stores it on the target. It also attaches debounced click listeners that forward to getCode,
 * selectFlag, submit and backToLogin. unbind clears the same twelve fields. bind must run before
 * any of these fields is read.
 */
package com.caldalor.bpm.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

// Generated code from Butter Knife. Do not modify!
public class ResetPasswordActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.login.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source and puts the quoted description in
    // its message, so a layout missing any of these views fails at bind time instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.tv_reg_email, "field 'tvEmailReg'");
    target.tvEmailReg = finder.castView(view, R.id.tv_reg_email, "field 'tvEmailReg'");
    view = finder.findRequiredView(source, R.id.line_email_reg, "field 'lineEmailReg'");
    // lineEmailReg is declared as a plain View, so the found view is assigned as-is, without
    // castView.
    target.lineEmailReg = view;
    view = finder.findRequiredView(source, R.id.et_email_tel, "field 'etEmailOrTel'");
    target.etEmailOrTel = finder.castView(view, R.id.et_email_tel, "field 'etEmailOrTel'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // The same view is both the stored field and the click target. DebouncingOnClickListener drops
    // a repeat click that arrives before the previous one has been dispatched, so a rapid double
    // tap calls getCode once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getCode();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register_quhao, "field 'tvQuhao'");
    target.tvQuhao = finder.castView(view, R.id.tv_register_quhao, "field 'tvQuhao'");
    view = finder.findRequiredView(source, R.id.iv_reg_flag, "field 'ivFlag' and method 'selectFlag'");
    target.ivFlag = finder.castView(view, R.id.iv_reg_flag, "field 'ivFlag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.selectFlag();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = finder.castView(view, R.id.btn_submit, "field 'tvSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.activity_reset_password, "field 'root'");
    target.root = finder.castView(view, R.id.activity_reset_password, "field 'root'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_reg_back, "field 'tvBottom' and method 'backToLogin'");
    target.tvBottom = finder.castView(view, R.id.tv_reg_back, "field 'tvBottom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.backToLogin();
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.tvEmailReg = null;
    target.lineEmailReg = null;
    target.etEmailOrTel = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvQuhao = null;
    target.ivFlag = null;
    target.tvSubmit = null;
    target.scrollView = null;
    target.root = null;
    target.ivLogo = null;
    target.tvBottom = null;
  }
}
