/*
 * A PopupWindow with one TextView field, which its binder binds to tv_dialog_error.
 */
package com.caldalor.bpm.widget.popwindow;

import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.caldalor.bpm.R;

public class ErrorPopWindow extends PopupWindow {

    @Bind(R.id.tv_dialog_error)
    TextView tvContent;

}
