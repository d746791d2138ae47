/*
 * Carries the settings of a bar chart: the label and value arrays, the four paddings, the grid
 * column and row counts, the bar width and spacing, the text size and the selected bar index. The
 * constructor is protected, so instances come from subclasses or from code in this package. The
 * fields are protected, so subclasses can also set them directly without the setters.
 */
package com.caldalor.bpm.widget.barchat;

public class ChartData {

    /**
     * Defaults to -2, which is not a valid index into the labels or values arrays.
     */
    protected int selectedIndex = -2;
    /**
     * Stored and returned as the same array reference, so changes made through the caller's array
     * show up here.
     */
    protected String[] labels;
    /**
     * Kept by reference like labels. No length check ties it to labels.
     */
    protected float[] values;
    protected int leftPadding;
    protected int rightPadding;
    protected int topPadding;
    protected int bottomPadding;
    protected int gridColumns;
    protected int gridRows;
    protected int barWidth;
    protected int barSpacing;
    protected int textSize;


    /**
     * Leaves every count, padding and size at 0 and both arrays null until set.
     */
    protected ChartData() {
    }

    public String[] getLabels() {
        return labels;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public int getGridColumns() {
        return gridColumns;
    }

    public void setGridColumns(int gridColumns) {
        this.gridColumns = gridColumns;
    }

    public int getGridRows() {
        return gridRows;
    }

    public void setGridRows(int gridRows) {
        this.gridRows = gridRows;
    }

    public int getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    public int getBarSpacing() {
        return barSpacing;
    }

    public void setBarSpacing(int barSpacing) {
        this.barSpacing = barSpacing;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getSelectedIndex() { return selectedIndex; }

    public void setSelectedIndex(int selectedIndex) { this.selectedIndex = selectedIndex; }
}
