/*
 * Connects the travel detail screen's layout to the LookTravelActivity fields and click handlers.
 * bind looks up each view id in source through the finder, casts it to the field's type and stores
 * it on target, then attaches click listeners that call target.goQuestion and target.back. unbind
 * clears the same seventeen view fields so the activity no longer holds its views, but it leaves
 * both click listeners on their views. bind must run after the layout holding these ids is in
 * place, or the lookups fail.
 */
package com.caldalor.bpm.ui.activity.travel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class LookTravelActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.travel.LookTravelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from source, and the quoted string names the
   * field or method in that error. castView then casts to the field's declared type, so a view of
   * another class fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_travel_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_travel_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_travel_destination, "field 'tvDestination'");
    target.tvDestination = finder.castView(view, R.id.tv_travel_destination, "field 'tvDestination'");
    // The id keeps the spelling menmbers as declared in R, so renaming it only in the layout would
    // make this required lookup fail.
    view = finder.findRequiredView(source, R.id.tv_travel_menmbers, "field 'tvMembers'");
    target.tvMembers = finder.castView(view, R.id.tv_travel_menmbers, "field 'tvMembers'");
    view = finder.findRequiredView(source, R.id.tv_travel_project, "field 'tvProject'");
    target.tvProject = finder.castView(view, R.id.tv_travel_project, "field 'tvProject'");
    view = finder.findRequiredView(source, R.id.tv_travel_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_travel_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tv_travel_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_travel_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_travel_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_travel_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_travel_traffic, "field 'tvTraffic'");
    target.tvTraffic = finder.castView(view, R.id.tv_travel_traffic, "field 'tvTraffic'");
    view = finder.findRequiredView(source, R.id.ll_travel_traffic, "field 'llTraffic'");
    target.llTraffic = finder.castView(view, R.id.ll_travel_traffic, "field 'llTraffic'");
    // The money ids use the travle spelling while their row ids use travel, and each id must match
    // R exactly.
    view = finder.findRequiredView(source, R.id.tv_travle_traffic_money, "field 'tvTrafficMoney'");
    target.tvTrafficMoney = finder.castView(view, R.id.tv_travle_traffic_money, "field 'tvTrafficMoney'");
    view = finder.findRequiredView(source, R.id.ll_travel_food, "field 'llFood'");
    target.llFood = finder.castView(view, R.id.ll_travel_food, "field 'llFood'");
    view = finder.findRequiredView(source, R.id.tv_travle_cate_food_money, "field 'tvFoodMoney'");
    target.tvFoodMoney = finder.castView(view, R.id.tv_travle_cate_food_money, "field 'tvFoodMoney'");
    view = finder.findRequiredView(source, R.id.ll_travel_hotel, "field 'llHotel'");
    target.llHotel = finder.castView(view, R.id.ll_travel_hotel, "field 'llHotel'");
    view = finder.findRequiredView(source, R.id.tv_travle_cate_hotel_money, "field 'tvHotelMoney'");
    target.tvHotelMoney = finder.castView(view, R.id.tv_travle_cate_hotel_money, "field 'tvHotelMoney'");
    view = finder.findRequiredView(source, R.id.ll_travel_other, "field 'llOther'");
    target.llOther = finder.castView(view, R.id.ll_travel_other, "field 'llOther'");
    view = finder.findRequiredView(source, R.id.tv_travle_cate_other_money, "field 'tvOtherMoney'");
    target.tvOtherMoney = finder.castView(view, R.id.tv_travle_cate_other_money, "field 'tvOtherMoney'");
    // The field is named lvFlowInfo, but the view it receives is the RecyclerView with id
    // rv_flowInfo.
    view = finder.findRequiredView(source, R.id.rv_flowInfo, "field 'lvFlowInfo'");
    target.lvFlowInfo = finder.castView(view, R.id.rv_flowInfo, "field 'lvFlowInfo'");
    // Method bindings reuse the local view only to attach a listener, and nothing is stored on
    // target.
    view = finder.findRequiredView(source, R.id.iv_question, "method 'goQuestion'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has finished
    // being handled, so a rapid double tap does not call goQuestion twice together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goQuestion();
      }
    });
    // The same debouncing keeps a double tap from calling back, and so finish, twice in a row.
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are nulled, and the listeners set in bind still reference target for as long
   * as their views exist.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvDestination = null;
    target.tvMembers = null;
    target.tvProject = null;
    target.tvReason = null;
    target.tvRemark = null;
    target.tvTotal = null;
    target.tvTraffic = null;
    target.llTraffic = null;
    target.tvTrafficMoney = null;
    target.llFood = null;
    target.tvFoodMoney = null;
    target.llHotel = null;
    target.tvHotelMoney = null;
    target.llOther = null;
    target.tvOtherMoney = null;
    target.lvFlowInfo = null;
  }
}
