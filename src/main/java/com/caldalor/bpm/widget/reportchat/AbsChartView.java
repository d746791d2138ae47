/*
 * Draws a one-month chart frame: a baseline, nine grid lines with value labels and a top label,
 * and day-of-month labels every six days. When year matches the current year-month, it also draws
 * a red vertical line, a red day number and a marker at today. Subclasses paint the series in
 * drawData and drawOverlay. setData stores two series and lastValue and computes the value range,
 * which every height, percent and label reads through getMaxValue/getMinValue. onDraw must call
 * drawYAxis first, because it sets originX, bottomMargin and xAxisHeight, which later drawing and
 * touch mapping read. Touches map x to a cell index, which selectIndex turns into a day number for
 * the OnTapListener.
 */
package com.caldalor.bpm.widget.reportchat;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import com.caldalor.bpm.R;
import com.caldalor.bpm.utils.StringUtils;
import com.caldalor.library.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 图表View基类：绘制坐标轴、网格、日期标签并处理触摸选中
 */
public abstract class AbsChartView extends View {
    /**
     * Main series. getCount counts it, and getCurrentHeight reads today's entry at index day - 1.
     * setData replaces the reference, so passing null there makes computeRange throw.
     */
    protected List<IChartContract.ChartSingleData> primaryData = new ArrayList<IChartContract.ChartSingleData>();
    /**
     * Second series. It widens the value range and feeds getSecondaryPercent, but getCount and
     * getData ignore it.
     */
    protected List<IChartContract.ChartSingleData> secondaryData = new ArrayList<IChartContract.ChartSingleData>();
    protected IChartContract.OnTapListener tapListener;
    protected PaintController paints;
    /**
     * Left edge of the plot in view pixels, set by drawYAxis. Drawing steps translate to (originX,
     * viewHeight - bottomMargin), so heights above the baseline are drawn as negative y.
     */
    protected float originX;
    /**
     * Distance from the view bottom to the baseline: x-label text height + labelOffset + padding,
     * recomputed on every drawYAxis.
     */
    protected float bottomMargin;
    protected float viewHeight;
    protected float viewWidth;
    protected float padding;
    public Drawable greenRoundBorder;
    public Drawable redRoundBorder;
    /**
     * Year-month string. getDaysInMonth reads its first four characters as the year and its last
     * two as the month. It is compared with DateUtils.formatYearMonth(now) to decide whether
     * today's markers are drawn.
     */
    public String year;
    /**
     * Extra value included in the range by computeRange unless it equals -1.
     */
    public float lastValue;
    protected String labelFirst;
    protected String labelSecond;
    public float touchX;
    public float touchY;
    public boolean valueVisible; //是否展示数据
    protected IChartContract.ITipShow tipShow;
    private IChartContract.IMaxMin maxMin;
    private IChartContract.IFormatAxis formatAxis;
    /**
     * Raw extremes from computeRange. Drawing code reads them only through
     * getMinValue/getMaxValue, which may pass them through the IMaxMin hook.
     */
    private float minData;
    private float maxData;
    /**
     * Scratch rect shared by every text measurement. After each getTextBounds it holds the bounds
     * of the last measured string only, and getmRect returns this same object.
     */
    private Rect textBounds = new Rect();
    //X轴线色
    private int axisColor = Color.GRAY;
    //线宽
    private float lineWidth = 0.7f;
    //Y轴标签颜色
    private int yLabelColor = Color.GRAY;
    //X轴标签颜色
    private int xLabelColor = Color.GRAY;
    //X轴标签字体大小
    private float xLabelSize;
    //Y轴标签字体大小
    private float yLabelSize;
    private float labelTextSize;
    private Drawable tapDrawable;
    private Drawable tapDrawableNegative;
    //高亮颜色
    private int highlightColor = Color.GRAY;
    private VelocityTracker velocityTracker;
    //提示字体颜色
    private int hintColor = Color.GRAY;
    //数字强调字体颜色/线的颜色
    private int accentColor;
    protected boolean initialized = false;
    private float labelGap;
    //标记大小
    private float markerSize;
    private float labelOffset;
    //Y轴分段数
    private int segmentCount = 5;
    private int tipColor = Color.GRAY;
    /**
     * Three times the height of "0" in hintPaint, set in drawYAxis and subtracted from the plot
     * height.
     */
    private float xAxisHeight = 0;
    /**
     * Holds a day number (1, 7, 13, ...) after selectIndex, or a raw cell index when selectIndex
     * rejected it; -1 means nothing selected.
     */
    public int selectedIndex = -1;
    private float dashOffset = 0;
    private int dashColor = Color.GRAY;
    public float cellOffset  = 0.5f;//cell的内部偏移量，default 0.5代表cell在x轴坐标中点（left:0~1:right）
    private float dashStrokeWidth;

    public AbsChartView(Context context) {
        this(context, null);
    }

    public AbsChartView(Context context,@Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);

    }

    /**
     * Multiplies by display density, e.g. 10 dp at density 3 gives 30 px.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Redraws because the day count, the x positions and the current-month markers are all read
     * from year at draw time.
     */
    public void setYear(String year) {
        this.year = year;
        refresh();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Asks the parent not to intercept touches from the start; dispatchTouchEvent later
        // releases or re-claims this per gesture.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * 获取自定义View相关参数
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Defaults are set first because the loop below visits only attributes actually present in
        // the layout or style; absent ones keep these dp-based values or the field initializers.
        initDefaults(context);
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.AbsChartView, defStyleAttr, 0);
        int indexCount = ta.getIndexCount();
        float dpToTextSize = dpToPx(context, 7f);
        float dpToOffset = dpToPx(context, 10);
        float dpToLabel = dpToPx(context, 4);
        // Each case number is compared with the styleable index returned by getIndex.
        for (int i = 0; i < indexCount; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case 0:
                    axisColor = ta.getColor(attr, Color.GRAY);
                    break;
                case 1:
                    padding = ta.getDimension(attr, dpToOffset);
                    break;
                case 2:
                    lineWidth = ta.getDimension(attr, 0.7f);
                    break;
                case 3:
                    highlightColor = ta.getColor(attr, Color.GRAY);
                    break;
                case 4:
                    tapDrawableNegative = ta.getDrawable(attr);
                    break;
                case 5:
                    tapDrawable = ta.getDrawable(attr);
                    break;
                case 6:
                    accentColor = ta.getColor(attr, getResources().getColor(R.color.swipe_green));
                    break;
                case 7:
                    hintColor = ta.getColor(attr, Color.GRAY);
                    break;
                case 8:
                    markerSize = ta.getDimension(attr, dpToOffset);
                    break;
                case 9:
                    dashOffset = ta.getDimension(attr, 0);
                    break;
                case 10:
                    labelTextSize = ta.getDimension(attr, dpToTextSize);
                    break;
                case 11:
                    xLabelColor = ta.getColor(attr, Color.GRAY);
                    break;
                case 12:
                    xLabelSize = ta.getDimension(attr, dpToTextSize);
                    break;
                case 13:
                    labelOffset = ta.getDimension(attr, dpToLabel);
                    break;
                case 14:
                    yLabelColor = ta.getColor(attr, Color.GRAY);
                    break;
                case 15:
                    tipColor = ta.getColor(attr, Color.GRAY);
                    break;
                case 16:
                    segmentCount = ta.getInt(attr, 5);
                    break;
                case 17:
                    yLabelSize = ta.getDimension(attr, dpToTextSize);
                    break;
                case 18:
                    labelGap = ta.getDimension(attr, dpToLabel);
                    break;
                case 19:
                    dashColor = ta.getColor(attr, Color.GRAY);
                    break;
                case 20:
                    dashStrokeWidth = ta.getDimension(attr, .7f);
                    break;
            }
        }
        // The TypedArray must be recycled after reading and is not used afterwards.
        ta.recycle();

        // PaintController copies the colour and size fields at construction, so it must be built
        // after the attribute loop; later changes to those fields do not reach the existing
        // paints.
        paints = new PaintController();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // One tracker is kept for the view's lifetime; dispatchTouchEvent feeds it every event and
        // clears it on up or cancel.
        velocityTracker = VelocityTracker.obtain();
        greenRoundBorder = getResources().getDrawable(R.drawable.bg_border_trend_green_round);
        redRoundBorder = getResources().getDrawable(R.drawable.bg_border_red_round);
    }

    /**
     * Returns null outside 0..getCount()-1; getTapDrawable treats that null like a non-negative
     * value.
     */
    protected IChartContract.ChartSingleData getData(int position) {
        if (position >= 0 && position < getCount()) {
            return primaryData.get(position);
        } else {
            return null;
        }
    }

    /**
     * Compares today's day with the length of the current month, e.g. day 30 of a 30-day month
     * returns true.
     */
    public boolean isLastDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        Date date = new Date();
        return cal.get(Calendar.DAY_OF_MONTH) ==  cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Defaults: 7 dp text sizes, 10 dp padding and marker size, 4 dp label offset and gap.
     */
    private void initDefaults(Context context) {
        float dpToTextSize = dpToPx(context, 7f);
        float dpToOffset = dpToPx(context, 10);
        float dpToLabel = dpToPx(context, 4);
        xLabelSize = dpToTextSize;
        yLabelSize = dpToTextSize;
        labelTextSize = dpToTextSize;
        labelOffset = dpToLabel;
        labelGap = dpToLabel;
        padding = dpToOffset;
        markerSize = dpToOffset;
    }

    /**
     * 坐标轴数值格式化
     *
     * @param formatAxis
     */
    public void setFormatAxis(IChartContract.IFormatAxis formatAxis) {
        this.formatAxis = formatAxis;
    }

    /**
     * 点击Tap监听
     *
     * @param tapListener
     */
    public void setOnTapListener(IChartContract.OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    /**
     * Y轴MaxMin监听
     *
     * @param maxMin
     */
    public void setMaxMin(IChartContract.IMaxMin maxMin) {
        this.maxMin = maxMin;
    }

    public void setTipsShow(IChartContract.ITipShow tipsShow) {
        this.tipShow = tipsShow;
    }


    /**
     * With an IMaxMin hook, the raw max and min are passed in that order and the hook's result
     * becomes the top of the axis for labels, percents and the zero line.
     */
    protected float getMaxValue() {
        if (maxMin == null) {
            return maxData;
        } else {
            return maxMin.max(maxData, minData);
        }
    }

    protected float getMinValue() {
        if (maxMin == null) {
            return minData;
        } else {
            return maxMin.min(maxData, minData);
        }
    }

    /**
     * 坐标轴格式化
     *
     * @param value
     * @return
     */
    protected String formatValue(float value) {
        // Without a formatter, String.valueOf gives output such as "12.0" for 12f.
        return formatAxis == null ? String.valueOf(value) : formatAxis.formatValue(value);
    }

    /**
     * Min and max span the primary values, the secondary values and lastValue, unless lastValue is
     * -1. With both lists empty and lastValue at -1, both are 0. Null lists make addAll throw.
     */
    private void computeRange() {
        List lists = new ArrayList();
        lists.addAll(primaryData);
        lists.addAll(secondaryData);
        List<Float> yData = new ArrayList<Float>();
        for (Iterator localIterator = lists.iterator(); localIterator.hasNext(); ) {
            IChartContract.ChartSingleData chartSingleData = (IChartContract.ChartSingleData) localIterator.next();
            yData.add(chartSingleData.value);
        }
        if (lastValue != -1f) {
            yData.add(lastValue);
        }
        if (yData.isEmpty()) {
            yData.add(0f);
        }

        // Sorting puts the extremes at both ends, e.g. values 3, -2 and 8 with lastValue 5 sort to
        // -2, 3, 5, 8, giving min -2 and max 8.
        Collections.sort(yData);
        minData = yData.get(0);
        maxData = yData.get(yData.size() - 1);
    }

    /**
     * 设置数据源
     *
     * @param datas
     */
    public void setData(List<IChartContract.ChartSingleData> datas, List<IChartContract.ChartSingleData> datas1, float lastValue) {
        // Does not redraw; the new data shows after refresh or another invalidation.
        primaryData = datas;
        secondaryData = datas1;
        this.lastValue = lastValue;
        computeRange();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for drawing; before the first layout both stay 0.
        viewHeight = getHeight();
        viewWidth = getWidth();
    }

    /**
     * 主体绘制
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Compresses everything drawn below to 85% width around the plot centre. The pivot is
        // computed before drawYAxis updates originX, bottomMargin and xAxisHeight, so it uses the
        // previous frame's values (zeros on the first draw).
        canvas.scale(0.85f, 1f, getPlotWidth() / 2.0f, getPlotHeight() / 2.0f);
        // Runs first because it sets originX, bottomMargin and xAxisHeight, which every later step
        // reads.
        drawYAxis(canvas);

        //如果是当前月的话
        if (!TextUtils.isEmpty(year) && year.equals(DateUtils.formatYearMonth(new Date()))) {
            drawCurrentLine(canvas, selectedIndex);
            drawSelectionMarker(canvas);
        }

        // Subclass layers come after the grid and today's line, so they paint over them.
        drawData(canvas);
        drawOverlay(canvas);

        /*底部日期*/
        drawXAxis(canvas);
        canvas.restore();
    }

    /**
     * 绘制点击时圆圈盖住的点动画样式
     *
     * @param canvas
     */
    protected void drawSelectionMarker(Canvas canvas) {
        if (tapDrawable == null && tapDrawableNegative == null) {
            if (selectedIndex < 0 && selectedIndex >= getCount()) {
                return;
            }
        }
        // The marker is centred at today's x and at the height of today's primary value (index day
        // - 1), not at selectedIndex.
        canvas.save();
        canvas.translate(originX, viewHeight - bottomMargin);
        float selectedX = getCurrentX();
        float y = getCurrentHeight();
        Drawable drawable = getTapDrawable(selectedIndex);
        if (drawable != null) {
            // Half the intrinsic width is used for both axes, so the drawable is drawn as a square
            // of its intrinsic width, e.g. 24 px wide spans x - 12 to x + 12 and -y - 12 to -y +
            // 12.
            int measuredWidth = drawable.getIntrinsicWidth() / 2;
            drawable.setBounds((int) (selectedX - (float) measuredWidth), (int) (-y - (float) measuredWidth), (int) (selectedX + (float) measuredWidth), (int) (-y + (float) measuredWidth));
            drawable.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * When only one drawable is set, it is copied into the other field, so both signs use it
     * afterwards. Negative values pick tapDrawableNegative and all others pick tapDrawable.
     */
    private Drawable getTapDrawable(int position) {
        IChartContract.ChartSingleData data = getData(position);
        if (tapDrawableNegative == null)
            tapDrawableNegative = tapDrawable;
        if (tapDrawable == null)
            tapDrawable = tapDrawableNegative;
        return data != null ? data.value < 0f ? tapDrawableNegative : tapDrawable : tapDrawable;
    }

    /**
     * @param drawable
     */
    public void setTapDrawable(Drawable drawable) {
        // Leaves tapDrawableNegative as it is, which may already hold a copy of the previous
        // drawable made by getTapDrawable.
        tapDrawable = drawable;
    }

    /**
     * 绘制Y轴
     *
     * @param canvas
     */
    private void drawYAxis(Canvas canvas) {
        canvas.save();

        float yLabelHeight = getYMaxTextHeight();
        float yLabelLength = getYMaxTextLength();

        // For example, 10 dp padding and 4 dp gaps at density 2 give 20 + 8 + 8 = 36 px; y labels
        // are drawn to the left of this edge.
        originX = padding + labelGap + labelGap;
        //获取字体信息

        paints.xLabelPaint.getTextBounds(String.valueOf(0), 0, String.valueOf(0).length(), textBounds);
        // For example, a 14 px "0", labelOffset 8 and padding 20 give a 42 px margin.
        bottomMargin = textBounds.height() + labelOffset + padding;
        paints.hintPaint.getTextBounds("0", 0, 1, textBounds);
        xAxisHeight = textBounds.height() * 3;


        canvas.translate(originX, viewHeight - bottomMargin);
        //绘制x轴
        canvas.drawLine(0, 0, getPlotWidth(), 0, paints.linePaint);
        // Grid step is plot height / (segmentCount + 1); with the default 5, each step is one
        // sixth of the plot height.
        drawGrid(canvas, Math.abs(getPlotHeight() / ((float) segmentCount + 1.0f)), yLabelHeight, yLabelLength);

        canvas.restore();
    }

    /**
     * 获取Y轴坐标所占宽度
     *
     * @return
     */
    private float getYMaxTextLength() {
        //Y轴信息

        String maxValue = formatValue(getMaxValue());
        String minValue = formatValue(getMinValue());
        //计算maxValue所占区域
        paints.yLabelPaint.getTextBounds(maxValue, 0, maxValue.length(), textBounds);
        float maxWidth = textBounds.width();
        //计算minValue所占区域
        paints.yLabelPaint.getTextBounds(minValue, 0, minValue.length(), textBounds);
        float minWidth = textBounds.width();

        return maxWidth > minWidth ? maxWidth : minWidth;
    }

    /**
     * 获取Y轴坐标偏移
     *
     * @return
     */
    private float getYMaxTextHeight() {
        // Height of the min label; labels are shifted down by half of it so their text is centred
        // on each grid line.
        String minLabel = formatValue(getMinValue());
        //计算minValue所占区域
        paints.yLabelPaint.getTextBounds(minLabel, 0, minLabel.length(), textBounds);
        return textBounds.height();
    }

    /**
     * 用于调整非最左侧极点时在坐标轴位置,单位是按照 valueSize.y的长度 range[0 ~ 1]
     *
     * @param offset 偏移百分比 范围[0~1]
     */
    protected void setOffset(float offset) {
        // 0 puts points at a cell's left edge, 1 at its right edge; getXPosition, getCurrentX and
        // getIndexAt all read it.
        cellOffset = offset;
    }

    /**
     * 绘制网格及Y轴坐标
     *
     * @param canvas
     * @param yPerHeightValue Y轴每小刻度高度
     * @param labelHeight     Y轴坐标高度
     * @param labelLength     Y轴坐标宽度
     */
    protected void drawGrid(Canvas canvas, float yPerHeightValue, float labelHeight, float labelLength) {
        float maxYText = getMaxYText();

        // Draws grid lines at heights i × yPerHeightValue for i = 0..8, each labelled with
        // getYLabel(i), so label i sits at the same fraction of the plot as its value does of the
        // range.
        int i = 0;
        for (; i <= 8; i++) {
            int yPer = -i;
            canvas.drawLine(0, yPer * yPerHeightValue, getPlotWidth(), yPer * yPerHeightValue, paints.backgroundPaint);
            drawYLabel(canvas, i, -originX, yPer * yPerHeightValue + labelHeight / 2, labelLength, maxYText);
        }
        //绘制最顶部coord
        canvas.drawLine(0, (float) (-getPlotHeight()), getPlotWidth(), (float) (-getPlotHeight()), paints.backgroundPaint);
        //绘制最顶部Y坐标
        String topYLabel = StringUtils.formatCompact(getMaxValue());
        paints.yLabelPaint.getTextBounds(topYLabel, 0, topYLabel.length(), textBounds);
        // Values are masked as "****" while valueVisible is false.
        canvas.drawText(valueVisible ? topYLabel : "****", -labelLength, -getPlotHeight() + getYMaxTextHeight() / 2, paints.yLabelPaint);
    }

    /**
     * 获取Y轴坐标文字的最小宽度
     */
    private float getMaxYText() {

        // Measures the nine grid labels i = 0..8 and returns the narrowest width, the first
        // element after an ascending sort.
        List<Float> yText = new ArrayList<>();

        for (int i = 0; i <= 8; i++) {
            String label = getYLabel(i);
            paints.yLabelPaint.getTextBounds(label, 0, label.length(), textBounds);
            float labelLength = textBounds.width();
            yText.add(labelLength);
        }
        Collections.sort(yText);

        return yText.get(0);
    }

    /**
     * 获取绘制区域高度
     *
     * @return
     */
    protected float getPlotHeight() {
        // For example, 600 - 42 - 42 = 516 px between the baseline and the top line.
        return viewHeight - bottomMargin - xAxisHeight;
    }

    /**
     * 获取绘制区域宽度
     *
     * @return
     */
    protected float getPlotWidth() {
        // Extends 50 px past the right padding, e.g. 1080 - 36 - 20 + 50 = 1074 px, before
        // onDraw's 0.85 horizontal scale.
        return viewWidth - originX - padding +50f;
    }

    /**
     * 获取cell最高的值
     *
     * @return
     */
    protected float getMaxCellHeight() {
        List lists = new ArrayList<IChartContract.ChartSingleData>();
        lists.addAll(primaryData);
        lists.addAll(secondaryData);
        // The index is into the combined list, but getPrimaryPercent reads primaryData. It returns
        // 0 for an index past primaryData's end or for -1 when both lists are empty, and 0.5 ×
        // plot height when the range is zero.
        float temp = Integer.MIN_VALUE;
        int index = -1;
        for (int i = 0; i < lists.size(); i++) {
            IChartContract.ChartSingleData chartSingleData = (IChartContract.ChartSingleData) lists.get(i);
            if (temp < chartSingleData.value) {
                temp = chartSingleData.value;
                index = i;
            }
        }
        return getPrimaryPercent(index) * getPlotHeight();
    }

    /**
     * 绘制Y轴坐标
     * @param canvas
     * @param modIndex        取模后index
     * @param yTextOffset          横向偏移
     * @param y               纵向偏移
     * @param labelLength     Y轴坐标宽度
     * @param maxCurrentValue 绘制过程中，取出的最大值yValue
     */
    protected void drawYLabel(Canvas canvas, int modIndex, float yTextOffset, float y, float labelLength, float maxCurrentValue) {
        // Text is measured into textBounds before drawing, so the rect holds this label's bounds
        // afterwards.
        String yLabelText = this.valueVisible ? getYLabel(modIndex) : "****";
        paints.yLabelPaint.getTextBounds(yLabelText, 0, yLabelText.length(), textBounds);
        canvas.drawText(yLabelText, -labelLength, y, paints.yLabelPaint);
    }

    protected int getCount() {
        // Null-safe, unlike computeRange and getPrimaryPercent.
        return primaryData == null ? 0 : primaryData.size();
    }

    protected int getCount1() {
        return secondaryData == null ? 0 : secondaryData.size();
    }

    /**
     * Label i is min + i × range / (segmentCount + 1). For example, min 0, max 120 and
     * segmentCount 5 give steps of 20, so index 3 formats 60.
     */
    protected String getYLabel(int index) {
        float minData = getMinValue();
        float maxData = getMaxValue();
        float range = maxData - minData;
        float offset = range / ((float) segmentCount + 1);
        return formatValue(minData + offset * (float) index);
    }

    /**
     * Height of value 0 above the baseline: the middle for a flat range, the baseline when every
     * value is positive, otherwise plot × |min| / range, e.g. min -20, max 80 and a 500 px plot
     * give 100 px.
     */
    protected float getZeroLine() {
        float range = (getMaxValue() - getMinValue());
        if (Float.compare(range, 0f) == 0) {
            return getPlotHeight() * 0.5f;
        }
        if (getMinValue() > 0) return 0;
        return getPlotHeight() * Math.abs(getMinValue()) / range;
    }

    protected void drawXAxis(Canvas canvas) {
        // getDaysInMonth returns 30 for an empty year, so the axis is still drawn.
        int dayCount = getDaysInMonth(year);
        if (dayCount <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(originX, viewHeight - bottomMargin);
        float cellWidth = getPlotWidth() / ((float) dayCount);
        final float totalWidth = getPlotWidth();
        /*底部显示日期1-31，每6天显示一次*/
        for (int i = 1; i <= 31;i+=6) {
            String xLabelText;
            xLabelText = i == 0 ? (1) + "" : (i) + "";

            paints.xLabelPaint.getTextBounds(xLabelText, 0, xLabelText.length(), textBounds);
            float labelTextCenter = (float) i;
            float xOffset = (labelTextCenter+cellOffset)*cellWidth - (float) (textBounds.width() / 2 )+textBounds.width() ;

            if(totalWidth<xOffset){
                xOffset = xOffset-(float)(textBounds.width() / 2 );
            }
            // Day 1 is pinned to the plot's left edge. Other labels are centred on day i's point
            // (index i - 1), e.g. a 30-day month, 35.8 px cells and offset 0.5 put day 7 at 6.5 ×
            // 35.8 = 232.7 px minus half the label width.
            if(i==1){
                xOffset = 0;
            }else {

                xOffset = getXPosition(i-1)-(float)(textBounds.width() / 2 );
            }

            // Keeps labels inside the plot, e.g. day 31 in a 30-day month lands at 30.5 × 35.8 =
            // 1091.9 px, past 1074, and is moved to 1074 minus half its width.
            if(xOffset>getPlotWidth()){
                xOffset = getPlotWidth()-(float)(textBounds.width() / 2 );
            }
            if (!TextUtils.isEmpty(year)) {
                if(year.equals(DateUtils.formatYearMonth(new Date()))){/*若是本月，当天日期不显示，而是用红色字体代替*/
                        if (!String.valueOf(getCurrentDay()).equals(xLabelText)) {/*若是底部数字与红色日期的数字一致，则不显示*/
                            canvas.drawText(xLabelText, xOffset, labelOffset + textBounds.height()+5f, paints.xLabelPaint);
                        }
                }else{
                    canvas.drawText(xLabelText, xOffset, labelOffset + textBounds.height()+5f, paints.xLabelPaint);
                }
            } else {
                canvas.drawText(xLabelText, xOffset, labelOffset + textBounds.height()+5f, paints.xLabelPaint);
            }
        }


            /*绘制红色日期*/
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTextSize(30f);
        p.setColor(getResources().getColor(R.color.trend_red));
        if(isCurrentMonth()){
            int currentDay=getCurrentDay();
            String currentDayStr=currentDay+"";
            canvas.drawText(currentDayStr,getCurrentX()-20,labelOffset+textBounds.height(),p);
        }
        canvas.restore();
    }

    //x轴是otherVale的占比
    protected float getXPosition(int modIndex) {
        int dayCount = getDaysInMonth(year);
        float cellWidth = getPlotWidth() / ((float) dayCount);
        // For example, index 14 with 35.8 px cells and offset 0.5 gives 14.5 × 35.8 = 519.1 px.
        return ((float) modIndex+cellOffset) * cellWidth;
    }

    //y轴是otherVale的占比
    protected float getPrimaryPercent(int index) {
        float minValue = getMinValue();
        float range = Math.abs(getMaxValue() - minValue);
        // The flat-range check comes before the index check, so any index, even an invalid one,
        // returns 0.5 when min equals max.
        if (Float.compare(range, 0f) == 0) {
            return 0.5f;
        }
        if (index < 0 || index >= primaryData.size()) {
            return 0f;
        }
        float yValue = primaryData.get(index).value;
        // Fraction of the range from min, e.g. min -20, max 80 and value 30 give 0.5.
        return Math.abs(yValue-minValue)/ range;
    }


    protected float getLastPercent() {
        float minValue = getMinValue();
        float range = Math.abs(getMaxValue() - minValue);
        if (Float.compare(range, 0f) == 0) {
            return 0.5f;
        }
        float yValue = lastValue;
        // Unlike the other percent methods, this one returns pixels above the baseline (fraction ×
        // plot height); only the flat-range case returns the bare 0.5.
        return Math.abs(yValue - minValue) / range * getPlotHeight();
    }


    protected float getSecondaryPercent(int index) {
        float minValue = getMinValue();
        float range = Math.abs(getMaxValue() - minValue);
        if (Float.compare(range, 0f) == 0) {
            return 0.5f;
        }
        if (index < 0 || index >= secondaryData.size()) {
            return 0f;
        }
        float yValue = secondaryData.get(index).value;
        return Math.abs(yValue - minValue) / range;
    }

    protected float getPrimaryHeight(int index) {
        return getPrimaryPercent(index) * getPlotHeight();
    }


    protected float getCurrentHeight() {
        int dayOfMonth = getCurrentDay();
        // Today's day d reads primary index d - 1; a list shorter than d gives height 0.
        return getPrimaryHeight(dayOfMonth - 1);
    }

    protected float getSecondaryHeight(int index) {
        return getSecondaryPercent(index) * getPlotHeight();
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawOverlay(Canvas canvas);

    /**
     * 绘制本月当前日期的线条
     *
     * @param canvas
     * @param index
     */
    private void drawCurrentLine(Canvas canvas, int index) {
        canvas.save();
        // A 1 px red vertical line at today's x, from the baseline to the plot top.
        canvas.translate(originX, viewHeight - bottomMargin);
        float selectedX = getCurrentX();
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(getResources().getColor(R.color.trend_red));
        p.setStrokeWidth(1f);
        //绘制垂直坐标系
        canvas.drawLine(selectedX, 0, selectedX, -getPlotHeight(), p);

        canvas.restore();
    }

    protected float getCellWidth() {
        // Cell width for hit-testing: the full width when there is no data, a fifth when
        // cellOffset is exactly 0 and there are at least two points, otherwise a sixth (1074 px
        // gives 179 px).
        if(getCount()!=0 &&  Float.compare(cellOffset, 0f) == 0 && getCount()!=1){
            return getPlotWidth()/5;
        }
        return getCount() == 0 ? getPlotWidth() :getPlotWidth()/6;
    }

    protected float getCurrentX() {
        int dayCount = getDaysInMonth(year);

        float cellWidth = getPlotWidth() /dayCount;
        // Today sits where getXPosition puts its data point, index day - 1. For example, a 30-day
        // month, a 1074 px plot (cells of 35.8 px) and offset 0.5 put day 15 at 14.5 × 35.8 =
        // 519.1 px.
        return (getCurrentDay()-1+cellOffset) *cellWidth;
    }

    private void selectIndex(int index) {
        if (index >= 0 && index < getCount()) {
            // Cell index k becomes day 1 + 6k, e.g. 2 becomes 13, matching the x labels. Only
            // indices below getCount() are accepted, and the listener gets zeros for x and y.
            selectedIndex = index==0?1:1+index*6;
            if (tapListener != null)
                tapListener.onTapAt(selectedIndex, 0, 0);
        }
    }

    private void notifyTapUp() {
        if (tapListener != null) {
            tapListener.onTap();
        }
    }

    private int getIndexAt(float x) {
        // A touch outside the plot keeps the current selection: its day (1, 7, 13, ...) is turned
        // back into the cell index that selectIndex maps to that day.
        if ((x < originX) || (x > originX + getPlotWidth())) {
            return selectedIndex < 1 ? selectedIndex : (selectedIndex - 1) / 6;
        } else {
            //点击偏移位置。默认为0.5;
            //计算需要向右偏移半个cell位置，目的是把点和柱状图（Cell）画在一起
            return (int) Math.floor((float) Math.abs(x - originX + ((0.5-cellOffset) * getCellWidth())) / getCellWidth());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                invalidate();
                notifyTapUp();
                break;
            case MotionEvent.ACTION_DOWN:
                //当前选中index  0  ~  n
                selectedIndex = getIndexAt(event.getX());
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                selectIndex(selectedIndex);
                break;
            case MotionEvent.ACTION_MOVE:
                int index = getIndexAt(event.getX());
                touchX = event.getX();
                touchY = event.getY();
                // Compares the new cell index with the stored selection, and redraws and notifies
                // only when they differ.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    selectIndex(selectedIndex);
                }
                break;
        }
        // Always consumes the event so that move and up events keep arriving for this gesture.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                velocityTracker.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                //纵向滑动明显快于横向时交给父View处理
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = Math.abs(velocityTracker.getXVelocity());
                float yVelocity = Math.abs(velocityTracker.getYVelocity());
                if (yVelocity > xVelocity * 3)
                    getParent().requestDisallowInterceptTouchEvent(false);
                else
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void refresh() {
        // Invalidates directly on the main thread and posts the invalidation from any other
        // thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * 默认选中某个坐标的值
     *
     * @param lastSelectedIndex
     */
    public void setDefaultSelected(int lastSelectedIndex) {
        // Stores the value as is, without day conversion, listener call or redraw.
        this.selectedIndex = lastSelectedIndex;
    }

    /**
     * 当前选中index
     *
     * @return
     */
    protected int getCurrentSelectIndex() {
        return selectedIndex;
    }

    protected Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        return paint;
    }

    /**
     * Builds every paint once from the view's fields; changing a colour or size field afterwards
     * has no effect on these paints.
     */
    class PaintController {
        private Paint backgroundPaint;//背景paint
        private Paint linePaint;//坐标轴paint
        private Paint xLabelPaint;//坐标轴X paint
        private Paint yLabelPaint;//坐标轴Y paint
        private Paint highlightPaint;//点击高亮paint
        private Paint hintPaint;//提示paint
        Paint greenPaint;
        Paint redPaint;
        private Paint accentPaint;
        private Paint dashPaint;//虚线paint

        PaintController() {
            backgroundPaint =
                    createPaint(getResources().getColor(R.color.grey));

            backgroundPaint.setStyle(Paint.Style.FILL);

            linePaint = createPaint(axisColor);
            linePaint.setStrokeWidth(lineWidth);

            xLabelPaint = createPaint(xLabelColor);
            xLabelPaint.setTextSize(xLabelSize);

            yLabelPaint = createPaint(yLabelColor);
            yLabelPaint.setTextSize(yLabelSize);

            highlightPaint = createPaint(highlightColor);
            highlightPaint.setStrokeWidth(2);

            hintPaint = createPaint(hintColor);
            greenPaint = createPaint(getResources().getColor(R.color.swipe_green));
            redPaint = createPaint(getResources().getColor(R.color.light_red));
            hintPaint.setTextSize(labelTextSize);
            greenPaint.setTextSize(labelTextSize);
            redPaint.setTextSize(labelTextSize);

            accentPaint = createPaint(accentColor);
            dashPaint = createPaint(dashColor);
            dashPaint.setStrokeWidth(dashStrokeWidth);


            // Dashes of 4 px on and 4 px off, starting 2 px into the pattern.
            dashPaint.setPathEffect(new DashPathEffect(new float[]{4, 4, 4, 4}, 2));
        }

    }

    /**
     * 获取当前年月下的月份天数
     *
     * @param yearMonth
     * @return
     */
    public static int getDaysInMonth(String yearMonth) {
        if (!TextUtils.isEmpty(yearMonth)) {
            Calendar calendar = Calendar.getInstance();
            // Reads the first four characters as the year and the last two as the month;
            // non-numeric text throws NumberFormatException.
            calendar.set(Calendar.YEAR, Integer.parseInt(yearMonth.substring(0, 4)));
            calendar.set(Calendar.MONTH, Integer.parseInt(yearMonth.substring(yearMonth.length() - 2, yearMonth.length())) - 1);
            // Starting from day 1 keeps today's day, e.g. 31, from spilling into the next month.
            // Rolling back one day then wraps to the month's last day without changing the month,
            // e.g. 29 for month 02 of a leap year.
            calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
            calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
            return calendar.get(Calendar.DATE);
        }
        return 30;
    }

    public int getCurrentDay() {
        //当前天数（日级）
        Calendar calendar = Calendar.getInstance();
        // Day of month in the default time zone, used for today's line, marker, red number and
        // primary index.
        return calendar.get(Calendar.DATE);
    }

    public boolean isCurrentMonth(){
        if (!TextUtils.isEmpty(year)) {
            // Same test onDraw uses to decide whether to draw today's line and marker.
            if(year.equals(DateUtils.formatYearMonth(new Date()))){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }
    /**
     * Returns the shared scratch rect, holding whichever text was measured last.
     */
    public Rect getmRect() {
        return textBounds;
    }
}
