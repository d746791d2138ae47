/*
 * Wires a GerShenPiFragment's layout views into its fields and routes clicks on five row views to
 * its handler methods. bind looks each id up in the given source through the finder, casts it when
 * the field has a specific type, and stores it on the target. unbind resets the same seventeen
 * fields to null. bind needs the source views to exist already, and unbind lets the fragment drop
 * its references once those views are no longer used.
 */
package com.caldalor.bpm.newpro.ui.sp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.NoScrollViewPager;

/**
 * The type bound lets bind write the fragment's view fields and call its click methods directly,
 * so those members must be reachable from this package.
 */
public class GerShenPiFragment$$ViewBinder<T extends GerShenPiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can still call it after bind returns; source
   * is what the finder searches for each id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so a layout
    // missing any id stops binding there instead of leaving a null field; the quoted text only
    // feeds that message.
    view = finder.findRequiredView(source, R.id.ll_shenpi_contain, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_shenpi_contain, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.tv_expense_analy_title1, "field 'tvAnaly1'");
    target.tvAnaly1 = finder.castView(view, R.id.tv_expense_analy_title1, "field 'tvAnaly1'");
    view = finder.findRequiredView(source, R.id.tv_expense_analy_title2, "field 'tvAnaly2'");
    target.tvAnaly2 = finder.castView(view, R.id.tv_expense_analy_title2, "field 'tvAnaly2'");
    view = finder.findRequiredView(source, R.id.tv_expense_analy_title3, "field 'tvAnaly3'");
    target.tvAnaly3 = finder.castView(view, R.id.tv_expense_analy_title3, "field 'tvAnaly3'");
    view = finder.findRequiredView(source, R.id.ll_sp_title, "field 'llSpTitle'");
    target.llSpTitle = finder.castView(view, R.id.ll_sp_title, "field 'llSpTitle'");
    view = finder.findRequiredView(source, R.id.ll_sp_finance_title, "field 'llSptitle1'");
    target.llSptitle1 = finder.castView(view, R.id.ll_sp_finance_title, "field 'llSptitle1'");
    // The divider fields hold plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.tv_expense_analy_num1, "field 'tvNum1'");
    target.tvNum1 = finder.castView(view, R.id.tv_expense_analy_num1, "field 'tvNum1'");
    view = finder.findRequiredView(source, R.id.tv_expense_analy_num2, "field 'tvNum2'");
    target.tvNum2 = finder.castView(view, R.id.tv_expense_analy_num2, "field 'tvNum2'");
    view = finder.findRequiredView(source, R.id.tv_expense_analy_num3, "field 'tvNum3'");
    target.tvNum3 = finder.castView(view, R.id.tv_expense_analy_num3, "field 'tvNum3'");
    view = finder.findRequiredView(source, R.id.tv_yi_sp, "field 'tvYi'");
    target.tvYi = finder.castView(view, R.id.tv_yi_sp, "field 'tvYi'");
    view = finder.findRequiredView(source, R.id.line_yi, "field 'lineYi'");
    target.lineYi = view;
    view = finder.findRequiredView(source, R.id.tv_dai_sp, "field 'tvDai'");
    target.tvDai = finder.castView(view, R.id.tv_dai_sp, "field 'tvDai'");
    view = finder.findRequiredView(source, R.id.tv_dai_sp_num, "field 'tvDaiNum'");
    target.tvDaiNum = finder.castView(view, R.id.tv_dai_sp_num, "field 'tvDaiNum'");
    view = finder.findRequiredView(source, R.id.line_dai, "field 'lineDai'");
    target.lineDai = view;
    // The clickable rows are looked up but never stored in fields; only their listeners keep a
    // link to the target.
    view = finder.findRequiredView(source, R.id.rl_daishenpi, "method 'showDai'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls showDai once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showDai();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_yishenpi, "method 'showYi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showYi();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sp_f_first, "method 'showFDaiSP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showFDaiSP();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sp_f_second, "method 'showFDaiRZ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showFDaiRZ();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sp_f_examine, "method 'showCom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showCom();
      }
    });
  }

  /**
   * Only the stored view fields are cleared; the five click listeners set in bind stay on their
   * views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.llContainer = null;
    target.tvAnaly1 = null;
    target.tvAnaly2 = null;
    target.tvAnaly3 = null;
    target.llSpTitle = null;
    target.llSptitle1 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.tvYi = null;
    target.lineYi = null;
    target.tvDai = null;
    target.tvDaiNum = null;
    target.lineDai = null;
  }
}
