/*
 * Connects each view field of the login form activity to its layout view, and connects three of
 * those views to click handlers. bind looks up each view by id, casts it to the field's type and
 * stores it on the target; the tv_get_code, iv_reg_flag and btn_submit views also get click
 * listeners that call getCode, selectFlag and submit. unbind clears all eleven fields again.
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

public class FillCompanyActivity$$ViewBinder<T extends FillCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it has been
    // cast and assigned, or has had its listener attached.
    View view;
    view = finder.findRequiredView(source, R.id.et_fill_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_fill_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_fill_tel, "field 'etTel'");
    target.etTel = (EditText) finder.castView(view, R.id.et_fill_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
    // The description names both the field and the method because this one view feeds both;
    // ButterKnife puts this text into the exception it throws when a required id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = (TextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // DebouncingOnClickListener drops a second click that arrives in the same frame, so a double
    // tap gives one getCode call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_fill_email, "field 'etEmail'");
    target.etEmail = (EditText) finder.castView(view, R.id.et_fill_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_fill_company_address, "field 'etAddress'");
    target.etAddress = (EditText) finder.castView(view, R.id.et_fill_company_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.ll_fill_get_code, "field 'llCode'");
    target.llCode = (LinearLayout) finder.castView(view, R.id.ll_fill_get_code, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.et_fill_company_name, "field 'etCompanyName'");
    target.etCompanyName = (EditText) finder.castView(view, R.id.et_fill_company_name, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_register_quhao, "field 'tvQuhao'");
    target.tvQuhao = (TextView) finder.castView(view, R.id.tv_register_quhao, "field 'tvQuhao'");
    view = finder.findRequiredView(source, R.id.iv_reg_flag, "field 'ivFlag' and method 'selectFlag'");
    target.ivFlag = (ImageView) finder.castView(view, R.id.iv_reg_flag, "field 'ivFlag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFlag();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.btn_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled, so the activity stops holding its views; the click listeners set
    // in bind are not removed here.
    target.etName = null;
    target.etTel = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etEmail = null;
    target.etAddress = null;
    target.llCode = null;
    target.etCompanyName = null;
    target.tvQuhao = null;
    target.ivFlag = null;
    target.tvSubmit = null;
  }
}
