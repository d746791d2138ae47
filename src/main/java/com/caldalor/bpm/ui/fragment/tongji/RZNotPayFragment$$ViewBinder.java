/*
 * Connects the four views that RZNotPayFragment reads to its fields, and clears them again. bind
 * must run after the layout is inflated, because each lookup by id is required and fails with the
 * quoted field name if the view is absent or has another type. unbind is the reverse step that
 * drops the references.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;

public class RZNotPayFragment$$ViewBinder<T extends RZNotPayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_expense_analy_total_rz_not_pay, "field 'tvTotal'");
        target.tvTotal = (TextView) finder.castView(view, R.id.tv_expense_analy_total_rz_not_pay, "field 'tvTotal'");
        view = finder.findRequiredView(source, R.id.refresh_approval_not_pay_rz, "field 'refreshLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_approval_not_pay_rz, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.empty_approval_not_pay_rz, "field 'emptyLayout'");
        target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_approval_not_pay_rz, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.rv_approval_not_pay_rz, "field 'rv'");
        target.rv = (RecyclerView) finder.castView(view, R.id.rv_approval_not_pay_rz, "field 'rv'");
    }

    /**
     * Clears only the fields that bind filled, so the fragment's list code must not touch tvTotal,
     * refreshLayout, emptyLayout or rv until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.tvTotal = null;
        target.refreshLayout = null;
        target.emptyLayout = null;
        target.rv = null;
    }
}
