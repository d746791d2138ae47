/*
 * Flows child tags left to right with 8dp gaps and starts a new row when the next tag would pass
 * the inner width. onMeasure and onLayout apply the same wrap test. onMeasure sums only the
 * heights of rows up to totalRowNum and records the full row count in allRowCount. onLayout gives
 * tags in hidden rows an empty frame.
 */
package com.caldalor.bpm.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows texts as tags that wrap into rows, at most totalRowNum rows (the rows past it are not
 * shown). The base of CommentFlowLayout and ProjectFlowLayout.
 */
public abstract class TagFlowLayout extends ViewGroup {

    /**
     * No row limit by default; subclasses lower it to cap the height.
     */
    protected int totalRowNum = Integer.MAX_VALUE;
    /** Rows all tags would take at the current width, worked out by onMeasure. */
    protected int allRowCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        horizontalSpacing = (int) (8 * density);
        verticalSpacing = (int) (8 * density);
    }

    /** Adds one tag showing text, and returns it. */
    protected TextView addTag(String text) {
        // Padding and corner radius are dp values scaled by density; at density 2 the padding is
        // 20 by 8 pixels.
        float density = getResources().getDisplayMetrics().density;
        int paddingH = (int) (10 * density);
        int paddingV = (int) (4 * density);
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setTextColor(Color.parseColor("#666666"));
        tag.setSingleLine(true);
        tag.setPadding(paddingH, paddingV, paddingH, paddingV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setCornerRadius(12 * density);
        tag.setBackground(background);
        addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int rows = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int shownHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is capped at the inner width, so a tag longer than a row is narrowed to fit on
            // one line. The max with 0 keeps the spec valid when paddings exceed the width.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(available, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childWidth = child.getMeasuredWidth();
            // A row always takes its first tag, even one as wide as the row.
            if (rows == 0 || rowWidth + horizontalSpacing + childWidth > available) {
                // Closing a row adds its height, plus one gap unless it is the first row. Rows
                // past totalRowNum add nothing. Example: two rows 30 tall with a 24px gap give 30
                // + (30 + 24) = 84; with totalRowNum 1 only 30.
                if (rows > 0 && rows <= totalRowNum) {
                    shownHeight += rowHeight + (rows > 1 ? verticalSpacing : 0);
                }
                rows++;
                rowWidth = childWidth;
                rowHeight = child.getMeasuredHeight();
            } else {
                rowWidth += horizontalSpacing + childWidth;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
        }
        if (rows > 0 && rows <= totalRowNum) {
            shownHeight += rowHeight + (rows > 1 ? verticalSpacing : 0);
        }
        // Counts hidden rows too, so allRowCount > totalRowNum tells a subclass that tags were cut
        // off.
        allRowCount = rows;
        int height = shownHeight + getPaddingTop() + getPaddingBottom();
        // Width is always the full spec size; the height spec may clamp or override the computed
        // height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rows = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            // x already includes the gap after the previous tag, so this is the same test as in
            // onMeasure.
            if (rows == 0 || x - getPaddingLeft() + childWidth > available) {
                if (rows > 0) {
                    y += rowHeight + verticalSpacing;
                }
                rows++;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            // Tags past the row limit stay children but get a zero-size frame, so they are not
            // drawn.
            if (rows > totalRowNum) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth + horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
