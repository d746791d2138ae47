/*
 * Connects the fields and click handlers of MainActivity to the views of its inflated layout. bind
 * looks up each view by resource id, casts it to the field's declared type and assigns it straight
 * into the target, then gives each clickable id a debounced listener that calls one handler method
 * on the target. unbind clears the same fields again. bind has to run after the layout exists,
 * because every lookup is required and fails when an id is absent.
 */
package com.caldalor.bpm.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

/**
 * The bound type T may be MainActivity or any subclass. The binder writes the target's fields
 * directly, so those fields must be visible from this package rather than private.
 */
public class MainActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns each view field in turn, then attaches the click listeners. The anonymous listeners
   * capture target, so the activity stays reachable from its views for as long as those views
   * exist.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is held only long enough to be cast and
    // stored, or to receive a listener.
    View view;
    // findRequiredView fails with the quoted description, which names the field, when the id is
    // not in the source. castView then converts the view to the field's declared type, such as
    // LinearLayout or TextView.
    view = finder.findRequiredView(source, R.id.ll_bottom_tab, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom_tab, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.ll_bottom_tab_observer, "field 'llBottomOb'");
    target.llBottomOb = finder.castView(view, R.id.ll_bottom_tab_observer, "field 'llBottomOb'");
    view = finder.findRequiredView(source, R.id.iv_tab_faqi, "field 'ivTabFaqi'");
    target.ivTabFaqi = finder.castView(view, R.id.iv_tab_faqi, "field 'ivTabFaqi'");
    view = finder.findRequiredView(source, R.id.iv_tab_shenpi, "field 'ivTabShenpi'");
    target.ivTabShenpi = finder.castView(view, R.id.iv_tab_shenpi, "field 'ivTabShenpi'");
    view = finder.findRequiredView(source, R.id.iv_tab_write, "field 'ivTabWrite'");
    target.ivTabWrite = finder.castView(view, R.id.iv_tab_write, "field 'ivTabWrite'");
    view = finder.findRequiredView(source, R.id.iv_tab_me, "field 'ivTabMe'");
    target.ivTabMe = finder.castView(view, R.id.iv_tab_me, "field 'ivTabMe'");
    view = finder.findRequiredView(source, R.id.iv_tab_me_o, "field 'ivTabMeO'");
    target.ivTabMeO = finder.castView(view, R.id.iv_tab_me_o, "field 'ivTabMeO'");
    view = finder.findRequiredView(source, R.id.iv_tab_tongji, "field 'ivTabTJ'");
    target.ivTabTJ = finder.castView(view, R.id.iv_tab_tongji, "field 'ivTabTJ'");
    view = finder.findRequiredView(source, R.id.iv_tab_tongji_o, "field 'ivTabTJO'");
    target.ivTabTJO = finder.castView(view, R.id.iv_tab_tongji_o, "field 'ivTabTJO'");
    view = finder.findRequiredView(source, R.id.tv_tab_faqi, "field 'tvFaqi'");
    target.tvFaqi = finder.castView(view, R.id.tv_tab_faqi, "field 'tvFaqi'");
    view = finder.findRequiredView(source, R.id.tv_tab_shenpi, "field 'tvShenpi'");
    target.tvShenpi = finder.castView(view, R.id.tv_tab_shenpi, "field 'tvShenpi'");
    view = finder.findRequiredView(source, R.id.tv_tab_write, "field 'tvWrite'");
    target.tvWrite = finder.castView(view, R.id.tv_tab_write, "field 'tvWrite'");
    view = finder.findRequiredView(source, R.id.tv_tab_me, "field 'tvMe'");
    target.tvMe = finder.castView(view, R.id.tv_tab_me, "field 'tvMe'");
    view = finder.findRequiredView(source, R.id.tv_tab_me_o, "field 'tvMeO'");
    target.tvMeO = finder.castView(view, R.id.tv_tab_me_o, "field 'tvMeO'");
    view = finder.findRequiredView(source, R.id.tv_tab_tongji, "field 'tvTJ'");
    target.tvTJ = finder.castView(view, R.id.tv_tab_tongji, "field 'tvTJ'");
    view = finder.findRequiredView(source, R.id.tv_tab_tongji_o, "field 'tvTJO'");
    target.tvTJO = finder.castView(view, R.id.tv_tab_tongji_o, "field 'tvTJO'");
    view = finder.findRequiredView(source, R.id.rl_tab_faqi, "field 'rlFaqi'");
    target.rlFaqi = finder.castView(view, R.id.rl_tab_faqi, "field 'rlFaqi'");
    view = finder.findRequiredView(source, R.id.rl_tab_shenpi, "field 'rlSp'");
    target.rlSp = finder.castView(view, R.id.rl_tab_shenpi, "field 'rlSp'");
    view = finder.findRequiredView(source, R.id.rl_tab_tj_o, "field 'rlTJO'");
    target.rlTJO = finder.castView(view, R.id.rl_tab_tj_o, "field 'rlTJO'");
    view = finder.findRequiredView(source, R.id.rl_tab_tj, "field 'rlTJ'");
    target.rlTJ = finder.castView(view, R.id.rl_tab_tj, "field 'rlTJ'");
    view = finder.findRequiredView(source, R.id.rl_tab_write, "field 'rlWrite'");
    target.rlWrite = finder.castView(view, R.id.rl_tab_write, "field 'rlWrite'");
    view = finder.findRequiredView(source, R.id.rl_tab_me, "field 'rlMe'");
    target.rlMe = finder.castView(view, R.id.rl_tab_me, "field 'rlMe'");
    view = finder.findRequiredView(source, R.id.rl_tab_me_o, "field 'rlMeO'");
    target.rlMeO = finder.castView(view, R.id.rl_tab_me_o, "field 'rlMeO'");
    view = finder.findRequiredView(source, R.id.ll_operate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.ll_operate, "field 'llOperate'");
    // The drawer, the company list and the pager container are bound like the tab views.
    // MainActivity needs all three before initTabs and setupDrawer run.
    view = finder.findRequiredView(source, R.id.drawer_main, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_main, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.lv_drawer_com, "field 'lvCom'");
    target.lvCom = finder.castView(view, R.id.lv_drawer_com, "field 'lvCom'");
    view = finder.findRequiredView(source, R.id.container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.container, "field 'llContainer'");
    // From here on, views are looked up only to receive click listeners. The description names the
    // handler method rather than a field, so a missing id reports which handler could not be
    // wired.
    view = finder.findRequiredView(source, R.id.ll_tab_faqi, "method 'goFaqi'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap on a tab starts a single switch and sends a single analytics event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFaqi();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab_shenpi, "method 'goShenpi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShenpi();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab_write, "method 'goWrite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWrite();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab_me, "method 'goMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMe();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab_me_o, "method 'goMeO'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMeO();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab_tongji, "method 'goTj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTj();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab_tongji_o, "method 'goTjO'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTjO();
      }
    });
    // The cancel and agree buttons of the batch operate bar forward to bohui and agree. Those
    // handlers in turn post a MainBoHuiEvent with code 1 or 2.
    view = finder.findRequiredView(source, R.id.cancel, "method 'bohui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bohui();
      }
    });
    view = finder.findRequiredView(source, R.id.agree, "method 'agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
  }

  /**
   * Clears only the field references, so the target no longer holds the views. Click listeners
   * stay attached to the views, and code must not read these fields after unbind.
   */
  @Override
  public void unbind(T target) {
    target.llBottom = null;
    target.llBottomOb = null;
    target.ivTabFaqi = null;
    target.ivTabShenpi = null;
    target.ivTabWrite = null;
    target.ivTabMe = null;
    target.ivTabMeO = null;
    target.ivTabTJ = null;
    target.ivTabTJO = null;
    target.tvFaqi = null;
    target.tvShenpi = null;
    target.tvWrite = null;
    target.tvMe = null;
    target.tvMeO = null;
    target.tvTJ = null;
    target.tvTJO = null;
    target.rlFaqi = null;
    target.rlSp = null;
    target.rlTJO = null;
    target.rlTJ = null;
    target.rlWrite = null;
    target.rlMe = null;
    target.rlMeO = null;
    target.llOperate = null;
    target.drawerLayout = null;
    target.lvCom = null;
    target.llContainer = null;
  }
}
