/*
 * Binds the nine views of a ShenPiBudgetFragment's layout into its fields and connects four
 * clickable views to its goVersion, showDaiSp, showYiSp and goUpdate methods. Every lookup is
 * required, so the layout must contain all thirteen ids, or bind throws with a message naming the
 * field or method. unbind sets the view fields back to null.
 */
package com.caldalor.bpm.ui.fragment.sp;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class ShenPiBudgetFragment$$ViewBinder<T extends ShenPiBudgetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dai_sp, "field 'tvDaiSp'");
    target.tvDaiSp = finder.castView(view, R.id.tv_dai_sp, "field 'tvDaiSp'");
    view = finder.findRequiredView(source, R.id.line_dai, "field 'lineDai'");
    // The two underline views are assigned without castView because their fields are declared as
    // plain View.
    target.lineDai = view;
    view = finder.findRequiredView(source, R.id.tv_yi_sp, "field 'tvYiSp'");
    target.tvYiSp = finder.castView(view, R.id.tv_yi_sp, "field 'tvYiSp'");
    view = finder.findRequiredView(source, R.id.line_yi, "field 'lineYi'");
    target.lineYi = view;
    view = finder.findRequiredView(source, R.id.ll_shenpi_contain_budget, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_shenpi_contain_budget, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.ll_sp_budget, "field 'llZD'");
    target.llZD = finder.castView(view, R.id.ll_sp_budget, "field 'llZD'");
    // llVersion and llZD are the two alternative content blocks whose visibility tryLoadData
    // switches.
    view = finder.findRequiredView(source, R.id.ll_more_version, "field 'llVersion'");
    target.llVersion = finder.castView(view, R.id.ll_more_version, "field 'llVersion'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_content, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_dai_sp_num, "field 'tv_dai_sp_num'");
    target.tv_dai_sp_num = finder.castView(view, R.id.tv_dai_sp_num, "field 'tv_dai_sp_num'");
    // These four views are looked up only to attach click listeners and are not stored in fields.
    view = finder.findRequiredView(source, R.id.tv_more_version, "method 'goVersion'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable step has run on the
    // main thread, so a quick double tap calls the target method once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.goVersion();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_daishenpi, "method 'showDaiSp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showDaiSp();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_yishenpi, "method 'showYiSp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.showYiSp();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version_update, "method 'goUpdate'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.goUpdate();
      }
    });
  }

  /**
   * Only the stored fields are cleared; the click listeners remain on the views and still hold the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.tvDaiSp = null;
    target.lineDai = null;
    target.tvYiSp = null;
    target.lineYi = null;
    target.llContainer = null;
    target.llZD = null;
    target.llVersion = null;
    target.tvHint = null;
    target.tv_dai_sp_num = null;
  }
}
