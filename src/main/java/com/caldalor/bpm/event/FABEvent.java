/*
 * Carries the View involved when the floating action button appears.
 */
package com.caldalor.bpm.event;

import android.view.View;

//FloatActionButton出现时
public class FABEvent {
    public View view;

    public FABEvent(View view) {
        this.view = view;
    }
}
