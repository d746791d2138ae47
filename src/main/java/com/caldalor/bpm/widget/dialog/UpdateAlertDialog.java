/*
 * Update prompt dialog whose buttons do nothing until the caller passes click listeners for them.
 */
package com.caldalor.bpm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class UpdateAlertDialog extends Dialog{
    @Bind(R.id.tv_alter_title)
    TextView tvTitle;
    @Bind(R.id.tv_alter_content)
    TextView tvContent;
    @Bind(R.id.btn_alter_update)
    Button btnOk;
    @Bind(R.id.btn_alter_no_update)
    Button btnCancel;


    /**
     * Works any time after construction, since the constructor binds btnOk; the dialog closes only
     * if the given listener dismisses it.
     */
    public void setOnPositiveListener(View.OnClickListener onClickOkListener) {
        btnOk.setOnClickListener(onClickOkListener);
    }

    public void setOnNegativeListener(View.OnClickListener onClickCancelListener) {
        btnCancel.setOnClickListener(onClickCancelListener);
    }

    public UpdateAlertDialog(Context context) {
        super(context, R.style.dialog);
        // The content is set before binding so that the four views exist when ButterKnife looks
        // them up.
        setContentView(R.layout.dialog_update_alert);
        ButterKnife.bind(this);
    }
}
