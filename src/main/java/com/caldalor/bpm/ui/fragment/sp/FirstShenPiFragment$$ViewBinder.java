/*
 * Connects FirstShenPiFragment to its inflated views. bind looks up each id in the source, casts
 * the view to the target field's type and stores it. For the four header tab rows and the cancel
 * icon, it also installs click listeners that call the fragment's tab and close methods. unbind
 * reverses the field side by setting all seventeen view references back to null. bind must run
 * before any fragment code reads these fields, and unbind only after the last such read.
 */
package com.caldalor.bpm.ui.fragment.sp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class FirstShenPiFragment$$ViewBinder<T extends FirstShenPiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error carrying the quoted description when the id is absent
   * from source, and castView fails when the view is not of the field's type. A layout change that
   * drops or retypes one of these ids therefore breaks binding at once instead of leaving a null
   * field. target is final because the anonymous listeners below capture it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_first_shenpi_contain, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_first_shenpi_contain, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.tv_expense_list, "field 'tvExpenseTitle'");
    target.tvExpenseTitle = finder.castView(view, R.id.tv_expense_list, "field 'tvExpenseTitle'");
    view = finder.findRequiredView(source, R.id.tv_expense_list_num, "field 'tvExpenseTitleNum'");
    target.tvExpenseTitleNum = finder.castView(view, R.id.tv_expense_list_num, "field 'tvExpenseTitleNum'");
    view = finder.findRequiredView(source, R.id.rl_expense_list, "field 'rlExpenseTitle' and method 'setHeaderTabExpense'");
    target.rlExpenseTitle = finder.castView(view, R.id.rl_expense_list, "field 'rlExpenseTitle'");
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a fast
    // double tap on the row calls setHeaderTabExpense once. The same view is both stored in
    // rlExpenseTitle and given this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setHeaderTabExpense();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_daisp_zd, "field 'tvZDTitle'");
    target.tvZDTitle = finder.castView(view, R.id.tv_daisp_zd, "field 'tvZDTitle'");
    view = finder.findRequiredView(source, R.id.tv_dai_sp_zd_num, "field 'tvZDTitleNum'");
    target.tvZDTitleNum = finder.castView(view, R.id.tv_dai_sp_zd_num, "field 'tvZDTitleNum'");
    view = finder.findRequiredView(source, R.id.rl_daisp_zd, "field 'rlZDTitle' and method 'setHeaderTabZD'");
    target.rlZDTitle = finder.castView(view, R.id.rl_daisp_zd, "field 'rlZDTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setHeaderTabZD();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_daisp_pro, "field 'tvProTitle'");
    target.tvProTitle = finder.castView(view, R.id.tv_daisp_pro, "field 'tvProTitle'");
    view = finder.findRequiredView(source, R.id.tv_daisp_pro_num, "field 'tvProTitleNum'");
    target.tvProTitleNum = finder.castView(view, R.id.tv_daisp_pro_num, "field 'tvProTitleNum'");
    view = finder.findRequiredView(source, R.id.rl_daisp_pro, "field 'rlProTitle' and method 'setHeaderTabPro'");
    target.rlProTitle = finder.castView(view, R.id.rl_daisp_pro, "field 'rlProTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setHeaderTabPro();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_daisp_budget, "field 'tvBudgetTitle'");
    target.tvBudgetTitle = finder.castView(view, R.id.tv_daisp_budget, "field 'tvBudgetTitle'");
    view = finder.findRequiredView(source, R.id.tv_dai_sp_budget_num, "field 'tvBudgetNums'");
    target.tvBudgetNums = finder.castView(view, R.id.tv_dai_sp_budget_num, "field 'tvBudgetNums'");
    view = finder.findRequiredView(source, R.id.rl_daisp_budget, "field 'rlBudget' and method 'setHeaderTabBudget'");
    target.rlBudget = finder.castView(view, R.id.rl_daisp_budget, "field 'rlBudget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setHeaderTabBudget();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bill_header, "field 'ivBillHeader'");
    target.ivBillHeader = finder.castView(view, R.id.iv_bill_header, "field 'ivBillHeader'");
    // The moving image goes into the field named iv, whose drawable the fragment casts to
    // AnimationDrawable when it starts or stops it.
    view = finder.findRequiredView(source, R.id.iv_danmu_moving, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_danmu_moving, "field 'iv'");
    view = finder.findRequiredView(source, R.id.rl_danmu, "field 'llDanmu'");
    target.llDanmu = finder.castView(view, R.id.rl_danmu, "field 'llDanmu'");
    view = finder.findRequiredView(source, R.id.tv_danmu, "field 'tvDanmu'");
    target.tvDanmu = finder.castView(view, R.id.tv_danmu, "field 'tvDanmu'");
    // The cancel icon gets only a listener and no field, which is why unbind has no entry for it.
    view = finder.findRequiredView(source, R.id.iv_danmu_cancel, "method 'closeDanmu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeDanmu();
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners set in bind stay on the views and
   * still hold target.
   */
  @Override public void unbind(T target) {
    target.llContainer = null;
    target.tvExpenseTitle = null;
    target.tvExpenseTitleNum = null;
    target.rlExpenseTitle = null;
    target.tvZDTitle = null;
    target.tvZDTitleNum = null;
    target.rlZDTitle = null;
    target.tvProTitle = null;
    target.tvProTitleNum = null;
    target.rlProTitle = null;
    target.tvBudgetTitle = null;
    target.tvBudgetNums = null;
    target.rlBudget = null;
    target.ivBillHeader = null;
    target.iv = null;
    target.llDanmu = null;
    target.tvDanmu = null;
  }
}
