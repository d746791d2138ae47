/*
 * Defaults shared by every chart type: visibility, animation duration, grid line colour and grid
 * text colour and size. Only visibility has a setter.
 */
package com.caldalor.bpm.widget.chart.config.base;

import android.util.DisplayMetrics;

import com.caldalor.bpm.base.AppManage;

public abstract class GridConfig {
    private boolean visible = true;
    private long animDuration = 600;

    private int lineColor = 0xFFCCCCCC;
    private float textSize = 12f;

    private int textColor = 0xFF888888;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public long getAnimDuration() {
        return animDuration;
    }

    public int getLineColor() {
        return lineColor;
    }

    /**
     * Converts the 12 text size into pixels on each call, using the app-wide resources; at density
     * 3 it returns 36.
     */
    public float getScaledTextSize() {
        DisplayMetrics metrics = AppManage.getInstance().getResources().getDisplayMetrics();
        return textSize * metrics.density;
    }

    public int getTextColor() {
        return textColor;
    }
}
