/*
 * Binder for SelectCashPopWindow: bind fills lv with the ListView found by id inside the inflated
 * content view passed as source, and unbind sets it back to null.
 */
package com.caldalor.bpm.widget.popwindow;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectCashPopWindow$$ViewBinder<T extends SelectCashPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.lv = finder.castView(finder.findRequiredView(source, R.id.lv_list_dialog, "field 'lv'"), R.id.lv_list_dialog, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
