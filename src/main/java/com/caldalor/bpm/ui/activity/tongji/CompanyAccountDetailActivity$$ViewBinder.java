/*
 * Wires CompanyAccountDetailActivity's account list and currency label to views looked up in the
 * given source, and routes clicks on the currency label and the title-bar back icon to the
 * activity's selectCurrency and finishAc. Every lookup is required, so a layout without one of
 * these ids fails at bind time instead of leaving a null field.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class CompanyAccountDetailActivity$$ViewBinder<T extends CompanyAccountDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.lvAccount = finder.castView((View) finder.findRequiredView(source, R.id.lv_company_account, "field 'lvAccount'"), R.id.lv_company_account, "field 'lvAccount'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_detail_currency, "field 'tvCurrency' and method 'selectCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tv_company_detail_currency, "field 'tvCurrency'");
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // double tap opens the currency picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.selectCurrency();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'finishAc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.finishAc();
      }
    });
  }

  /**
   * Only the two stored view fields are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.lvAccount = null;
    target.tvCurrency = null;
  }
}
