/*
 * Binds BudgetRemindActivity's title, pager and tab views and clears them on unbind. The view with
 * the back-button id is stored in tvTitle and also gets a click listener that calls finishAc, so
 * tapping it closes the activity.
 */
package com.caldalor.bpm.ui.activity.reimburse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class BudgetRemindActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.reimburse.BudgetRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "field 'tvTitle' and method 'finishAc'");
    target.tvTitle = finder.castView(view, R.id.iv_white_titlebar_back, "field 'tvTitle'");
    // Clicks reach doClick through ButterKnife's debouncing listener, which forwards them to the
    // activity's finishAc.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.finishAc();
      }
    });
    view = finder.findRequiredView(source, R.id.budget_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.budget_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs_layout, "field 'mTabLayout'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
