package com.caldalor.bpm.widget.chart.utils;

import android.content.Context;

public class ChartUtils {

    /**
     * dp to pixels at the screen's density, unrounded: 5dp at density 3 gives 15.0.
     */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
