/*
 * Connects the views of a BossTJFreeFragment layout to the fragment. bind looks up each view id in
 * the given source and stores it in the matching package-private field of the target. For nine of
 * the views it also installs a click listener that calls a handler method on the target. unbind
 * later clears the ten view fields so the fragment no longer holds the views, but it leaves the
 * click listeners in place. bind must run before any fragment code reads those fields.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.library.view.GradationScrollView;
import com.caldalor.library.view.NoScrollListView;

public class BossTJFreeFragment$$ViewBinder<T extends BossTJFreeFragment> implements ButterKnife.ViewBinder<T>{
  /**
   * findRequiredView fails at once, with the quoted description, if the id is missing from source.
   * castView fails the same way if the view is not of the field's type. The single view variable
   * is reused for every id, so each listener must be attached right after its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tongji_img_free, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_tongji_img_free, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.scrollView_tj_free, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView_tj_free, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_tongji_title_free, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_tongji_title_free, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_boss_total_free, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_boss_total_free, "field 'tvTotal'");
    // This view is both a field and a click target, so its one lookup description names both, as
    // with ivOpen and ivGirl.
    view = finder.findRequiredView(source, R.id.iv_eye_close_free, "field 'ivClose' and method 'close'");
    target.ivClose = finder.castView(view, R.id.iv_eye_close_free, "field 'ivClose'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls close once.
    // target is final so that the listener can reach the fragment later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eye_open_free, "field 'ivOpen' and method 'show'");
    target.ivOpen = finder.castView(view, R.id.iv_eye_open_free, "field 'ivOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.show();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_record_sp_status, "field 'tvSpStatus'");
    target.tvSpStatus = finder.castView(view, R.id.tv_record_sp_status, "field 'tvSpStatus'");
    view = finder.findRequiredView(source, R.id.nlv_record_sp, "field 'nlvDirectoer'");
    target.nlvDirectoer = finder.castView(view, R.id.nlv_record_sp, "field 'nlvDirectoer'");
    view = finder.findRequiredView(source, R.id.iv_girl_free, "field 'ivGirl' and method 'showApprovalRemind'");
    target.ivGirl = finder.castView(view, R.id.iv_girl_free, "field 'ivGirl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showApprovalRemind();
      }
    });
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_free, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipeRefreshLayout_free, "field 'refreshLayout'");
    // From here on the ids have click handlers but no field, so only a listener is attached and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_boss_cashflow, "method 'goCashFlow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goCashFlow();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_boss_zichan, "method 'goZichan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goZichan();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_boss_sunyi, "method 'goSunyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSunyi();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_boss_total_free_know, "method 'tvFreeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvFreeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_record_sp_check_detail, "method 'goDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yue_free, "method 'goCompanyBanlance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goCompanyBanlance();
      }
    });
  }

  /**
   * Nulling these fields is what makes the fragment's null checks on refreshLayout, ivTop and
   * scrollView skip their work after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivTop = null;
    target.scrollView = null;
    target.tvTitle = null;
    target.tvTotal = null;
    target.ivClose = null;
    target.ivOpen = null;
    target.tvSpStatus = null;
    target.nlvDirectoer = null;
    target.ivGirl = null;
    target.refreshLayout = null;
  }
}
