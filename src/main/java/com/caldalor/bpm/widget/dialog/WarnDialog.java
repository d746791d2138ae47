/*
 * Two-button confirmation dialog whose actions come from the caller through the positive and
 * negative listener setters. Its window is built in the constructor, so those setters work
 * immediately.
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

import com.caldalor.bpm.R;

public class WarnDialog extends Dialog {

    @Bind(R.id.btn_alter_ok)
    TextView btnOk;
    @Bind(R.id.btn_alter_cancel)
    TextView btnCancel;

    public WarnDialog(Context context) {
        super(context, R.style.dialog);
        setupWindow();
    }

    public void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_warn);
        ButterKnife.bind(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Converts 320 dp to pixels, giving 960 px at density 3.0; the height is left as the theme
        // sets it.
        lp.width = (int) (320 * dm.density);
        getWindow().setAttributes(lp);
    }

    public void setOnPositiveListener(View.OnClickListener l){
        // Neither setter dismisses the dialog, so any closing has to happen inside the supplied
        // listeners.
        btnOk.setOnClickListener(l);
    }
    public void setOnNegativeListener(View.OnClickListener l){
        btnCancel.setOnClickListener(l);
    }
}
