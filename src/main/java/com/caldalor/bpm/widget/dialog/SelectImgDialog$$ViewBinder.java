/*
 * Looks up the three option views of SelectImgDialog in its content and stores them in the
 * dialog's package-private fields, then clears those fields again on unbind.
 */
package com.caldalor.bpm.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectImgDialog$$ViewBinder<T extends SelectImgDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source, and the quoted field name is
    // used only in that error message.
    view = finder.findRequiredView(source, R.id.tv_select_img_camera, "field 'tvCamera'");
    target.tvCamera = finder.castView(view, R.id.tv_select_img_camera, "field 'tvCamera'");
    view = finder.findRequiredView(source, R.id.tv_select_img_gallery, "field 'tvGallery'");
    target.tvGallery = finder.castView(view, R.id.tv_select_img_gallery, "field 'tvGallery'");
    view = finder.findRequiredView(source, R.id.tv_select_img_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_select_img_cancel, "field 'tvCancel'");
  }

  @Override public void unbind(T target) {
    target.tvCamera = null;
    target.tvGallery = null;
    target.tvCancel = null;
  }
}
