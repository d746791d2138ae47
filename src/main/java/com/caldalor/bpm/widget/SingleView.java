/*
 * Draws a twelve-bar chart with the labels 1 to 12 and reports which column a finger touches down
 * in. Each bar and label is spaced width / 13 apart, and each bar is width / 25 wide. labelX and
 * barX act as moving cursors that onDraw advances across the view, so every draw first resets them
 * from the current width. Bar height is the value times viewHeight / 120, measured up from a
 * baseline 100 px above the bottom. A touch selects one of twelve width / 12 columns, stores it in
 * selectedIndices so onDraw paints that bar in highlightColor instead of the gradient, and
 * redraws.
 */
package com.caldalor.bpm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.widget.chart.utils.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介:显示12个柱形的图表
 */


public class SingleView extends View{

    private int viewWidth;
    private int viewHeight;
    private Paint barPaint;
    /**
     * Running x of the next label. It starts at width / 13 and grows by width / 13 per label
     * during onDraw.
     */
    private int labelX;
    private List<Float> values = new ArrayList<Float>();

    private Rect textBounds;
    private int barWidth;
    /**
     * Running left edge of the next bar. It starts centred on the first label slot and grows by
     * width / 13 per bar during onDraw.
     */
    private int barX;
    private Paint textPaint;
    private int touchedIndex = 1000;
    private int selectedIndex = -1;
    private int gradientStartColor;
    private int gradientEndColor;
    /**
     * Holds at most one index after a touch, because onTouchEvent clears it before adding.
     */
    private List<Integer> selectedIndices = new ArrayList<Integer>();
    private int highlightColor;
    private getNumberListener numberListener;
    private int textColor;

    /**
     * Takes the list by reference. A non-empty list is read at indexes 0 to 11 in onDraw, so it
     * needs at least twelve entries.
     */
    public void setList(List<Float> list) {
        this.values = list;
        barWidth = getWidth() / 25;
        labelX = getWidth() / 13;
        // Example: width 1300 gives barWidth 52, labelX 100 and barX 100 - 26 = 74, centring the
        // first bar on the first label.
        barX = getWidth() / 13 - barWidth / 2;
        invalidate();
    }

    public SingleView(Context context) {
        this(context, null);
    }

    public SingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        // Reads the MyChartView attributes, with the third constructor argument used as the
        // default style attribute.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyChartView, i, 0);

        int n = array.getIndexCount();
        for (int j = 0; j < n; j++) {
            int attr = array.getIndex(j);
            // Styleable indexes 1, 0, 6 and 4 set the gradient start, gradient end, text and
            // highlight colours, each defaulting to black. Any other index calls bringToFront
            // instead.
            switch (attr) {
                case 1:
                    // 默认颜色设置为黑色
                    this.gradientStartColor = array.getColor(attr,
                            Color.BLACK);
                    break;
                case 0:
                    // 默认颜色设置为黑色
                    this.gradientEndColor = array.getColor(attr,
                            Color.BLACK);
                    break;
                case 6:
                    // 默认颜色设置为黑色
                    this.textColor = array.getColor(attr,
                            Color.BLACK);
                    break;

                case 4:
                    // 默认颜色设置为黑色
                    this.highlightColor = array.getColor(attr,
                            Color.BLACK);
                    break;
                default:
                    bringToFront();
                    break;
            }
        }
        array.recycle();
        initPaints();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取宽、高模式与宽、高像素值
        int measureWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getMode(heightMeasureSpec);
        //如果宽/高是match_parent或者具体的值则按原来的值显示，否则均设置为原来的1/2
        if (widthSize != View.MeasureSpec.EXACTLY) {
            measureWidth = measureWidth * 1 / 2;
        }
        if (heightSize != View.MeasureSpec.EXACTLY) {
            measureHeight = measureHeight * 1 / 2;
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        labelX = getWidth() / 13;
        // viewWidth and viewHeight are only refreshed here. onDraw and onTouchEvent use the sizes
        // from the last layout, while the spacing is read again from getWidth each time.
        barWidth = viewWidth / 25;
        barX = getWidth() / 13 - barWidth / 2;
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textBounds = new Rect();
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            barWidth = getWidth() / 25;
            labelX = getWidth() / 13;
            barX = getWidth() / 13 - barWidth / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // labelX and barX are advanced during the previous draw, so they must be reset here.
        // Otherwise each redraw would shift the chart further right.
        barWidth = getWidth() / 25;
        labelX = getWidth() / 13;
        barX = getWidth() / 13 - barWidth / 2;
        textPaint.setColor(textColor);
        //画文本
        for (int i = 0; i < 12; i++) {
            // Labels run from 1 to 12 to match the twelve bars.
            String textLabel = "" + String.valueOf(i + 1);
            // 12 dp converted to pixels with the display density.
            textPaint.setTextSize(12 * AppManage.getInstance().getResources().getDisplayMetrics().density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.getTextBounds(textLabel, 0, textLabel.length(), textBounds);
            canvas.drawText(textLabel,
                    labelX - textBounds.width() * 1 / 2,
                    viewHeight - 60 + textBounds.height() * 1 / 2, textPaint);//注意-60类似padding值
            //为下个文本做准备
            labelX = (labelX + getWidth() / 13);
        }
        //画带值的矩形
        for (int i = 0; i < 12; i++) {
            // Integer division. For example, height 600 gives 5 px per unit, so a value of 40
            // draws a bar from y 500 up to y 300. A height under 120 gives 0 and flat bars.
            int scaleY = viewHeight / 120;
            // Style.FILL是填充实心
            barPaint.setStyle(Paint.Style.FILL);
            // With an empty list nothing is drawn and barX is not advanced.
            if (values.size() > 0) {
                if (selectedIndices.contains(i)) {
                    barPaint.setShader(null);
                    barPaint.setColor(highlightColor);
                } else {
                    // The gradient runs vertically over the bar's own height, from the baseline to
                    // its top.
                    LinearGradient lg = new LinearGradient(barX,//开始x
                            viewHeight - 100,//开始y
                            barX,//结束x
                            viewHeight - 100 - values.get(i) * scaleY,//结束y
                            gradientStartColor,//开始颜色
                            gradientEndColor,//结束颜色
                            Shader.TileMode.MIRROR);//平铺模式（MIRROR镜像模式)
                    barPaint.setShader(lg);
                }
                RectF rect = new RectF();
                rect.left = barX;
                rect.right = barX + barWidth;
                rect.bottom = viewHeight - 100;//注意-100类似padding值
                rect.top = viewHeight - 100 - values.get(i) * scaleY;
                // Corners are rounded with a 5 dp radius in both directions.
                canvas.drawRoundRect(rect, ChartUtils.dp2px(getContext(), 5),
                        ChartUtils.dp2px(getContext(), 5), barPaint);
                //为画下个带值的矩形做准备
                barX = (barX + getWidth() / 13);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        // Touch columns use width / 12 rather than the width / 13 spacing of the bars. The first
        // column starts at x 0.
        int safeXtemp = viewWidth / 12;
        int safeYtemp = viewHeight - 100;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int balanceTemp = 0;
            for (int i = 0; i < 12; i++) {
                // Column i covers x from i*(w/12) up to (i+1)*(w/12) and y from 0 to the bar
                // baseline. For example, width 1200 makes column 3 span x 300 to 399, since
                // Rect.contains excludes the right and bottom edges.
                Rect safeZone = new Rect(balanceTemp, 0, safeXtemp, safeYtemp);
                //为下次使用做准备
                balanceTemp = balanceTemp + viewWidth / 12;
                safeXtemp = safeXtemp + viewWidth / 12;
                if (safeZone.contains(eventX, eventY)) {
                    // Selection changes only when a listener is registered. Without one, touches
                    // are consumed but nothing is highlighted.
                    if (numberListener != null) {
                        numberListener.onNumberSelected(i, eventX, eventY);
                        touchedIndex = i;
                        selectedIndex = i;
                        selectedIndices.clear();
                        selectedIndices.add(selectedIndex);
                        invalidate();
                    }
                }
            }
        }
        // Always consumes the event, so the view keeps receiving the rest of each gesture.
        return true;
    }

    public void setListener(getNumberListener listener) {
        this.numberListener = listener;
    }

    public interface getNumberListener {
        void onNumberSelected(int index, int eventX, int eventY);
    }
}
