/*
 * Connects RegFragment's view fields and click handlers to the views of its layout, and later
 * drops those field references. bind looks up each view by resource id and casts it into the
 * matching field. For clickable views it also installs a listener that forwards to the fragment's
 * method. unbind clears only the fields, not the listeners.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class RegFragment$$ViewBinder<T extends RegFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id or a view of the wrong type fails the bind at once;
   * the quoted text names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.tv_register_quhao, "field 'tvQuhao'");
    target.tvQuhao = finder.castView(view, R.id.tv_register_quhao, "field 'tvQuhao'");
    // One lookup serves both the ivFlag field and the listener that calls selectFlag.
    view = finder.findRequiredView(source, R.id.iv_reg_flag, "field 'ivFlag' and method 'selectFlag'");
    target.ivFlag = finder.castView(view, R.id.iv_reg_flag, "field 'ivFlag'");
    // The debouncing listener ignores a click that arrives before an earlier debounced click has
    // finished, so a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFlag();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.cb_user, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb_user, "field 'cb'");
    // Only a listener is attached here; there is no field for this view, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_reg_user_service, "method 'goUserService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserService();
      }
    });
    // The submit button likewise gets only a listener, which starts validation and registration in
    // reg.
    view = finder.findRequiredView(source, R.id.btn_reg_submit, "method 'reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg();
      }
    });
  }

  /**
   * Nulling the fields lets the fragment release its old views; the click listeners set in bind
   * stay on those views.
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
    target.cb = null;
  }
}
