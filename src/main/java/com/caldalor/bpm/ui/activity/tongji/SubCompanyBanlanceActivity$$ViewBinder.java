/*
 * Connects SubCompanyBanlanceActivity's fields and click handlers to its views. bind finds eight
 * views by id and stores each in its field. It also wires two clicks: the title-bar status text
 * calls selectCurrency, and the back icon calls finishAC. unbind clears the same eight fields, so
 * the views must be bound again before those fields are used.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.library.view.GradationScrollView;

public class SubCompanyBanlanceActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.tongji.SubCompanyBanlanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_right_status, "field 'tvRight' and method 'selectCurrency'");
    target.tvRight = finder.castView(view, R.id.tv_white_titlebar_right_status, "field 'tvRight'");
    // The listener goes on the same view that tvRight holds, so tapping the shown currency text
    // starts currency selection.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectCurrency();
        }
      });
    // Each of these views is required, so a layout that lacks any of these ids fails at bind time.
    target.tvComName = finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_com_name, "field 'tvComName'"), R.id.tv_sub_com_name, "field 'tvComName'");
    target.lvSubComs = finder.castView((View) finder.findRequiredView(source, R.id.lv_com_banlance_sub_coms, "field 'lvSubComs'"), R.id.lv_com_banlance_sub_coms, "field 'lvSubComs'");
    target.tvZhichu = finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_com_zhichu, "field 'tvZhichu'"), R.id.tv_sub_com_zhichu, "field 'tvZhichu'");
    target.tvYue = finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_com_yue, "field 'tvYue'"), R.id.tv_sub_com_yue, "field 'tvYue'");
    target.ivTop = finder.castView((View) finder.findRequiredView(source, R.id.iv_canbank_top, "field 'ivTop'"), R.id.iv_canbank_top, "field 'ivTop'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scrollView_tj, "field 'scrollView'"), R.id.scrollView_tj, "field 'scrollView'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_canbank_title, "field 'tvTitle'"), R.id.tv_canbank_title, "field 'tvTitle'");
    // The back icon has no field; it is looked up only to attach its listener, but it is still
    // required.
    view = finder.findRequiredView(source, R.id.icon_back, "method 'finishAC'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.finishAC();
        }
      });
  }

  /**
   * Only the fields are nulled; the two click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvRight = null;
    target.tvComName = null;
    target.lvSubComs = null;
    target.tvZhichu = null;
    target.tvYue = null;
    target.ivTop = null;
    target.scrollView = null;
    target.tvTitle = null;
  }
}
