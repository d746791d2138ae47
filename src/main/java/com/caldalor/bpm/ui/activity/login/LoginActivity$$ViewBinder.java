/*
 * Connects the three annotated LoginActivity views to the layout by id and wires the back arrow to
 * backClick. bind must run before the activity uses those fields, and unbind clears them so the
 * views are no longer held.
 */
package com.caldalor.bpm.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.iv_login_back, "field 'ivBack' and method 'backClick'");
    target.ivBack = finder.castView(view, R.id.iv_login_back, "field 'ivBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom'");
    target.ivBottom = finder.castView(view, R.id.iv_bottom, "field 'ivBottom'");
  }

  @Override public void unbind(T target) {
    target.vp = null;
    target.ivBack = null;
    target.ivBottom = null;
  }
}
