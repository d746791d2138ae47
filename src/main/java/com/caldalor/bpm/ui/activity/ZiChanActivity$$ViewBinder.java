/*
 * Connects ZiChanActivity's annotated view fields and click handlers to the views of its layout.
 * bind looks up each view by resource id through the Finder, casts it to the field's type and
 * stores it on the target, then attaches debounced click listeners that call the target's handler
 * methods. unbind clears the stored view fields again. bind must run after the activity's content
 * view is set, because every lookup is required and fails when its id is absent.
 */
package com.caldalor.bpm.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.library.view.NoScrollListView;

/**
 * Typed on T extends ZiChanActivity, so the same binder serves subclasses of the activity and
 * writes directly to the activity's package-private fields.
 */
public class ZiChanActivity$$ViewBinder<T extends ZiChanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, here the activity passed by
   * ButterKnife.bind(this). Each quoted description only labels the field or method in the
   * exception thrown when a view is missing or has the wrong class. A layout that lacks one of the
   * 29 ids, or gives one another view class, stops binding at that line.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every field line takes the same two steps: findRequiredView fails fast on a missing id, and
    // castView checks the view against the declared type, so id_tree1 must be a NoScrollListView.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle'"), R.id.tv_white_titlebar_title, "field 'tvTitle'");
    target.tvCompany = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cash_flow_company, "field 'tvCompany'"), R.id.tv_cash_flow_company, "field 'tvCompany'");
    target.tvCompanyName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'"), R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_range, "field 'tvTime'"), R.id.tv_time_range, "field 'tvTime'");
    target.llTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
    // The list ids are not numbered in screen order: id_tree5 goes to nlvSuoyouzhe, which the
    // activity fills with equity rows, while id_tree3 and id_tree4 carry the two liability lists
    // below.
    target.nlvZichan = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.id_tree1, "field 'nlvZichan'"), R.id.id_tree1, "field 'nlvZichan'");
    target.nlvFeiliudong = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.id_tree2, "field 'nlvFeiliudong'"), R.id.id_tree2, "field 'nlvFeiliudong'");
    target.nlvSuoyouzhe = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.id_tree5, "field 'nlvSuoyouzhe'"), R.id.id_tree5, "field 'nlvSuoyouzhe'");
    target.ivLiudong = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_liudong, "field 'ivLiudong'"), R.id.iv_liudong, "field 'ivLiudong'");
    target.ivFeiliudong = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_feiliudong, "field 'ivFeiliudong'"), R.id.iv_feiliudong, "field 'ivFeiliudong'");
    target.nlvLiudongFuzhai = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.id_tree3, "field 'nlvLiudongFuzhai'"), R.id.id_tree3, "field 'nlvLiudongFuzhai'");
    target.nlvFeiliudongFuzhai = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.id_tree4, "field 'nlvFeiliudongFuzhai'"), R.id.id_tree4, "field 'nlvFeiliudongFuzhai'");
    target.ivFeifuzhai = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_feifuzhai, "field 'ivFeifuzhai'"), R.id.iv_feifuzhai, "field 'ivFeifuzhai'");
    target.ivFuzhai = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_liudong_fuzhai, "field 'ivFuzhai'"), R.id.iv_liudong_fuzhai, "field 'ivFuzhai'");
    target.tvLiudongTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_liudong_total, "field 'tvLiudongTotal'"), R.id.tv_liudong_total, "field 'tvLiudongTotal'");
    target.tvFeiliudongTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feiliudong_total, "field 'tvFeiliudongTotal'"), R.id.tv_feiliudong_total, "field 'tvFeiliudongTotal'");
    target.tvZichanTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zichan_total, "field 'tvZichanTotal'"), R.id.tv_zichan_total, "field 'tvZichanTotal'");
    target.tvLiudongFuzhaiTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_liudong_fuzhai_total, "field 'tvLiudongFuzhaiTotal'"), R.id.tv_liudong_fuzhai_total, "field 'tvLiudongFuzhaiTotal'");
    target.tvFeiLiuDongFuZhaiTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feiliudong_fuzhai_total, "field 'tvFeiLiuDongFuZhaiTotal'"), R.id.tv_feiliudong_fuzhai_total, "field 'tvFeiLiuDongFuZhaiTotal'");
    target.tvFuzhaiTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fuzhai_total, "field 'tvFuzhaiTotal'"), R.id.tv_fuzhai_total, "field 'tvFuzhaiTotal'");
    target.tvSuoyouzhe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_suoyouzhe_total, "field 'tvSuoyouzhe'"), R.id.tv_suoyouzhe_total, "field 'tvSuoyouzhe'");
    target.tvFuzhaiAndSuoyou = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_close_banlance, "field 'tvFuzhaiAndSuoyou'"), R.id.tv_close_banlance, "field 'tvFuzhaiAndSuoyou'");
    // One local is reused for every click target. Each clickable view is also looked up as
    // required, so a missing clickable id throws the same way as a missing field.
    View view;
    view = finder.findRequiredView(source, R.id.ll_select_company, "method 'showCompany'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.showCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.back();
      }
    });
    // rl_liudong calls shwLiudong, spelled as the activity declares it. Renaming the method there
    // needs the same change here.
    view = finder.findRequiredView(source, R.id.rl_liudong, "method 'shwLiudong'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.shwLiudong();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feiliudong, "method 'showFeiliudong'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.showFeiliudong();
      }
    });
    // The id and handler names cross over here: rl_feifuzhai calls showFuzhai, which toggles the
    // non-current liability list in the activity.
    view = finder.findRequiredView(source, R.id.rl_feifuzhai, "method 'showFuzhai'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.showFuzhai();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_liudong_fuzhai, "method 'showLiuFuzhai'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.showLiuFuzhai();
      }
    });
    // ll_select_time only opens the date picker. The picked date comes back to the activity
    // through EventBus, not through this listener.
    view = finder.findRequiredView(source, R.id.ll_select_time, "method 'showTime'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.showTime();
      }
    });
  }

  /**
   * Sets all 22 view fields back to null so the target stops holding the views after unbinding.
   * The click listeners installed by bind stay on their views and still reference target.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCompany = null;
    target.tvCompanyName = null;
    target.tvTime = null;
    target.llTop = null;
    target.nlvZichan = null;
    target.nlvFeiliudong = null;
    target.nlvSuoyouzhe = null;
    target.ivLiudong = null;
    target.ivFeiliudong = null;
    target.nlvLiudongFuzhai = null;
    target.nlvFeiliudongFuzhai = null;
    target.ivFeifuzhai = null;
    target.ivFuzhai = null;
    target.tvLiudongTotal = null;
    target.tvFeiliudongTotal = null;
    target.tvZichanTotal = null;
    target.tvLiudongFuzhaiTotal = null;
    target.tvFeiLiuDongFuZhaiTotal = null;
    target.tvFuzhaiTotal = null;
    target.tvSuoyouzhe = null;
    target.tvFuzhaiAndSuoyou = null;
  }
}
