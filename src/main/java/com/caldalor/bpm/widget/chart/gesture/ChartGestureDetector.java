/*
 * Feeds touch events into a platform GestureDetector and a ScaleGestureDetector. Their callbacks
 * become plain coordinates, deltas and scale ratios for one ChartGestureListener. onTouchEvent
 * gives each event to the scale detector first and stops there while a pinch is active, so taps
 * and scrolls are not reported mid-pinch. Every callback checks for a null listener and then
 * reports the event as unhandled.
 */
package com.caldalor.bpm.widget.chart.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ChartGestureDetector {
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    private ChartGestureListener listener;

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // For a down event, GestureDetector returns this value from onTouchEvent. A view that
            // passes false back to the platform gets no further events in that gesture.
            return listener != null && listener.onDown(e.getX(), e.getY());
        }

        @Override
        public void onShowPress(MotionEvent e) {
            if (listener != null) {
                listener.onShowPress(e.getX(), e.getY());
            }
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (listener != null) {
                listener.onLongPress(e.getX(), e.getY());
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return listener != null && listener.onSingleTapConfirmed(e.getX(), e.getY());
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return listener != null && listener.onDoubleTap(e.getX(), e.getY());
        }

        @Override
        public boolean onScroll(
                MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only the distances since the last scroll event are forwarded; the start and current
            // events are dropped.
            return listener != null && listener.onScroll(distanceX, distanceY);
        }

        @Override
        public boolean onFling(
                MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return listener != null && listener.onFling(velocityX, velocityY);
        }
    };

    private ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (listener != null) {
                float focusY = detector.getFocusY();
                float focusX = detector.getFocusX();
                return listener.onScaleBegin(focusX, focusY);
            }

            return false;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (listener != null) {
                // Each axis scale is the current span divided by the previous one, so 200 to 250
                // gives 1.25. A previous span of 0 gives 1 instead of a division by zero.
                float scaleX = detector.getPreviousSpanX() > 0 ? detector.getCurrentSpanX() / detector.getPreviousSpanX() : 1f;
                float scaleY = detector.getPreviousSpanY() > 0 ? detector.getCurrentSpanY() / detector.getPreviousSpanY() : 1f;
                return listener.onScale(scaleX, scaleY);
            }

            return false;
        }
    };

    public ChartGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, gestureListener);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    /**
     * A null listener is allowed and makes the detectors report every gesture as unhandled.
     */
    public void setListener(ChartGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, even ones the gesture detector never gets, so it
        // can keep tracking pointers.
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress()) {
            return true;
        }

        return gestureDetector.onTouchEvent(event);
    }
}
