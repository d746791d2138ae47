/*
 * Static helpers that show the app's dialogs. The image-source dialog appears only once the camera
 * permission is held, and RxPermissions requests it when needed. The input dialog and the
 * registration options sheet are built, given their listener and shown at once.
 */
package com.caldalor.bpm.utils;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.caldalor.bpm.interf.OnOptionClickListener;
import com.caldalor.bpm.interf.OnSelectOptionsListener;
import com.caldalor.bpm.widget.dialog.CustomInputDialog;
import com.caldalor.bpm.widget.dialog.SelectImgDialog;
import com.caldalor.bpm.widget.dialog.SelectRegFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

public class DialogUtils {
    /**
     * CheckResult is suppressed because the subscription returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    public static void showImageSourceDialog(final FragmentActivity activity, final OnOptionClickListener listener) {
        RxPermissions rxPermission = new RxPermissions(activity);
        if (rxPermission.isGranted("android.permission.CAMERA")) {
            showSelectImgDialog(activity, listener);
        } else {
            // If the user denies, nothing is shown and the listener is never called.
            rxPermission.request("android.permission.CAMERA")
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                showSelectImgDialog(activity, listener);
                            }
                        }
                    });
        }
    }

    private static void showSelectImgDialog(final FragmentActivity activity, final OnOptionClickListener listener) {
        SelectImgDialog dialog = new SelectImgDialog(activity);
        dialog.setOnOptionClickListener(listener);
        dialog.show();
    }

    public static void showInputDialog(Context context, String title, CustomInputDialog.OnInputClickListener listener) {
        CustomInputDialog dialog = new CustomInputDialog(context, title);
        dialog.setOnInputClickListener(listener);
        dialog.show();
    }

    /**
     * list is passed raw to SelectRegFragment. listener must be non-null, because it is called
     * when an item is picked.
     */
    public static void showRegOptionsDialog(FragmentManager fragmentManager, List list, final OnSelectOptionsListener listener){
        final SelectRegFragment selectRegFragment = SelectRegFragment.newInstance(list);
        // Forwards the picked position to the caller, then dismisses the sheet, so every pick
        // closes it.
        selectRegFragment.setListener(new SelectRegFragment.OnSelectDirListener() {
            @Override
            public void onItemSelected(int position) {
                listener.onOptionSelected(position);
                selectRegFragment.dismiss();
            }
        });
        // Shown under the fragment tag "CUR".
        selectRegFragment.show(fragmentManager, "CUR");
    }
}
