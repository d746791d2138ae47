/*
 * Untitled dialog with a confirm button that closes it and a link that opens QuestionActivity. The
 * constructor keeps the context for starting that activity and builds the whole view, so the bound
 * fields are ready once it returns. The width is a fixed density-scaled value rather than a share
 * of the screen.
 */
package com.caldalor.bpm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.ui.activity.other.QuestionActivity;

public class ServiceDialog extends Dialog {
    private OnInputClickListener listener;
    /**
     * Kept so the link click can start an activity from the context passed to the constructor.
     */
    private Context context;
    @Bind(R.id.tv_service_confirm)TextView tvOk;
    @Bind(R.id.tv_service_link)TextView tvLink;

    public void setOnInputClickListener(OnInputClickListener listener) { this.listener = listener; }

    public ServiceDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_service);
        ButterKnife.bind(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        // This is 0.9 of 320 dp in pixels: density 2.0 gives 2.0 * 320 * 0.9 = 576 pixels, and the
        // cast truncates any fraction.
        localLayoutParams.width = (int) (dm.density * 320 * 0.9);
        ColorDrawable mColorDrawable = new ColorDrawable(0x20000000);
        getWindow().setBackgroundDrawable(mColorDrawable);
        getWindow().setAttributes(localLayoutParams);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The receiving activity reads this int under the key "type"; the dialog stays
                // open while the activity starts.
                b.putInt("type", 5);
                Intent intentToTradeDetail = new Intent(context, QuestionActivity.class);
                intentToTradeDetail.putExtras(b);
                context.startActivity(intentToTradeDetail);
            }
        });
    }


    public interface OnInputClickListener {}
}
