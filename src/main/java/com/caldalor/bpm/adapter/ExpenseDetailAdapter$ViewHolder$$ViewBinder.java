/*
 * Wires the six view fields of ExpenseDetailAdapter.ViewHolder to the views in one
 * adapter_expense_detail row. ButterKnife.bind in the holder's constructor finds this class by its
 * name and calls bind. bind looks up each required id in the row and casts it into its field, and
 * unbind clears the fields.
 */
package com.caldalor.bpm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class ExpenseDetailAdapter$ViewHolder$$ViewBinder<T extends com.caldalor.bpm.adapter.ExpenseDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each id here matches the @Bind annotation on the same field in the holder. Changing one
        // side without the other makes the two disagree about which view a field holds.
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

    @Override public void unbind(T target) {
        // Nulls each field assigned in bind so the holder stops holding the row's views.
        target.tvDate = null;
        target.tvCate = null;
        target.tvMoney = null;
        target.tvDesc = null;
        target.tvProc = null;
        target.tvProcTitle = null;
    }
}
