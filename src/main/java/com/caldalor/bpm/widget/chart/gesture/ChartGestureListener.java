/*
 * A no-op base for chart gesture callbacks. Subclasses override only what they need; each default
 * returns false, meaning unhandled.
 */
package com.caldalor.bpm.widget.chart.gesture;

public class ChartGestureListener {
    public boolean onDown(float x, float y) {
        return false;
    }

    public void onShowPress(float x, float y) {

    }

    public void onLongPress(float x, float y) {

    }

    public boolean onSingleTapConfirmed(float x, float y) {
        return false;
    }

    public boolean onDoubleTap(float x, float y) {
        return false;
    }

    public boolean onScroll(float distanceX, float distanceY) {
        return false;
    }

    public boolean onFling(float velocityX, float velocityY) {
        return false;
    }

    /**
     * Returning false here makes ScaleGestureDetector ignore the rest of that pinch, so onScale
     * never runs.
     */
    public boolean onScaleBegin(float focusX, float focusY) {
        return false;
    }

    /**
     * The values are the per-event span ratios that ChartGestureDetector computes, not the total
     * scale since the pinch began.
     */
    public boolean onScale(float scaleX, float scaleY) {
        return false;
    }
}
