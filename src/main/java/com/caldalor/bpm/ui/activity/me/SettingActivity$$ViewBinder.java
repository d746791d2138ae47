/*
 * Binds SettingActivity's five view fields and its click handlers to views found in the layout
 * source, and nulls those fields on unbind. Each id is looked up with findRequiredView and cast to
 * the field's type. Ids tied to a method get a debouncing listener that forwards the click to the
 * target. The cache-clear row and the hidden code entry are both a field and a click target; the
 * language, update, about, message and code views are listener-only.
 */
package com.caldalor.bpm.ui.activity.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class SettingActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.me.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each listener is attached before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_set_cache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tv_set_cache, "field 'tvCache'");
    // This view is both the rlClear field and the clearCache trigger, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.rl_set_clear, "field 'rlClear' and method 'clearCache'");
    target.rlClear = finder.castView(view, R.id.rl_set_clear, "field 'rlClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clearCache();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set_version, "field 'tvVsesion'");
    target.tvVsesion = finder.castView(view, R.id.tv_set_version, "field 'tvVsesion'");
    view = finder.findRequiredView(source, R.id.tv_set_lang, "field 'tvLang'");
    target.tvLang = finder.castView(view, R.id.tv_set_lang, "field 'tvLang'");
    view = finder.findRequiredView(source, R.id.tv_code_way, "field 'tvCodeWay' and method 'goCode'");
    target.tvCodeWay = finder.castView(view, R.id.tv_code_way, "field 'tvCodeWay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goCode();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_lang, "method 'selectLang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.selectLang();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_update, "method 'update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.update();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_about, "method 'goAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_msg, "method 'goMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goMsg();
      }
    });
    // Each accepted tap reaches code(), which counts taps to reveal or hide tvCodeWay.
    view = finder.findRequiredView(source, R.id.tv_code, "method 'code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.code();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears only the field references; the click listeners stay on the views.
    target.tvCache = null;
    target.rlClear = null;
    target.tvVsesion = null;
    target.tvLang = null;
    target.tvCodeWay = null;
  }
}
