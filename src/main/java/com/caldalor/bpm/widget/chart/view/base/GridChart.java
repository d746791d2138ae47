package com.caldalor.bpm.widget.chart.view.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caldalor.bpm.widget.chart.config.base.GridConfig;
import com.caldalor.bpm.widget.chart.data.GridData;
import com.caldalor.bpm.widget.chart.gesture.ChartGestureDetector;
import com.caldalor.bpm.widget.chart.gesture.ChartGestureListener;
import com.caldalor.bpm.widget.chart.utils.ChartUtils;
import com.caldalor.library.view.GradationScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the bar and line charts: one slot per GridData item along the x axis, named under the
 * chart, with horizontal grid lines behind the content and a legend band at the bottom.
 * A pinch widens the slots (up to 4 times), a horizontal drag then scrolls them, and a tap goes to
 * handleTouch (a tap that selects nothing clears the selection). Values grow from the bottom
 * when the data is set with animation.
 * Subclasses draw in chart coordinates: x 0 is the left edge of the first slot, unscrolled.
 */
public abstract class GridChart extends View {

    private static final int GRID_ROWS = 4;
    private static final float MAX_SCALE = 4f;

    protected GridConfig config;
    protected List<GridData> dataList = new ArrayList<>();
    /** The year the data belongs to. */
    protected int dataYear;
    /** First and last item that show on screen, set by computeVisibleRange() in onDraw. */
    protected int startIndex;
    protected int endIndex = -1;
    /** Width left of the chart area. */
    protected int leftPadding;
    /** How far the slots are scrolled, 0 or negative. */
    protected float scrollOffset;
    protected Paint textPaint;

    private final Paint gridPaint;
    private final ChartGestureDetector gestureDetector;
    private GradationScrollView scrollView;
    private float scale = 1f;
    private float animProgress = 1f;
    private ValueAnimator animator;

    public GridChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new Paint();
        gridPaint = new Paint();
        leftPadding = (int) ChartUtils.dp2px(context, 10);
        gestureDetector = new ChartGestureDetector(context);
        gestureDetector.setListener(new ChartGestureListener() {
            @Override
            public boolean onDown(float x, float y) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(float x, float y) {
                if (!handleTouch(x, y)) {
                    clearSelection();
                }
                return true;
            }

            @Override
            public boolean onScroll(float distanceX, float distanceY) {
                if (Math.abs(distanceX) < Math.abs(distanceY)) {
                    // A vertical drag belongs to the page's scroll view.
                    if (scrollView != null) {
                        scrollView.requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
                setScrollOffset(scrollOffset - distanceX);
                return true;
            }

            @Override
            public boolean onScaleBegin(float focusX, float focusY) {
                return true;
            }

            @Override
            public boolean onScale(float scaleX, float scaleY) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * scaleX));
                setScrollOffset(scrollOffset);
                return true;
            }
        });
    }

    protected abstract GridConfig getConfig();

    protected abstract void drawLegend(Canvas canvas);

    protected abstract void drawContent(Canvas canvas);

    protected abstract void computeVisibleRange();

    /**
     * A tap at view coordinates; true when it selected or unselected something.
     */
    protected abstract boolean handleTouch(float x, float y);

    protected void setupPaints() {
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getConfig().getScaledTextSize());
        textPaint.setColor(getConfig().getTextColor());
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(getConfig().getLineColor());
        gridPaint.setStrokeWidth(1);
    }

    /**
     * Called when the data or the size changes, for subclasses whose shaders depend on them.
     */
    protected void initGradients() {
    }

    protected void clearSelection() {
        invalidate();
    }

    /**
     * While the chart is touched, the scroll view around it does not take the gesture, unless
     * the finger moves mainly up or down.
     */
    public void setScrollView(GradationScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setData(List<GridData> dataList, boolean animate, int year) {
        this.dataList = dataList;
        this.dataYear = year;
        scale = 1f;
        scrollOffset = 0;
        clearSelection();
        initGradients();
        if (animator != null) {
            animator.cancel();
        }
        if (animate) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(getConfig().getAnimDuration());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animProgress = 0f;
            animator.start();
        } else {
            animProgress = 1f;
        }
        invalidate();
    }

    private void setScrollOffset(float offset) {
        float min = Math.min(0f, getChartWidth() - getItemScaledWidth() * dataList.size());
        scrollOffset = Math.max(min, Math.min(0f, offset));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!dataList.isEmpty()) {
            initGradients();
            setScrollOffset(scrollOffset);
        }
    }

    /** Height of one line of text. */
    protected float getTextHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /** What to subtract from the bottom of a text line to get its baseline. */
    protected float getTextOffsetY() {
        return textPaint.getFontMetrics().descent;
    }

    /** Height of the band under the chart that holds the item names. */
    protected float getBottomTextHeight() {
        return getTextHeight() * 1.5f;
    }

    /** The y of the chart's base line; the legend band and the name band lie below it. */
    protected float getChartBottom() {
        return getHeight() - getTextHeight() - getBottomTextHeight();
    }

    protected float getChartWidth() {
        return getWidth() - leftPadding;
    }

    /** Width of one item's slot: at scale 1 all items fit the chart width. */
    protected float getItemScaledWidth() {
        if (dataList.isEmpty()) {
            return 0;
        }
        return getChartWidth() / dataList.size() * scale;
    }

    /**
     * Pixels per unit of value: the largest value reaches two text lines below the top. While the
     * data animates in, this grows from 0.
     */
    protected double getItemHeightRatio() {
        double max = 0;
        for (GridData data : dataList) {
            max = Math.max(max, data.getMaxValue());
        }
        if (max <= 0) {
            return 0;
        }
        return (getChartBottom() - getTextHeight() * 2) / max * animProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        computeVisibleRange();
        if (getConfig().isVisible()) {
            drawGrid(canvas);
        }
        canvas.save();
        canvas.clipRect(leftPadding, 0, getWidth(), getHeight());
        canvas.translate(leftPadding + scrollOffset, 0);
        drawItemNames(canvas);
        drawContent(canvas);
        canvas.restore();
        drawLegend(canvas);
    }

    private void drawGrid(Canvas canvas) {
        float top = getTextHeight() * 2;
        float step = (getChartBottom() - top) / GRID_ROWS;
        for (int i = 0; i <= GRID_ROWS; i++) {
            float y = getChartBottom() - step * i;
            canvas.drawLine(leftPadding, y, getWidth(), y, gridPaint);
        }
    }

    private void drawItemNames(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getConfig().getTextColor());
        float baseline = getChartBottom() + (getBottomTextHeight() + getTextHeight()) / 2 - getTextOffsetY();
        for (int i = Math.max(0, startIndex); i <= endIndex && i < dataList.size(); i++) {
            canvas.drawText(dataList.get(i).getName(), getItemScaledWidth() * (i + 0.5f), baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollView != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                scrollView.requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            }
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
