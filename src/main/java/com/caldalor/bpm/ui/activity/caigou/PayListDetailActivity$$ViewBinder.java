/*
 * Binds the views and two click handlers of the payment-request detail screen onto an activity.
 * bind resolves ten view fields by id. It also attaches listeners to the back icon and the
 * resubmit button, which call the target's goBack and goReSubmit. unbind nulls the ten fields.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class PayListDetailActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.caigou.PayListDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so each id must exist in the inflated layout and each view must
   * match its field's type, or binding fails with the quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_list_detail_time, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_pay_list_detail_time, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_pay_list_detail_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_pay_list_detail_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_pay_list_detail_payed, "field 'tvPayed'");
    target.tvPayed = finder.castView(view, R.id.tv_pay_list_detail_payed, "field 'tvPayed'");
    view = finder.findRequiredView(source, R.id.tv_pay_list_detail_current_pay, "field 'tvCurrentPay'");
    target.tvCurrentPay = finder.castView(view, R.id.tv_pay_list_detail_current_pay, "field 'tvCurrentPay'");
    view = finder.findRequiredView(source, R.id.tv_pay_list_detail_not_pay, "field 'tvNotPay'");
    target.tvNotPay = finder.castView(view, R.id.tv_pay_list_detail_not_pay, "field 'tvNotPay'");
    // The flow timeline is a RecyclerView stored in nlvFlow; the activity sets its layout manager
    // and adapter.
    view = finder.findRequiredView(source, R.id.fl_pay_list_detail, "field 'nlvFlow'");
    target.nlvFlow = finder.castView(view, R.id.fl_pay_list_detail, "field 'nlvFlow'");
    view = finder.findRequiredView(source, R.id.rl_repay, "field 'rlRepay'");
    target.rlRepay = finder.castView(view, R.id.rl_repay, "field 'rlRepay'");
    // The id ll_reimburse_resubmit is stored in rlResubmit, whose type is RelativeLayout. castView
    // only succeeds if the layout's widget at that id is a RelativeLayout.
    view = finder.findRequiredView(source, R.id.ll_reimburse_resubmit, "field 'rlResubmit'");
    target.rlResubmit = finder.castView(view, R.id.ll_reimburse_resubmit, "field 'rlResubmit'");
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // The back icon has no field; it only gets a listener, which is why its description names only
    // the method.
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'goBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goBack();
        }
      });
    // The resubmit button is also listener-only; its click calls goReSubmit, while the rlResubmit
    // row that contains it is toggled by the activity.
    view = finder.findRequiredView(source, R.id.tv_reimburse_resumbit, "method 'goReSubmit'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goReSubmit();
        }
      });
  }

  /**
   * Only the ten fields are nulled here. The two listener-only views have no fields to clear.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvTotal = null;
    target.tvPayed = null;
    target.tvCurrentPay = null;
    target.tvNotPay = null;
    target.nlvFlow = null;
    target.rlRepay = null;
    target.rlResubmit = null;
    target.tvTitle = null;
    target.tvStatus = null;
  }
}
