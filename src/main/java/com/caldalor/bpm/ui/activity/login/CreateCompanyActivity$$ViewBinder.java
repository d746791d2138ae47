/*
 * Looks up the two company-name inputs, stores them in the activity's fields, and wires the submit
 * button to next through a debouncing listener. findRequiredView fails with the quoted description
 * when an id is missing, and unbind clears only the two fields.
 */
package com.caldalor.bpm.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class CreateCompanyActivity$$ViewBinder<T extends CreateCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_company_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_company_name_simple, "field 'etSimpleName'");
    target.etSimpleName = finder.castView(view, R.id.et_company_name_simple, "field 'etSimpleName'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etName = null;
    target.etSimpleName = null;
  }
}
