/*
 * Looks up BillDialog's pager and view group by id and wires the close icon to the dialog's close
 * method. Unbind clears only the two fields and leaves the click listener on the view.
 */
package com.caldalor.bpm.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class BillDialog$$ViewBinder<T extends BillDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.vp = finder.castView(finder.findRequiredView(source, R.id.vp_guide, "field 'vp'"), R.id.vp_guide, "field 'vp'");
    target.group = finder.castView(finder.findRequiredView(source, R.id.viewGroup, "field 'group'"), R.id.viewGroup, "field 'group'");
    View closeView = finder.findRequiredView(source, R.id.iv_bill_dialog_close, "method 'close'");
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so close runs
    // once per burst.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override public void unbind(T target) {
    target.vp = null;
    target.group = null;
  }
}
