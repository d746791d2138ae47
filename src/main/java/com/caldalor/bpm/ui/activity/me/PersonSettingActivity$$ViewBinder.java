/*
 * Binds PersonSettingActivity's annotated view fields and click handlers to the views found in a
 * layout source, and clears those fields on unbind. For each id, bind calls findRequiredView,
 * casts the result to the field's type and assigns it to the target. For an id tied to a method,
 * it attaches a debouncing click listener that calls that method on the target. Several ids are
 * listener-only and get no field, so unbind has nothing to clear for them. The activity calls
 * ButterKnife.bind right after setContentView, so every id here must exist in that layout.
 */
package com.caldalor.bpm.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class PersonSettingActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.me.PersonSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup overwrites it, so a view's listener
    // must be attached before the next lookup replaces it.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so each of these views is mandatory in the layout.
    view = finder.findRequiredView(source, R.id.tv_person_set_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_person_set_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_person_set_department, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.tv_person_set_department, "field 'tvDepartment'");
    view = finder.findRequiredView(source, R.id.tv_person_set_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_person_set_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_person_set_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_person_set_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tv_person_set_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_person_set_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tv_person_set_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_person_set_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_person_daili_title, "field 'tvDailiTitle'");
    target.tvDailiTitle = finder.castView(view, R.id.tv_person_daili_title, "field 'tvDailiTitle'");
    view = finder.findRequiredView(source, R.id.ll_person_daili_container, "field 'llDailiContainer'");
    target.llDailiContainer = finder.castView(view, R.id.ll_person_daili_container, "field 'llDailiContainer'");
    // This id both fills llDaili and opens agent selection, so one lookup serves the field and the
    // click listener below.
    view = finder.findRequiredView(source, R.id.ll_person_daili, "field 'llDaili' and method 'selectAgent'");
    target.llDaili = finder.castView(view, R.id.ll_person_daili, "field 'llDaili'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap does not call selectAgent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.selectAgent();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person_shouquan, "field 'llShouquan'");
    target.llShouquan = finder.castView(view, R.id.ll_person_shouquan, "field 'llShouquan'");
    view = finder.findRequiredView(source, R.id.tv_person_shouquan, "field 'tvShouquan'");
    target.tvShouquan = finder.castView(view, R.id.tv_person_shouquan, "field 'tvShouquan'");
    // Listener-only binding: the icon row is not kept in a field, so only the click wiring exists
    // and unbind leaves nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_person_setting_icon, "method 'updateIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.updateIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person_name, "method 'goUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person_account, "method 'goAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_person_tel, "method 'updateTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.updateTel();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_set_pwd, "method 'correctPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.correctPwd();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls only the fields assigned in bind, which releases the activity's references to the
    // views; the click listeners set on the views are not removed here.
    target.tvName = null;
    target.tvDepartment = null;
    target.tvEmail = null;
    target.tvJob = null;
    target.tvTel = null;
    target.tvAccount = null;
    target.ivImg = null;
    target.tvDailiTitle = null;
    target.llDailiContainer = null;
    target.llDaili = null;
    target.llShouquan = null;
    target.tvShouquan = null;
  }
}
