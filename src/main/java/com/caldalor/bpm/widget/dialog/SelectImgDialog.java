/*
 * Bottom-anchored, full-width dialog that offers camera, gallery and cancel options. The
 * constructor builds the whole window at once: it inflates the layout, binds the three text views,
 * then wires their clicks. Camera reports option 0 and gallery option 1 to the listener given to
 * setOnOptionClickListener, and then the dialog closes; cancel only closes it. The listener is
 * read at click time, so it must be set before the user taps an option.
 */
package com.caldalor.bpm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.interf.OnOptionClickListener;
import com.caldalor.library.utils.SystemUtils;

/**
 * 选择相机、图库
 */

public class SelectImgDialog extends Dialog{

    /**
     * Receives the chosen option index. It is not reset on dismiss, so a reused dialog reports to
     * the last listener that was set.
     */
    private OnOptionClickListener optionListener;
    @Bind(R.id.tv_select_img_camera)TextView tvCamera;
    @Bind(R.id.tv_select_img_gallery) TextView tvGallery;
    @Bind(R.id.tv_select_img_cancel)TextView tvCancel;

    public SelectImgDialog(Context context) {
        super(context, R.style.dialogSelectImg);
        setupWindow(context);
    }

    //设置window属性
    private void setupWindow(Context mContext) {
        // requestWindowFeature must run before setContentView, otherwise the framework rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // remove title bar
        setContentView(R.layout.dialog_select_img); // set content
        // Binding after setContentView lets the lookups find the three views in the inflated
        // layout.
        ButterKnife.bind(this);
        DisplayMetrics dm =new DisplayMetrics();
        getWindow().setWindowAnimations(R.style.PopupAnimation);
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes(); // get
// layoutparams
        localLayoutParams.width = SystemUtils.getDisplayWidth(mContext);
        localLayoutParams.gravity = Gravity.BOTTOM; // set layout gravity
        ColorDrawable dw = new ColorDrawable(0x00000000);
        getWindow().setBackgroundDrawable(dw);
        getWindow().setAttributes(localLayoutParams);
        setCanceledOnTouchOutside(true);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionListener.onOptionClick(0);
                dismiss();
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionListener.onOptionClick(1);
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void setOnOptionClickListener(OnOptionClickListener listener){
        this.optionListener = listener;
    }
}
