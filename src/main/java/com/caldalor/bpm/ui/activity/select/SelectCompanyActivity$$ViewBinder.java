/*
 * Finds the lv_company view in the source and stores it in the target's lvProject field, failing
 * if the view is missing; unbind resets that field to null.
 */
package com.caldalor.bpm.ui.activity.select;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectCompanyActivity$$ViewBinder<T extends SelectCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_company, "field 'lvProject'");
    target.lvProject = finder.castView(view, R.id.lv_company, "field 'lvProject'");
  }

  @Override public void unbind(T target) {
    target.lvProject = null;
  }
}
