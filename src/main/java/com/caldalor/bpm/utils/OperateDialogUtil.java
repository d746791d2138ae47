/*
 * Adapts DialogUtils' input dialog to a one-method callback that receives only the entered text.
 */
package com.caldalor.bpm.utils;

import android.content.Context;

import com.caldalor.bpm.widget.dialog.CustomInputDialog;

public class OperateDialogUtil {

    public void showInputDialog(Context context, String hint, final OnDialogOKCallBack callBack) {
        DialogUtils.showInputDialog(context, hint, new CustomInputDialog.OnInputClickListener() {
            @Override
            public void onInput(int type, String content) {
                // The type argument from the dialog is dropped here.
                callBack.onConfirm(content);
            }
        });
    }

    public interface OnDialogOKCallBack {
        void onConfirm(String content);
    }
}
