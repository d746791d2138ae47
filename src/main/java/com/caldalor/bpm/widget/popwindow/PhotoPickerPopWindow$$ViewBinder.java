/*
 * Implements ButterKnife's ViewBinder for PhotoPickerPopWindow. bind finds the camera, photo and
 * cancel buttons by id inside source and casts each one into its field. It also routes clicks on
 * the cancel button to the target's btnCancelClick. unbind drops all three field references.
 */
package com.caldalor.bpm.widget.popwindow;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class PhotoPickerPopWindow$$ViewBinder<T extends PhotoPickerPopWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, so the layout must contain all three
   * ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.btnCamera = finder.castView(finder.findRequiredView(source, R.id.item_popupwindows_camera, "field 'btnCamera'"), R.id.item_popupwindows_camera, "field 'btnCamera'");
    target.btnPhoto = finder.castView(finder.findRequiredView(source, R.id.item_popupwindows_Photo, "field 'btnPhoto'"), R.id.item_popupwindows_Photo, "field 'btnPhoto'");
    // The cancel view is kept in a local so that one instance both fills btnCancel and receives
    // the click listener.
    View view = finder.findRequiredView(source, R.id.item_popupwindows_cancel, "field 'btnCancel' and method 'btnCancelClick'");
    target.btnCancel = finder.castView(view, R.id.item_popupwindows_cancel, "field 'btnCancel'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on cancel
    // does not call btnCancelClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.btnCancelClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnCamera = null;
    target.btnPhoto = null;
    target.btnCancel = null;
  }
}
