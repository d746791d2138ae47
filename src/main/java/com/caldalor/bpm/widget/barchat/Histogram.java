/*
 * Draws a bar chart on top of what Chart paints. Styled attributes fill this class's colour and
 * text fields and several inherited layout fields. setChartData can then override the colours and
 * value-text style from a HistogramData. Each onDraw runs the parent's drawing first, then
 * drawBars. For each of barCount indexes, drawBars paints a bar from its animation's current top
 * down to bottomY, caps it with an outlined circle and centres the value text in that circle.
 */
package com.caldalor.bpm.widget.barchat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import com.caldalor.bpm.R;
import com.caldalor.bpm.utils.StringUtils;

/**
 * 柱状图
 */

public class Histogram extends Chart {

    private int [] barColors; // 颜色们
    private int textColor;
    private int textSize;

    /**
     * With no AttributeSet, loadAttributes is skipped, so barColors stays null and textSize and
     * textColor stay 0 until setChartData changes them.
     */
    public Histogram(Context context) {
        super(context);
    }

    public Histogram(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context,attrs);
    }

    public Histogram(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context,attrs);
    }

    /**
     * 读取自定义属性
     */
    private void loadAttributes(Context context, AttributeSet set){
        // The numeric indexes below are positions in the zqxchart_histogram styleable array, so
        // they must follow that array's declaration order.
        TypedArray array = context.obtainStyledAttributes(set, R.styleable.zqxchart_histogram);
        backgroundColor = array.getColor(0, Color.RED); // 背景颜色
        textColor = array.getColor(8,0xFF000000); // 颜色
        textSize = array.getInteger(9,24); // 字体大小
        axisLineColor = array.getColor(3, Color.BLACK); // 底部轴线颜色
        axisTextColor = array.getColor(6, Color.BLACK); // 底部轴颜色
        axisLineWidth = array.getInteger(4, 30); // 底部轴线宽度
        axisTextSize = array.getInteger(7, 26); // 底部轴字体大小
        barCount = array.getInteger(2, 7); // 柱状条数量
        gridInterval = array.getInteger(5, 5); // 网格间隔
        // Bar colours come from a resource array, not from the attributes; indexes past its length
        // fall back to colorPrimary in drawBars.
        barColors = getResources().getIntArray(R.array.histogram_color);
        animInterval = array.getInteger(1,-1); // 动画间隔时间
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBars(canvas);
    }

    /**
     * 画柱状
     * @param canvas
     */
    private void drawBars(Canvas canvas){
        if(labels == null) return;
        if(values == null) return;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Under SRC_IN the white cap keeps only the pixels that land where the destination already
        // has content.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        Paint cPaint = new Paint();
        cPaint.setAntiAlias(true);
        cPaint.setStyle(Paint.Style.STROKE);
        cPaint.setStrokeWidth(3);

        Paint barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setStrokeWidth(5);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 显示点数文本字体
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // The loop runs to barCount, not to values.length, so values, labels, anims and barOffsets
        // each need at least barCount entries.
        for (int n = 0; n < barCount; n++) {
            try {
                barPaint.setColor(barColors == null ? getResources().getColor(R.color.colorPrimary) : barColors[n]);
                cPaint.setColor(barColors == null ? getResources().getColor(R.color.colorPrimary) : barColors[n] );
            } catch (ArrayIndexOutOfBoundsException e) { // 角标越界
                barPaint.setColor(getResources().getColor(R.color.colorPrimary));
                cPaint.setColor(getResources().getColor(R.color.colorPrimary) );
            }
            // The animation's alpha fades the bar and its text; the white cap and the outline stay
            // opaque.
            int alpha = anims[n].getAlpha() ;
            textPaint.setAlpha(alpha);
            barPaint.setAlpha(alpha); // 设置动画透明度

            // The top is the animation's current EndY, so the bar grows or shrinks as the
            // animation steps.
            float top = anims[n].getEndY() ;
            // The bar spans columnWidth/5 on each side of its centre; a columnWidth/5 of 10 gives
            // a 20-wide bar.
            float left = startX + barOffsets[n] - columnWidth / 5 ,
                    right = startX + barOffsets[n] + columnWidth / 5;
            String str = StringUtils.formatDecimal(values[n]);
            int h = measureTextBounds(labels[n], textPaint)[1] / 2 ; // 文本一半的高度

            // The cap's radius is half the bar width, and its centre is clamped so the circle
            // never goes below bottomY. With top 290, r 10 and bottomY 295, 300 > 295, so circleY
            // becomes 285.
            float r = (right - left) / 2,
                    circleY = top + r > bottomY ? bottomY - r : top; // 如果头部位置超出了下边界，就直接放在最下面，相切

            canvas.drawRect(left, top, right, bottomY, barPaint);
            canvas.drawCircle(left + r,
                             circleY, r, paint); // 上半圆
            canvas.drawCircle(left + r, circleY, r + 1, cPaint); // 描边
            int [] size = measureTextBounds(str, textPaint); // 偏移量
            int wO = size[0] / 2, hO = size[1] / 2;
            // The offsets come from str, so when showValues is false the "****" mask is placed
            // using the real value's width.
            canvas.drawText(showValues ? str :"****", left + r - wO ,
                                circleY + hO ,
                    textPaint);
        }

    }


    @Override
    public void setChartData(ChartData data) {
        // The parent stores the shared data first; the cast then throws ClassCastException for any
        // ChartData that is not a HistogramData.
        super.setChartData(data);
        HistogramData histogramData = (HistogramData) data;
        // A null colour array keeps the current colours, whether they came from resources or from
        // an earlier call.
        barColors = histogramData.getColors() != null ? histogramData.getColors() : barColors;
        textSize = resolveValue(textSize, histogramData.getTextSize2()) ;
        textColor = resolveValue(textColor, histogramData.getTextColor()) ;
    }
}
