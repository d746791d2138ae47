/*
 * Binds the feedback screen: two fields, the message input and the remaining-count hint, and click
 * handlers for seven views that call the matching FeedbackActivity methods.
 */
package com.caldalor.bpm.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

@SuppressWarnings("unchecked")
public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each handler is a DebouncingOnClickListener, which ignores further clicks arriving right after
   * one is handled, so a quick double tap sends one request or opens one screen. Handlers call
   * target directly, which is why target is final.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.etFeedback = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_feedback_msg, "field 'etFeedback'"), R.id.et_feedback_msg, "field 'etFeedback'");
    target.tvHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feedback_hint, "field 'tvHint'"), R.id.tv_feedback_hint, "field 'tvHint'");
    ((View) finder.findRequiredView(source, R.id.tv_feedback, "method 'feedback'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.feedback();
      }
    });
    ((View) finder.findRequiredView(source, R.id.tv_feedback_call, "method 'call'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.call();
      }
    });
    ((View) finder.findRequiredView(source, R.id.tv_feedback_email, "method 'email'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.email();
      }
    });
    ((View) finder.findRequiredView(source, R.id.rl_feedback_piliang, "method 'goWeb'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goWeb();
      }
    });
    ((View) finder.findRequiredView(source, R.id.rl_feedback_expense, "method 'goWeb1'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goWeb1();
      }
    });
    ((View) finder.findRequiredView(source, R.id.rl_feedback_daili, "method 'goWeb2'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goWeb2();
      }
    });
    ((View) finder.findRequiredView(source, R.id.rl_feedback_notifc, "method 'goWeb3'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goWeb3();
      }
    });
  }

  /**
   * Only the two field references are cleared; the click listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.etFeedback = null;
    target.tvHint = null;
  }
}
