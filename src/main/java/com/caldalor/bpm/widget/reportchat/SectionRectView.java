/*
 * Draws a horizontal pill-shaped bar split into a left colour and a right colour. The left part's
 * length is leftValue's share of the sum passed to updateRatio. The two parts meet at a slanted
 * edge, and onDraw falls back to one solid pill when the ratio leaves only one side. Both colours
 * come from styled attributes. Sizes come from the measured width and height, with each end cap a
 * half circle whose diameter is the height.
 */
package com.caldalor.bpm.widget.reportchat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.caldalor.bpm.R;

import java.math.BigDecimal;

public class SectionRectView extends View {

    private int leftColor;
    private int rightColor;
    /**
     * Left share of the width, rounded to two decimals by updateRatio and 0 until then.
     */
    private float ratio;
    private float remainRatio;

    public SectionRectView(Context context) {
        this(context, null);
    }

    public SectionRectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.sectionRect, defStyleAttr, 0);
        int n = arr.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = arr.getIndex(i);
            switch (attr) {
                case 0:
                    leftColor = arr.getColor(attr, Color.BLACK);
                    break;
                case 1:
                    rightColor = arr.getColor(attr, Color.BLACK);
                    break;
            }
        }
        arr.recycle();
    }

    /**
     * Does not invalidate, so the new split shows on the next draw. A zero right value returns at
     * once and keeps the earlier ratio. A zero sum with a nonzero right value makes the division
     * throw ArithmeticException.
     */
    public void updateRatio(BigDecimal leftValue, BigDecimal rightValue) {
        if (rightValue.floatValue() == 0) {
            return;
        }
        BigDecimal total = leftValue.add(rightValue);
        // Example: left 3 and right 1 give 0.75, so ratio is 0.75 and remainRatio 0.25; left 1 and
        // right 2 give 0.33.
        BigDecimal leftRatio = leftValue.divide(total, 2, BigDecimal.ROUND_HALF_UP);
        ratio = Float.parseFloat(leftRatio.toString());
        remainRatio = 1 - ratio;
        if (leftValue.floatValue() == 0 && rightValue.floatValue() == 0) {
            ratio = 1;
            remainRatio = 0;
        }

        if (remainRatio < 0.1) {
            remainRatio = 1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before updateRatio runs, both fields are 0, so none of these shortcuts apply and the
        // split shape is drawn with its seam at the left edge.
        if (ratio == 1) {
            drawHalf(canvas, true);
            return;
        }
        if (ratio == 0 && remainRatio == 1) {
            drawHalf(canvas, false);
            return;
        }
        if (ratio != 0 && remainRatio == 0) {
            drawHalf(canvas, true);
            return;
        }
        Paint paint = createPaint(leftColor);
        RectF rectFLeft = new RectF(0, 0, getMeasuredHeight(), getMeasuredHeight());
        Path pathLeft = new Path();
        // Left cap is a half circle from the bottom round the left side to the top, followed by
        // the top edge to ratio*width and a slant down to h/2 further left. With width 200, height
        // 20 and ratio 0.5, the seam runs from (100, 0) to (90, 20).
        pathLeft.addArc(rectFLeft,90, 180);
        pathLeft.lineTo(ratio * getMeasuredWidth(), 0);
        pathLeft.lineTo(ratio * getMeasuredWidth() - getMeasuredHeight() / 2, getMeasuredHeight());
        canvas.drawPath(pathLeft, paint);

        paint = createPaint(rightColor);

        RectF rectFRight = new RectF(getMeasuredWidth() - getMeasuredHeight(), 0, getMeasuredWidth(), getMeasuredHeight());
        Path pathRight = new Path();
        // The right cap is its own contour. moveTo then starts a quadrilateral from the seam's
        // bottom to the cap's straight edge and back along the top, which fills flush against the
        // left path's slant.
        pathRight.addArc(rectFRight,90, -180);
        pathRight.moveTo(ratio * getMeasuredWidth() - getMeasuredHeight() / 2, getMeasuredHeight());
        pathRight.lineTo(getMeasuredWidth() - getMeasuredHeight() / 2, getMeasuredHeight());
        pathRight.lineTo(getMeasuredWidth() - getMeasuredHeight() / 2, 0);
        pathRight.lineTo(ratio * getMeasuredWidth(), 0);
        canvas.drawPath(pathRight, paint);
    }

    private void drawHalf(Canvas canvas, boolean left) {
        Paint paint;
        if (left) {
            paint = createPaint(leftColor);
        } else {
            paint = createPaint(rightColor);
        }
        RectF rect1 = new RectF(0, 0, getMeasuredHeight(), getMeasuredHeight());
        Path path1 = new Path();
        path1.addArc(rect1,90, 180);
        // Full pill in one colour: left cap, straight edges across to where the right cap begins,
        // then the right half circle as a separate contour.
        path1.lineTo(getMeasuredWidth() - getMeasuredHeight() / 2, 0);
        path1.lineTo(getMeasuredWidth() - getMeasuredHeight() / 2, getMeasuredHeight());
        rect1 = new RectF(getMeasuredWidth() - getMeasuredHeight(), 0, getMeasuredWidth(), getMeasuredHeight());
        path1.addArc(rect1,90, -180);
        canvas.drawPath(path1, paint);
    }

    /**
     * Returns a new anti-aliased fill paint on each call.
     */
    public Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        return paint;
    }
}
