/*
 * ButterKnife binder that wires the six TextView fields of ExpenseGerListAdapter.ViewHolder to
 * views in an inflated row. The ViewHolder constructor triggers bind, and unbind clears the same
 * fields.
 */
package com.caldalor.bpm.newpro.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class ExpenseGerListAdapter$ViewHolder$$ViewBinder<T extends ExpenseGerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up with findRequiredView, which throws with the quoted field description
    // if the row layout lacks that id. castView then gives the view the field's TextView type.
    view = finder.findRequiredView(source, R.id.tv_expense_detail_cate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_expense_detail_cate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_expense_detail_date, "field 'tvCate'");
    target.tvCate = finder.castView(view, R.id.tv_expense_detail_date, "field 'tvCate'");
    view = finder.findRequiredView(source, R.id.tv_expense_detail_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_expense_detail_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_adapter_expense_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_adapter_expense_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_adapter_expense_pro, "field 'tvProc'");
    target.tvProc = finder.castView(view, R.id.tv_adapter_expense_pro, "field 'tvProc'");
    view = finder.findRequiredView(source, R.id.tv_adapter_expense_pro_title, "field 'tvProcTitle'");
    target.tvProcTitle = finder.castView(view, R.id.tv_adapter_expense_pro_title, "field 'tvProcTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the holder let go of its view references once unbinding is
    // requested.
    target.tvDate = null;
    target.tvCate = null;
    target.tvMoney = null;
    target.tvDesc = null;
    target.tvProc = null;
    target.tvProcTitle = null;
  }
}
