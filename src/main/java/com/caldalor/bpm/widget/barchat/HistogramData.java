/*
 * Chart data for Histogram: it adds bar colours and a value-text colour and size to the ChartData
 * settings. It can only be made through Builder. The private constructor copies each builder field
 * into the inherited setters and its own fields. Histogram.setChartData reads the three extra
 * fields back.
 */
package com.caldalor.bpm.widget.barchat;

public class HistogramData extends ChartData {
    private int [] colors ; // 颜色
    private int textColor ; // 字体颜色
    /**
     * Kept apart from the inherited textSize; Histogram applies this one to the numbers drawn on
     * the bars.
     */
    private int textSize2; // 数字字体size

    /**
     * Builder fields that were never set pass their Java defaults (0 or null) into the setters
     * here.
     */
    private HistogramData(Builder builder) {
        setLabels(builder.labels);
        setValues(builder.values);
        setLeftPadding(builder.leftPadding);
        setRightPadding(builder.rightPadding);
        setTopPadding(builder.topPadding);
        setBottomPadding(builder.bottomPadding);
        setGridColumns(builder.gridColumns);
        setGridRows(builder.gridRows);
        setBarWidth(builder.barWidth);
        setBarSpacing(builder.barSpacing);
        setTextSize(builder.textSize);
        setSelectedIndex(builder.selectedIndex);
        setColors(builder.colors);
        setTextColor(builder.textColor);
        setTextSize2(builder.textSize2);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns the stored array reference itself, so writes to it change what Histogram draws next.
     */
    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize2() {
        return textSize2;
    }

    public void setTextSize2(int textSize2) {
        this.textSize2 = textSize2;
    }

    /**
     * Histogram数据
     */
    public static final class Builder {
        private int [] colors ; // 颜色
        private float [] values ; // 数值
        private String [] labels ; // 标签
        private int topPadding; // 上边的height
        private int rightPadding;
        private int leftPadding;
        private int bottomPadding;
        private int textSize;
        private int textColor ; // 字体颜色
        private int textSize2; // 数字字体size
        private int gridColumns;
        private int gridRows;
        private int barWidth;
        private int barSpacing;
        private int selectedIndex;

        private Builder() {
        }

        /**
         * Stores the caller's array reference, so later changes to that array show up in the built
         * data.
         */
        public Builder values(float[] values) {
            this.values = values;
            return this;
        }

        public Builder labels(String[] labels) {
            this.labels = labels;
            return this;
        }

        public Builder topPadding(int topPadding) {
            this.topPadding = topPadding;
            return this;
        }

        public Builder rightPadding(int rightPadding) {
            this.rightPadding = rightPadding;
            return this;
        }

        public Builder leftPadding(int leftPadding) {
            this.leftPadding = leftPadding;
            return this;
        }

        /**
         * Colour of the value text on the bars.
         */
        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * Size of the value text on the bars.
         */
        public Builder textSize2(int textSize2) {
            this.textSize2 = textSize2;
            return this;
        }

        public Builder barSpacing(int barSpacing) {
            this.barSpacing = barSpacing;
            return this;
        }

        /**
         * This is the only way to reach the private HistogramData constructor.
         */
        public HistogramData build() {
            return new HistogramData(this);
        }
    }
}
