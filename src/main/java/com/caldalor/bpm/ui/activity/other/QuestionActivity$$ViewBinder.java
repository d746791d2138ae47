/*
 * Binds the activity's wb field to the view with id wb_question when bind runs, failing if that
 * view is absent, and clears the field again in unbind.
 */
package com.caldalor.bpm.ui.activity.other;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.ProgressWebView;

public class QuestionActivity$$ViewBinder<T extends QuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_question, "field 'wb'");
    target.wb = finder.castView(view, R.id.wb_question, "field 'wb'");
  }

  @Override public void unbind(T target) {
    target.wb = null;
  }
}
