package com.caldalor.bpm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Section bars for an alphabetical list: above each row whose position is a key of the map, a bar
 * with that key's title (e.g. "A") is drawn. The bar of the section at the top stays pinned to
 * the top of the list and is pushed up by the next section's bar.
 * The map is read at draw time, so it may be filled after the decoration is added.
 */
public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {

    private final LinkedHashMap<Integer, String> titles;
    private final int barHeight;
    private final int textPaddingLeft;
    private final Paint barPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingBarItemDecoration(Context context, LinkedHashMap<Integer, String> titles) {
        this.titles = titles;
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = (int) (28 * density);
        textPaddingLeft = (int) (16 * density);
        barPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, titles.containsKey(position) ? barHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (titles.containsKey(position)) {
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawBar(canvas, left, bottom - barHeight, right, titles.get(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        String title = titleFor(firstPosition);
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next section's row pushes the pinned bar up as it arrives.
        if (parent.getChildCount() > 1) {
            View second = parent.getChildAt(1);
            if (titles.containsKey(parent.getChildAdapterPosition(second))) {
                int nextBarTop = second.getTop() - barHeight;
                top = Math.min(top, nextBarTop - barHeight);
            }
        }
        drawBar(canvas, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), title);
    }

    /**
     * The title of the section the position belongs to: that of the nearest key at or before it.
     */
    private String titleFor(int position) {
        String title = null;
        int best = -1;
        for (Map.Entry<Integer, String> entry : titles.entrySet()) {
            if (entry.getKey() <= position && entry.getKey() > best) {
                best = entry.getKey();
                title = entry.getValue();
            }
        }
        return title;
    }

    private void drawBar(Canvas canvas, int left, int top, int right, String title) {
        canvas.drawRect(left, top, right, top + barHeight, barPaint);
        float baseline = top + barHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(title, left + textPaddingLeft, baseline, textPaint);
    }
}
