/*
 * Binds the bank setup form's fields into InitBankActivity and connects three views' clicks to
 * selectCurrency, selectBankPro and btnOK. unbind clears the four fields. A missing id or a wrong
 * view type fails at bind time with the quoted description.
 */
package com.caldalor.bpm.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class InitBankActivity$$ViewBinder<T extends InitBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_init_bank_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_init_bank_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_bank_currency, "field 'tvCurrency' and method 'selectCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tv_bank_currency, "field 'tvCurrency'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCurrency();
      }
    });
    view = finder.findRequiredView(source, R.id.et_bank_kaihu, "field 'etKaihu'");
    target.etKaihu = finder.castView(view, R.id.et_bank_kaihu, "field 'etKaihu'");
    view = finder.findRequiredView(source, R.id.tv_bank_pro, "field 'tvPro' and method 'selectBankPro'");
    target.tvPro = finder.castView(view, R.id.tv_bank_pro, "field 'tvPro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectBankPro();
      }
    });
    // The OK view is looked up only to attach its click listener; no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_init_bank_ok, "method 'btnOK'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnOK();
      }
    });
  }

  /**
   * Only fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.tvCurrency = null;
    target.etKaihu = null;
    target.tvPro = null;
  }
}
