/*
 * Draws progress along the view's vertical centre in three pieces: a 2dp blue reached line, the
 * blue "n%" text, then a 1.5dp grey unreached line to the right padding edge. setProgress clamps
 * the value and invalidates. onMeasure sizes the height to one line of text plus padding. onDraw
 * scales the reached length over the width left after the text and its two gaps. At 100 the text
 * therefore ends one gap short of the right edge and no grey line is drawn.
 */
package com.caldalor.bpm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A horizontal progress bar (0 to 100) with the percentage written at the end of the filled
 * part: filled line, "42%", then the unfilled line.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gap of 3dp kept on each side of the percentage text.
     */
    private final float textOffset;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(Color.parseColor("#3F8CFF"));
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        unreachedPaint.setStrokeWidth(1.5f * density);
        textPaint.setColor(Color.parseColor("#3F8CFF"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        textOffset = 3 * density;
    }

    /**
     * Values outside 0..100 are held at the nearest end.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one text line (descent minus ascent) plus vertical padding. resolveSize lets
        // an exact parent size win, or a smaller at-most limit.
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Only the width left after the text and both gaps is scaled. For example, with width 300,
        // textWidth 30, textOffset 6 and progress 50, reachedEnd = left + (300 - 30 - 12) * 50 /
        // 100 = left + 129. The text then starts at left + 135 and the grey line at left + 171.
        float reachedEnd = left + (width - textWidth - textOffset * 2) * progress / MAX;
        if (progress > 0) {
            canvas.drawLine(left, centerY, reachedEnd, centerY, reachedPaint);
        }
        // At 0 no blue line is drawn, and the text starts at the left padding edge instead of one
        // gap after it.
        float textX = progress > 0 ? reachedEnd + textOffset : left;
        // Subtracting half of descent plus ascent (ascent is negative) moves the baseline so the
        // glyphs sit centred on centerY.
        canvas.drawText(text, textX, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textX + textWidth + textOffset;
        // Skips the grey line once the text already reaches the end, as it does at 100.
        if (unreachedStart < left + width) {
            canvas.drawLine(unreachedStart, centerY, left + width, centerY, unreachedPaint);
        }
    }
}
