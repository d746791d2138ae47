/*
 * Draws a grouped bar chart on the inherited grid: for each visible item there is one bar per
 * entry, coloured by the entry's index value, and a legend runs along the bottom edge. A tap picks
 * an item in handleTouch, which stores it in selectedIndex and redraws. drawContent then calls
 * drawHighlight for a guide line, dots and a tips box. drawTipsBackground must run before
 * drawTipsText, because it lays the box out into tipsRect and the text is placed from that
 * rectangle. clearSelection resets the index to -1.
 */
package com.caldalor.bpm.widget.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Toast;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.chart.config.BarConfig;
import com.caldalor.bpm.widget.chart.data.GridData;
import com.caldalor.bpm.widget.chart.utils.ChartUtils;
import com.caldalor.bpm.widget.chart.view.base.GridChart;

public class BarChart extends GridChart {


    private Paint barPaint;
    private Paint linePaint;
    private Paint pointPaint;
    private Paint haloPaint;
    private Paint fillPaint;


    /**
     * Reused on every frame: drawTipsBackground writes the box bounds here and drawTipsText reads
     * them.
     */
    private RectF tipsRect;

    /**
     * Kept only for the Toast shown in handleTouch.
     */
    private Context context;

    /**
     * -1 means nothing is selected; any other value indexes dataList and makes drawContent draw
     * the highlight.
     */
    private int selectedIndex = -1;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.barPaint = new Paint();
        this.linePaint = new Paint();
        this.pointPaint = new Paint();
        this.haloPaint = new Paint();
        this.fillPaint = new Paint();

        this.tipsRect = new RectF();

        // The paints must exist before this call, since setupPaints configures them; attrs is not
        // read.
        initAttributes(attrs);

        this.context = context;
    }

    private void initAttributes(AttributeSet attrs) {
        setupPaints();
    }

    @Override
    protected BarConfig getConfig() {
        if (config == null) {
            config = new BarConfig();
        }
        return ((BarConfig) config);
    }

    @Override
    protected void setupPaints() {
        super.setupPaints();

        barPaint.setAntiAlias(true);

        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.GRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ChartUtils.dp2px(getContext(), 1.0f));

        pointPaint.setAntiAlias(true);

        haloPaint.setAntiAlias(true);
        // CLEAR erases whatever it covers to transparent, so a 4dp halo drawn before the 3dp dot
        // cuts a 1dp empty ring around it.
        haloPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        fillPaint.setAntiAlias(true);
    }

    @Override
    protected void clearSelection() {
        super.clearSelection();
        selectedIndex = -1;
        invalidate();
    }

    @Override
    protected void drawLegend(Canvas canvas) {
        // Each legend swatch is a square with side radius (half the text height), centred
        // vertically on the text line at the view's bottom edge.
        float radius = getTextHeight() / 2.0f;
        float dotLabelMargin = ChartUtils.dp2px(getContext(), 4.0f);
        float labelMargin = ChartUtils.dp2px(getContext(), 10.0f);

        // The legend is built from the first item's entries, so dataList must not be empty.
        // Example with 3 entries: 2 label gaps plus 3 × (swatch + swatch-to-text gap); the label
        // text widths are added in the loop below.
        float labelsWidth = labelMargin * (dataList.get(0).getEntries().length - 1)
                + (radius + dotLabelMargin) * dataList.get(0).getEntries().length;
        for (GridData.Entry entry : dataList.get(0).getEntries()) {
            labelsWidth += textPaint.measureText(entry.getLabel());
        }

        // Centres the whole legend in the width to the right of leftPadding.
        float left = (getWidth() - leftPadding - labelsWidth) / 2 + leftPadding;

        textPaint.setTextAlign(Paint.Align.LEFT);
        for (GridData.Entry entry : dataList.get(0).getEntries()) {
            // The entry's index value is used directly as an ARGB colour, for both the swatch and
            // its label.
            barPaint.setColor(entry.getIndex());
            textPaint.setColor(entry.getIndex());

            canvas.drawRect(left, getHeight() - (getTextHeight() + radius) / 2, left + radius, getHeight() - (getTextHeight() - radius) / 2, barPaint);
            left += radius + dotLabelMargin;
            canvas.drawText(entry.getLabel(), left, getHeight() - getTextOffsetY(), textPaint);
            left += textPaint.measureText(entry.getLabel()) + labelMargin;
        }
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // Bounds are inclusive and come from computeVisibleRange.
        for (int i = startIndex; i <= endIndex; i++) {
            GridData.Entry[] entries = dataList.get(i).getEntries();
            // The item slot is cut into 4n+1 equal units for n entries: each bar takes 3 units and
            // each gap takes 1. Example: slot 90px, n=2 gives unit 10, with bars at 10–40 and
            // 50–80 and a 10px gap after.
            float itemScaledMargin = getItemScaledWidth() / (entries.length * 4 + 1);
            float itemScaledWidth = itemScaledMargin * 3;
            for (int j = 0; j < entries.length; j++) {
                barPaint.setColor(entries[j].getIndex());
                float left = getItemScaledWidth() * i + itemScaledMargin + (itemScaledMargin + itemScaledWidth) * j;
                // Bar height is value × getItemHeightRatio(), measured up from the chart bottom.
                canvas.drawRect(left, (float) (getChartBottom() - entries[j].getValue() * getItemHeightRatio()), left + itemScaledWidth, getChartBottom(), barPaint);
            }
        }

        if (selectedIndex != -1) {
            drawHighlight(canvas);
        }
    }


    private void drawHighlight(Canvas canvas) {

        float x;
        float y;
        float r1 = ChartUtils.dp2px(getContext(), 4.0f);
        float r2 = ChartUtils.dp2px(getContext(), 3.0f);

        GridData data = dataList.get(selectedIndex);

        // The guide line runs through the slot centre, from below the top text row down to the
        // chart bottom.
        float lineX = getItemScaledWidth() * (selectedIndex + 0.5f);
        canvas.drawLine(lineX, getTextHeight(), lineX, getChartBottom(), linePaint);

        x = getItemScaledWidth() * (selectedIndex + 0.5f);
        for (GridData.Entry entry : data.getEntries()) {
            y = (float) (getChartBottom() - entry.getValue() * getItemHeightRatio());
            pointPaint.setColor(entry.getIndex());
            // Halo first, then the dot, so the dot sits inside a transparent ring.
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

        // Content width is the larger of one row (dot, gap, longest label, gap, widest value) and
        // the title width; padding is added on both sides when the rectangle is set.
        float width = Math.max(radius * 2 + dotLabelMargin + maxLabelWidth + labelValueMargin + maxValueWidth, textPaint.measureText(data.getName()));

        // One title line plus, for each entry, a text line and a 5dp gap, plus top and bottom
        // padding. Example: 2 entries, text 30, gap 15, padding 30 gives 45×2 + 30 + 60 = 180.
        float height = (getTextHeight() + lineHeight) * data.getEntries().length + getTextHeight() + padding * 2;

        float left = getItemScaledWidth() * (selectedIndex + 0.5f) + margin;
        // Centres the box between getTextHeight() and the chart bottom B: bottom = B − (B − T −
        // h)/2. Example: B=500, T=30, h=180 gives bottom 355 and top 175, leaving 145 above and
        // 145 below.
        float bottom = getChartBottom() - (getChartBottom() - getTextHeight() - height) / 2;
        tipsRect.set(left, bottom - height, left + width + padding * 2, bottom);

        // 单独处理矩形超出右边界的情况
        if (tipsRect.right + scrollOffset > getChartWidth() - margin) {
            // Moves the box to the left side of the guide line, with the same margin, and keeps
            // its top.
            tipsRect.offsetTo(getItemScaledWidth() * (selectedIndex + 0.5f) - margin - tipsRect.width(), tipsRect.top);
        }

        Drawable drawable = this.getContext().getResources().getDrawable(R.drawable.tips_bg);
        // The int casts truncate the float bounds.
        drawable.setBounds((int) tipsRect.left, (int) tipsRect.top, (int) tipsRect.right, (int) tipsRect.bottom);
        drawable.draw(canvas);
    }

    private void drawTipsText(Canvas canvas) {
        float lineHeight = ChartUtils.dp2px(getContext(), 5.0f);
        float radius = ChartUtils.dp2px(getContext(), 3.0f);
        float dotLabelMargin = ChartUtils.dp2px(getContext(), 4.0f);
        float labelValueMargin = ChartUtils.dp2px(getContext(), 10.0f);
        float padding = ChartUtils.dp2px(getContext(), 10.0f);

        GridData data = dataList.get(selectedIndex);

        float maxValueWidth = 0f;
        for (GridData.Entry entry : data.getEntries()) {
            // The column after the labels is aligned on the widest label text, not on the widest
            // value.
            maxValueWidth = Math.max(maxValueWidth, textPaint.measureText(entry.getLabel()));
        }

        float left;
        // top tracks the bottom of the current text line, starting with the title line.
        float top = tipsRect.top + padding + getTextHeight();

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.BLACK);

        canvas.drawText(data.getName(), tipsRect.left + padding, top - getTextOffsetY(), textPaint);

        for (GridData.Entry entry : data.getEntries()) {
            // Each entry row sits one text height plus 5dp below the previous one.
            top += getTextHeight() + lineHeight;

            left = tipsRect.left + padding;


            pointPaint.setColor(entry.getIndex());
            canvas.drawCircle(left + radius, top - getTextHeight() / 2.0f, radius, pointPaint);
            left += radius * 2 + dotLabelMargin;

            textPaint.setColor(entry.getIndex());
            canvas.drawText(entry.getLabel(), left, top - getTextOffsetY(), textPaint);
            left += maxValueWidth + labelValueMargin;
            // The value is truncated to an int, so 12.9 shows as "12".
            canvas.drawText(String.valueOf((int) entry.getValue()), left, top - getTextOffsetY(), textPaint);
        }
    }


    @Override
    protected void computeVisibleRange() {
        // Defaults cover the whole list. With an empty list, endIndex is -1, so drawContent's loop
        // draws nothing.
        startIndex = 0;
        endIndex = dataList.size() - 1;

        for (int i = 0; i < dataList.size(); i++) {
            // Start is the first item whose right edge is past the left of the chart. Example:
            // width 100, scrollOffset −250: item 2's right edge is 300−250 = 50 > 0, so startIndex
            // = 2.
            if (getItemScaledWidth() * (i + 1) + scrollOffset > 0) {
                startIndex = i;
                break;
            }
        }

        for (int i = startIndex; i < dataList.size(); i++) {
            // End is the first item whose right edge reaches the chart width. Continuing the
            // example with chart width 400: item 6 gives 700−250 = 450 ≥ 400, so endIndex = 6.
            if (getItemScaledWidth() * (i + 1) + scrollOffset >= getChartWidth()) {
                endIndex = i;
                break;
            }
        }
    }


    @Override
    protected boolean handleTouch(float x, float y) {
        // The touch is moved into chart coordinates by removing leftPadding. Touches left of the
        // chart or below the bottom label row are rejected.
        PointF p = new PointF(x - leftPadding, y);
        if (p.x < 0 || p.y > getChartBottom() + getBottomTextHeight()) {
            return false;
        }

        float left;
        RectF rect = new RectF();
        for (int i = 0; i < dataList.size(); i++) {
            left = getItemScaledWidth() * (i + 0.5f) + scrollOffset;
            // Items whose centre is scrolled out of view, or whose first entry is negative, can
            // never be selected.
            if (left < 0
                    || (int) left > (int) (getWidth() - leftPadding)
                    || dataList.get(i).getEntries()[0].getValue() < 0) {
                continue;
            }
            // The hit area is the whole slot width around the centre, from the top of the view
            // down to the bottom label row.
            rect.left = left - getItemScaledWidth() * 0.5f;
            rect.top = 0;
            rect.right = left + getItemScaledWidth() * 0.5f;
            rect.bottom = getChartBottom() + getBottomTextHeight();
            if (rect.contains(p.x, p.y)) {
                // Tapping the selected item again clears the selection.
                selectedIndex = selectedIndex == i ? -1 : i;
                if (selectedIndex != -1) {
                    // The selected index is shown as text in a toast, only when an item becomes
                    // selected.
                    Toast.makeText(context,selectedIndex+"",Toast.LENGTH_LONG).show();
                }

                invalidate();
                return true;
            }
        }
        // No slot was hit, so the selection is unchanged.
        return false;
    }
}
