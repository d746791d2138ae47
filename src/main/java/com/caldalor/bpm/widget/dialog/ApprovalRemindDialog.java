/*
 * Shows a full-width reminder with no title, telling the user how many requests still wait for
 * approval. The constructor stores the count and builds the whole dialog at once, so a count
 * passed later would not show. Callers attach the confirm action with setOnPositiveListener.
 * Tapping outside closes it.
 */
package com.caldalor.bpm.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class ApprovalRemindDialog extends Dialog {

    @Bind(R.id.tv_approval_remind_know)
    TextView tvKnow;
    @Bind(R.id.tv_approval_remind_nums)
    TextView tvNums;

    private String remindCount;
    public ApprovalRemindDialog(Context context,String remindCount) {
        super(context, R.style.dialog);
        this.remindCount=remindCount;
        initDialog();
    }

    public void initDialog(){
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_approval_remind);
        ButterKnife.bind(this);
        //获取手机的宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);//获取手机屏幕大小
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        ColorDrawable dw = new ColorDrawable(0);
        getWindow().setBackgroundDrawable(dw);
        getWindow().setAttributes(lp);

        this.setCanceledOnTouchOutside(true);

        // A null count prints as the word "null" through string concatenation; for "3" the message
        // names three requests, split over two lines by the newline.
        tvNums.setText("别忘了，还有"+remindCount+"条申请\n等待您审批");
    }

    public void setOnPositiveListener(View.OnClickListener listener){
        tvKnow.setOnClickListener(listener);
    }



}
