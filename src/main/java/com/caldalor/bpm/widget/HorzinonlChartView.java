package com.caldalor.bpm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * One horizontal bar of a ranking list: the bar fills the given percentage (0 to 100) of the
 * view's width, with rounded ends.
 */
public class HorzinonlChartView extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private float number;

    public HorzinonlChartView(Context context) {
        this(context, null);
    }

    public HorzinonlChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorzinonlChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setColor(Color.parseColor("#3F8CFF"));
    }

    /**
     * The filled share of the width in percent; values outside 0..100 (or not a number) are held
     * at the nearest end.
     */
    public void setNumber(float number) {
        this.number = Float.isNaN(number) ? 0 : Math.max(0, Math.min(100, number));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (number <= 0 || width <= 0 || height <= 0) {
            return;
        }
        bar.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width * number / 100, getPaddingTop() + height);
        canvas.drawRoundRect(bar, height / 2, height / 2, barPaint);
    }
}
