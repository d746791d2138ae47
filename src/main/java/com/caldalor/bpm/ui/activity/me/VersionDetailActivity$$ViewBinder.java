/*
 * Binds VersionDetailActivity's views. bind looks up six text views, the EmptyLayout with id empty
 * and the update button by id, casts each into its field on the target, and makes the update
 * button call goUpdate through a debouncing listener. unbind sets all eight fields to null, so
 * none of them should be used after it.
 */
package com.caldalor.bpm.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;

public class VersionDetailActivity$$ViewBinder<T extends VersionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_version_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_version_current, "field 'tvCurrent'");
    target.tvCurrent = finder.castView(view, R.id.tv_version_current, "field 'tvCurrent'");
    view = finder.findRequiredView(source, R.id.tv_version_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_version_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_version_danjia, "field 'tvDanjia'");
    target.tvDanjia = finder.castView(view, R.id.tv_version_danjia, "field 'tvDanjia'");
    view = finder.findRequiredView(source, R.id.tv_version_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_version_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_version_dealline, "field 'tvDealLine'");
    target.tvDealLine = finder.castView(view, R.id.tv_version_dealline, "field 'tvDealLine'");
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty, "field 'emptyLayout'");
    // tvupdate is both a field, so showDetail can hide it, and the click source for goUpdate.
    view = finder.findRequiredView(source, R.id.tv_version_update, "field 'tvupdate' and method 'goUpdate'");
    target.tvupdate = finder.castView(view, R.id.tv_version_update, "field 'tvupdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goUpdate();
      }
    });
  }

  /**
   * Only the field references are cleared; the listener on tvupdate stays attached.
   */
  @Override public void unbind(T target) {
    target.tvMoney = null;
    target.tvCurrent = null;
    target.tvTime = null;
    target.tvDanjia = null;
    target.tvTotal = null;
    target.tvDealLine = null;
    target.emptyLayout = null;
    target.tvupdate = null;
  }
}
