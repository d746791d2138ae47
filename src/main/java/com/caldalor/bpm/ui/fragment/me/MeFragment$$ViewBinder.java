/*
 * Connects the profile fragment's layout views to its fields and routes taps on them to its
 * handler methods. bind looks up each view by id in source, casts it into the matching field of
 * target where one exists, and attaches a debouncing click listener that calls the target's
 * method. unbind later nulls the same ten fields, so the target stops holding the views once they
 * are gone.
 */
package com.caldalor.bpm.ui.fragment.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup. Each findRequiredView fails with an error built
   * from the quoted description if the id is missing, so every id listed here must exist in the
   * layout that source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The icon is both a field and a click target, so the listener goes on the same view that was
    // just cast into ivUser.
    view = finder.findRequiredView(source, R.id.iv_usericon, "field 'ivUser' and method 'userIconClick'");
    target.ivUser = finder.castView(view, R.id.iv_usericon, "field 'ivUser'");
    // The debouncing listener ignores a second tap that arrives before the first one is handled,
    // so a quick double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
      @Override
      public void doClick(View v) {
        target.goCash();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_version, "field 'tvVersionD' and method 'goVersion'");
    target.tvVersionD = finder.castView(view, R.id.tv_person_version, "field 'tvVersionD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goVersion();
      }
    });
    // lineVersion and lineTry are declared as plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.line_version, "field 'lineVersion'");
    target.lineVersion = view;
    view = finder.findRequiredView(source, R.id.tv_me_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_me_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.line_register, "field 'lineTry'");
    target.lineTry = view;
    view = finder.findRequiredView(source, R.id.tv_register_try, "field 'tvTyr' and method 'goTry'");
    target.tvTyr = finder.castView(view, R.id.tv_register_try, "field 'tvTyr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goTry();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_me_deparment, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.tv_me_deparment, "field 'tvDepartment'");
    // From here on the views are bound only for their clicks. No field keeps them, so unbind has
    // nothing to clear for these views.
    view = finder.findRequiredView(source, R.id.tv_person_info, "method 'goPersonSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPersonSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_score, "method 'goScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goScore();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_setting, "method 'goSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_feedback, "method 'goFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_msg, "method 'goMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_share, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views, which the target no longer
   * references after this.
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
