/*
 * Keeps a message and duration, and on each show call builds and shows a new TopToastDialog for
 * the given activity.
 */
package com.caldalor.bpm.utils;

import android.app.Activity;

import com.caldalor.bpm.widget.dialog.TopToastDialog;

public class TopToastUtils {

    // 下拉消息提示框
    private TopToastDialog dialog;
    private String message;
    private int duration;

    public TopToastUtils(String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    public void show(Activity activity) {
        dialog = new TopToastDialog(activity, message, duration);
        dialog.show();
    }
}
