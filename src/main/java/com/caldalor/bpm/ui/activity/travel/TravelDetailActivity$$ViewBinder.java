/*
 * Connects TravelDetailActivity to its layout. bind looks up each required view by resource id in
 * the given source and casts it into the matching package-visible field of the activity. For the
 * clickable views, it also attaches a listener that calls the activity's handler method. unbind
 * later nulls every field that bind set, so the activity stops holding those views. The activity
 * must call bind once its content view exists, and bind must run before any code reads the fields
 * or any handler can fire.
 */
package com.caldalor.bpm.ui.activity.travel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

/**
 * The type bound T accepts TravelDetailActivity or a subclass, so one binder serves both; it
 * writes the fields directly, so they cannot be private.
 */
public class TravelDetailActivity$$ViewBinder<T extends TravelDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the views in one fixed sequence; the first id missing from source aborts the whole bind,
   * so the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each click listener goes on the view found just before
    // it, so a lookup must stay paired with its setOnClickListener.
    View view;
    // The quoted description only feeds the error message raised when the view is missing; it
    // names the field that would have received the view.
    view = finder.findRequiredView(source, R.id.tv_travel_date, "field 'tvDate'");
    // castView infers the target type from the field, here TextView; a layout view of another
    // class makes this call fail, with the description in its message.
    target.tvDate = finder.castView(view, R.id.tv_travel_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_travel_destination, "field 'tvDestination'");
    target.tvDestination = finder.castView(view, R.id.tv_travel_destination, "field 'tvDestination'");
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
    // The ll_ ids are cast to RelativeLayout to match the field types, so the layout must use that
    // class or a subclass for these rows.
    view = finder.findRequiredView(source, R.id.ll_travel_traffic, "field 'llTraffic'");
    target.llTraffic = finder.castView(view, R.id.ll_travel_traffic, "field 'llTraffic'");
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
    // lv_flow_info must be a RecyclerView; the activity later gives it a layout manager and an
    // adapter.
    view = finder.findRequiredView(source, R.id.lv_flow_info, "field 'lvFlowInfo'");
    target.lvFlowInfo = finder.castView(view, R.id.lv_flow_info, "field 'lvFlowInfo'");
    view = finder.findRequiredView(source, R.id.ll_operate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.ll_operate, "field 'llOperate'");
    view = finder.findRequiredView(source, R.id.ll_reimburse_resubmit, "field 'llResubmit'");
    target.llResubmit = finder.castView(view, R.id.ll_reimburse_resubmit, "field 'llResubmit'");
    // This id backs both a field and a click handler, so the description names both for the
    // missing-view error.
    view = finder.findRequiredView(source, R.id.tv_reimburse_resumbit, "field 'btnResumbit' and method 'goEdit'");
    target.btnResumbit = finder.castView(view, R.id.tv_reimburse_resumbit, "field 'btnResumbit'");
    // DebouncingOnClickListener calls doClick only while its shared enabled flag is set, and
    // re-enables the flag in a post to the main thread, so a second tap on any debounced view in
    // the same frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final target captured at bind time, so the listener keeps calling the same
        // activity instance.
        target.goEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'agree'");
    target.btnAgree = finder.castView(view, R.id.btn_agree, "field 'btnAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agree();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bohui, "field 'btnBoHui' and method 'bohui'");
    target.btnBoHui = finder.castView(view, R.id.btn_bohui, "field 'btnBoHui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bohui();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_travel, "field 'llWantSelect'");
    target.llWantSelect = finder.castView(view, R.id.ll_select_travel, "field 'llWantSelect'");
    view = finder.findRequiredView(source, R.id.tv_want_select, "field 'tvWantSelect'");
    target.tvWantSelect = finder.castView(view, R.id.tv_want_select, "field 'tvWantSelect'");
    view = finder.findRequiredView(source, R.id.tv_travel_from, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, R.id.tv_travel_from, "field 'tvFrom'");
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle' and method 'titleClick'");
    target.tvTitle = finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.titleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_white_titlebar_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_right_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_white_titlebar_right_status, "field 'tvStatus'");
    // The field name and the id differ here: rlRevoke is read from ll_chexiao, and its click calls
    // chexiaoClick.
    view = finder.findRequiredView(source, R.id.ll_chexiao, "field 'rlRevoke' and method 'chexiaoClick'");
    target.rlRevoke = finder.castView(view, R.id.ll_chexiao, "field 'rlRevoke'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chexiaoClick();
      }
    });
    // The two tr_ ids are TableRow fields whose visibility the activity toggles as a pair.
    view = finder.findRequiredView(source, R.id.tr_agent, "field 'trAgent'");
    target.trAgent = finder.castView(view, R.id.tr_agent, "field 'trAgent'");
    view = finder.findRequiredView(source, R.id.tv_travel_agent, "field 'tvAgent'");
    target.tvAgent = finder.castView(view, R.id.tv_travel_agent, "field 'tvAgent'");
    view = finder.findRequiredView(source, R.id.tr_author, "field 'trAuthor'");
    target.trAuthor = finder.castView(view, R.id.tr_author, "field 'trAuthor'");
    view = finder.findRequiredView(source, R.id.tv_travel_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_travel_author, "field 'tvAuthor'");
    // Handler-only binding: no field receives this view, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_question, "method 'goQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goQuestion();
      }
    });
    // Same pattern for the back arrow, which calls goBack.
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  /**
   * Nulls all 33 fields that bind assigned, in the same order; the listeners set in bind stay on
   * their views and still reference target.
   */
  @Override
  public void unbind(T target) {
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
    target.llOperate = null;
    target.llResubmit = null;
    target.btnResumbit = null;
    target.btnAgree = null;
    target.btnBoHui = null;
    target.llWantSelect = null;
    target.tvWantSelect = null;
    target.tvFrom = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvStatus = null;
    target.rlRevoke = null;
    target.trAgent = null;
    target.tvAgent = null;
    target.trAuthor = null;
    target.tvAuthor = null;
  }
}
