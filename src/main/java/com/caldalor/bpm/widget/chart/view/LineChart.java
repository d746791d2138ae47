/*
 * Draws one line per entry series over the inherited grid, joining item centres with straight or
 * cubic segments. When the dashed flag is set, it also fills the area beneath each line with a
 * gradient or a translucent colour. XML attributes set the smooth, dashed and show-labels flags on
 * LineConfig. initGradients precomputes the per-series fills that drawSeries picks by series
 * index. For the current calendar year, only segments that start before the current month are
 * drawn. handleTouch sets selectedIndex to drive drawSelection's guide line, dots and tips box,
 * whose tipsRect layout drawTipsText reuses.
 */
package com.caldalor.bpm.widget.chart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.widget.chart.config.LineConfig;
import com.caldalor.bpm.widget.chart.data.GridData;
import com.caldalor.bpm.widget.chart.utils.ChartUtils;
import com.caldalor.bpm.widget.chart.view.base.GridChart;
import com.caldalor.bpm.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;

import java.util.Calendar;

public class LineChart extends GridChart {


    private Paint linePaint;
    private Paint axisPaint;
    private Paint pointPaint;
    private Paint haloPaint;
    private Paint fillPaint;

    private Path linePath;
    /**
     * One vertical gradient per series, built only when dashed and show-labels are both set.
     */
    private LinearGradient[] gradients;
    /**
     * One translucent fill colour per series, built only when dashed is set and show-labels is
     * not.
     */
    private int[] fillColors;

    private RectF tipsRect;
    private int selectedIndex = -1;

    private boolean closed = false;//是否隐藏金额

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.linePaint = new Paint();
        this.axisPaint = new Paint();
        this.pointPaint = new Paint();
        this.haloPaint = new Paint();
        this.fillPaint = new Paint();

        this.linePath = new Path();

        this.tipsRect = new RectF();

        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Styleable values are read by position: 0 is smooth, 2 is dashed and 1 is show-labels,
        // each defaulting to false.
        TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.LineChart);
        getConfig().setSmooth(ta.getBoolean(0, false));
        getConfig().setDashed(ta.getBoolean(2, false));
        getConfig().setShowLabels(ta.getBoolean(1, false));
        ta.recycle();

        // Runs after the config is filled in, because linePaint takes its stroke width from the
        // config.
        setupPaints();
    }

    /**
     * When set, tips rows show "****" in place of amounts; the view is redrawn at once.
     */
    public void setClose(boolean isClose) {
        this.closed = isClose;
        invalidate();
    }

    @Override
    protected LineConfig getConfig() {
        if (config == null) {
            config = new LineConfig();
        }
        return ((LineConfig) config);
    }

    @Override
    protected void setupPaints() {
        super.setupPaints();

        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getConfig().getStrokeWidth());
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        axisPaint.setAntiAlias(true);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(ChartUtils.dp2px(getContext(), 1.0f));

        pointPaint.setAntiAlias(true);

        haloPaint.setAntiAlias(true);
        haloPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        fillPaint.setAntiAlias(true);
    }

    @Override
    protected void initGradients() {
        super.initGradients();

        // With no data, the arrays and the selection keep their previous values.
        if (dataList.isEmpty()) return;

        int color;
        int alpha;
        selectedIndex = -1;
        // Fills exist only in dashed mode. Colours come from the first item's entry index values.
        // Example: alpha 255 becomes 25 for the gradient end and 51 for the flat fill.
        if (getConfig().isDashed()) {
            if (getConfig().isShowLabels()) {
                gradients = new LinearGradient[dataList.get(0).getEntries().length];
                for (int i = 0; i < dataList.get(0).getEntries().length; i++) {
                    color = dataList.get(0).getEntries()[i].getIndex();
                    alpha = (int) (Color.alpha(color) * 0.1);
                    // alpha is reused here to hold the full ARGB colour with the reduced alpha.
                    alpha = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
                    // The gradient runs top to bottom, from the full colour at the text row to the
                    // faded colour at the chart bottom.
                    gradients[i] = new LinearGradient(0, getTextHeight(), 0, getChartBottom(), color, alpha, Shader.TileMode.CLAMP);
                }
            } else {
                fillColors = new int[dataList.get(0).getEntries().length];
                for (int i = 0; i < dataList.get(0).getEntries().length; i++) {
                    color = dataList.get(0).getEntries()[i].getIndex();
                    alpha = (int) (Color.alpha(color) * 0.2);
                    alpha = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
                    fillColors[i] = alpha;
                }
            }
        }
    }

    /**
     * This chart draws no legend.
     */
    @Override
    protected void drawLegend(Canvas canvas) {
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // One series per entry of the first item, so every item is expected to have at least that
        // many entries.
        for (int i = 0; i < dataList.get(0).getEntries().length; i++) {
            drawSeries(canvas, i);
        }

        if (selectedIndex != -1) {
            drawSelection(canvas);
        }
    }

    /**
     * Endpoints of the path most recently built in drawSeries, used for the stroke gradient. They
     * keep their old values in any frame where no segment assigns them.
     */
    private float firstPointX;
    private float firstPointY;
    private float lastPointX;
    private float lastPointY;

    private void drawSeries(Canvas canvas, int seriesIndex) {
        linePath.reset();
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        float firstPointX = 0f;
        float firstPointY = 0f;
        float secondPointX = 0f;
        float secondPointY = 0f;

        // Segment i joins item i to item i+1, so endIndex is the last point and never starts a
        // segment.
        for (int i = startIndex; i < endIndex; ++i) {
            // 当年只绘制已经过去的月份
            if (dataYear == year) {
                // Calendar.MONTH is zero-based, so in March (2) only segments 0→1 and 1→2 pass. In
                // January no segment passes and the path stays empty. When dataYear is after the
                // current year, neither branch runs and nothing is drawn.
                if (i < month) {
                     firstPointX = getItemScaledWidth() * (i + 0.5f);
                     firstPointY = (float) (getChartBottom() - dataList.get(i).getEntries()[seriesIndex].getValue() * getItemHeightRatio());
                     secondPointX = getItemScaledWidth() * ((i + 1) + 0.5f);
                     secondPointY = (float) (getChartBottom() - dataList.get((i + 1)).getEntries()[seriesIndex].getValue() * getItemHeightRatio());
                    if (i == startIndex) {
                        linePath.moveTo(firstPointX, firstPointY);
                         this.firstPointX = firstPointX;
                         this.firstPointY = firstPointY;

                    }
                      // Records the start of the final segment, not the point at endIndex.
                      if (i == endIndex - 1) {
                          this.lastPointX = firstPointX;
                          this.lastPointY = firstPointY;
                    }

                    if (getConfig().isSmooth()) {
                        // Both control points sit at the horizontal midpoint, at the start and end
                        // heights, which gives flat tangents at each point. Example: (50,100) to
                        // (150,200) uses controls (100,100) and (100,200).
                        linePath.cubicTo((firstPointX + secondPointX) / 2, firstPointY, (firstPointX + secondPointX) / 2, secondPointY, secondPointX, secondPointY);
                    } else {
                        linePath.lineTo(secondPointX, secondPointY);
                    }
                }
            } else if (dataYear<year){
                firstPointX = getItemScaledWidth() * (i + 0.5f);
                firstPointY = (float) (getChartBottom() - dataList.get(i).getEntries()[seriesIndex].getValue() * getItemHeightRatio());
                secondPointX = getItemScaledWidth() * ((i + 1) + 0.5f);
                secondPointY = (float) (getChartBottom() - dataList.get((i + 1)).getEntries()[seriesIndex].getValue() * getItemHeightRatio());

                if (i == startIndex) {
                    linePath.moveTo(firstPointX, firstPointY);
                    this.firstPointX = firstPointX;
                    this.firstPointY = firstPointY;

                }
                if (i == endIndex - 1) {
                    this.lastPointX = firstPointX;
                    this.lastPointY = firstPointY;
            }
                if (getConfig().isSmooth()) {
                    linePath.cubicTo((firstPointX + secondPointX) / 2, firstPointY, (firstPointX + secondPointX) / 2, secondPointY, secondPointX, secondPointY);
                } else {
                    linePath.lineTo(secondPointX, secondPointY);
                }
            }
        }
        linePaint.setColor(dataList.get(0).getEntries()[seriesIndex].getIndex());

        // A green-to-blue gradient from the recorded first point to the last, mirrored beyond
        // them. Once a shader is set, it supplies the stroke colour in place of the setColor
        // above.
        Shader mShader = new LinearGradient(this.firstPointX,this.firstPointY,lastPointX,lastPointY,Color.rgb(69,237,0),Color.rgb(0,138,255), Shader.TileMode.MIRROR);

        linePaint.setShader(mShader);
        // A fixed 4px width that replaces the config width set in setupPaints.
        linePaint.setStrokeWidth(4);
        canvas.drawPath(linePath, linePaint);
        // The fill reuses the stroked path, closing it down to the baseline and back.
        if (getConfig().isDashed() && dataList.size() > 1) {
            if (getConfig().isShowLabels()) {
                fillPaint.setShader(gradients[seriesIndex]);
            } else {
                fillPaint.setColor(fillColors[seriesIndex]);
            }
            // The right bottom corner is under the last drawn point: in the current year it is
            // min(endIndex, month). Example: month 2 and endIndex 11 put it under item 2.
            linePath.lineTo(getItemScaledWidth() * ((dataYear == year ? Math.min(endIndex, month) : endIndex) + 0.5f), getChartBottom());
            linePath.lineTo(getItemScaledWidth() * (startIndex + 0.5f), getChartBottom());
            linePath.lineTo(getItemScaledWidth() * (startIndex + 0.5f), (float) (getChartBottom() - dataList.get(startIndex).getEntries()[0].getValue() * getItemHeightRatio()));

            // Uses the paint's default FILL style, so the open path is closed implicitly and
            // painted over the line's lower area.
            canvas.drawPath(linePath, fillPaint);
        }
    }



    private void drawSelection(Canvas canvas) {
        float x;
        float y;
        float r1 = ChartUtils.dp2px(getContext(), 4.0f);
        float r2 = ChartUtils.dp2px(getContext(), 3.0f);

        GridData data = dataList.get(selectedIndex);

        // The guide line and dots sit at the selected item's centre, where its line points are.
        float lineX = getItemScaledWidth() * (selectedIndex + 0.5f);
        canvas.drawLine(lineX, getTextHeight(), lineX, getChartBottom(), axisPaint);

        x = getItemScaledWidth() * (selectedIndex + 0.5f);
        for (GridData.Entry entry : data.getEntries()) {
            y = (float) (getChartBottom() - entry.getValue() * getItemHeightRatio());
            pointPaint.setColor(entry.getIndex());
            canvas.drawCircle(x, y, r1, haloPaint);
            canvas.drawCircle(x, y, r2, pointPaint);
        }

        drawTipsBackground(canvas);
        drawTipsText(canvas);

    }

    private void drawTipsBackground(Canvas canvas) {
        float lineHeight = ChartUtils.dp2px(getContext(), 5.0f);
        float radius = ChartUtils.dp2px(getContext(), 4.0f);
        float dotLabelMargin = ChartUtils.dp2px(getContext(), 4.0f);
        float labelValueMargin = ChartUtils.dp2px(getContext(), 10.0f);
        float padding = ChartUtils.dp2px(getContext(), 10.0f);
        float margin = ChartUtils.dp2px(getContext(), 10.0f);

        GridData data = dataList.get(selectedIndex);

        float maxLabelWidth = 0f;
        float maxValueWidth = 0f;
        for (GridData.Entry entry : data.getEntries()) {
            float labelWidth = textPaint.measureText(entry.getLabel());
            float valueWidth = textPaint.measureText(String.valueOf((int) entry.getValue()));
            maxLabelWidth = Math.max(maxLabelWidth, labelWidth);
            maxValueWidth = Math.max(maxValueWidth, valueWidth);
        }

        float width = Math.max(radius * 2 + dotLabelMargin + maxLabelWidth + labelValueMargin + maxValueWidth, textPaint.measureText(data.getName()));

        float height = (getTextHeight() + lineHeight) * data.getEntries().length + getTextHeight() + padding * 2;

        float left = getItemScaledWidth() * (selectedIndex + 0.5f) + margin;
        // This reduces to height, so the box top is always 0. Example: h=180 spans 0 to 180.
        float bottom = getChartBottom() - (getChartBottom() - height);
        tipsRect.set(left, bottom - height, left + width + padding * 2, bottom);

        // 单独处理矩形超出右边界的情况
        if (tipsRect.right + scrollOffset > getChartWidth() - margin) {
            // Flips the box to the left of the guide line when it would pass the right edge.
            tipsRect.offsetTo(getItemScaledWidth() * (selectedIndex + 0.5f) - margin - tipsRect.width(), tipsRect.top);
        }


        Drawable drawable = this.getContext().getResources().getDrawable(R.drawable.tips_bg);
        // If the flipped box starts left of the view, only its left edge moves to 20px, so the box
        // narrows. drawTipsText then sees the changed tipsRect.
        if (tipsRect.left < 0){
            tipsRect.left = 20F;
        }

        drawable.setBounds((int) tipsRect.left, (int) (tipsRect.top), (int) tipsRect.right, (int) tipsRect.bottom);
        drawable.draw(canvas);
    }

    private void drawTipsText(Canvas canvas) {
        float lineHeight = ChartUtils.dp2px(getContext(), 5.0f);
        float radius = ChartUtils.dp2px(getContext(), 3.0f);
        float dotLabelMargin = ChartUtils.dp2px(getContext(), 4.0f);
        float labelValueMargin = ChartUtils.dp2px(getContext(), 5.0f);
        float padding = ChartUtils.dp2px(getContext(), 10.0f);

        GridData data = dataList.get(selectedIndex);

        float maxValueWidth = 0f;
        for (GridData.Entry entry : data.getEntries()) {
            maxValueWidth = Math.max(maxValueWidth, textPaint.measureText(entry.getLabel()));
        }

        float left;
        float top = tipsRect.top + padding + getTextHeight();

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.BLACK);
        // 12dp converted to pixels, for example 36px at density 3. It stays set on the shared
        // textPaint for any later drawing.
        textPaint.setTextSize(AppManage.getInstance().getResources().getDisplayMetrics().density * 12);

        // The title is the item name in English. In any other language the character 月 is
        // appended.
        if ("en".equals(SystemUtils.getLanguageCode(AppManage.getInstance()))){
            canvas.drawText(data.getName(), tipsRect.left + padding, top - getTextOffsetY(), textPaint);
        }else {
            canvas.drawText(data.getName()+"月", tipsRect.left + padding, top - getTextOffsetY(), textPaint);
        }


        for (GridData.Entry entry : data.getEntries()) {
            top += getTextHeight() + lineHeight;

            left = tipsRect.left + padding;


            pointPaint.setColor(entry.getIndex());
            canvas.drawCircle(left + radius, top - getTextHeight() / 2.0f, radius, pointPaint);
            left += radius * 2 + dotLabelMargin;

            textPaint.setColor(entry.getIndex());
            // Rows show only the dot and either the mask or the formatted amount; the label is not
            // drawn.
            if (closed){
                canvas.drawText("****", left, top - getTextOffsetY(), textPaint);
            }else {
                canvas.drawText(StringUtils.formatAmount(entry.getValue()), left, top - getTextOffsetY(), textPaint);
            }

        }
    }

    @Override
    protected void clearSelection() {
        super.clearSelection();
        selectedIndex = -1;
        invalidate();
    }

    @Override
    protected boolean handleTouch(float x, float y) {
        // The same hit test as the bar chart: the touch is shifted by leftPadding and bounded
        // below by the label row.
        PointF p = new PointF(x - leftPadding, y);
        if (p.x < 0 || p.y > getChartBottom() + getBottomTextHeight()) {
            return false;
        }

        float left;
        RectF rect = new RectF();
        for (int i = 0; i < dataList.size(); i++) {
            left = getItemScaledWidth() * (i + 0.5f) + scrollOffset;
            if (left < 0
                    || (int) left > (int) (getWidth() - leftPadding)
                    || dataList.get(i).getEntries()[0].getValue() < 0) {
                continue;
            }
            rect.left = left - getItemScaledWidth() * 0.5f;
            rect.top = 0;
            rect.right = left + getItemScaledWidth() * 0.5f;
            rect.bottom = getChartBottom() + getBottomTextHeight();
            if (rect.contains(p.x, p.y)) {
                // Tapping the selected item again clears it, and no toast is shown here.
                selectedIndex = selectedIndex == i ? -1 : i;

                invalidate();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void computeVisibleRange() {
        startIndex = 0;
        endIndex = dataList.size() - 1;

        // Uses item centres, because the points sit there. Start is the first segment whose end
        // point is past the left edge. Example: width 100, offset −250: item 1 gives 250−250 = 0
        // (not > 0) and item 2 gives 100, so startIndex = 2.
        for (int i = 0; i < dataList.size() - 1; i++) {
            if (getItemScaledWidth() * (i + 1 + 0.5f) + scrollOffset > 0) {
                startIndex = i;
                break;
            }
        }

        for (int i = startIndex + 1; i < dataList.size(); i++) {
            // End is the first centre at or past the chart width. Example with chart width 400:
            // item 6 gives 650−250 = 400, so endIndex = 6.
            if (getItemScaledWidth() * (i + 0.5f) + scrollOffset >= getChartWidth()) {
                endIndex = i;
                break;
            }
        }

        // The first item in range with a negative first value cuts the range just before it, and
        // the loop then ends. Example: with item 5 negative, endIndex becomes 4. If the start item
        // itself is negative, endIndex drops below startIndex and no segments are drawn.
        for (int i = startIndex; i <= endIndex; i++) {
            if (dataList.get(i).getEntries()[0].getValue() < 0) {
                endIndex = i - 1;
            }
        }
    }
}
