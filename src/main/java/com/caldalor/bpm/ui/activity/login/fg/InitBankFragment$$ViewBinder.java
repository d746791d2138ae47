/*
 * Binds InitBankFragment's two edit boxes and two picker labels by id. The currency and bank
 * labels open their pickers through selectCurrency and selectBankPro, and the OK view calls btnOK.
 * All three listeners are debounced. unbind clears the four view fields.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class InitBankFragment$$ViewBinder<T extends InitBankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_init_bank_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_init_bank_name, "field 'etName'");
    // The currency label is both a field and a click target, so the single looked-up view receives
    // the field assignment and the listener.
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
    // The OK view is needed only for its listener, so no field holds it.
    view = finder.findRequiredView(source, R.id.tv_init_bank_ok, "method 'btnOK'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnOK();
      }
    });
  }

  /**
   * Clearing the fields drops the fragment's references to the destroyed views; using them after
   * unbind throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.tvCurrency = null;
    target.etKaihu = null;
    target.tvPro = null;
  }
}
