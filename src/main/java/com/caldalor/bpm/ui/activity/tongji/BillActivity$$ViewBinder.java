/*
 * Connects a BillActivity to its layout. bind looks up seven required views by id and casts each
 * into the matching field of the target. It also gives the close view a debounced click listener
 * that calls finishAC. unbind clears those seven fields so the activity no longer holds the views,
 * but the click listener set in bind stays on the view.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class BillActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.tongji.BillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method the view is for, and appears in the error the
    // finder reports when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_bill_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_bill_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.rv_bill, "field 'rvBill'");
    target.rvBill = finder.castView(view, R.id.rv_bill, "field 'rvBill'");
    view = finder.findRequiredView(source, R.id.rv_expense_analy, "field 'rvExpense'");
    target.rvExpense = finder.castView(view, R.id.rv_expense_analy, "field 'rvExpense'");
    view = finder.findRequiredView(source, R.id.tv_bill_yujizhichu, "field 'tvZhichu'");
    target.tvZhichu = finder.castView(view, R.id.tv_bill_yujizhichu, "field 'tvZhichu'");
    view = finder.findRequiredView(source, R.id.tv_bill_kezhipei, "field 'tvZhiPei'");
    target.tvZhiPei = finder.castView(view, R.id.tv_bill_kezhipei, "field 'tvZhiPei'");
    view = finder.findRequiredView(source, R.id.tv_bill_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_bill_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_bill_zhichu_money, "field 'tvYueZhichu'");
    target.tvYueZhichu = finder.castView(view, R.id.tv_bill_zhichu_money, "field 'tvYueZhichu'");
    // The close view is looked up only to receive a listener, so it gets no field. The debouncing
    // listener ignores repeat taps in quick succession before it calls finishAC.
    view = finder.findRequiredView(source, R.id.view_bill_close, "method 'finishAC'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishAC();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTotal = null;
    target.rvBill = null;
    target.rvExpense = null;
    target.tvZhichu = null;
    target.tvZhiPei = null;
    target.tvTitle = null;
    target.tvYueZhichu = null;
  }
}
