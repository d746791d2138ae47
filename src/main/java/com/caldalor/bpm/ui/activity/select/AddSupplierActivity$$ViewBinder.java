/*
 * Connects the nine text inputs of the add-supplier layout to the matching fields of
 * AddSupplierActivity and routes taps on tv_add_supplier to createSupplier. bind runs when the
 * activity calls ButterKnife.bind(this), and unbind clears the field references again.
 */
package com.caldalor.bpm.ui.activity.select;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class AddSupplierActivity$$ViewBinder<T extends AddSupplierActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up by id in the source layout and then casts it into the target
    // field. findRequiredView throws, quoting the description string, if the id is missing, so a
    // layout that drops one of these ids fails at bind time and not later on first use.
    view = finder.findRequiredView(source, R.id.et_add_supplier_name, "field 'etSupplierName'");
    target.etSupplierName = finder.castView(view, R.id.et_add_supplier_name, "field 'etSupplierName'");
    view = finder.findRequiredView(source, R.id.et_add_supplier_contact_name, "field 'etContactName'");
    target.etContactName = finder.castView(view, R.id.et_add_supplier_contact_name, "field 'etContactName'");
    view = finder.findRequiredView(source, R.id.et_add_supplier_contact_job, "field 'etJob'");
    target.etJob = finder.castView(view, R.id.et_add_supplier_contact_job, "field 'etJob'");
    view = finder.findRequiredView(source, R.id.et_add_supplier_contact_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_add_supplier_contact_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_add_supplier_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_add_supplier_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_add_supplier_bank, "field 'etBank'");
    target.etBank = finder.castView(view, R.id.et_add_supplier_bank, "field 'etBank'");
    view = finder.findRequiredView(source, R.id.et_add_supplier_kaihu, "field 'etKaihu'");
    target.etKaihu = finder.castView(view, R.id.et_add_supplier_kaihu, "field 'etKaihu'");
    view = finder.findRequiredView(source, R.id.et_add_supplier_bank_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_add_supplier_bank_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_add_supplier_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_add_supplier_desc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.tv_add_supplier, "method 'createSupplier'");
    // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps enters
    // createSupplier once and does not start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.createSupplier();
      }
    });
  }

  /**
   * Only the nine field references are dropped here; the click listener stays set on the submit
   * view.
   */
  @Override public void unbind(T target) {
    target.etSupplierName = null;
    target.etContactName = null;
    target.etJob = null;
    target.etTel = null;
    target.etEmail = null;
    target.etBank = null;
    target.etKaihu = null;
    target.etAccount = null;
    target.etDesc = null;
  }
}
