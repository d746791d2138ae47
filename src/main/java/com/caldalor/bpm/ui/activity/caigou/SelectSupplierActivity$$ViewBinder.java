/*
 * Wires SelectSupplierActivity's views and handlers. bind looks up each required view by id,
 * stores it in the matching package-visible field, and attaches listeners: list taps go to
 * onItemClickLV and taps on the tip overlay go to viewClick. unbind clears the same four fields so
 * the activity no longer holds those views.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class SelectSupplierActivity$$ViewBinder<T extends SelectSupplierActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is missing, so every one of these
    // views must exist in the layout given as source.
    view = finder.findRequiredView(source, R.id.lv_select_supplier, "field 'lvSupplier' and method 'onItemClickLV'");
    target.lvSupplier = finder.castView(view, R.id.lv_select_supplier, "field 'lvSupplier'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> parent,
        View itemView,
        int position,
        long id
      ) {
        // Only the tapped position is forwarded; parent, itemView and id are dropped.
        target.onItemClickLV(position
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ll_view, "field 'llView' and method 'viewClick'");
    target.llView = finder.castView(view, R.id.ll_view, "field 'llView'");
    // DebouncingOnClickListener ignores taps that arrive before the previous one has settled, so a
    // quick double tap calls viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.viewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sv_supplier, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv_supplier, "field 'sv'");
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty, "field 'emptyLayout'");
  }

  /**
   * Must mirror bind: each field assigned there is cleared here.
   */
  @Override public void unbind(T target) {
    target.lvSupplier = null;
    target.llView = null;
    target.sv = null;
    target.emptyLayout = null;
  }
}
