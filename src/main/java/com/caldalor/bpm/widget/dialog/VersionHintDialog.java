/*
 * Shows a non-cancellable notice dialog whose title can be filled in and which closes through its
 * acknowledge view. The constructor sets up the window, so showTitle may be called directly
 * afterwards.
 */
package com.caldalor.bpm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;

public class VersionHintDialog extends Dialog {

    private Context context;
    @Bind(R.id.tv_dialog_version_update)
    TextView tvTitle;

    public VersionHintDialog(Context context) {

        super(context, R.style.dialog);
        this.context = context;
        setupWindow();
    }

    public void setupWindow() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_version_hint_dialog);
        ButterKnife.bind(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Width is 80% of 320 density-independent pixels. At density 2.0 that is 320 * 2.0 * 0.8 =
        // 512 px, truncated by the int cast.
        lp.width = (int)(320 * metrics.density * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(lp);
        // With cancelling off, neither back nor an outside tap closes the dialog; close is the
        // exit provided.
        setCancelable(false);
    }

    public void showTitle(String title) {

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    @OnClick(R.id.tv_version_iknow)
    void close() {

        dismiss();
    }
}
