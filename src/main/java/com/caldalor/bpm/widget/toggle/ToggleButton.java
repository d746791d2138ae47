/*
 * Draws an on/off switch inside its padding and flips its state on each click, telling the
 * OnToggleChanged listener after the flip. setToggleOn and setToggleOff change the state and
 * redraw without calling the listener.
 */
package com.caldalor.bpm.widget.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round knob, coloured while on. A tap flips it and
 * tells the OnToggleChanged listener; setToggleOn()/setToggleOff() set the state from code
 * without telling the listener.
 */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggleChanged(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final RectF inner = new RectF();
    private final int onColor = Color.parseColor("#4CD964");
    private final int offBorderColor = Color.parseColor("#DADBDA");
    private final int offColor = Color.WHITE;
    private final int knobColor = Color.WHITE;
    private boolean toggleOn;
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the listener runs, so the listener receives the new
                // value.
                toggleOn = !toggleOn;
                invalidate();
                if (listener != null) {
                    listener.onToggleChanged(toggleOn);
                }
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 x 30 dp unless the parent's measure spec decides otherwise; at density 2
        // that is 100 x 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A corner radius of half the height makes both ends of the track semicircles.
        float radius = height / 2;
        // The off rim and the knob outline are a fifteenth of the height, at least 1 px: 4 px for
        // a 60 px track.
        float border = Math.max(1, height / 15);
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);

        paint.setColor(toggleOn ? onColor : offBorderColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        // While off, a white track inset by the border leaves only a grey rim.
        if (!toggleOn) {
            paint.setColor(offColor);
            inner.set(track.left + border, track.top + border, track.right - border, track.bottom - border);
            canvas.drawRoundRect(inner, radius - border, radius - border, paint);
        }
        float knobRadius = radius - border;
        // The knob centre sits one radius from the track end, so the knob stays within that
        // rounded end.
        float knobX = toggleOn ? track.right - radius : track.left + radius;
        paint.setColor(offBorderColor);
        // A grey circle half a border larger goes under the white knob to outline it.
        canvas.drawCircle(knobX, track.centerY(), knobRadius + border / 2, paint);
        paint.setColor(knobColor);
        canvas.drawCircle(knobX, track.centerY(), knobRadius, paint);
    }
}
