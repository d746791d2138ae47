/*
 * Connects CompanyInvoiceActivity to its inflated views: bind finds each view by id through the
 * finder, stores the list, date label and empty layout in the activity's fields, and attaches
 * debounced click listeners so the date label calls dateClick and the back arrow calls backFinish.
 * unbind nulls those three fields only.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class CompanyInvoiceActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.tongji.CompanyInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_company_invoice, "field 'lvInvoice'");
    target.lvInvoice = finder.castView(view, R.id.lv_company_invoice, "field 'lvInvoice'");
    view = finder.findRequiredView(source, R.id.tv_company_invoice_date, "field 'tvDate' and method 'dateClick'");
    target.tvDate = finder.castView(view, R.id.tv_company_invoice_date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty, "field 'emptyLayout'");
    // The back arrow gets only a listener, so no field holds it and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'backFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backFinish();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lvInvoice = null;
    target.tvDate = null;
    target.emptyLayout = null;
  }
}
