package com.caldalor.bpm.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for a list inside a scroll view: the list is measured at the full
 * height of all its items (auto-measure with the unbounded height the scroll view gives), and it
 * does not scroll by itself, so the enclosing scroll view moves it as one block.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
