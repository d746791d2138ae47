/*
 * Binds the guide screen's views from the layout into GuidingActivity's fields and sends clicks on
 * two of its text views to goIn and goReg; unbind sets those same fields back to null. bind must
 * run before the activity reads any bound field. Each lookup fails with its quoted description if
 * the id is missing or the view has another type, so a layout change that drops one of these ids
 * fails at bind time and not later.
 */
package com.caldalor.bpm.ui.activity.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class GuidingActivity$$ViewBinder<T extends GuidingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view in source, casts it to the field's type and stores it on target; the two
   * clickable views also get listeners that call back into target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The same view is kept as tvGoIn and receives the click listener, so goIn fires for taps on
    // that field's view.
    view = finder.findRequiredView(source, R.id.tv_guide_goin, "field 'tvGoIn' and method 'goIn'");
    target.tvGoIn = finder.castView(view, R.id.tv_guide_goin, "field 'tvGoIn'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // loads of the current user.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goIn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guide_reg, "field 'tvLogin' and method 'goReg'");
    target.tvLogin = finder.castView(view, R.id.tv_guide_reg, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goReg();
      }
    });
  }

  /**
   * Clears only the fields; the click listeners stay on the views, so goIn and goReg can still be
   * reached through them after unbind.
   */
  @Override public void unbind(T target) {
    target.vpGuide = null;
    target.group = null;
    target.tvGuide = null;
    target.tvGuide1 = null;
    target.tvTitle = null;
    target.tvGoIn = null;
    target.tvLogin = null;
  }
}
