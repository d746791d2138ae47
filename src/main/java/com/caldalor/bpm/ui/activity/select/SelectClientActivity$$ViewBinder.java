/*
 * Looks up the view with id lv_client in the given source and assigns it to the target's lvClient
 * field, failing if the view is absent; unbind sets that field back to null.
 */
package com.caldalor.bpm.ui.activity.select;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectClientActivity$$ViewBinder<T extends SelectClientActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_client, "field 'lvClient'");
    target.lvClient = finder.castView(view, R.id.lv_client, "field 'lvClient'");
  }

  @Override public void unbind(T target) {
    target.lvClient = null;
  }
}
