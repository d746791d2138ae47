/*
 * Shows a short message either as a transparent, full-width dialog pinned to the top of the screen
 * or, on API levels below 19, as a plain short toast. All setup happens in the constructor: the
 * colour is chosen from the index, then initView builds the view. On the toast path no content is
 * set and the views stay unbound, so only the dialog path uses the close icon and the background
 * colour.
 */
package com.caldalor.bpm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.library.utils.SystemUtils;

/**
 * Top Toast
 */

public class TopToastDialog extends Dialog {
    @Bind(R.id.tv_top_toast_content)
    TextView tvContent;
    @Bind(R.id.iv_top_toast_close)
    ImageView ivClose;
    @Bind(R.id.ll_top_toast)
    LinearLayout llBg;
    private String message;
    /**
     * Resolved once in the constructor: index 0 picks the red background, and any other value,
     * such as 1 or -1, picks the grey one.
     */
    private int backgroundColor;

    public TopToastDialog(Context context, String message, int index) {
        super(context, R.style.dialog_transparent);
        this.message = message;
        if (index == 0)
            backgroundColor = context.getResources().getColor(R.color.top_toast_red_bg);
        else
            backgroundColor = context.getResources().getColor(R.color.top_toast_grey_bg);
        // Must come after message and backgroundColor are assigned, since initView reads both.
        initView();
    }

    public void initView() {
        if (Build.VERSION.SDK_INT < 19) {
            SystemUtils.showShortToast((AppManage.getInstance()), message);
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The no-title feature must be requested before setContentView on the next line.
            requestWindowFeature(Window.FEATURE_NO_TITLE); // remove title bar
            setContentView(R.layout.layout_top_toast_popwindow); // set content
            ButterKnife.bind(this);
            DisplayMetrics dm = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.width = WindowManager.LayoutParams.FILL_PARENT; //使用ViewGroup.LayoutParams 类内的属性
            localLayoutParams.gravity = Gravity.TOP;
            ColorDrawable dw = new ColorDrawable(0x00000000);
            getWindow().setBackgroundDrawable(dw);
            getWindow().setAttributes(localLayoutParams);
            setCanceledOnTouchOutside(true);
            tvContent.setText(message);
            // Colours the layout itself, since the window background above is fully transparent.
            llBg.setBackgroundColor(backgroundColor);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
