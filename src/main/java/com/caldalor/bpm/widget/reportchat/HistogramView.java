/*
 * Bar chart built on AbsChartView. For each data point, drawOverlay fills one bar that rises above
 * or hangs below the zero line. Each bar is shaded with a linear gradient whose colours depend on
 * the value's sign and on whether the bar is the current selection. The constructor sets default
 * colours and the bar-to-cell width ratio, and styled attributes may replace them. Selected
 * colours still left white afterwards inherit the normal ones. A PaintController keeps one
 * reusable paint per sign and selection state, and a fresh gradient shader is set on it for every
 * bar drawn.
 */
package com.caldalor.bpm.widget.reportchat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.caldalor.bpm.R;

public class HistogramView extends AbsChartView {

    private int positiveStartColor; // 正数的起点颜色
    private int positiveEndColor;
    private int negativeStartColor; // 负数的起点颜色
    private int negativeEndColor;

    /**
     * White acts as an unset marker here, which computeRange replaces with the matching normal
     * colour.
     */
    private int selectedPositiveStartColor;
    private int selectedPositiveEndColor;
    private int selectedNegativeStartColor;
    private int selectedNegativeEndColor;

    private HistogramView.PaintController paintController;
    /**
     * Fraction of each cell's width that the bar fills, centred in the cell.
     */
    private float barWidthRatio;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults are assigned before readAttributes because its loop visits only attributes that
        // are set and leaves these values for the rest.
        positiveStartColor = Color.GRAY;
        positiveEndColor = Color.GRAY;
        negativeStartColor = Color.GRAY;
        negativeEndColor = Color.GRAY;

        selectedPositiveStartColor = Color.WHITE;
        selectedPositiveEndColor = Color.WHITE;
        selectedNegativeStartColor = Color.WHITE;
        selectedNegativeEndColor = Color.WHITE;

        barWidthRatio = 0.5f;

        readAttributes(context, attrs, defStyleAttr, 0);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Case numbers are indices into R.styleable.HistogramView and must follow that array's
        // order.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HistogramView, defStyleAttr, 0);
        int n = arr.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = arr.getIndex(i);
            switch (attr) {
                case 0:
                    negativeEndColor = arr.getColor(attr, Color.GRAY);
                    break;
                case 1:
                    negativeStartColor = arr.getColor(attr, Color.GRAY);
                    break;
                case 2:
                    positiveEndColor = arr.getColor(attr, Color.GRAY);
                    break;
                case 3:
                    positiveStartColor = arr.getColor(attr, Color.GRAY);
                    break;

                case 4:
                    selectedNegativeEndColor = arr.getColor(attr, Color.GRAY);
                    break;
                case 5:
                    selectedNegativeStartColor = arr.getColor(attr, Color.GRAY);
                    break;
                case 6:
                    selectedPositiveEndColor = arr.getColor(attr, Color.GRAY);
                    break;
                case 7:
                    selectedPositiveStartColor = arr.getColor(attr, Color.GRAY);
                    break;
                case 8:
                    barWidthRatio = arr.getFloat(attr, 0.5f);
                    break;
            }
        }
        arr.recycle();
        // Built after the loop so its paints start from the colours just read.
        paintController = new HistogramView.PaintController();
        // Must run after the attributes are read so that only selected colours still white are
        // replaced.
        computeRange();
    }

    private void computeRange() {
        // A selected colour that is white, whether by default or set explicitly, takes the normal
        // colour, so white cannot act as a selected colour.
        if (selectedPositiveStartColor == Color.WHITE) {
            selectedPositiveStartColor = positiveStartColor;
        }
        if (selectedPositiveEndColor == Color.WHITE) {
            selectedPositiveEndColor = positiveEndColor;
        }
        if (selectedNegativeStartColor == Color.WHITE) {
            selectedNegativeStartColor = negativeStartColor;
        }
        if (selectedNegativeEndColor == Color.WHITE) {
            selectedNegativeEndColor = negativeEndColor;
        }
    }

    @Override
    protected void drawData(Canvas canvas) {

    }

    @Override
    protected void drawOverlay(Canvas canvas) {
        final float itemWidth = getCellWidth();
        float zeroHeight = getZeroLine();
        canvas.save();
        // Moves the origin to originX horizontally and to the zero line vertically, so bar
        // geometry below is relative to the zero line, with upward being negative y.
        canvas.translate(originX, viewHeight - bottomMargin - zeroHeight);
        // Side margin per bar: with itemWidth 40 and ratio 0.5 the offset is 10, so bar i spans
        // i*40+10 to i*40+30.
        final float offset = (1 - barWidthRatio) * itemWidth / 2;
        for (int i = 0; i < getCount(); i++) {
            IChartContract.ChartSingleData data = getData(i);
            // A null entry leaves its cell empty but still takes its slot, so later bars keep
            // their positions.
            if (data == null) {
                continue;
            }
            // Bar end relative to the zero line: a primary height of 120 with the zero line at 40
            // gives y = -80, 80 px above zero, while a height below the zero line gives a positive
            // y below it.
            float y = -(getPrimaryHeight(i) - zeroHeight);
            // Zero counts as positive and uses the positive colours.
            if (data.value >= 0) {
                Paint mPaint;
                if (getCurrentSelectIndex() == i) {
                    // The gradient runs diagonally from the bar's top-left at y to its
                    // bottom-right on the zero line, so the start colour sits at the far end of a
                    // positive bar.
                    paintController.selectedPositivePaint.setShader(new LinearGradient(i * itemWidth + offset, y,
                            (i + 1) * itemWidth - offset, 0, selectedPositiveStartColor, selectedPositiveEndColor, Shader.TileMode.CLAMP));
                    mPaint = paintController.selectedPositivePaint;
                } else {
                    paintController.normalPositivePaint.setShader(new LinearGradient(i * itemWidth + offset, y,
                            (i + 1) * itemWidth - offset, 0, positiveStartColor, positiveEndColor, Shader.TileMode.CLAMP));
                    mPaint = paintController.normalPositivePaint;
                }
                canvas.drawRect(i * itemWidth + offset, y,
                        (i + 1) * itemWidth - offset, 0, mPaint
                );
            } else {
                Paint mPaint;
                if (getCurrentSelectIndex() == i) {
                    // For negative bars the gradient starts on the zero line and ends at the bar's
                    // lower edge, so the start colour is nearest zero.
                    paintController.selectedNegativePaint.setShader(new LinearGradient(i * itemWidth + offset, 0,
                            (i + 1) * itemWidth - offset, y, selectedNegativeStartColor, selectedNegativeEndColor, Shader.TileMode.CLAMP));
                    mPaint = paintController.selectedNegativePaint;
                } else {
                    paintController.normalNegativePaint.setShader(new LinearGradient(i * itemWidth + offset, 0,
                            (i + 1) * itemWidth - offset, y, negativeStartColor, negativeEndColor, Shader.TileMode.CLAMP));
                    mPaint = paintController.normalNegativePaint;
                }
                canvas.drawRect(i * itemWidth + offset, 0,
                        (i + 1) * itemWidth - offset, y, mPaint
                );
            }
        }
        canvas.restore();
    }

    /**
     * One paint per sign and selection state, reused across bars; once drawOverlay sets a gradient
     * shader, the shader supplies the colours drawn.
     */
    private class PaintController {
        private Paint normalPositivePaint;
        private Paint normalNegativePaint;
        private Paint selectedPositivePaint;
        private Paint selectedNegativePaint;

        PaintController() {
            normalPositivePaint = createPaint(positiveStartColor);
            normalNegativePaint = createPaint(negativeStartColor);
            selectedPositivePaint = createPaint(positiveStartColor);
            selectedNegativePaint = createPaint(negativeStartColor);
        }
    }
}
