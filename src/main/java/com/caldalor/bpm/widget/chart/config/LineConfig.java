/*
 * Line-chart settings on top of GridConfig's defaults: smoothing, dashing and labels, all off by
 * default, plus a fixed stroke width.
 */
package com.caldalor.bpm.widget.chart.config;

import com.caldalor.bpm.widget.chart.config.base.GridConfig;

/**
 * line 配置项
 */

public class LineConfig extends GridConfig {
    private boolean smooth = false;
    private boolean dashed = false;
    private boolean showLabels = false;
    /**
     * There is no setter, so the width stays 6. Unlike the text size, it gets no density scaling.
     */
    private float strokeWidth = 6;

    public boolean isSmooth() {
        return smooth;
    }

    public void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

    public boolean isDashed() {
        return dashed;
    }

    public void setDashed(boolean dashed) {
        this.dashed = dashed;
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
