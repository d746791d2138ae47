/*
 * Connects a ShenPiFragment to the views of its inflated layout. bind looks up each view by
 * resource id and stores it in the matching field of the fragment. It also attaches click
 * listeners that forward to the fragment's tab methods. unbind clears the same fields again. Every
 * lookup is required, so bind fails if any id is absent from the layout.
 */
package com.caldalor.bpm.ui.fragment.sp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

/**
 * Generic over T so that the binder also serves subclasses of ShenPiFragment; it writes fields and
 * calls methods directly on target, so those members cannot be private.
 */
public class ShenPiFragment$$ViewBinder<T extends ShenPiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder resolves each id inside source; the description strings are used only in the error
   * raised when a view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is missing, so no field is
    // ever left null by bind; castView converts the view to the field's declared type, here
    // TextView.
    view = finder.findRequiredView(source, R.id.tv_dai_sp, "field 'tvDaiSp'");
    target.tvDaiSp = finder.castView(view, R.id.tv_dai_sp, "field 'tvDaiSp'");
    // Divider lines are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.line_dai, "field 'lineDai'");
    target.lineDai = view;
    view = finder.findRequiredView(source, R.id.tv_yi_sp, "field 'tvYiSp'");
    target.tvYiSp = finder.castView(view, R.id.tv_yi_sp, "field 'tvYiSp'");
    view = finder.findRequiredView(source, R.id.line_yi, "field 'lineYi'");
    target.lineYi = view;
    // One lookup feeds both the field and the click handler, and the description names both so
    // that an error reports each dependent.
    view = finder.findRequiredView(source, R.id.rl_daishenpi, "field 'rlDaiSP' and method 'showDaiSp'");
    target.rlDaiSP = finder.castView(view, R.id.rl_daishenpi, "field 'rlDaiSP'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls showDaiSp
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDaiSp();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_yishenpi, "field 'rlYiSP' and method 'showYiSp'");
    target.rlYiSP = finder.castView(view, R.id.rl_yishenpi, "field 'rlYiSP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showYiSp();
      }
    });
    // The field's type is NoScrollViewPager, so the view with this id must be one or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.ll_shenpi_contain, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_shenpi_contain, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.ll_sp_title, "field 'llSPTitle'");
    target.llSPTitle = finder.castView(view, R.id.ll_sp_title, "field 'llSPTitle'");
    view = finder.findRequiredView(source, R.id.tv_expense_analy1, "field 'tvAnaly1'");
    target.tvAnaly1 = finder.castView(view, R.id.tv_expense_analy1, "field 'tvAnaly1'");
    view = finder.findRequiredView(source, R.id.tv_expense_analy2, "field 'tvAnaly2'");
    target.tvAnaly2 = finder.castView(view, R.id.tv_expense_analy2, "field 'tvAnaly2'");
    view = finder.findRequiredView(source, R.id.tv_expense_analy3, "field 'tvAnaly3'");
    target.tvAnaly3 = finder.castView(view, R.id.tv_expense_analy3, "field 'tvAnaly3'");
    view = finder.findRequiredView(source, R.id.tv_expense_analy4, "field 'tvAnaly4'");
    target.tvAnaly4 = finder.castView(view, R.id.tv_expense_analy4, "field 'tvAnaly4'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line4 = view;
    view = finder.findRequiredView(source, R.id.tv_expense_analy_num1, "field 'tvNum1'");
    target.tvNum1 = finder.castView(view, R.id.tv_expense_analy_num1, "field 'tvNum1'");
    view = finder.findRequiredView(source, R.id.tv_expense_analy_num2, "field 'tvNum2'");
    target.tvNum2 = finder.castView(view, R.id.tv_expense_analy_num2, "field 'tvNum2'");
    view = finder.findRequiredView(source, R.id.tv_expense_analy_num3, "field 'tvNum3'");
    target.tvNum3 = finder.castView(view, R.id.tv_expense_analy_num3, "field 'tvNum3'");
    view = finder.findRequiredView(source, R.id.tv_expense_analy_num4, "field 'tvNum4'");
    target.tvNum4 = finder.castView(view, R.id.tv_expense_analy_num4, "field 'tvNum4'");
    view = finder.findRequiredView(source, R.id.ll_sp_finance_title, "field 'llFinanceTitle'");
    target.llFinanceTitle = finder.castView(view, R.id.ll_sp_finance_title, "field 'llFinanceTitle'");
    // The four finance rows are bound only for clicks and no field holds them, which is why unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_expense_analy1, "method 'showFDaiSP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFDaiSP();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_expense_analy2, "method 'showFDaiRZ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFDaiRZ();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_expense_analy3, "method 'showFDaiPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFDaiPay();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_expense_analy4, "method 'showCom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCom();
      }
    });
  }

  /**
   * Nulls every field set in bind, so the fragment stops referencing the views; the click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvDaiSp = null;
    target.lineDai = null;
    target.tvYiSp = null;
    target.lineYi = null;
    target.rlDaiSP = null;
    target.rlYiSP = null;
    target.llContainer = null;
    target.llSPTitle = null;
    target.tvAnaly1 = null;
    target.tvAnaly2 = null;
    target.tvAnaly3 = null;
    target.tvAnaly4 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.tvNum4 = null;
    target.llFinanceTitle = null;
  }
}
