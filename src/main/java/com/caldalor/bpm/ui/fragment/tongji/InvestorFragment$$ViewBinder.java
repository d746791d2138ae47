/*
 * Generated Butter Knife binder for InvestorFragment that copies views from an inflated layout
 * into the fragment's fields and wires click handlers to its methods. bind must run before the
 * fragment touches any bound field, and unbind clears those fields again. Each lookup goes through
 * the Finder, so the same code serves whatever source object the fragment binds against. Views
 * that only carry a click handler get a listener but no field.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

/**
 * Typed on T so a subclass of InvestorFragment can reuse this binder and its package-private
 * fields.
 */
public class InvestorFragment$$ViewBinder<T extends InvestorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ConstantConditions")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup, because each view is either stored in a
    // field or only given a listener before the next lookup.
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted description
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.scrollView_tj, "field 'scrollView'");
    // castView converts the found View to the declared field type, here GradationScrollView, and
    // names the field again if the cast fails.
    target.scrollView = finder.castView(view, R.id.scrollView_tj, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.refresh_new_boss, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_new_boss, "field 'refreshLayout'");
    // A description naming both a field and a method means this view is stored and also gets a
    // click handler.
    view = finder.findRequiredView(source, R.id.ll_boss_cashflow, "field 'llCashFlow' and method 'goCashFlow'");
    target.llCashFlow = finder.castView(view, R.id.ll_boss_cashflow, "field 'llCashFlow'");
    // Debouncing listeners drop a repeat click that arrives before they re-enable themselves on
    // the main thread, so a double tap does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCashFlow();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_boss_sunyi, "field 'llSunyi' and method 'goSunYi'");
    target.llSunyi = finder.castView(view, R.id.ll_boss_sunyi, "field 'llSunyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSunYi();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.tv_boss_header_cur, "field 'tvHeaderCur'");
    target.tvHeaderCur = finder.castView(view, R.id.tv_boss_header_cur, "field 'tvHeaderCur'");
    view = finder.findRequiredView(source, R.id.tv_boss_header_account, "field 'tvHeaderAccount'");
    target.tvHeaderAccount = finder.castView(view, R.id.tv_boss_header_account, "field 'tvHeaderAccount'");
    view = finder.findRequiredView(source, R.id.trend, "field 'trendView'");
    target.trendView = finder.castView(view, R.id.trend, "field 'trendView'");
    // Bound as a CheckBox because the fragment resets its checked state on every barometer result.
    view = finder.findRequiredView(source, R.id.cb_last_month, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb_last_month, "field 'cb'");
    view = finder.findRequiredView(source, R.id.tv_barometer_click_hint, "field 'tvBarometerHint'");
    target.tvBarometerHint = finder.castView(view, R.id.tv_barometer_click_hint, "field 'tvBarometerHint'");
    // The two eye icons are bound separately, and each calls the handler that hides it and shows
    // the other.
    view = finder.findRequiredView(source, R.id.iv_eye_close, "field 'ivClose' and method 'closeClick'");
    target.ivClose = finder.castView(view, R.id.iv_eye_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eye_open, "field 'ivOpen' and method 'openClick'");
    target.ivOpen = finder.castView(view, R.id.iv_eye_open, "field 'ivOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openClick();
      }
    });
    // Tapping the barometer date label opens the month picker through barometerDateClick.
    view = finder.findRequiredView(source, R.id.tv_new_boss_barometer_date, "field 'tvBarometerDate' and method 'barometerDateClick'");
    target.tvBarometerDate = finder.castView(view, R.id.tv_new_boss_barometer_date, "field 'tvBarometerDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barometerDateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_boss_account_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_new_boss_account_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tv_barometer_balance, "field 'tvBarometerBalance'");
    target.tvBarometerBalance = finder.castView(view, R.id.tv_barometer_balance, "field 'tvBarometerBalance'");
    view = finder.findRequiredView(source, R.id.tv_barometer_zhichu, "field 'tvBarometerZhichu'");
    target.tvBarometerZhichu = finder.castView(view, R.id.tv_barometer_zhichu, "field 'tvBarometerZhichu'");
    view = finder.findRequiredView(source, R.id.ll_boss_not_init_header, "field 'llNotInit'");
    target.llNotInit = finder.castView(view, R.id.ll_boss_not_init_header, "field 'llNotInit'");
    view = finder.findRequiredView(source, R.id.tv_barometer_not_init_hint, "field 'tvNotInitHint'");
    target.tvNotInitHint = finder.castView(view, R.id.tv_barometer_not_init_hint, "field 'tvNotInitHint'");
    view = finder.findRequiredView(source, R.id.iv_new_boss_barometer_question, "field 'ivQuestion' and method 'showPop'");
    target.ivQuestion = finder.castView(view, R.id.iv_new_boss_barometer_question, "field 'ivQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_boss_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_boss_company, "field 'tvCompany'");
    // This and the next two lookups bind a handler only, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_boss_zichan, "method 'goZichan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goZichan();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_new_boss_open, "method 'openDrawew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawew();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_boss_header_contact, "method 'contactUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contactUs();
      }
    });
  }

  /**
   * Sets every one of the 20 assigned fields back to null so the fragment holds no views after its
   * layout is torn down; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.refreshLayout = null;
    target.llCashFlow = null;
    target.llSunyi = null;
    target.rlHeader = null;
    target.tvHeaderCur = null;
    target.tvHeaderAccount = null;
    target.trendView = null;
    target.cb = null;
    target.tvBarometerHint = null;
    target.ivClose = null;
    target.ivOpen = null;
    target.tvBarometerDate = null;
    target.tvDetail = null;
    target.tvBarometerBalance = null;
    target.tvBarometerZhichu = null;
    target.llNotInit = null;
    target.tvNotInitHint = null;
    target.ivQuestion = null;
    target.tvCompany = null;
  }
}
