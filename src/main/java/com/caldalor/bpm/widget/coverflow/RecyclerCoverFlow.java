package com.caldalor.bpm.widget.coverflow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView laid out by a CoverFlowLayoutManger: a row of items with the selected one in
 * the middle.
 */
public class RecyclerCoverFlow extends RecyclerView {

    private final CoverFlowLayoutManger layoutManger = new CoverFlowLayoutManger();

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(layoutManger);
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
        layoutManger.setOnSelected(listener);
    }
}
