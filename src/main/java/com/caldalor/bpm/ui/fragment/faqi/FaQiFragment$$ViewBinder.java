/*
 * Connects FaQiFragment's fields and click handlers to the views of an inflated layout. bind looks
 * up each id in source through the finder, which throws if a required id is absent. It casts the
 * view to the field's type and stores it on target. Four of the views also get a debouncing click
 * listener that calls the matching fragment method. unbind later nulls the same sixteen fields so
 * the fragment no longer holds the old views; the listeners stay attached to those views.
 */
package com.caldalor.bpm.ui.fragment.faqi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class FaQiFragment$$ViewBinder<T extends FaQiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter, because each one reads source independently. A single
   * missing or wrongly typed view stops binding with an exception that names the field or method
   * in the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // One lookup serves both the field and the swichRole handler, so the description names both
    // uses.
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvSwichRole' and method 'swichRole'");
    target.tvSwichRole = finder.castView(view, R.id.tv_change, "field 'tvSwichRole'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.swichRole();
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_apply, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_apply, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_apply, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_apply, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rv_apply, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv_apply, "field 'rv'");
    view = finder.findRequiredView(source, R.id.vs_demo, "field 'vsDemo'");
    target.vsDemo = finder.castView(view, R.id.vs_demo, "field 'vsDemo'");
    view = finder.findRequiredView(source, R.id.vs_free, "field 'vsFree'");
    target.vsFree = finder.castView(view, R.id.vs_free, "field 'vsFree'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_main_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_main_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.iv_main_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_main_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'selectLeft'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'selectRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectRight();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_line, "field 'llLine'");
    target.llLine = finder.castView(view, R.id.ll_line, "field 'llLine'");
    view = finder.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    // lineLeft and lineRight are declared as plain View, so they are stored without a cast.
    target.lineLeft = view;
    view = finder.findRequiredView(source, R.id.line_right, "field 'lineRight'");
    target.lineRight = view;
    // iv_add_apply gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_add_apply, "method 'addApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addApply();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.rlTitle = null;
    target.tvSwichRole = null;
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.rv = null;
    target.vsDemo = null;
    target.vsFree = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.llLeft = null;
    target.llRight = null;
    target.llLine = null;
    target.lineLeft = null;
    target.lineRight = null;
  }
}
