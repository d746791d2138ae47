/*
 * Connects UpdatePersonActivity to its layout. bind fills etMsg and ivClear from the source and
 * sends clicks on the clear icon to clearText and clicks on tv_update to updatePerson, each
 * through a debouncing listener. unbind sets both fields back to null.
 */
package com.caldalor.bpm.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class UpdatePersonActivity$$ViewBinder<T extends UpdatePersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_update_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_update_msg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.iv_update_clear, "field 'ivClear' and method 'clearText'");
    target.ivClear = finder.castView(view, R.id.iv_update_clear, "field 'ivClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearText();
      }
    });
    // tv_update only gets a click handler, so it has no field for unbind to clear.
    view = finder.findRequiredView(source, R.id.tv_update, "method 'updatePerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updatePerson();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etMsg = null;
    target.ivClear = null;
  }
}
