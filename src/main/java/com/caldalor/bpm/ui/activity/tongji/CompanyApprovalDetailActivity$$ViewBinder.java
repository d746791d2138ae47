/*
 * Wires CompanyApprovalDetailActivity's header, top image, approval list, the two currency and two
 * amount labels, the date label and the empty layout to views in the given source. It also sends
 * clicks on the date label to dateClick and clicks on the back view to backCilck. Every lookup is
 * required, so any missing id fails at bind time. unbind nulls the nine stored view fields, while
 * the listeners stay attached to their views.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;

public class CompanyApprovalDetailActivity$$ViewBinder<T extends CompanyApprovalDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.llComheader = finder.castView((View) finder.findRequiredView(source, R.id.ll_com_header, "field 'llComheader'"), R.id.ll_com_header, "field 'llComheader'");
    target.ivTop = finder.castView((View) finder.findRequiredView(source, R.id.iv_com_top, "field 'ivTop'"), R.id.iv_com_top, "field 'ivTop'");
    target.lvApproval = finder.castView((View) finder.findRequiredView(source, R.id.lv_company_arrpoval, "field 'lvApproval'"), R.id.lv_company_arrpoval, "field 'lvApproval'");
    target.tvApprovaledCur = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_approval_detail_approvaled_cur, "field 'tvApprovaledCur'"), R.id.tv_company_approval_detail_approvaled_cur, "field 'tvApprovaledCur'");
    target.tvApprovaledAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_approval_detail_approvaled_total, "field 'tvApprovaledAmount'"), R.id.tv_company_approval_detail_approvaled_total, "field 'tvApprovaledAmount'");
    target.tvNotApprovalCur = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_approval_detail_not_approval_cur, "field 'tvNotApprovalCur'"), R.id.tv_company_approval_detail_not_approval_cur, "field 'tvNotApprovalCur'");
    target.tvNotApprovalAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_approval_detail_not_approval_total, "field 'tvNotApprovalAmount'"), R.id.tv_company_approval_detail_not_approval_total, "field 'tvNotApprovalAmount'");
    // The date label is both a stored field and a click target, so one lookup serves both, and the
    // description names both uses for the error message.
    view = (View) finder.findRequiredView(source, R.id.tv_company_approval_date, "field 'tvDate' and method 'dateClick'");
    target.tvDate = finder.castView(view, R.id.tv_company_approval_date, "field 'tvDate'");
    // Debouncing drops rapid repeat taps, so a double tap opens the month picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.dateClick();
      }
    });
    target.emptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty, "field 'emptyLayout'"), R.id.empty, "field 'emptyLayout'");
    // The back view is needed only for its click, so it is looked up but not stored on the target.
    view = (View) finder.findRequiredView(source, R.id.tv_com_approval_back, "method 'backCilck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.backCilck();
      }
    });
  }

  @Override public void unbind(T target) {
    target.llComheader = null;
    target.ivTop = null;
    target.lvApproval = null;
    target.tvApprovaledCur = null;
    target.tvApprovaledAmount = null;
    target.tvNotApprovalCur = null;
    target.tvNotApprovalAmount = null;
    target.tvDate = null;
    target.emptyLayout = null;
  }
}
