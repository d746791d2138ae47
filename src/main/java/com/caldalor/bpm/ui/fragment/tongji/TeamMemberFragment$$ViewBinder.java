/*
 * Wires TeamMemberFragment's layout to its view fields and click handlers. bind looks up each
 * required view by id, casts it to the field's type and stores it, failing with the quoted
 * description if a view is missing or has another type. tv_manager_year is both stored and given a
 * click listener, while the seven ll_ rows only receive listeners that call the matching fragment
 * method. unbind clears the stored fields.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.reportchat.SingleTrendView;
import com.caldalor.library.view.GradationScrollView;

/**
 * Typed on T, so the target may be a subclass of TeamMemberFragment that inherits these fields and
 * methods.
 */
public class TeamMemberFragment$$ViewBinder<T extends TeamMemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; a listener is attached to whichever view this holds at that moment,
    // so each lookup must come directly before its setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.scrollView_tj, "field 'scrollView'");
    target.scrollView = (GradationScrollView) finder.castView(view, R.id.scrollView_tj, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
    target.rlHeader = (RelativeLayout) finder.castView(view, R.id.rl_header, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.refresh_new_boss, "field 'refreshLayout'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_new_boss, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_tongji_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_tongji_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_manager_year, "field 'tvYear' and method 'selectYear'");
    target.tvYear = (TextView) finder.castView(view, R.id.tv_manager_year, "field 'tvYear'");
    // The debouncing listener drops taps that follow each other too quickly, so a double tap opens
    // the year picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectYear();
      }
    });
    // Stored so that showYearTotal can hand the chart its data and listeners.
    view = finder.findRequiredView(source, R.id.trend, "field 'trendView'");
    target.trendView = (SingleTrendView) finder.castView(view, R.id.trend, "field 'trendView'");
    view = finder.findRequiredView(source, R.id.tv_header_not_expense_nums, "field 'tvHeaderNotExpense'");
    target.tvHeaderNotExpense = (TextView) finder.castView(view, R.id.tv_header_not_expense_nums, "field 'tvHeaderNotExpense'");
    view = finder.findRequiredView(source, R.id.tv_header_expense_nums, "field 'tvHeaderExpense'");
    target.tvHeaderExpense = (TextView) finder.castView(view, R.id.tv_header_expense_nums, "field 'tvHeaderExpense'");
    view = finder.findRequiredView(source, R.id.tv_header_not_approval_amount, "field 'tvHeaderNotApprovalAmount'");
    target.tvHeaderNotApprovalAmount = (TextView) finder.castView(view, R.id.tv_header_not_approval_amount, "field 'tvHeaderNotApprovalAmount'");
    view = finder.findRequiredView(source, R.id.tv_header_not_approval_cur, "field 'tvHeaderNotApprovalCur'");
    target.tvHeaderNotApprovalCur = (TextView) finder.castView(view, R.id.tv_header_not_approval_cur, "field 'tvHeaderNotApprovalCur'");
    view = finder.findRequiredView(source, R.id.tv_header_reimbursed__amount, "field 'tvHeaderReimbursedAmount'");
    target.tvHeaderReimbursedAmount = (TextView) finder.castView(view, R.id.tv_header_reimbursed__amount, "field 'tvHeaderReimbursedAmount'");
    view = finder.findRequiredView(source, R.id.tv_header_reimbursed_cur, "field 'tvHeaderReimbursedCur'");
    target.tvHeaderReimbursedCur = (TextView) finder.castView(view, R.id.tv_header_reimbursed_cur, "field 'tvHeaderReimbursedCur'");
    // From here on the views are not kept in fields; only their listeners refer to the target, so
    // these rows react to taps without being reachable from the fragment.
    view = finder.findRequiredView(source, R.id.ll_add_purchase, "method 'goAddPurchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddPurchase();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_travel, "method 'goAddtravel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddtravel();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_reimburse, "method 'goAddreimburse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddreimburse();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_loan, "method 'goAddLoan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAddLoan();
      }
    });
    // This row and ll_team_not_approval_expense each call a fragment method; what happens next is
    // decided there, not here.
    view = finder.findRequiredView(source, R.id.ll_team_apporval_expense, "method 'goApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goApply();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_team_not_approval_expense, "method 'goApproval'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goApproval();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_fapiao, "method 'goExpense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goExpense();
      }
    });
  }

  /**
   * Only the twelve fields stored in bind are cleared; the click listeners set on the views stay
   * in place.
   */
  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.rlHeader = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.tvYear = null;
    target.trendView = null;
    target.tvHeaderNotExpense = null;
    target.tvHeaderExpense = null;
    target.tvHeaderNotApprovalAmount = null;
    target.tvHeaderNotApprovalCur = null;
    target.tvHeaderReimbursedAmount = null;
    target.tvHeaderReimbursedCur = null;
  }
}
