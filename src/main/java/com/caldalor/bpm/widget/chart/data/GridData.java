/*
 * A named data series of indexed, labelled entries whose values can be changed in place;
 * getMaxValue finds the top of the series for scaling.
 */
package com.caldalor.bpm.widget.chart.data;

public class GridData {
    private final String name;
    private final Entry[] entries;

    public GridData(String name, Entry[] entries) {
        this.name = name;
        this.entries = entries;
    }

    public String getName() {
        return name;
    }

    public Entry[] getEntries() {
        return entries;
    }

    /**
     * Starting from 0 means an empty series, or one with only negative values, returns 0; a null
     * entries array throws.
     */
    public double getMaxValue() {
        double maxValue = 0d;
        for (Entry entry : entries) {
            maxValue = Math.max(maxValue, entry.getValue());
        }
        return maxValue;
    }

    /**
     * The index and label are fixed, but the value can be replaced, which changes later
     * getMaxValue results.
     */
    public static class Entry {
        private final int index;
        private final String label;
        private double value;

        public Entry(int index, String label, double value) {
            this.index = index;
            this.label = label;
            this.value = value;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public int getIndex() {
            return index;
        }

        public String getLabel() {
            return label;
        }
    }
}
