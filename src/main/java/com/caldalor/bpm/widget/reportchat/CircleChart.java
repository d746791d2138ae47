/*
 * Draws a two-part pie on a TextView canvas. One slice, sized by firstPoint as a percentage of the
 * circle, is filled in the progress colour and centred toward the lower left. The remainder is
 * filled in the remain colour toward the upper right. Each part gets a dot and a leader line
 * running out to the view's left or right edge, with its amount above the line and its label
 * below. A white disc painted last covers the centre. Styled attributes read in the constructor
 * supply colours, sizes and labels, and onDraw lays everything out against the view width cached
 * by onLayout.
 */
package com.caldalor.bpm.widget.reportchat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.caldalor.bpm.R;

@SuppressLint("AppCompatCustomView")
public class CircleChart extends TextView {


    /**
     * 第一个金额是否用红色绘制 标识
     */
    private boolean firstAmountRed = false;


    private int ringColor;
    private int borderColor; // 边闲颜色
    private int progressColor;
    private int borderWidth;
    private int textSize;// 字体大小
    private int remainColor;//剩下的颜色
    /**
     * Base length for the whole layout: it is the pie's radius, the pie's centre sits at twice it
     * below the top, the first leader line ends at three times it and the second at once it.
     */
    private int unitSize;
    private int textColor;//线条颜色

    /**
     * Read as a percentage of the circle for the progress-colour slice; onDraw writes its clamped
     * value back into this field.
     */
    private float firstPoint;//第一个圆分割的比例
    /**
     * Only checked together with firstPoint in onDraw; it never sizes an arc itself.
     */
    private float secPoint;// 第二个圆分割的比例

    /**
     * Red paint used instead of linePaint for the first amount when firstAmountRed is set.
     */
    private Paint textPaint;
    private Paint linePaint;

    private String firstAmount;
    private String secAmount;

    private String leftLabel;
    private String rightLabel;

    private Paint fillPaint; // 扇形填充paint
    private Paint strokePaint;

    //宽高
    private int viewHeight;
    /**
     * Cached by onLayout and zero until the first layout pass, so onDraw depends on layout having
     * run.
     */
    private int viewWidth;

    /**
     * Does not call invalidate, so the new share appears only on the next redraw.
     */
    public void setmFirstPoint(float firstPoint) {
        this.firstPoint = firstPoint;
    }

    public void setSecPoint(float secPoint) {
        this.secPoint = secPoint;
    }

    @Override
    protected void onDraw(Canvas canvas) {



        fillPaint.setAntiAlias(true); //抗锯齿
        strokePaint.setAntiAlias(true); //抗锯齿
        linePaint.setAntiAlias(true);

        // The ring-colour outline of width 5 traces the progress slice's edges so they stand apart
        // from the remainder.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(progressColor);

        strokePaint.setColor(ringColor);

        // When both shares are zero the chart falls back to an even split; the assignment changes
        // the field itself, so the fallback persists after this draw.
        if (secPoint == 0 && firstPoint == 0) {
            firstPoint = 50;
        }

        if (secPoint <= 0 && firstPoint == 100) {
            firstPoint = 100;
        }

        // Negative shares are pinned to zero; values above 100 are not limited here.
        if (firstPoint <= 0) {
            firstPoint = 0;
        }

        // Square that bounds the pie: radius unitSize, centred horizontally at 2*unitSize from the
        // top.
        RectF rect = new RectF(viewWidth/2-unitSize, unitSize,
                 viewWidth/2+unitSize, unitSize*3);

        // 画圆


        fillPaint.setColor(progressColor);
        // Arc angles run clockwise from 3 o'clock, so subtracting half the sweep from 135 centres
        // the slice on the lower-left diagonal; for firstPoint 25 the sweep is 90 and the start
        // 90, covering 90 to 180 degrees.
        canvas.drawArc(rect, 135 - firstPoint / 100 * 360 / 2, firstPoint / 100 * 360, true, fillPaint);
        if (firstPoint != 100) {
            canvas.drawArc(rect, 135 - firstPoint / 100 * 360 / 2, firstPoint / 100 * 360, true, strokePaint);
        }

        fillPaint.setColor(remainColor);
        if (firstPoint != 100) {
            // Remainder centred on 315 degrees, opposite the first slice: with firstPoint 25 the
            // sweep is 270 and the start is 315 - 135 = 180, so it ends at 450, exactly where the
            // first slice began.
            canvas.drawArc(rect, 315 - (360 - firstPoint / 100 * 360) / 2, 360 - firstPoint / 100 * 360, true, fillPaint);
        }

        linePaint.setColor(textColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(2);

        // 实例化
        Paint geenArc = new Paint();
        // 消除锯齿
        geenArc.setStyle(Style.FILL);
        geenArc.setAntiAlias(true);
        geenArc.setColor(progressColor);

        Paint greenPoint = new Paint();
        greenPoint.setAntiAlias(true);
        greenPoint.setStyle(Style.FILL);
        greenPoint.setColor(remainColor);

        linePaint.setColor(progressColor);
        // Progress-colour dot below and left of the pie, a segment to y = 3*unitSize, then a
        // horizontal line to the left edge; the first amount and left label are placed against
        // that line.
        canvas.drawCircle((float) (viewWidth / 2f - Math.sqrt(2) / 2 * unitSize), unitSize + (unitSize + 20) * (float) (Math.sqrt(2) / 2 + 1), 10f, geenArc);
        canvas.drawLine((float) (viewWidth / 2f - Math.sqrt(2) / 2 * unitSize), unitSize + (unitSize + 20) * (float) (Math.sqrt(2) / 2 + 1), (float) (getWidth() / 2 - (unitSize + 30) * Math.sqrt(2) / 2), unitSize * 3, linePaint);
        canvas.drawLine((float) (getWidth() / 2 - (unitSize + 30) * Math.sqrt(2) / 2), unitSize * 3, 0, unitSize * 3, linePaint);

        linePaint.setColor(remainColor);
        // Mirror for the remainder: a dot above and right of the pie, a segment to y = unitSize,
        // then a horizontal line to the right edge.
        canvas.drawCircle(viewWidth / 2 + (float) Math.sqrt(2) / 2 * unitSize, (float) (unitSize * 2 - (Math.sqrt(2) / 2 * unitSize + 20)), 10f, greenPoint);
        canvas.drawLine(viewWidth / 2 + (float) Math.sqrt(2) / 2 * unitSize, (float) (unitSize * 2 - (Math.sqrt(2) / 2 * unitSize + 20)), (float) (Math.sqrt(2) / 2 * (unitSize + 20) + viewWidth / 2), unitSize, linePaint);
        canvas.drawLine((float) (Math.sqrt(2) / 2 * (unitSize + 20) + viewWidth / 2), unitSize, getWidth(), unitSize, linePaint);

        linePaint.setColor(textColor);
        linePaint.setTextSize(textSize);
        // Amounts sit just above their leader lines with a gap of unitSize/20, and labels sit just
        // below by the same gap plus one text height.
        if (!TextUtils.isEmpty(firstAmount)) {
            if (firstAmountRed == true) {
                canvas.drawText("" + firstAmount, 0, unitSize * 3 - unitSize / 20, textPaint);
            } else {
                canvas.drawText("" + firstAmount, 0, unitSize * 3 - unitSize / 20, linePaint);


            }
        }

        if (!TextUtils.isEmpty(secAmount)) {
            // Right-aligned by subtracting the measured text width from the view width.
            canvas.drawText("" + secAmount, getWidth() - linePaint.measureText(secAmount), unitSize - unitSize / 20, linePaint);
        }

        if (!TextUtils.isEmpty(leftLabel)) {
            canvas.drawText("" + leftLabel, 0, unitSize * 3 + unitSize / 20 + textSize, linePaint);
        }

        if (!TextUtils.isEmpty(rightLabel)) {
            canvas.drawText("" + rightLabel, getWidth() - linePaint.measureText("" + (rightLabel)), unitSize + unitSize / 20 + textSize, linePaint);
        }


        //中圆
        Paint centerPaint = new Paint();
        centerPaint.setColor(Color.WHITE);
        centerPaint.setStyle(Style.FILL);
        centerPaint.setAntiAlias(true);
        // Drawn last so the white 30dp disc covers the middle of both slices.
        canvas.drawCircle(viewWidth / 2, unitSize * 2, dpToPx(30), centerPaint);
    }

    /**
     * Converts density-independent pixels to pixels with the display's metrics, truncating any
     * fraction.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                        .getDisplayMetrics());
    }

    /**
     * Shows the amount in textPaint's red and requests a redraw; setFirstAmount clears the flag
     * again.
     */
    public void setFirstAmountWithRed(String firstAmount) {
        this.firstAmount = firstAmount;
        this.firstAmountRed = true;
        invalidate();
    }

    public void setFirstAmount(String firstAmount) {
        this.firstAmount = firstAmount;
        this.firstAmountRed = false;
        invalidate();
    }

    public void setSecAmount(String secAmount) {
        this.secAmount = secAmount;
        invalidate();
    }

    public CircleChart(Context context) {
        this(context, null);
    }

    public CircleChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each case number is the attribute's position within R.styleable.CircleChart, so the
        // cases must follow that array's order. Only attributes that are set get visited, so an
        // absent one leaves its field at zero or null rather than at the fallback written here.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleChart, defStyleAttr, 0);
        int n = arr.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = arr.getIndex(i);
            switch (attr) {
                case 0:
                    leftLabel = arr.getString(attr);
                    break;
                case 1:
                    firstPoint = arr.getFloat(attr, 50);
                    break;
                case 2:
                    progressColor = arr.getColor(attr, Color.BLUE);
                    break;

                case 3:
                    borderColor = arr.getColor(attr, Color.BLACK);
                    break;
                case 4:
                    borderWidth = arr.getDimensionPixelOffset(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                            getResources().getDisplayMetrics()));
                    break;

                case 5:
                    textSize = arr.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                            getResources().getDisplayMetrics()));
                    break;

                case 6:
                    unitSize = arr.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                            getResources().getDisplayMetrics()));
                    break;

                case 7:
                    remainColor = arr.getColor(attr, Color.RED);

                    break;

                case 8:
                    ringColor = arr.getColor(attr, Color.WHITE);
                    break;
                case 9:
                    textColor = arr.getColor(attr, Color.BLACK);
                    break;

                case 10:
                    rightLabel = arr.getString(attr);
            }
        }

        // Returns the TypedArray to the system; it must not be read after this.
        arr.recycle();

        fillPaint = new Paint();
        strokePaint = new Paint();
        linePaint = new Paint();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // Configured after the attribute loop because it needs the textSize read there.
        textPaint.setColor(getResources().getColor(R.color.red_btn_bg_color));
        textPaint.setStyle(Style.FILL);
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an AT_MOST width of 1080 px is measured as 540, while an EXACTLY width of 1080
        // stays 1080.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 非精确尺寸时取一半
        setMeasuredDimension(widthMode != MeasureSpec.EXACTLY ? widthSize * 1 / 2 : widthSize,
                heightMode != MeasureSpec.EXACTLY ? heightSize * 1 / 2 : heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw positions everything against these cached values, so they hold the size from the
        // latest layout.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }


}
