/*
 * Shows a wrap-content popup built from any given layout, which must contain tv_ok because binding
 * requires it. A tap on tv_ok closes the popup. While the popup shows, the host activity's window
 * is dimmed to 0.9 alpha, and the dismiss listener restores it to 1.
 */
package com.caldalor.bpm.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;

public class BarmeteorPopWindow extends PopupWindow {

    /**
     * Inflated layout, which is also the source in which the binder finds tv_ok.
     */
    View contentView;

    public BarmeteorPopWindow(final Activity context, int layoutId) {
        super(context);
        //设置PopupWindow布局
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        //设置宽和高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景
        setBackgroundDrawable(new BitmapDrawable());
        setWindowAlpha(context, 0.9f);
        // Being focusable lets the popup take key input such as back. Any dismissal still passes
        // through the listener that restores the alpha.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(context, 1f);
            }
        });
        // Swallowing ACTION_OUTSIDE and touch-downs outside the popup's bounds keeps taps outside
        // the popup from closing it, which leaves
        // closing to tv_ok.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE
                        || (event.getAction() == MotionEvent.ACTION_DOWN
                        && (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight()))) {
                    return true;
                }
                return false;
            }
        });
    }

    private void setWindowAlpha(Activity activity, float alpha) {
        // Alpha on the activity's window attributes fades the whole activity behind the popup; 0.9
        // dims it slightly and 1 is fully opaque.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    @OnClick(R.id.tv_ok)
    void close() {
        dismiss();
    }
}
