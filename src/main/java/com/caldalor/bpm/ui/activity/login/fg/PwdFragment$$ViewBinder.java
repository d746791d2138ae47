/*
 * Binds PwdFragment's five view fields to the layout reached through source, and attaches
 * debounced click listeners that call selectFlag and getCode. unbind nulls the same five fields,
 * so they are usable only between bind and unbind.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class PwdFragment$$ViewBinder<T extends PwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without any of these ids fails here instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.tv_pwd_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_pwd_error, "field 'tvError'");
    // ivFlag is both a field and a click target, so the listener goes on the view that was just
    // cast.
    view = finder.findRequiredView(source, R.id.iv_pwd_flag, "field 'ivFlag' and method 'selectFlag'");
    target.ivFlag = finder.castView(view, R.id.iv_pwd_flag, "field 'ivFlag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFlag();
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd_tel, "field 'etEmailOrTel'");
    target.etEmailOrTel = finder.castView(view, R.id.et_pwd_tel, "field 'etEmailOrTel'");
    view = finder.findRequiredView(source, R.id.tv_pwd_quhao, "field 'tvQuhao'");
    target.tvQuhao = finder.castView(view, R.id.tv_pwd_quhao, "field 'tvQuhao'");
    // tvCode is likewise stored and also wired to getCode.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvCode' and method 'getCode'");
    target.tvCode = finder.castView(view, R.id.tv_get_code, "field 'tvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind; the listeners remain on the views.
    target.tvError = null;
    target.ivFlag = null;
    target.etEmailOrTel = null;
    target.tvQuhao = null;
    target.tvCode = null;
  }
}
