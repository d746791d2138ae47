/*
 * Wires the activity's layout views into its fields and click handlers. bind looks up each view by
 * id in the given source. Where a field exists, it casts the view into that field, and it attaches
 * a debouncing click listener that calls the named method on the target. unbind clears the fields
 * again. If the layout lacks an id, the lookup fails with the quoted description, so the layout
 * ids and the field and method names must stay in step. Views that only have a click method are
 * found and wired but never stored.
 */
package com.caldalor.bpm.newpro.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

/**
 * The type parameter lets the binder accept OtherMeActivity or any subclass, since it only touches
 * fields and methods declared on OtherMeActivity.
 */
public class OtherMeActivity$$ViewBinder<T extends OtherMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view can feed both a field and a handler, and the description names both, so a missing
    // id reports everything that depended on it.
    view = finder.findRequiredView(source, R.id.iv_usericon, "field 'ivUser' and method 'userIconClick'");
    target.ivUser = finder.castView(view, R.id.iv_usericon, "field 'ivUser'");
    // The listener captures target, not the field, so a click still reaches userIconClick after
    // unbind has nulled ivUser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.userIconClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_me_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_me_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tv_person_cash, "field 'tvCashFlow' and method 'goCash'");
    target.tvCashFlow = finder.castView(view, R.id.tv_person_cash, "field 'tvCashFlow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goCash();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_version, "field 'tvVersionD' and method 'goVersion'");
    target.tvVersionD = finder.castView(view, R.id.tv_person_version, "field 'tvVersionD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goVersion();
      }
    });
    // Divider views are stored as plain View, so this step has no cast.
    view = finder.findRequiredView(source, R.id.line_version, "field 'lineVersion'");
    target.lineVersion = view;
    view = finder.findRequiredView(source, R.id.tv_me_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_me_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.line_register, "field 'lineTry'");
    target.lineTry = view;
    view = finder.findRequiredView(source, R.id.tv_register_try, "field 'tvTyr' and method 'goTry'");
    target.tvTyr = finder.castView(view, R.id.tv_register_try, "field 'tvTyr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goTry();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_me_deparment, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.tv_me_deparment, "field 'tvDepartment'");
    // From here on the views only get click methods; the local variable is reused, and once bind
    // returns nothing refers to these views except the listeners attached to them.
    view = finder.findRequiredView(source, R.id.tv_person_info, "method 'goPersonSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goPersonSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_score, "method 'goScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goScore();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_setting, "method 'goSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_feedback, "method 'goFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_msg, "method 'goMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.share();
      }
    });
  }

  /**
   * Clears the ten fields that bind filled, in the same order. Listeners set in bind stay attached
   * to their views, and the method-only views have no field to clear.
   */
  @Override public void unbind(T target) {
    target.ivUser = null;
    target.tvName = null;
    target.tvJob = null;
    target.tvCashFlow = null;
    target.tvVersionD = null;
    target.lineVersion = null;
    target.tvVersion = null;
    target.lineTry = null;
    target.tvTyr = null;
    target.tvDepartment = null;
  }
}
