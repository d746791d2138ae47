/*
 * Connects a ComBanlanceActivity to its layout. bind looks up each required view by id, casts it
 * into the target's field, and attaches listeners for three actions. The currency label in the
 * title bar is both a field and a debounced click target for selectCurrency. The sub-company list
 * forwards row clicks as subComsItemClick with the position and the row view, and the back icon
 * calls goBack. unbind nulls the eight view fields but leaves the listeners on the views.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class ComBanlanceActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.tongji.ComBanlanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    // One lookup serves both the field and the click listener, so its description names both, and
    // the cast then reports only the field.
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_right_status, "field 'tvRight' and method 'selectCurrency'");
    target.tvRight = finder.castView(view, R.id.tv_white_titlebar_right_status, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCurrency();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_com_banlance_company_name, "field 'tvComName'");
    target.tvComName = finder.castView(view, R.id.tv_com_banlance_company_name, "field 'tvComName'");
    view = finder.findRequiredView(source, R.id.tv_com_banlance_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_com_banlance_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_com_banlance_cards, "field 'tvCards'");
    target.tvCards = finder.castView(view, R.id.tv_com_banlance_cards, "field 'tvCards'");
    view = finder.findRequiredView(source, R.id.tv_com_banlance_weichats, "field 'tvWeiChats'");
    target.tvWeiChats = finder.castView(view, R.id.tv_com_banlance_weichats, "field 'tvWeiChats'");
    view = finder.findRequiredView(source, R.id.tv_com_banlance_aliplays, "field 'tvALiPlays'");
    target.tvALiPlays = finder.castView(view, R.id.tv_com_banlance_aliplays, "field 'tvALiPlays'");
    // The list uses an item click listener rather than a debounced click. It passes the tapped
    // row's view so the activity can use that view for the transition.
    view = finder.findRequiredView(source, R.id.lv_com_banlance_sub_coms, "field 'lvSubComs' and method 'subComsItemClick'");
    target.lvSubComs = finder.castView(view, R.id.lv_com_banlance_sub_coms, "field 'lvSubComs'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.subComsItemClick(position,itemView);
      }
    });
    // The back icon has no field and is looked up only to attach goBack.
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvRight = null;
    target.tvComName = null;
    target.tvMoney = null;
    target.tvCards = null;
    target.tvWeiChats = null;
    target.tvALiPlays = null;
    target.lvSubComs = null;
  }
}
