/*
 * Binds and unbinds the six view fields of a CashItemAdapter holder. bind looks up each id as a
 * required view, casts it to TextView or LinearLayout and stores it; unbind sets every field back
 * to null so the holder stops referring to the row's views. A missing id or a wrong type fails
 * during bind, and the quoted field name appears in the error.
 */
package com.caldalor.bpm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class CashItemAdapter$ViewHolder$$ViewBinder<T extends CashItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_qudao, "field 'tv_qudao'");
    target.tv_qudao = (TextView) finder.castView(view, R.id.tv_qudao, "field 'tv_qudao'");
    view = finder.findRequiredView(source, R.id.tv_kehu, "field 'tv_kehu'");
    target.tv_kehu = (TextView) finder.castView(view, R.id.tv_kehu, "field 'tv_kehu'");
    view = finder.findRequiredView(source, R.id.tv_jine, "field 'tv_jine'");
    target.tv_jine = (TextView) finder.castView(view, R.id.tv_jine, "field 'tv_jine'");
    view = finder.findRequiredView(source, R.id.tv_caozuo, "field 'tv_caozuo'");
    target.tv_caozuo = (TextView) finder.castView(view, R.id.tv_caozuo, "field 'tv_caozuo'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
    // The root layout is bound so the adapter can switch the whole row's clickability.
    view = finder.findRequiredView(source, R.id.ll_cash_root, "field 'll_cash_root'");
    target.ll_cash_root = (LinearLayout) finder.castView(view, R.id.ll_cash_root, "field 'll_cash_root'");
  }

  @Override public void unbind(T target) {
    target.tv_qudao = null;
    target.tv_kehu = null;
    target.tv_jine = null;
    target.tv_caozuo = null;
    target.tv_date = null;
    target.ll_cash_root = null;
  }
}
