/*
 * Wires CashFlowActivity's views and clicks for ButterKnife. bind looks up each view by id in
 * source, casts it to the type of the matching target field and assigns it. Three more views get
 * DebouncingOnClickListener instances that call goBack, showCompany and selectDateRange on the
 * target. unbind only clears the twelve view fields and leaves those click listeners in place. The
 * quoted strings are descriptions used in the exception raised when a required view is missing or
 * has the wrong type.
 */
package com.caldalor.bpm.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class CashFlowActivity$$ViewBinder<T extends CashFlowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null, so a layout lacking any of these ids fails
   * when bind runs rather than later when the field is first used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tree1, "field 'lv1'");
    // castView takes the target type from the field being assigned, so a view of another class
    // fails here and the message names the field.
    target.lv1 = finder.castView(view, R.id.id_tree1, "field 'lv1'");
    view = finder.findRequiredView(source, R.id.id_tree2, "field 'lv2'");
    target.lv2 = finder.castView(view, R.id.id_tree2, "field 'lv2'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_company_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time_range, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_time_range, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_open_banlance, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, R.id.tv_open_banlance, "field 'tvOpen'");
    view = finder.findRequiredView(source, R.id.tv_close_banlance, "field 'tvClose'");
    target.tvClose = finder.castView(view, R.id.tv_close_banlance, "field 'tvClose'");
    view = finder.findRequiredView(source, R.id.tv_cash_in_money, "field 'tvCashInMoney'");
    target.tvCashInMoney = finder.castView(view, R.id.tv_cash_in_money, "field 'tvCashInMoney'");
    view = finder.findRequiredView(source, R.id.tv_cash_out_money, "field 'tvCashOutMoney'");
    target.tvCashOutMoney = finder.castView(view, R.id.tv_cash_out_money, "field 'tvCashOutMoney'");
    view = finder.findRequiredView(source, R.id.iv_cash_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_cash_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_cash_flow_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_cash_flow_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    // For click bindings the description names the target method instead of a field, and the found
    // view itself is not stored anywhere.
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'goBack'");
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has accepted, so a
    // quick double tap reaches goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_company, "method 'showCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_date, "method 'selectDateRange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectDateRange();
      }
    });
  }

  /**
   * Nulls the fields so the activity stops referencing its views once unbound; the listeners set
   * in bind still point at target.
   */
  @Override public void unbind(T target) {
    target.lv1 = null;
    target.lv2 = null;
    target.llTop = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvOpen = null;
    target.tvClose = null;
    target.tvCashInMoney = null;
    target.tvCashOutMoney = null;
    target.ivArrow = null;
    target.tvCompany = null;
    target.tvTitle = null;
  }
}
