/*
 * A two-button alert whose views are bound in the constructor. Callers can set the title and
 * content through the package-visible fields right after creating it, then attach actions. Neither
 * button closes the dialog by itself, so the listeners passed to setOnPositiveListener and
 * setOnNegativeListener must dismiss it.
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

public class CustomAlertDialog extends Dialog {

    @Bind(R.id.tv_alter_title)
    TextView tvTitle;
    @Bind(R.id.tv_alter_content)
    TextView tvContent;
    @Bind(R.id.btn_alter_ok)
    Button btnOk;
    @Bind(R.id.btn_alter_cancel)
    Button btnCancel;

    public void setOnPositiveListener(View.OnClickListener listener){
        btnOk.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener){
        btnCancel.setOnClickListener(listener);
    }

    public CustomAlertDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_custom_alert);
        ButterKnife.bind(this);
    }

}
