/*
 * Binds the company setup form's fields into InitComActivity and connects clicks on two views to
 * selectCurrency and nextClick. unbind nulls the four fields. A missing id or a wrong view type
 * fails inside bind with the quoted description.
 */
package com.caldalor.bpm.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class InitComActivity$$ViewBinder<T extends InitComActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_com_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_com_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_com_currency, "field 'tvCurrency' and method 'selectCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tv_com_currency, "field 'tvCurrency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCurrency();
      }
    });
    view = finder.findRequiredView(source, R.id.et_contact_name, "field 'etContact'");
    target.etContact = finder.castView(view, R.id.et_contact_name, "field 'etContact'");
    view = finder.findRequiredView(source, R.id.et_com_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_com_tel, "field 'etTel'");
    // The next view is looked up only to attach nextClick; no field keeps it.
    view = finder.findRequiredView(source, R.id.tv_init_com_next, "method 'nextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  /**
   * The listeners stay on their views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.tvCurrency = null;
    target.etContact = null;
    target.etTel = null;
  }
}
