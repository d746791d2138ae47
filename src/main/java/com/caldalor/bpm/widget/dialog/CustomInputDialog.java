/*
 * Collects comment text for an approval decision in a narrow dialog with no title. It keeps a live
 * character count and opens the soft keyboard on start. The status given to the constructor picks
 * the title and button texts. initDialog then wires two buttons: cancel clears the text and
 * dismisses, and bohui passes the text to the OnInputClickListener before clearing and dismissing.
 */
package com.caldalor.bpm.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.library.utils.DisplayUtils;

public class CustomInputDialog extends Dialog {

    @Bind(R.id.dialog_button_cancel)
    TextView cancel;
    @Bind(R.id.dialog_title_limit)
    TextView titleLimit;
    @Bind(R.id.text)
    EditText text;
    @Bind(R.id.dialog_button_bohui)
    TextView bohui;
    @Bind(R.id.tv_dialog_title)
    TextView tvTitle;

    private OnInputClickListener listener;
    /**
     * Read only in initDialog, so changing it after construction has no effect.
     */
    private String status;

    private Context context;

    public void setOnInputClickListener(OnInputClickListener listener) {
        this.listener = listener;
    }

    public CustomInputDialog(Context context,String status) {
        super(context, R.style.dialog_iinput);
        this.status = status;
        this.context = context;
        initDialog();
    }

    public void initDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_input);
        ButterKnife.bind(this);
        //获取手机的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);//获取手机屏幕大小
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // width is 90% of 320dp
        lp.width = (int) (320 * dm.density * 0.9);
        ColorDrawable dw = new ColorDrawable(0x20000000);
        getWindow().setBackgroundDrawable(dw);
        getWindow().setAttributes(lp);

        /** 0:审批通过 1:审批驳回 */
        if ("0".equals(status)){
            tvTitle.setText(context.getResources().getString(R.string.rejected_reson_not));
            bohui.setText(context.getResources().getString(R.string.tongguo));
        }else {
            bohui.setText(context.getResources().getString(R.string.bohui));
            tvTitle.setText(context.getResources().getString(R.string.rejected_reson_must));
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text.setText("");
                CustomInputDialog.this.dismiss();
            }
        });
        bohui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set with setOnInputClickListener before this button is
                // tapped, because it is called without a null check.
                listener.onInput(1, text.getText().toString());
                // Clearing after the callback keeps the text readable inside onInput and leaves
                // the field empty if the dialog is shown again.
                text.setText("");
                CustomInputDialog.this.dismiss();
            }
        });


        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length against a fixed 140, so twelve characters display "12/140".
                titleLimit.setText(s.length() + "/" + "140");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        text.requestFocus();

        // Posting runs the keyboard request on a later pass of the main thread, after the focus
        // request above. The context must be an Activity, or the cast throws ClassCastException.
        text.post(new Runnable() {
            public void run() {
                DisplayUtils.showSoftInput((Activity)context);
            }

        });

    }

    /**
     * Implemented by the caller to receive the entered text when the bohui button is tapped.
     */
    public interface OnInputClickListener {
        /**
         *
         * @param status 0为通过，1为驳回
         */
        public void onInput(int status, String content);
    }
}
