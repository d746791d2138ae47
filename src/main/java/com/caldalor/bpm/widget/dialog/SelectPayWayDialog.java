/*
 * Bottom-anchored, full-width dialog that offers three payment choices shown as images. The
 * constructor inflates the layout, binds the views and attaches click handlers. Each handler
 * reports a fixed index to the listener and then closes the dialog: 0 for the WeChat view, 1 for
 * Alipay and 2 for PayPal. The hide methods only set a view to GONE, so the indexes stay fixed
 * whichever choices remain visible, and callers can hide options at any time after construction.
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
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.interf.OnOptionClickListener;
import com.caldalor.library.utils.SystemUtils;

/**
 * 选择支付方式
 */

public class SelectPayWayDialog extends Dialog{

    private OnOptionClickListener optionListener;
    @Bind(R.id.tv_weichat)ImageView tvWeichat;
    @Bind(R.id.tv_alipay) ImageView tvAlipay;
    @Bind(R.id.tv_paypal)ImageView tvPayPal;

    public SelectPayWayDialog(Context context) {
        super(context, R.style.dialogSelectImg);
        setupWindow(context);
    }

    /**
     * A hidden view no longer takes clicks or space, but the other options keep their indexes; for
     * example, with WeChat hidden, Alipay still reports 1.
     */
    public void hideWeichat(){
        tvWeichat.setVisibility(View.GONE);
    }

    public void hideAlipay(){
        tvAlipay.setVisibility(View.GONE);
    }

    public void hidePayPal(){
        tvPayPal.setVisibility(View.GONE);
    }

    //设置window属性
    private void setupWindow(Context mContext) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); // remove title bar
        setContentView(R.layout.dialog_select_pay_way); // set content
        ButterKnife.bind(this);
        DisplayMetrics dm =new DisplayMetrics();
        getWindow().setWindowAnimations(R.style.PopupAnimation);
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes(); // get
// layoutparams
        localLayoutParams.width = SystemUtils.getDisplayWidth(mContext);
        localLayoutParams.gravity = Gravity.BOTTOM; // set layout gravity
        // Replaces the default window background with a fully transparent one, so only the
        // layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        getWindow().setBackgroundDrawable(dw);
        getWindow().setAttributes(localLayoutParams);
        // Touching outside the dialog dismisses it without calling the listener.
        setCanceledOnTouchOutside(true);
        tvWeichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionListener.onOptionClick(0);
                dismiss();
            }
        });

        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionListener.onOptionClick(1);
                dismiss();
            }
        });

        tvPayPal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionListener.onOptionClick(2);
                dismiss();
            }
        });
    }


    public void setOnOptionClickListener(OnOptionClickListener listener){
        this.optionListener = listener;
    }
}
