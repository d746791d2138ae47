/*
 * Connects SetPwdFragment's layout to its fields and click handlers. The two password inputs are
 * stored. Each of the four eye icons is stored and given a debounced listener that calls its show
 * or hide method, and the submit view forwards to setPwd. unbind releases the six stored views.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class SetPwdFragment$$ViewBinder<T extends SetPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Missing ids throw here, so the layout must contain every view listed.
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_repeat, "field 'etPwdRepeat'");
    target.etPwdRepeat = finder.castView(view, R.id.et_pwd_repeat, "field 'etPwdRepeat'");
    // The view is both a field and a click target, so it is looked up once and the error text
    // names both uses.
    view = finder.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'openPwd'");
    target.ivOpen = finder.castView(view, R.id.iv_open, "field 'ivOpen'");
    // iv_open masks the first field through openPwd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_open_repeat, "field 'ivOpenRepeat' and method 'openPwdRepeat'");
    target.ivOpenRepeat = finder.castView(view, R.id.iv_open_repeat, "field 'ivOpenRepeat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPwdRepeat();
      }
    });
    // iv_blind_repeat reveals the repeat field through openRepeat, and iv_blind below reveals the
    // first field through open.
    view = finder.findRequiredView(source, R.id.iv_blind_repeat, "field 'ivBlindRepeat' and method 'openRepeat'");
    target.ivBlindRepeat = finder.castView(view, R.id.iv_blind_repeat, "field 'ivBlindRepeat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRepeat();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_blind, "field 'ivBlind' and method 'open'");
    target.ivBlind = finder.castView(view, R.id.iv_blind, "field 'ivBlind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
    // The submit view is not stored; only its listener refers to the fragment.
    view = finder.findRequiredView(source, R.id.tv_reg_set_pwd, "method 'setPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPwd();
      }
    });
  }

  /**
   * Clears every field that bind assigned; keep the two lists in step.
   */
  @Override public void unbind(T target) {
    target.etPwd = null;
    target.etPwdRepeat = null;
    target.ivOpen = null;
    target.ivOpenRepeat = null;
    target.ivBlindRepeat = null;
    target.ivBlind = null;
  }
}
