/*
 * Binds the two text views of the about screen to the fields of an AboutActivity and clears them
 * again. Each lookup is required, so a layout without either id fails at bind time rather than
 * leaving a null field.
 */
package com.caldalor.bpm.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_about_version, "field 'tvVersion'"), R.id.tv_about_version, "field 'tvVersion'");
    target.tvCanfreee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_canfreee, "field 'tvCanfreee'"), R.id.tv_canfreee, "field 'tvCanfreee'");
  }

  /**
   * Releases only the field references, so later code that touches these views must not run after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.tvVersion = null;
    target.tvCanfreee = null;
  }
}
