/*
 * Connects CorrectPwdFragment to its layout. bind looks up each required view by id and casts it
 * into the matching field. It also gives the two eye icons and the next button debounced click
 * listeners that call openClose, openPwd and confirmEmail. unbind clears the four view fields.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class CorrectPwdFragment$$ViewBinder<T extends CorrectPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent from the
    // inflated layout, so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.tv_correct_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_correct_error, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.iv_correct_blind, "field 'ivClose' and method 'openClose'");
    target.ivClose = finder.castView(view, R.id.iv_correct_blind, "field 'ivClose'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openClose();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_correct_open, "field 'ivOpen' and method 'openPwd'");
    target.ivOpen = finder.castView(view, R.id.iv_correct_open, "field 'ivOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.et_correct_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_correct_pwd, "field 'etPwd'");
    // The next button has no field; it is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.btn_pwd_next, "method 'confirmEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmEmail();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still reference target.
   */
  @Override public void unbind(T target) {
    target.tvError = null;
    target.ivClose = null;
    target.ivOpen = null;
    target.etPwd = null;
  }
}
