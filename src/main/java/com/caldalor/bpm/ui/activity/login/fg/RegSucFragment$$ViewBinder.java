/*
 * Binds RegSucFragment's email text view by id and forwards clicks on the login-now view to
 * goLogin; unbind clears only tvEmail.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class RegSucFragment$$ViewBinder<T extends RegSucFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reg_suc_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_reg_suc_email, "field 'tvEmail'");
    // The login link has no field, so only its debounced click listener is installed, and nothing
    // is cleared for it later.
    view = finder.findRequiredView(source, R.id.tv_reg_login_now, "method 'goLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvEmail = null;
  }
}
