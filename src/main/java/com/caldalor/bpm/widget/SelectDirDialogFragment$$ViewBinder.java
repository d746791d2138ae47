/*
 * Binds the select-director dialog's list, title and empty-text views into the fragment's fields,
 * and makes the back icon call its close method. It also clears those fields again on unbind.
 */
package com.caldalor.bpm.widget;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class SelectDirDialogFragment$$ViewBinder<T extends com.caldalor.bpm.widget.SelectDirDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the inflated
    // layout. So each of these ids must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.lv_select_dir, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_select_dir, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'close'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so close runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.close();
      }
    });
  }

  /**
   * Only the view fields are cleared here; the click listener set in bind stays on the back icon
   * view.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.tvTitle = null;
    target.tvEmpty = null;
  }
}
