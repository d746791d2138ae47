/*
 * Shared types for the charts: a label-value data point plus callback interfaces for comparing
 * values, formatting axis text and tips, and handling taps.
 */
package com.caldalor.bpm.widget.reportchat;

/**
 * 复杂图表的定义接口
 */

public interface IChartContract {

    /**
     * One chart entry; HistogramView chooses its bar colours by the sign of value.
     */
    class ChartSingleData {

        public String label;

        public float value;

        public ChartSingleData(String label, float value) {
            this.label = label;
            this.value = value;
        }
    }

    interface IMaxMin {
        float max(float v1, float v2);

        float min(float v1, float v2);
    }

    interface IFormatAxis {
        String formatLabel(String label, int count);

        String formatValue(float value);
    }

    interface ITipShow {
        String formatTip(int currentIndex, String label, float value1, float value2);
    }

    interface OnTapListener {
        void onTapAt(int currentIndex, float pX, float pY);

        void onTap();
    }
}
