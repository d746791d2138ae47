/*
 * Binder for SelectListPopWindow, the same shape as the cash one: bind finds lv by id in source,
 * and unbind sets it to null.
 */
package com.caldalor.bpm.widget.popwindow;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectListPopWindow$$ViewBinder<T extends SelectListPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.lv = finder.castView(finder.findRequiredView(source, R.id.lv_list_dialog, "field 'lv'"), R.id.lv_list_dialog, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
