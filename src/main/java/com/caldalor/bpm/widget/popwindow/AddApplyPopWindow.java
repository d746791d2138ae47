/*
 * Presents a full-screen translucent grid of six entries that fade and grow into place, and
 * reports the chosen entry to a caller-supplied listener. Before the dialog is shown, the
 * constructor inflates and binds the layout, sizes the window and routes each entry to onClick. It
 * also starts the entrance animations and installs the touch, key and dismiss handlers. The touch
 * and back handlers report onPopClosed and dismiss the dialog. A tap on an entry reports its index
 * and then onPopClosed, but leaves dismissing to the listener.
 */
package com.caldalor.bpm.widget.popwindow;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;

/**
 * Full-screen chooser with six entries. Each tap reports an index and then onPopClosed to the
 * listener.
 */
public class AddApplyPopWindow extends Dialog implements View.OnClickListener {

    @Bind(R.id.ll_pop1)
    LinearLayout ll1;
    @Bind(R.id.ll_pop2)
    LinearLayout ll2;
    @Bind(R.id.ll_pop3)
    LinearLayout ll3;
    @Bind(R.id.ll_pop4)
    LinearLayout ll4;
    @Bind(R.id.ll_pop5)
    LinearLayout ll5;
    @Bind(R.id.ll_pop_fapiao)
    LinearLayout llFapiao;

    // 上下文
    private Context context;
    // 屏幕宽和高
    private int screenWidth, screenHeight;
    /**
     * Must be non-null, because onClick and the touch and key handlers call it directly.
     */
    private OnPopItemClickListener listener;

    /**
     * Inflated content, kept so the touch and key handlers can be attached to it after binding.
     */
    private View rootView;

    public AddApplyPopWindow(@NonNull Context context, OnPopItemClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        initPopWindow();
    }

    @Override
    public void onClick(View v) {
        // Maps each entry id to a position: ll1 to ll5 give 0 to 4 and llFapiao gives 5. Any other
        // id reports no index.
        switch (v.getId()) {
            case R.id.ll_pop1:
                listener.onPopItemClick(v, 0);
                break;
            case R.id.ll_pop2:
                listener.onPopItemClick(v, 1);
                break;
            case R.id.ll_pop3:
                listener.onPopItemClick(v, 2);
                break;
            case R.id.ll_pop4:
                listener.onPopItemClick(v, 3);
                break;
            case R.id.ll_pop5:
                listener.onPopItemClick(v, 4);
                break;
            case R.id.ll_pop_fapiao:
                listener.onPopItemClick(v, 5);
                break;
        }
        // Runs after every click handled here, so the listener receives onPopClosed right after
        // the index.
        listener.onPopClosed();
    }

    /**
     * Callback contract: onPopItemClick gets an index from 0 to 5 for each entry tap, and
     * onPopClosed is called whenever the chooser reports closing.
     */
    public interface OnPopItemClickListener {
        void onPopItemClick(View v, int index);

        void onPopClosed();
    }

    private void initPopWindow() {
        // 获取屏幕宽和高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // 导入布局
        rootView = LayoutInflater.from(context).inflate(
                R.layout.popup_window_grid, null);
        // Binding against rootView rather than the dialog lets the views be found before
        // setContentView, because the binder searches the given source view.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // MATCH_PARENT on both sides makes the window cover the screen, so touches around the
        // entries land on rootView.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        ColorDrawable dw = new ColorDrawable(0xEEFFFFFF);
        getWindow().setBackgroundDrawable(dw);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        ll5.setOnClickListener(this);
        llFapiao.setOnClickListener(this);

        // Each animator runs from 0.7 to 1 over 300 ms, and its listener copies that value into
        // alpha and both scales. An entry therefore starts at 70% size and opacity and grows to
        // full.
        final ObjectAnimator animator1 = ObjectAnimator.ofFloat(ll1, "zhy", .7f, 1).setDuration(300);
        animator1.start();
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                ll1.setAlpha(currentValue);
                ll1.setScaleX(currentValue);
                ll1.setScaleY(currentValue);
            }
        });
        // ll2 is driven from its own listener with the same timing, so all entries appear
        // together.
        final ObjectAnimator animator2 = ObjectAnimator.ofFloat(ll1, "zhy", .7f, 1).setDuration(300);
        animator2.start();
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                ll2.setAlpha(currentValue);
                ll2.setScaleX(currentValue);
                ll2.setScaleY(currentValue);
            }
        });
        final ObjectAnimator animator3 = ObjectAnimator.ofFloat(ll1, "zhy", .7f, 1).setDuration(300);
        animator3.start();
        animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                ll3.setAlpha(currentValue);
                ll3.setScaleX(currentValue);
                ll3.setScaleY(currentValue);
            }
        });
        final ObjectAnimator animator4 = ObjectAnimator.ofFloat(ll1, "zhy", .7f, 1).setDuration(300);
        animator4.start();
        animator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                ll4.setAlpha(currentValue);
                ll4.setScaleX(currentValue);
                ll4.setScaleY(currentValue);
            }
        });
        // This last listener updates ll5 and llFapiao together, giving the sixth entry the same
        // entrance.
        final ObjectAnimator animator5 = ObjectAnimator.ofFloat(ll1, "zhy", .7f, 1).setDuration(300);
        animator5.start();
        animator5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                ll5.setAlpha(currentValue);
                ll5.setScaleX(currentValue);
                ll5.setScaleY(currentValue);
                llFapiao.setAlpha(currentValue);
                llFapiao.setScaleX(currentValue);
                llFapiao.setScaleY(currentValue);
            }
        });

        // Consumes every touch on the content. A touch while showing reports onPopClosed and
        // closes the window.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The entry layouts have click listeners and handle their own touches, so this
                // handler only sees touches on the area around them.
                if (isShowing()) {
                    listener.onPopClosed();
                    dismiss();
                }
                return true;
            }
        });
        // Back reports onPopClosed and dismisses. Returning false also leaves the key to the
        // default handling.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    listener.onPopClosed();
                    dismiss();
                }
                return false;
            }
        });
        // 关闭时结束所有属性动画
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Ending an animator jumps it to its final value, so a dismiss in mid-animation
                // leaves every entry at full size and opacity.
                animator1.end();
                animator2.end();
                animator3.end();
                animator4.end();
                animator5.end();
            }
        });
    }
}
