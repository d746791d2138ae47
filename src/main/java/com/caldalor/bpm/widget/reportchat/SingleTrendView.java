/*
 * Plots one point per entry of the primary data through setData, joins the points with a line and
 * labels every entry under the axis. getShownCount stops the points at the current month when
 * selectYear is this year, and both drawing and touch selection stop at that count. The drawXAxis,
 * drawData and drawOverlay overrides each translate the canvas to the plot's bottom-left corner
 * before drawing. A touch stores selectedIndex and invalidates, and drawOverlay then draws a
 * marker line, an enlarged point and the formatted tip for that index.
 */
package com.caldalor.bpm.widget.reportchat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.caldalor.bpm.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A year's trend by month: one point per data entry (the months), joined by a line, the months
 * named under the axis. In the current year the months still to come are not drawn. Tapping a
 * month selects it and writes its tip (from setTipsShow) above the chart.
 */
public class SingleTrendView extends AbsChartView {

    /**
     * Stays 0 until setSelectYear is called, and 0 never equals the current year, so every entry
     * is shown until then.
     */
    private int selectYear;
    private final Paint linePaint;
    private final Paint pointPaint;
    private final Paint highlightPaint;
    private final Paint labelPaint;
    private final Paint tipPaint;
    private final Path path = new Path();
    private final Rect bounds = new Rect();

    public SingleTrendView(Context context) {
        this(context, null);
    }

    public SingleTrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Nothing masks this chart: its axis shows the amounts.
        valueVisible = true;
        int accent = getResources().getColor(R.color.swipe_green);
        linePaint = createPaint(accent);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dpToPx(context, 1.5f));
        pointPaint = createPaint(accent);
        highlightPaint = createPaint(getResources().getColor(R.color.grey));
        highlightPaint.setStrokeWidth(dpToPx(context, 1));
        labelPaint = createPaint(getResources().getColor(R.color.grey));
        labelPaint.setTextSize(dpToPx(context, 7));
        tipPaint = createPaint(accent);
        tipPaint.setTextSize(dpToPx(context, 10));
    }

    /**
     * The months' values, January first.
     */
    public void setData(ArrayList<IChartContract.ChartSingleData> data) {
        // This chart has no secondary series: an empty list and -1f fill the base class's other
        // inputs.
        setData(data, new ArrayList<IChartContract.ChartSingleData>(), -1f);
        refresh();
    }

    public void setSelectYear(int selectYear) {
        this.selectYear = selectYear;
        refresh();
    }

    /**
     * How many months have points: all of them, or up to this month in the current year.
     */
    private int getShownCount() {
        // Calendar.MONTH counts from 0, hence the +1: in April it is 3, so at most 4 points are
        // drawn.
        Calendar calendar = Calendar.getInstance();
        if (selectYear == calendar.get(Calendar.YEAR)) {
            return Math.min(getCount(), calendar.get(Calendar.MONTH) + 1);
        }
        return getCount();
    }

    @Override
    protected float getCellWidth() {
        // The plot is split into one cell per entry, so 12 entries over 600 px give 50 px cells.
        // With no data the whole width is one cell, which avoids dividing by zero.
        return getCount() == 0 ? getPlotWidth() : getPlotWidth() / getCount();
    }

    @Override
    protected float getXPosition(int modIndex) {
        // Index 2 with 50 px cells lands at (2 + cellOffset) * 50 px from originX.
        return (modIndex + cellOffset) * getCellWidth();
    }

    @Override
    protected void drawXAxis(Canvas canvas) {
        canvas.save();
        // After this translate, x is measured from originX and y from the bottom of the plot, so
        // data points use negative y to go upward.
        canvas.translate(originX, viewHeight - bottomMargin);
        for (int i = 0; i < getCount(); i++) {
            String label = primaryData.get(i).label;
            labelPaint.getTextBounds(label, 0, label.length(), bounds);
            // Every entry is labelled, including months whose points are not drawn yet; each label
            // is centred on its x and vertically centred in the bottom margin.
            canvas.drawText(label, getXPosition(i) - bounds.width() / 2f, bottomMargin / 2 + bounds.height() / 2f, labelPaint);
        }
        canvas.restore();
    }

    @Override
    protected void drawData(Canvas canvas) {
        int count = getShownCount();
        if (count == 0) {
            return;
        }
        canvas.save();
        canvas.translate(originX, viewHeight - bottomMargin);
        path.reset();
        float radius = dpToPx(getContext(), 2.5f);
        for (int i = 0; i < count; i++) {
            float x = getXPosition(i);
            float y = -getPrimaryHeight(i);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
        // Points are drawn in a second pass so they lie on top of the line.
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(getXPosition(i), -getPrimaryHeight(i), radius, pointPaint);
        }
        canvas.restore();
    }

    @Override
    protected void drawOverlay(Canvas canvas) {
        int index = getCurrentSelectIndex();
        // A selection past the shown count, such as a month still to come, draws nothing.
        if (index < 0 || index >= getShownCount()) {
            return;
        }
        canvas.save();
        canvas.translate(originX, viewHeight - bottomMargin);
        float x = getXPosition(index);
        float y = -getPrimaryHeight(index);
        canvas.drawLine(x, 0, x, -getPlotHeight(), highlightPaint);
        canvas.drawCircle(x, y, dpToPx(getContext(), 4), pointPaint);
        if (tipShow != null) {
            IChartContract.ChartSingleData data = primaryData.get(index);
            String tip = tipShow.formatTip(index, data.label, data.value, getMaxValue());
            // Keeps the tip inside the plot: with a 600 px plot, an 80 px tip centred at x = 20
            // would start at -20 and is moved to 0. The outer max also puts a tip wider than the
            // plot at 0.
            float left = Math.max(0, Math.min(x - tipPaint.measureText(tip) / 2, getPlotWidth() - tipPaint.measureText(tip)));
            canvas.drawText(tip, left, -getPlotHeight() - dpToPx(getContext(), 4), tipPaint);
        }
        canvas.restore();
    }

    /**
     * A touch selects the month under the finger and tells the OnTapListener its index.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (getShownCount() > 0 && event.getX() >= originX && event.getX() <= originX + getPlotWidth()) {
                // The touched cell is the offset from originX divided by the cell width, so 130 px
                // at 50 px per cell is index 2. The index is capped at the last shown month, so a
                // touch over a later month selects that last one.
                int index = Math.min(getShownCount() - 1, (int) ((event.getX() - originX) / getCellWidth()));
                // The listener hears only of changes, not of every move within the same cell.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    if (tapListener != null) {
                        tapListener.onTapAt(index, event.getX(), event.getY());
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_UP && tapListener != null) {
            tapListener.onTap();
        }
        // Returns true for every action so the view keeps receiving the move and up events of the
        // gesture.
        return true;
    }
}
