package com.caldalor.bpm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;

/**
 *
 * 用于显示错误后的信息
 */

public class ErrorDialog extends Dialog {

    @Bind(R.id.tv_dialog_error)
    TextView tvContent;

    public ErrorDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_error);
        ButterKnife.bind(this);
    }

}
