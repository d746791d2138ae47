/*
 * Wires a LoginFragment's views and click handlers to the layout reached through source. bind
 * looks up each required view by id, casts it into the matching field of target, and attaches
 * debounced click listeners that call the target's handler methods. unbind clears the same ten
 * fields. bind must run before the fragment touches any of these fields, and after unbind they are
 * null again.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required: ButterKnife's findRequiredView throws with the quoted
    // description when the id is absent, so a layout missing any of these views stops binding
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tv_register_quhao, "field 'tvQuhao'");
    target.tvQuhao = finder.castView(view, R.id.tv_register_quhao, "field 'tvQuhao'");
    // This view is both a field and a click target, so the description names both, and the
    // listener is attached to the same view that was just cast into ivFlag.
    view = finder.findRequiredView(source, R.id.iv_reg_flag, "field 'ivFlag' and method 'selectFlag'");
    target.ivFlag = finder.castView(view, R.id.iv_reg_flag, "field 'ivFlag'");
    // The listener is debounced, so a quick second tap does not call the handler twice in a row;
    // the same applies to every listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFlag();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'openPwd'");
    target.ivOpen = finder.castView(view, R.id.iv_open, "field 'ivOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_blind, "field 'ivBline' and method 'openClose'");
    target.ivBline = finder.castView(view, R.id.iv_blind, "field 'ivBline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openClose();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_login_error, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tv_login_pwderror, "field 'tvPwdError'");
    target.tvPwdError = finder.castView(view, R.id.tv_login_pwderror, "field 'tvPwdError'");
    view = finder.findRequiredView(source, R.id.lv_username_history, "field 'lvHistory'");
    target.lvHistory = finder.castView(view, R.id.lv_username_history, "field 'lvHistory'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.iv_logo, "field 'logo'");
    // The last three views are only click targets with no field, so the local view is used just to
    // attach listeners, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_forget, "method 'goForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goForget();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_reg, "method 'goReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goReg();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the fields that bind assigned, dropping the fragment's view references;
    // the click listeners stay attached to the views themselves.
    target.etTel = null;
    target.etPwd = null;
    target.tvQuhao = null;
    target.ivFlag = null;
    target.ivOpen = null;
    target.ivBline = null;
    target.tvError = null;
    target.tvPwdError = null;
    target.lvHistory = null;
    target.logo = null;
  }
}
