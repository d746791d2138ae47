/*
 * Binds and unbinds the three view fields of a BillYuERVAdapter1 holder. bind looks up each id as
 * a required view, casts it to the field's type and stores it; unbind nulls all three. A missing
 * id or a wrong view type fails during bind, with a message naming the field.
 */
package com.caldalor.bpm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class BillYuERVAdapter1$ViewHolder$$ViewBinder<T extends BillYuERVAdapter1.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_adapter_bill_money, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tv_adapter_bill_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_adapter_bill_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_adapter_bill_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_adapter_bill, "field 'll'");
    target.ll = (LinearLayout) finder.castView(view, R.id.ll_adapter_bill, "field 'll'");
  }

  @Override public void unbind(T target) {
    target.tvMoney = null;
    target.tvName = null;
    target.ll = null;
  }
}
