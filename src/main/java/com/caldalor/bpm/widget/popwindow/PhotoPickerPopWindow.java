/*
 * A popup window with camera, photo and cancel buttons whose fields are filled by its ViewBinder;
 * tapping cancel closes the popup.
 */
package com.caldalor.bpm.widget.popwindow;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;

public class PhotoPickerPopWindow extends PopupWindow{
    @Bind(R.id.item_popupwindows_camera)
    Button btnCamera;
    @Bind(R.id.item_popupwindows_Photo)
    Button btnPhoto;
    @Bind(R.id.item_popupwindows_cancel)
    Button btnCancel;

    /**
     * Called from the binder's click listener on the cancel button; it only hides the popup.
     */
    @OnClick(R.id.item_popupwindows_cancel)
    void btnCancelClick(View view){
        dismiss();
    }
}
