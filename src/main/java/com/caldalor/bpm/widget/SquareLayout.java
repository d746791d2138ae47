/*
 * Makes a LinearLayout square by measuring it with its width spec in both directions.
 */
package com.caldalor.bpm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 简介:保持正方形的LinearLayout
 */

public class SquareLayout extends LinearLayout{
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec gives the layout the width's constraint for
        // its height too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
