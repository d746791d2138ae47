/*
 * Wires the login-or-register screen's views into a SelectRegOrLoginFragment. bind looks up each
 * required view id in the source and stores it in the matching field. It also attaches debounced
 * click listeners that forward taps on the login, registration and demo views to the fragment's
 * methods. unbind clears only the six view fields; the listeners stay attached to their views.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class SelectRegOrLoginFragment$$ViewBinder<T extends SelectRegOrLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source's layout; the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'vpGuide'");
    target.vpGuide = finder.castView(view, R.id.vp_guide, "field 'vpGuide'");
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'group'");
    target.group = finder.castView(view, R.id.viewGroup, "field 'group'");
    view = finder.findRequiredView(source, R.id.tv_guide, "field 'tvGuide'");
    target.tvGuide = finder.castView(view, R.id.tv_guide, "field 'tvGuide'");
    view = finder.findRequiredView(source, R.id.tv_guide1, "field 'tvGuide1'");
    target.tvGuide1 = finder.castView(view, R.id.tv_guide1, "field 'tvGuide1'");
    view = finder.findRequiredView(source, R.id.tv_guide_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_guide_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    // The three click-only views are looked up but never stored; only their listeners hold a
    // reference back to target.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'goLogin'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // login calls goLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_reg, "method 'goReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goReg();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_page_demo, "method 'goDemo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDemo();
      }
    });
  }

  /**
   * Nulls exactly the fields set in bind, so the fragment stops referencing views once its view
   * hierarchy is released; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.vpGuide = null;
    target.group = null;
    target.tvGuide = null;
    target.tvGuide1 = null;
    target.tvTitle = null;
    target.ivBg = null;
  }
}
