/*
 * Attaches the views of a FillZiyouActivity layout to that activity's fields, routes four of them
 * to its click methods, and clears the fields again on unbind. bind looks up each id in the source
 * with findRequiredView and casts the view to the field's declared type with castView. For the
 * area-of-industry label, flag image, submit button and get-code label, it also installs a
 * DebouncingOnClickListener that calls the matching activity method. unbind nulls the same ten
 * fields so the activity no longer holds views after release.
 */
package com.caldalor.bpm.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class FillZiyouActivity$$ViewBinder<T extends FillZiyouActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent from the
        // source, and the quoted text names the field and method in that error; every lookup below
        // follows the same pattern.
        view = (View) finder.findRequiredView(source, R.id.et_fill_company_name, "field 'etName'");
        target.etName = (EditText) finder.castView(view, R.id.et_fill_company_name, "field 'etName'");
        view = (View) finder.findRequiredView(source, R.id.et_fill_tel, "field 'etTel'");
        target.etTel = (EditText) finder.castView(view, R.id.et_fill_tel, "field 'etTel'");
        view = (View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
        view = (View) finder.findRequiredView(source, R.id.et_fill_email, "field 'etEmail'");
        target.etEmail = (EditText) finder.castView(view, R.id.et_fill_email, "field 'etEmail'");
        view = (View) finder.findRequiredView(source, R.id.tv_fill_ziyou_hangye, "field 'tvHangye' and method 'selectHangye'");
        target.tvHangye = (TextView) finder.castView(view, R.id.tv_fill_ziyou_hangye, "field 'tvHangye'");
        // The listener captures the final target, and the debouncing wrapper ignores clicks that
        // arrive in quick succession, so a fast double tap calls selectHangye once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectHangye();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_register_quhao, "field 'tvQuhao'");
        target.tvQuhao = (TextView) finder.castView(view, R.id.tv_register_quhao, "field 'tvQuhao'");
        view = (View) finder.findRequiredView(source, R.id.iv_reg_flag, "field 'ivFlag' and method 'selectFlag'");
        target.ivFlag = (ImageView) finder.castView(view, R.id.iv_reg_flag, "field 'ivFlag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectFlag();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'tvSubmit' and method 'submit'");
        // castView only checks that the view is a TextView, so a Button in the layout also passes
        // because Button extends TextView.
        target.tvSubmit = (TextView) finder.castView(view, R.id.btn_submit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
        target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getCode();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_fill_get_code, "field 'llCode'");
        target.llCode = (LinearLayout) finder.castView(view, R.id.ll_fill_get_code, "field 'llCode'");
    }

    @Override
    public void unbind(T target) {
        target.etName = null;
        target.etTel = null;
        target.etCode = null;
        target.etEmail = null;
        target.tvHangye = null;
        target.tvQuhao = null;
        target.ivFlag = null;
        target.tvSubmit = null;
        target.tvGetCode = null;
        target.llCode = null;
    }
}
