/*
 * Looks up each view of a ForgetActivity by id through the supplied Finder, casts it into the
 * matching target field, and attaches debounced click handlers to the login link and the confirm
 * button that call goToLogin and confirmEmail. unbind clears the same seven fields that bind
 * fills, so the fields hold views only between the two calls.
 */
package com.caldalor.bpm.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The looked-up view is kept in a local because the same view feeds both the field cast and
    // the click listener; a required lookup reports the quoted field and method description when
    // the id is not in the layout.
    view = finder.findRequiredView(source, R.id.tv_forget_login, "field 'tvLogin' and method 'goToLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_forget_login, "field 'tvLogin'");
    // DebouncingOnClickListener ignores clicks that follow a previous click too closely, so a
    // quick double tap does not call goToLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToLogin();
      }
    });
    target.etPwd = finder.castView(finder.findRequiredView(source, R.id.et_forget_pwd, "field 'etPwd'"), R.id.et_forget_pwd, "field 'etPwd'");
    // The confirm button gets the same treatment, so a double tap cannot start two account
    // creations or password resets at once.
    view = finder.findRequiredView(source, R.id.btn_forget_confirm, "field 'btnConfirm' and method 'confirmEmail'");
    target.btnConfirm = finder.castView(view, R.id.btn_forget_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirmEmail();
      }
    });
    target.etPwdAgain = finder.castView(finder.findRequiredView(source, R.id.et_forget_pwd_again, "field 'etPwdAgain'"), R.id.et_forget_pwd_again, "field 'etPwdAgain'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.ivLogo = finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'"), R.id.iv_logo, "field 'ivLogo'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views, so nothing touches
   * them after they are torn down.
   */
  @Override
  public void unbind(T target) {
    target.tvLogin = null;
    target.etPwd = null;
    target.btnConfirm = null;
    target.etPwdAgain = null;
    target.scrollView = null;
    target.root = null;
    target.ivLogo = null;
  }
}
