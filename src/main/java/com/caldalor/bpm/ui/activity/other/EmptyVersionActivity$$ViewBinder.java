/*
 * Wires EmptyVersionActivity to its layout through ButterKnife. The title and content TextViews
 * are looked up and cast into their fields, and the update button and back icon get
 * DebouncingOnClickListeners that call goUpdate and finishAc.
 */
package com.caldalor.bpm.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class EmptyVersionActivity$$ViewBinder<T extends EmptyVersionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_empty_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_empty_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_version_update, "method 'goUpdate'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the update
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUpdate();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'finishAc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishAc();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two view fields are cleared; the click listeners stay on the views.
    target.tvTitle = null;
    target.tvContent = null;
  }
}
