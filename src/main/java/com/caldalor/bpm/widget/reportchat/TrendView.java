package com.caldalor.bpm.widget.reportchat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.caldalor.bpm.R;

/**
 * The month's cash trend by day: this month's line (primary data), last month's line for
 * comparison (secondary data, shown while setVis(true)), and a dashed line from this month's last
 * point to the predicted month-end value (lastValue). Today's value and the prediction are
 * written at their points, masked as "****" unless values are shown.
 */
public class TrendView extends AbsChartView {

    /** Text put before the tapped day's value in its tip, e.g. the currency. */
    public String tipShow;

    private boolean vis;
    private String realTimeAmount = "";
    private String predictAmount = "";
    private final Paint primaryPaint;
    private final Paint secondaryPaint;
    private final Paint predictPaint;
    private final Paint textPaint;
    private final Path path = new Path();

    public TrendView(Context context) {
        this(context, null);
    }

    public TrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The amounts show until setShowValues(false) masks them.
        valueVisible = true;
        float lineWidth = dpToPx(context, 1.5f);
        primaryPaint = createPaint(getResources().getColor(R.color.swipe_green));
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setStrokeWidth(lineWidth);
        secondaryPaint = createPaint(getResources().getColor(R.color.grey));
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setStrokeWidth(lineWidth);
        predictPaint = createPaint(getResources().getColor(R.color.swipe_green));
        predictPaint.setStyle(Paint.Style.STROKE);
        predictPaint.setStrokeWidth(lineWidth);
        predictPaint.setPathEffect(new DashPathEffect(new float[]{dpToPx(context, 4), dpToPx(context, 4)}, 0));
        textPaint = createPaint(getResources().getColor(R.color.swipe_green));
        textPaint.setTextSize(dpToPx(context, 10));
    }

    /**
     * Shows or hides last month's line.
     */
    public void setVis(boolean vis) {
        this.vis = vis;
        refresh();
    }

    /**
     * Shows the amounts, or masks them as "****".
     */
    public void setShowValues(boolean showValues) {
        valueVisible = showValues;
        refresh();
    }

    /**
     * Written before the month-end prediction (and before today's value when no predict amount is set).
     */
    public void setRealTimeAmount(String realTimeAmount) {
        this.realTimeAmount = realTimeAmount;
    }

    /**
     * Today's amount in full, written at this month's last point.
     */
    public void setPredictAmount(String predictAmount) {
        this.predictAmount = predictAmount;
    }

    @Override
    protected void drawData(Canvas canvas) {
        canvas.save();
        canvas.translate(originX, viewHeight - bottomMargin);
        if (vis) {
            drawLine(canvas, getCount1(), false, secondaryPaint);
        }
        drawLine(canvas, getCount(), true, primaryPaint);
        if (lastValue != -1f && getCount() > 0) {
            int last = getCount() - 1;
            path.reset();
            path.moveTo(getXPosition(last), -getPrimaryHeight(last));
            path.lineTo(getXPosition(getDaysInMonth(year) - 1), -getLastPercent());
            canvas.drawPath(path, predictPaint);
        }
        canvas.restore();
    }

    private void drawLine(Canvas canvas, int count, boolean primary, Paint paint) {
        if (count == 0) {
            return;
        }
        path.reset();
        for (int i = 0; i < count; i++) {
            float x = getXPosition(i);
            float y = -(primary ? getPrimaryHeight(i) : getSecondaryHeight(i));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }

    @Override
    protected void drawOverlay(Canvas canvas) {
        if (getCount() == 0) {
            return;
        }
        canvas.save();
        canvas.translate(originX, viewHeight - bottomMargin);
        float gap = dpToPx(getContext(), 6);
        int last = getCount() - 1;
        String current = !valueVisible ? "****"
                : predictAmount.isEmpty() ? realTimeAmount + formatValue(primaryData.get(last).value) : predictAmount;
        canvas.drawText(current, getXPosition(last) - textPaint.measureText(current) / 2,
                -getPrimaryHeight(last) - gap, textPaint);
        if (lastValue != -1f) {
            String predict = realTimeAmount + (valueVisible ? formatValue(lastValue) : "****");
            canvas.drawText(predict, getXPosition(getDaysInMonth(year) - 1) - textPaint.measureText(predict),
                    -getLastPercent() - gap, textPaint);
        }
        // the tapped day's value
        int index = selectedIndex - 1;
        if (index >= 0 && index < getCount() && index != last) {
            String tip = (tipShow == null ? "" : tipShow + " ")
                    + (valueVisible ? formatValue(primaryData.get(index).value) : "****");
            canvas.drawText(tip, getXPosition(index) - textPaint.measureText(tip) / 2,
                    -getPrimaryHeight(index) - gap, textPaint);
        }
        canvas.restore();
    }
}
