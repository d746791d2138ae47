// Stand-in for Timeline-View 1.0.x (not served here): only the members this app calls.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The left column of a vertical timeline row: a marker in the middle, a line from the top edge down
 * to it and one from it down to the bottom edge. The first row has no line above, the last none
 * below, a single row neither. It reads no XML attributes: marker 20dp, lines 2dp grey.
 */
public class TimelineView extends View {

    public static final int NORMAL = 0;
    public static final int BEGIN = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private Drawable marker;
    private final int markerSize;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawStartLine = true;
    private boolean drawEndLine = true;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerSize = dp(20);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(dp(2));
    }

    /** The line type of a row, used as the adapter's view type. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return BEGIN;
        } else if (position == totalSize - 1) {
            return END;
        }
        return NORMAL;
    }

    /** Which lines to draw, from a value of {@link #getTimeLineViewType}. */
    public void initLine(int viewType) {
        drawStartLine = viewType != BEGIN && viewType != ONLYONE;
        drawEndLine = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(markerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(markerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(markerSize, Math.min(contentWidth, contentHeight));
        int left = getPaddingLeft() + (contentWidth - size) / 2;
        int top = getPaddingTop() + (contentHeight - size) / 2;
        float centerX = left + size / 2f;
        if (drawStartLine) {
            canvas.drawLine(centerX, 0, centerX, top, linePaint);
        }
        if (drawEndLine) {
            canvas.drawLine(centerX, top + size, centerX, getHeight(), linePaint);
        }
        if (marker != null) {
            marker.setBounds(left, top, left + size, top + size);
            marker.draw(canvas);
        }
    }
}
