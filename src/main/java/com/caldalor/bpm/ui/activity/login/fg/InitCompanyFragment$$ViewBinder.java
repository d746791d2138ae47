/*
 * Binds InitCompanyFragment's company name, contact and phone boxes and its currency label by id.
 * The currency label opens the picker through selectCurrency, and the next view calls nextClick,
 * both through debounced listeners. unbind clears the four view fields.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class InitCompanyFragment$$ViewBinder<T extends InitCompanyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_com_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_com_name, "field 'etName'");
    // The description names both the field and the method, so a missing view is reported against
    // both uses.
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
    // The next view has no field; it is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.tv_init_com_next, "method 'nextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners on the views still reference the fragment.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.tvCurrency = null;
    target.etContact = null;
    target.etTel = null;
  }
}
