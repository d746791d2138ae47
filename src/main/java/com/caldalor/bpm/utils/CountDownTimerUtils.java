package com.caldalor.bpm.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.caldalor.bpm.R;

/**
 * Description:倒计时的工具类
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView textView;
    private Context context;

    /**
     * @param textView          The TextView
     * @param millisInFuture    The number of millis in the future from the call to start() until the countdown is done and onFinish() is called.
     * @param countDownInterval The interval along the way to receive onTick(long) callbacks. 间隔
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, Context context) {
        // The callbacks touch textView, so create and start the timer on the UI thread.
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Runs every interval and keeps the click disabled until onFinish. Integer division
        // truncates, so 59999 ms left shows 59s.
        textView.setClickable(false);
        textView.setText(context.getResources().getString(R.string.reg_reget) + millisUntilFinished / 1000 + "s");
        textView.setTextColor(context.getResources().getColor(R.color.bill_select_text_grey));
        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_grey_cir));
        SpannableString spannableString = new SpannableString(textView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.white));
    }

    @Override
    public void onFinish() {
        // Restores the text, clickability and color; the grey background set in onTick is kept.
        textView.setText(context.getResources().getString(R.string.get_code));
        textView.setClickable(true);
        textView.setTextColor(context.getResources().getColor(R.color.normal_text_color));
    }
}
