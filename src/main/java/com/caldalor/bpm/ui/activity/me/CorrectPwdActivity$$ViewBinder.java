/*
 * Binds the three password inputs of the change-password screen to their fields on a
 * CorrectPwdActivity. Each id is looked up as required, so a layout missing any of them fails when
 * bound.
 */
package com.caldalor.bpm.ui.activity.me;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class CorrectPwdActivity$$ViewBinder<T extends CorrectPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.etPwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_correct_pwd, "field 'etPwd'"), R.id.et_correct_pwd, "field 'etPwd'");
    target.etPwdNew = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_correct_pw_new, "field 'etPwdNew'"), R.id.et_correct_pw_new, "field 'etPwdNew'");
    target.etPwdNewAgain = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_correct_pwd_new_again, "field 'etPwdNewAgain'"), R.id.et_correct_pwd_new_again, "field 'etPwdNewAgain'");
  }

  /**
   * Clears only the field references; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.etPwd = null;
    target.etPwdNew = null;
    target.etPwdNewAgain = null;
  }
}
