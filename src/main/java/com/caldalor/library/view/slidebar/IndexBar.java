/*
 * Draws a vertical column of index letters and maps touches onto them. The letters set by
 * setNavigators are spread evenly over the height inside the padding, and onDraw and indexAt
 * divide that height the same way, so the drawn rows and the touch rows match. touchedIndex links
 * touch handling to drawing: the touched letter is drawn in a highlight colour until the finger
 * lifts. For one gesture the listener gets onTouchDown, then onLetterChanged calls, then
 * onTouchUp.
 */
package com.caldalor.library.view.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index at the side of a list: the letters are drawn one under another over the
 * view's height. Touching or sliding over them reports the letter under the finger.
 */
public class IndexBar extends View {

    public interface OnTouchingLetterChangeListener {
        /**
         * The finger went onto another letter (also the first one touched).
         */
        void onLetterChanged(String letter);

        /**
         * Called once on ACTION_DOWN, just before onLetterChanged with the same letter.
         */
        void onTouchDown(String letter);

        /**
         * Called on ACTION_UP or ACTION_CANCEL with the letter under the last finger position,
         * clamped to the list.
         */
        void onTouchUp(String letter);
    }

    /**
     * The view's own list; setNavigators replaces its contents, so later changes to the caller's
     * list do not show here.
     */
    private final List<String> navigators = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangeListener listener;
    /**
     * -1 means no letter is touched; any other value is a position in navigators.
     */
    private int touchedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setNavigators(List<String> navigators) {
        this.navigators.clear();
        this.navigators.addAll(navigators);
        // Reset because an old position could lie outside a shorter new list.
        touchedIndex = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (navigators.isEmpty()) {
            return;
        }
        // Each letter gets an equal share of the inner height: 260 px with 10 px padding at the
        // top and bottom and 24 letters gives 10 px per row.
        float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / navigators.size();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so subtracting the average of ascent and descent moves the baseline
        // below the row's middle until the glyph is centred vertically.
        float baselineOffset = itemHeight / 2 - (metrics.ascent + metrics.descent) / 2;
        // The paint's CENTER alignment, set in the constructor, makes x the middle of each letter.
        float x = getWidth() / 2f;
        for (int i = 0; i < navigators.size(); i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#3F8CFF") : Color.parseColor("#666666"));
            canvas.drawText(navigators.get(i), x, getPaddingTop() + itemHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (navigators.isEmpty()) {
            // With no letters there is nothing to pick, so the touch goes to View's default
            // handling.
            return super.onTouchEvent(event);
        }
        // The index is worked out for every action, so up and cancel also report the letter under
        // the finger.
        int index = indexAt(event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchedIndex = index;
                if (listener != null) {
                    listener.onTouchDown(navigators.get(index));
                    listener.onLetterChanged(navigators.get(index));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only a move onto another row reports a change and redraws; moves within the same
                // row report nothing.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onLetterChanged(navigators.get(index));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTouchUp(navigators.get(index));
                }
                touchedIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int indexAt(float y) {
        float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / navigators.size();
        int index = (int) ((y - getPaddingTop()) / itemHeight);
        // The clamp maps touches in the padding, or dragged past either end, to the first or last
        // letter. For example, with 10 px rows, top padding 10 and 24 letters, y 5 gives (int)
        // -0.5 = 0, and y 300 gives 29, which is clamped to 23.
        return Math.max(0, Math.min(navigators.size() - 1, index));
    }
}
