/*
 * Stores VerfyCodeFragment's message, target, error and code-input views in its fields. It also
 * routes a debounced tap on btn_next to submit. unbind nulls the four fields.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class VerfyCodeFragment$$ViewBinder<T extends VerfyCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_code_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_code_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tv_code_tel_or_email, "field 'tvTelOrEmail'");
    target.tvTelOrEmail = finder.castView(view, R.id.tv_code_tel_or_email, "field 'tvTelOrEmail'");
    view = finder.findRequiredView(source, R.id.tv_code_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_code_error, "field 'tvError'");
    // The single input et takes the code whether the target is a phone number or an email.
    view = finder.findRequiredView(source, R.id.et_code_tel, "field 'et'");
    target.et = finder.castView(view, R.id.et_code_tel, "field 'et'");
    // btn_next is not stored; only its listener refers to the fragment.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvMsg = null;
    target.tvTelOrEmail = null;
    target.tvError = null;
    target.et = null;
  }
}
