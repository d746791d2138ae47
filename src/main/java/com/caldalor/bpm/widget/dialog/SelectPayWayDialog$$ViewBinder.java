/*
 * Finds the three payment image views of SelectPayWayDialog in its content, assigns them to the
 * dialog's fields, and nulls them on unbind.
 */
package com.caldalor.bpm.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectPayWayDialog$$ViewBinder<T extends SelectPayWayDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_weichat, "field 'tvWeichat'");
    target.tvWeichat = finder.castView(view, R.id.tv_weichat, "field 'tvWeichat'");
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay'");
    target.tvAlipay = finder.castView(view, R.id.tv_alipay, "field 'tvAlipay'");
    // The PayPal view is stored in tvPayPal; all three lookups must succeed, or binding stops with
    // an error naming the field.
    view = finder.findRequiredView(source, R.id.tv_paypal, "field 'tvPayPal'");
    target.tvPayPal = finder.castView(view, R.id.tv_paypal, "field 'tvPayPal'");
  }

  @Override public void unbind(T target) {
    target.tvWeichat = null;
    target.tvAlipay = null;
    target.tvPayPal = null;
  }
}
