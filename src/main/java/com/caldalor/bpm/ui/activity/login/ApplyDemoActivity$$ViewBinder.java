/*
 * Connects the demo sign-up activity's form to its layout. bind looks up each view id in source,
 * casts the view into the activity's package-private field, and attaches click handlers that call
 * back into the activity. unbind later clears those fields. Every lookup uses findRequiredView, so
 * if the layout lacks any of these ids, bind fails with the quoted description instead of leaving
 * a null field. Each click handler is a DebouncingOnClickListener, which ignores a second click
 * that arrives while an earlier one is still being handled.
 */
package com.caldalor.bpm.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class ApplyDemoActivity$$ViewBinder<T extends ApplyDemoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field and appears in the error raised when
    // R.id.et_tel is not in the layout.
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.tv_register_quhao, "field 'tvQuhao'");
    target.tvQuhao = finder.castView(view, R.id.tv_register_quhao, "field 'tvQuhao'");
    // The flag image is both kept as ivFlag and made clickable, so the same View is cast into the
    // field and then given a listener that opens the flag picker through selectFlag.
    view = finder.findRequiredView(source, R.id.iv_reg_flag, "field 'ivFlag' and method 'selectFlag'");
    target.ivFlag = finder.castView(view, R.id.iv_reg_flag, "field 'ivFlag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectFlag();
      }
    });
    // Tapping tvGetCode calls getCode, which checks the phone field before starting the SMS
    // request and the countdown.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reg_tel_hint, "field 'tvTelHint'");
    target.tvTelHint = finder.castView(view, R.id.tv_reg_tel_hint, "field 'tvTelHint'");
    view = finder.findRequiredView(source, R.id.tv_reg_name_hint, "field 'tvNameHint'");
    target.tvNameHint = finder.castView(view, R.id.tv_reg_name_hint, "field 'tvNameHint'");
    view = finder.findRequiredView(source, R.id.et_reg_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_reg_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_reg_company_name, "field 'etComName'");
    target.etComName = finder.castView(view, R.id.et_reg_company_name, "field 'etComName'");
    view = finder.findRequiredView(source, R.id.tv_reg_company_name_hint, "field 'tvComNameHint'");
    target.tvComNameHint = finder.castView(view, R.id.tv_reg_company_name_hint, "field 'tvComNameHint'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_reg_code_hint, "field 'tvCodeHint'");
    target.tvCodeHint = finder.castView(view, R.id.tv_reg_code_hint, "field 'tvCodeHint'");
    view = finder.findRequiredView(source, R.id.et_reg_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_reg_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.tv_reg_email_hint, "field 'tvEmailHint'");
    target.tvEmailHint = finder.castView(view, R.id.tv_reg_email_hint, "field 'tvEmailHint'");
    view = finder.findRequiredView(source, R.id.ll_others, "field 'llOther'");
    target.llOther = finder.castView(view, R.id.ll_others, "field 'llOther'");
    // The submit button and the back arrow are looked up only to attach listeners. No field holds
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_reg_submit, "method 'reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reg();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_demo_back, "method 'finishAc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishAc();
      }
    });
  }

  /**
   * Clears only the fourteen view fields stored by bind; the click listeners set in bind stay
   * attached to their views.
   */
  @Override public void unbind(T target) {
    target.etTel = null;
    target.tvQuhao = null;
    target.ivFlag = null;
    target.tvGetCode = null;
    target.tvTelHint = null;
    target.tvNameHint = null;
    target.etName = null;
    target.etComName = null;
    target.tvComNameHint = null;
    target.etCode = null;
    target.tvCodeHint = null;
    target.etEmail = null;
    target.tvEmailHint = null;
    target.llOther = null;
  }
}
