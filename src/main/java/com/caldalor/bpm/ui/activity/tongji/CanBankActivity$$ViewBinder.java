/*
 * Connects the activity's views and click handlers to its layout. bind looks up each required view
 * by id from the source through the Finder and casts it into the matching field on the target. It
 * also attaches listeners that forward list-item clicks, currency-label clicks and back-button
 * clicks to the target's methods. unbind nulls the same view fields so the target no longer holds
 * them, but it does not remove the listeners set on the views. Each description string names the
 * field or method, so the Finder's error can say which one failed when a required view is missing
 * or has the wrong type.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.chart.view.LineChart;
import com.caldalor.library.view.GradationScrollView;

public class CanBankActivity$$ViewBinder<T extends CanBankActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list view is both a field and an item-click source, so the single lookup result is used
    // for the cast and for the listener.
    view = finder.findRequiredView(source, R.id.lv_canbank, "field 'lv' and method 'lvOnItemClick'");
    target.lv = finder.castView(view, R.id.lv_canbank, "field 'lv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // The parent and row id are dropped. Only the position and the tapped row view reach the
          // target, which uses the row view for its shared-element transition.
          target.lvOnItemClick(position, itemView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_canbank_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_canbank_top, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.scrollView_tj, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView_tj, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_canbank_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_canbank_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.line_chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_right_status, "field 'tvCurrency' and method 'selectCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tv_white_titlebar_right_status, "field 'tvCurrency'");
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a fast double tap opens the currency picker once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.selectCurrency();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_canbank_com_name, "field 'tvComName'");
    target.tvComName = finder.castView(view, R.id.tv_canbank_com_name, "field 'tvComName'");
    view = finder.findRequiredView(source, R.id.tv_zhichu, "field 'tvYuJiZhichu'");
    target.tvYuJiZhichu = finder.castView(view, R.id.tv_zhichu, "field 'tvYuJiZhichu'");
    view = finder.findRequiredView(source, R.id.tv_keyong, "field 'tvKeyong'");
    target.tvKeyong = finder.castView(view, R.id.tv_keyong, "field 'tvKeyong'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYueE'");
    target.tvYueE = finder.castView(view, R.id.tv_yue, "field 'tvYueE'");
    view = finder.findRequiredView(source, R.id.tv_bank_fact_pay, "field 'tvFactPay'");
    target.tvFactPay = finder.castView(view, R.id.tv_bank_fact_pay, "field 'tvFactPay'");
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'group'");
    target.group = finder.castView(view, R.id.viewGroup, "field 'group'");
    // The back button is bound only for its click, with no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_titlebar_clickLeft, "method 'finishAC'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.finishAC();
        }
      });
  }

  /**
   * Nulls all 13 view fields that bind assigned, matching them one for one; the three listeners
   * stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.ivTop = null;
    target.scrollView = null;
    target.tvTitle = null;
    target.lineChart = null;
    target.tvCurrency = null;
    target.tvComName = null;
    target.tvYuJiZhichu = null;
    target.tvKeyong = null;
    target.tvYueE = null;
    target.tvFactPay = null;
    target.viewPager = null;
    target.group = null;
  }
}
