/*
 * Looks up the confirm and link text views of ServiceDialog, stores them in its tvOk and tvLink
 * fields, and nulls both on unbind.
 */
package com.caldalor.bpm.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class ServiceDialog$$ViewBinder<T extends ServiceDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id tv_service_confirm fills tvOk; a missing view stops binding with an error that names
    // the field.
    view = finder.findRequiredView(source, R.id.tv_service_confirm, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_service_confirm, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.tv_service_link, "field 'tvLink'");
    target.tvLink = finder.castView(view, R.id.tv_service_link, "field 'tvLink'");
  }

  @Override public void unbind(T target) {
    target.tvOk = null;
    target.tvLink = null;
  }
}
