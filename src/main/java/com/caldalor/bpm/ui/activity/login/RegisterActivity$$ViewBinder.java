/*
 * Wires RegisterActivity's layout views into its package-private fields and routes their clicks to
 * its handler methods. RegisterActivity calls bind after setting its layout, and unbind clears the
 * fields afterwards. Each view is looked up by resource ID in the source and cast to the field's
 * type. Where a handler exists, the view gets a debouncing click listener that calls the matching
 * target method. The description strings only label each lookup for the error raised when a
 * required view is absent. The user-service link and the back link get listeners but no field.
 */
package com.caldalor.bpm.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before the next
        // findRequiredView overwrites it.
        View view;
        // A missing ID makes the lookup throw rather than leave the field null, so a renamed
        // layout ID fails at bind time.
        view = finder.findRequiredView(source, R.id.et_email_tel, "field 'etEmailOrTel'");
        target.etEmailOrTel = finder.castView(view, R.id.et_email_tel, "field 'etEmailOrTel'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
        target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
        // The anonymous listeners capture the final target, so each view keeps a reference to the
        // activity for as long as it holds the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getCode();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_reg_check, "field 'ivCheck'");
        target.ivCheck = finder.castView(view, R.id.iv_reg_check, "field 'ivCheck'");
        view = finder.findRequiredView(source, R.id.iv_reg_select_box, "field 'ivSelectBox' and method 'checkBox'");
        target.ivSelectBox = finder.castView(view, R.id.iv_reg_select_box, "field 'ivSelectBox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkBox();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_register_quhao, "field 'tvQuhao'");
        target.tvQuhao = finder.castView(view, R.id.tv_register_quhao, "field 'tvQuhao'");
        view = finder.findRequiredView(source, R.id.iv_reg_flag, "field 'ivFlag' and method 'selectFlag'");
        target.ivFlag = finder.castView(view, R.id.iv_reg_flag, "field 'ivFlag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectFlag();
            }
        });
        view = finder.findRequiredView(source, R.id.et_reg_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_reg_pwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.iv_reg_eye_open, "field 'ivEyeOpen' and method 'openPwd'");
        target.ivEyeOpen = finder.castView(view, R.id.iv_reg_eye_open, "field 'ivEyeOpen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openPwd();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_reg_eye_close, "field 'ivEyeClose' and method 'closePwd'");
        target.ivEyeClose = finder.castView(view, R.id.iv_reg_eye_close, "field 'ivEyeClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closePwd();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'tvSubmit' and method 'submit'");
        target.tvSubmit = finder.castView(view, R.id.btn_submit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        // No field is assigned here; the view is needed only to attach the listener, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_reg_user_service, "method 'goUserService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goUserService();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reg_back, "method 'backToLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backToLogin();
            }
        });
    }

    /**
     * Nulls exactly the eleven fields that bind assigned, dropping the view references; the click
     * listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.etEmailOrTel = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.ivCheck = null;
        target.ivSelectBox = null;
        target.tvQuhao = null;
        target.ivFlag = null;
        target.etPwd = null;
        target.ivEyeOpen = null;
        target.ivEyeClose = null;
        target.tvSubmit = null;
    }
}
