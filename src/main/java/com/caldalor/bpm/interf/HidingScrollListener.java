/*
 * Abstract RecyclerView scroll listener holding a scrolled distance, starting at 0, and a
 * visibility flag, starting true; it overrides no scroll callbacks.
 */
package com.caldalor.bpm.interf;

import android.support.v7.widget.RecyclerView;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    public HidingScrollListener() {
    }

}
