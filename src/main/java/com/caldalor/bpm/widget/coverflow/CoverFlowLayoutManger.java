package com.caldalor.bpm.widget.coverflow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lays the items out in one row as a cover flow: the selected item sits in the middle at full
 * size, its neighbours overlap it, smaller and fainter. Scrolling moves the row; when it stops,
 * the nearest item glides to the middle and becomes the selected one, which OnSelected is told.
 */
public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {

    public interface OnSelected {
        void onSelected(int position);
    }

    /** Distance between the centres of neighbouring items, as a share of an item's width. */
    private static final float INTERVAL_RATIO = 0.7f;
    /** How much an item one interval away from the middle shrinks. */
    private static final float SCALE_STEP = 0.2f;

    private RecyclerView recyclerView;
    private OnSelected onSelected;
    /** How far the row has scrolled: item i is in the middle when this is i * interval. */
    private int offset;
    private int itemWidth;
    private int itemHeight;
    private int selectedPosition;

    public void setOnSelected(OnSelected onSelected) {
        this.onSelected = onSelected;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int getInterval() {
        return Math.max(1, (int) (itemWidth * INTERVAL_RATIO));
    }

    private int getMaxOffset() {
        return Math.max(0, (getItemCount() - 1) * getInterval());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            selectedPosition = 0;
            return;
        }
        // All items have the size of the first one.
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        itemHeight = getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);
        offset = Math.min(offset, getMaxOffset());
        selectedPosition = Math.min(selectedPosition, getItemCount() - 1);
        layoutItems(recycler);
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int centerX = getWidth() / 2;
        int top = (getHeight() - itemHeight) / 2;
        int interval = getInterval();
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            int left = centerX - itemWidth / 2 + i * interval - offset;
            if (left + itemWidth > 0 && left < getWidth()) {
                shown.add(i);
            }
        }
        // Items farther from the middle are added first, so the nearer ones are drawn over them.
        final int middle = Math.round((float) offset / interval);
        Collections.sort(shown, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Math.abs(b - middle) - Math.abs(a - middle);
            }
        });
        for (int i : shown) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = centerX - itemWidth / 2 + i * interval - offset;
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
            float distance = Math.min(1f, Math.abs(i * interval - offset) / (float) interval);
            float scale = 1f - SCALE_STEP * distance;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(1f - 0.4f * distance);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, Math.min(getMaxOffset(), offset + dx));
        int consumed = newOffset - offset;
        offset = newOffset;
        layoutItems(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        offset = position * getInterval();
        select(position);
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        recyclerView.smoothScrollBy(position * getInterval() - offset, 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || getItemCount() == 0) {
            return;
        }
        int nearest = Math.round((float) offset / getInterval());
        int target = nearest * getInterval();
        if (target != offset && recyclerView != null) {
            recyclerView.smoothScrollBy(target - offset, 0);
        } else {
            select(nearest);
        }
    }

    private void select(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            if (onSelected != null) {
                onSelected.onSelected(position);
            }
        }
    }
}
