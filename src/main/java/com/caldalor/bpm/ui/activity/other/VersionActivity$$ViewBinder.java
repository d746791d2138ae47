/*
 * Wires the views of a VersionActivity layout into the activity's fields and click handlers. bind
 * looks up each required view by id in the given source, casts it to the field's type and stores
 * it on the target. It then attaches debounced click listeners that forward to the target's
 * selectCurrency, showVersionHintDialog and back methods. unbind clears the stored view fields; it
 * leaves the listeners in place.
 */
package com.caldalor.bpm.ui.activity.other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class VersionActivity$$ViewBinder<T extends VersionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id listed
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rv, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.rv, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.lv_function, "field 'nlv'");
    target.nlv = finder.castView(view, R.id.lv_function, "field 'nlv'");
    view = finder.findRequiredView(source, R.id.tv_version_select_currency, "field 'tvSelectCurrency' and method 'selectCurrency'");
    target.tvSelectCurrency = finder.castView(view, R.id.tv_version_select_currency, "field 'tvSelectCurrency'");
    // The same view is both stored in a field and given a click handler; the debouncing listener
    // ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.selectCurrency();
      }
    });
    view = finder.findRequiredView(source, R.id.vs_a, "field 'vsA'");
    target.vsA = finder.castView(view, R.id.vs_a, "field 'vsA'");
    view = finder.findRequiredView(source, R.id.vs_b, "field 'vsB'");
    target.vsB = finder.castView(view, R.id.vs_b, "field 'vsB'");
    view = finder.findRequiredView(source, R.id.vs_c, "field 'vsC'");
    target.vsC = finder.castView(view, R.id.vs_c, "field 'vsC'");
    view = finder.findRequiredView(source, R.id.vs_d, "field 'vsD'");
    target.vsD = finder.castView(view, R.id.vs_d, "field 'vsD'");
    view = finder.findRequiredView(source, R.id.iv_version, "field 'ivVsersion'");
    target.ivVsersion = finder.castView(view, R.id.iv_version, "field 'ivVsersion'");
    view = finder.findRequiredView(source, R.id.iv_version_question, "method 'showVersionHintDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.showVersionHintDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_try_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the eight field references are nulled; the three click listeners are not removed and
   * still reference the target through their closures.
   */
  @Override public void unbind(T target) {
    target.gallery = null;
    target.nlv = null;
    target.tvSelectCurrency = null;
    target.vsA = null;
    target.vsB = null;
    target.vsC = null;
    target.vsD = null;
    target.ivVsersion = null;
  }
}
