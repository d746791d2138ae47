/*
 * Binds PersonActivity's two TextView fields and attaches click handlers to six more views, each
 * forwarding to one method on the target; unbind clears only the two fields and leaves the click
 * listeners on their views.
 */
package com.caldalor.bpm.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, both for fields and for click targets; the
    // quoted text names the member in that failure.
    view = finder.findRequiredView(source, R.id.tv_usericon, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tv_usericon, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_person_info, "method 'goPersonSetting'");
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // been released, so a fast double tap calls goPersonSetting only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goPersonSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_score, "method 'goScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goScore();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_setting, "method 'goSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_feedback, "method 'goFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goFeedback();
      }
    });
    // The back arrow runs goBack, which uses the same finishWithTransition path that the hardware
    // back key takes in PersonActivity.
    view = finder.findRequiredView(source, R.id.iv_person_back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvUser = null;
    target.tvName = null;
  }
}
