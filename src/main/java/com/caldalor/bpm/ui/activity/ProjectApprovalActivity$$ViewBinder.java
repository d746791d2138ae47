/*
 * Looks up each bound view of ProjectApprovalActivity in the inflated layout, casts it to the type
 * of the field it fills, and stores it on the activity. It also attaches debounced click listeners
 * that forward to the activity's handler methods. bind must run after the layout is set, because
 * every lookup is required and fails when the id is absent. unbind later clears the same fields
 * again. The string passed with each lookup only names the field or method for the failure
 * message.
 */
package com.caldalor.bpm.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.CommentFlowLayout;
import com.caldalor.library.view.NoScrollListView;

/**
 * Generic over T so a subclass of the activity can use the same binding; fields are assigned
 * directly, so on the activity they must not be private.
 */
public class ProjectApprovalActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.ProjectApprovalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is cast and assigned, or given a listener,
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws, quoting the given description, if the id is not found in source, so
    // a layout lacking any of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    // castView takes its target type from the assignment, here TextView, and fails with the
    // description if the view found has a different type.
    target.tvTitle = finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_pro_detail_num, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tv_pro_detail_num, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.tv_pro_name, "field 'tvProName'");
    target.tvProName = finder.castView(view, R.id.tv_pro_name, "field 'tvProName'");
    view = finder.findRequiredView(source, R.id.tv_pro_client, "field 'tvProClient'");
    target.tvProClient = finder.castView(view, R.id.tv_pro_client, "field 'tvProClient'");
    view = finder.findRequiredView(source, R.id.tv_pro_xingzhi, "field 'tvProXingzhi'");
    target.tvProXingzhi = finder.castView(view, R.id.tv_pro_xingzhi, "field 'tvProXingzhi'");
    view = finder.findRequiredView(source, R.id.tv_pro_cate, "field 'tvProCate'");
    target.tvProCate = finder.castView(view, R.id.tv_pro_cate, "field 'tvProCate'");
    view = finder.findRequiredView(source, R.id.tv_pro_beizhu, "field 'tvProBeizhu'");
    target.tvProBeizhu = finder.castView(view, R.id.tv_pro_beizhu, "field 'tvProBeizhu'");
    view = finder.findRequiredView(source, R.id.tv_pro_start, "field 'tvProStart'");
    target.tvProStart = finder.castView(view, R.id.tv_pro_start, "field 'tvProStart'");
    view = finder.findRequiredView(source, R.id.tv_pro_end, "field 'tvProEnd'");
    target.tvProEnd = finder.castView(view, R.id.tv_pro_end, "field 'tvProEnd'");
    // flUser and flManage are CommentFlowLayout fields, so these two ids must name views of that
    // type in the layout.
    view = finder.findRequiredView(source, R.id.afl_pro_user, "field 'flUser'");
    target.flUser = finder.castView(view, R.id.afl_pro_user, "field 'flUser'");
    view = finder.findRequiredView(source, R.id.afl_pro_manage, "field 'flManage'");
    target.flManage = finder.castView(view, R.id.afl_pro_manage, "field 'flManage'");
    view = finder.findRequiredView(source, R.id.tv_pro_first_date, "field 'tvFirstDate'");
    target.tvFirstDate = finder.castView(view, R.id.tv_pro_first_date, "field 'tvFirstDate'");
    view = finder.findRequiredView(source, R.id.tv_pro_xinyongqi, "field 'tvXinyongqi'");
    target.tvXinyongqi = finder.castView(view, R.id.tv_pro_xinyongqi, "field 'tvXinyongqi'");
    view = finder.findRequiredView(source, R.id.tv_pro_pinlv, "field 'tvPinlv'");
    target.tvPinlv = finder.castView(view, R.id.tv_pro_pinlv, "field 'tvPinlv'");
    // This id must be a TableRow, and view_flowtest_nlvflowinfo further down must be a
    // RecyclerView, to match the field types.
    view = finder.findRequiredView(source, R.id.tr_zd_nums, "field 'trZDnums'");
    target.trZDnums = finder.castView(view, R.id.tr_zd_nums, "field 'trZDnums'");
    view = finder.findRequiredView(source, R.id.tv_pro_zd_nums, "field 'tvZDnums'");
    target.tvZDnums = finder.castView(view, R.id.tv_pro_zd_nums, "field 'tvZDnums'");
    view = finder.findRequiredView(source, R.id.tv_pro_current, "field 'tvCurrent'");
    target.tvCurrent = finder.castView(view, R.id.tv_pro_current, "field 'tvCurrent'");
    view = finder.findRequiredView(source, R.id.lv_bill_content, "field 'nlvBillContent'");
    target.nlvBillContent = finder.castView(view, R.id.lv_bill_content, "field 'nlvBillContent'");
    view = finder.findRequiredView(source, R.id.view_flowtest_nlvflowinfo, "field 'nlvFlowinfo'");
    target.nlvFlowinfo = finder.castView(view, R.id.view_flowtest_nlvflowinfo, "field 'nlvFlowinfo'");
    view = finder.findRequiredView(source, R.id.ll_rule, "field 'llRule'");
    target.llRule = finder.castView(view, R.id.ll_rule, "field 'llRule'");
    view = finder.findRequiredView(source, R.id.ll_pro_zd_conteng, "field 'llZDContent'");
    target.llZDContent = finder.castView(view, R.id.ll_pro_zd_conteng, "field 'llZDContent'");
    // This view both fills a field and gets a click handler, so its description names both; the
    // listener goes on the same view object that was stored.
    view = finder.findRequiredView(source, R.id.iv_pro_arrow_manage, "field 'ivArrowManage' and method 'changeManage'");
    target.ivArrowManage = finder.castView(view, R.id.iv_pro_arrow_manage, "field 'ivArrowManage'");
    // DebouncingOnClickListener ignores clicks on any debounced view until a reset it posts to the
    // main thread has run, so a quick double tap calls changeManage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeManage();
      }
    });
    // Same pattern as the manager arrow: stored in ivArrowUser and wired to changeUser.
    view = finder.findRequiredView(source, R.id.iv_pro_arrow_user, "field 'ivArrowUser' and method 'changeUser'");
    target.ivArrowUser = finder.castView(view, R.id.iv_pro_arrow_user, "field 'ivArrowUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeUser();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.sc_pro, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sc_pro, "field 'scrollView'");
    // ll_agree and ll_bohui are looked up only to attach handlers; no field keeps them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_agree, "method 'agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agree();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bohui, "method 'bohui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bohui();
      }
    });
    // The title bar back icon only gets a listener, which calls finishAc.
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'finishAc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishAc();
      }
    });
  }

  /**
   * Nulls each of the 25 fields assigned in bind so the activity no longer references the views;
   * the listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvNums = null;
    target.tvProName = null;
    target.tvProClient = null;
    target.tvProXingzhi = null;
    target.tvProCate = null;
    target.tvProBeizhu = null;
    target.tvProStart = null;
    target.tvProEnd = null;
    target.flUser = null;
    target.flManage = null;
    target.tvFirstDate = null;
    target.tvXinyongqi = null;
    target.tvPinlv = null;
    target.trZDnums = null;
    target.tvZDnums = null;
    target.tvCurrent = null;
    target.nlvBillContent = null;
    target.nlvFlowinfo = null;
    target.llRule = null;
    target.llZDContent = null;
    target.ivArrowManage = null;
    target.ivArrowUser = null;
    target.llBottom = null;
    target.scrollView = null;
  }
}
