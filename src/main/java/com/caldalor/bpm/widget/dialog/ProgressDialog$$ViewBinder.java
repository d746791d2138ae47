/*
 * Binds ProgressDialog's loading-message text to its layout view by id, failing with an error
 * naming the field when the id is missing, and clears the field on unbind.
 */
package com.caldalor.bpm.widget.dialog;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class ProgressDialog$$ViewBinder<T extends ProgressDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_loading_msg, "field 'tvMsg'"), R.id.tv_loading_msg, "field 'tvMsg'");
  }

  @Override public void unbind(T target) {
    target.tvMsg = null;
  }
}
