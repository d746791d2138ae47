/*
 * Wires a ShenPiZDFragment to its inflated layout: bind looks up each required view by id in
 * source, casts it to the type of its field and assigns it to target, then attaches click
 * listeners to four views that call the fragment's tab and version handlers. unbind sets the nine
 * view fields back to null. bind must run after the layout is inflated and before the fragment
 * uses any bound field.
 */
package com.caldalor.bpm.ui.fragment.sp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class ShenPiZDFragment$$ViewBinder<T extends ShenPiZDFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with an error that names the quoted field, so
    // layout and fragment must keep matching ids.
    view = finder.findRequiredView(source, R.id.tv_dai_sp, "field 'tvDaiSp'");
    target.tvDaiSp = finder.castView(view, R.id.tv_dai_sp, "field 'tvDaiSp'");
    view = finder.findRequiredView(source, R.id.line_dai, "field 'lineDai'");
    // lineDai and lineYi are typed as plain View, so they are assigned without a cast.
    target.lineDai = view;
    view = finder.findRequiredView(source, R.id.tv_yi_sp, "field 'tvYiSp'");
    target.tvYiSp = finder.castView(view, R.id.tv_yi_sp, "field 'tvYiSp'");
    view = finder.findRequiredView(source, R.id.line_yi, "field 'lineYi'");
    target.lineYi = view;
    view = finder.findRequiredView(source, R.id.ll_shenpi_contain_zd, "field 'llContainer'");
    // The container id here is ll_shenpi_contain_zd, and the field is typed as the fragment's
    // NoScrollViewPager.
    target.llContainer = finder.castView(view, R.id.ll_shenpi_contain_zd, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.ll_sp_zd, "field 'llZD'");
    target.llZD = finder.castView(view, R.id.ll_sp_zd, "field 'llZD'");
    view = finder.findRequiredView(source, R.id.ll_more_version, "field 'llVersion'");
    target.llVersion = finder.castView(view, R.id.ll_more_version, "field 'llVersion'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_content, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_dai_sp_num, "field 'tv_dai_sp_num'");
    target.tv_dai_sp_num = finder.castView(view, R.id.tv_dai_sp_num, "field 'tv_dai_sp_num'");
    view = finder.findRequiredView(source, R.id.tv_more_version, "method 'goVersion'");
    // DebouncingOnClickListener ignores clicks that come before it re-enables itself, so rapid
    // taps call goVersion only once; the other listeners work the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goVersion();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_daishenpi, "method 'showDaiSp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showDaiSp();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_yishenpi, "method 'showYiSp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showYiSp();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version_update, "method 'goUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goUpdate();
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the discarded view tree be released while the fragment instance
    // remains.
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
