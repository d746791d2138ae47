/*
 * A loading dialog with no title that leaves the screen behind it undimmed. Touching outside does
 * not close it, but the back key does. showLoading makes the message text visible.
 */
package com.caldalor.bpm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class ProgressDialog extends Dialog {

    @Bind(R.id.tv_loading_msg)
    TextView tvMsg;

    private Context context;

    public ProgressDialog(Context context) {
        super(context, R.style.progress);
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_progress);
        ButterKnife.bind(this);

        getWindow().setDimAmount(0.0f);

        this.setCanceledOnTouchOutside(false);
    }

    public void showLoading(int percent) {

        tvMsg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }
}
