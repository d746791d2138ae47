package com.caldalor.bpm.widget.barchat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the bar charts: lays out one column per value along a bottom axis, draws the
 * background, the grid, the axis line and the labels under the columns, and runs the columns'
 * grow animation. A subclass draws the bars from anims (the current top of each bar) and
 * barOffsets (the centre of each column from startX).
 */
public class Chart extends View {

    // Set by the subclass from its attributes.
    protected int backgroundColor;
    protected int axisLineColor;
    protected int axisTextColor;
    protected int axisLineWidth;
    protected int axisTextSize;
    /** Number of columns; setChartData makes it the number of values. */
    protected int barCount;
    /** Number of horizontal grid bands above the axis. */
    protected int gridInterval;
    /** Milliseconds between animation frames; a negative value shows the bars at once. */
    protected int animInterval;

    protected String[] labels;
    protected float[] values;
    protected boolean showValues = true;

    // Layout, worked out from the data and the size.
    protected Anim[] anims;
    protected float[] barOffsets;
    protected int columnWidth;
    protected float startX;
    protected float bottomY;

    private ChartData chartData;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChartData(ChartData data) {
        chartData = data;
        labels = data.getLabels();
        values = data.getValues();
        if (values != null) {
            barCount = values.length;
        }
        layoutBars();
        invalidate();
    }

    /**
     * Whether the value texts are shown; false masks them as "****".
     */
    public void setShow(boolean show) {
        showValues = show;
        invalidate();
    }

    /**
     * The data's value when it sets one (non-zero), else the current one.
     */
    protected int resolveValue(int current, int fromData) {
        return fromData != 0 ? fromData : current;
    }

    /**
     * Width and height of the text drawn with the paint.
     */
    protected int[] measureTextBounds(String text, Paint paint) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return new int[]{textBounds.width(), textBounds.height()};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutBars();
    }

    /**
     * Columns share the width between the paddings, barSpacing apart; the bars grow from bottomY
     * (above the label band) up to their value, the largest value reaching the top padding.
     */
    private void layoutBars() {
        if (chartData == null || values == null || getWidth() == 0) {
            return;
        }
        int left = chartData.getLeftPadding();
        int right = getWidth() - chartData.getRightPadding();
        int top = chartData.getTopPadding();
        paint.setTextSize(axisTextSize);
        int labelBand = measureTextBounds("0", paint)[1] * 2;
        bottomY = getHeight() - chartData.getBottomPadding() - labelBand;
        int spacing = chartData.getBarSpacing();
        columnWidth = barCount > 0 ? (right - left - spacing * (barCount - 1)) / barCount : 0;
        // The tallest bar's round cap (a fifth of the column wide in radius) stays inside the view.
        top += columnWidth / 5;
        startX = left;
        float max = 0;
        for (float value : values) {
            max = Math.max(max, value);
        }
        anims = new Anim[barCount];
        barOffsets = new float[barCount];
        for (int n = 0; n < barCount; n++) {
            barOffsets[n] = n * (columnWidth + spacing) + columnWidth / 2f;
            float x = startX + barOffsets[n];
            float barTop = max > 0 ? bottomY - (bottomY - top) * Math.max(0, values[n]) / max : bottomY;
            if (animInterval < 0) {
                anims[n] = new Anim(x, barTop, x, barTop);
            } else {
                // The end point starts on the axis and moves up to the bar's top.
                anims[n] = new Anim(x, barTop, x, bottomY);
                anims[n].setAlphaStep(Math.max(1f, (bottomY - barTop) / 20));
            }
            anims[n].setAnimation(new TranslateAnim());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        if (anims == null) {
            return;
        }
        float top = chartData.getTopPadding();
        // grid bands above the axis
        paint.setStrokeWidth(1);
        paint.setColor(axisLineColor);
        paint.setAlpha(60);
        for (int i = 1; i <= gridInterval; i++) {
            float y = bottomY - (bottomY - top) * i / gridInterval;
            canvas.drawLine(startX, y, getWidth() - chartData.getRightPadding(), y, paint);
        }
        // axis line
        paint.setAlpha(255);
        paint.setStrokeWidth(axisLineWidth);
        canvas.drawLine(startX, bottomY, getWidth() - chartData.getRightPadding(), bottomY, paint);
        // labels under the columns
        if (labels != null) {
            paint.setColor(axisTextColor);
            paint.setTextSize(axisTextSize);
            for (int n = 0; n < barCount && n < labels.length; n++) {
                int[] size = measureTextBounds(labels[n], paint);
                canvas.drawText(labels[n], startX + barOffsets[n] - size[0] / 2f, bottomY + size[1] * 1.5f, paint);
            }
        }
        // one animation step per frame until every bar has grown
        boolean running = false;
        for (Anim anim : anims) {
            if (!anim.isComplete()) {
                anim.apply();
                running = true;
            }
        }
        if (running) {
            postInvalidateDelayed(Math.max(animInterval, 0));
        }
    }
}
