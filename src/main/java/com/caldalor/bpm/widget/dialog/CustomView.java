/*
 * A RelativeLayout whose setEnabled also switches the background between enabledColor and a fixed
 * disabled colour.
 */
package com.caldalor.bpm.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomView extends RelativeLayout {

    // color when enabled
    int enabledColor;

    // disabled
    final int disabledColor = Color.parseColor("#E2E2E2");

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * enabledColor stays 0 until a subclass assigns it. Subclasses that override
     * setBackgroundColor, such as ProgressBar, receive these colours.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (enabled == true) {
            setBackgroundColor(enabledColor);
        } else {
            setBackgroundColor(disabledColor);
        }
    }
}
