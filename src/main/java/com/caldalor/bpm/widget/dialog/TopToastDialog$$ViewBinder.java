/*
 * Binds TopToastDialog's message text, close icon and background layout from its content, and
 * nulls the three fields on unbind.
 */
package com.caldalor.bpm.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class TopToastDialog$$ViewBinder<T extends TopToastDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding only happens when the dialog calls ButterKnife.bind, which it does only on API 19
    // and above, so below that level these fields stay null.
    view = finder.findRequiredView(source, R.id.tv_top_toast_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_top_toast_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_top_toast_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_top_toast_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.ll_top_toast, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.ll_top_toast, "field 'llBg'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
    target.ivClose = null;
    target.llBg = null;
  }
}
