package com.caldalor.bpm.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldalor.bpm.bean.pro.Project;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows project names as tags that wrap into rows (the recently used projects of a picker, or the
 * people of a cash item). Tags can be made tappable, reporting their project.
 */
public class ProjectFlowLayout extends ViewGroup {

    public interface IProItemClickCallBack {
        void onItemClick(Project.ListBean bean);
    }

    private List<Project.ListBean> beans = new ArrayList<>();
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public ProjectFlowLayout(Context context) {
        this(context, null);
    }

    public ProjectFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProjectFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        horizontalSpacing = (int) (8 * density);
        verticalSpacing = (int) (8 * density);
    }

    public void setCommentBeanList(List<Project.ListBean> beans) {
        this.beans = beans;
    }

    /**
     * Rebuilds the tags from the list, one per project showing its project_name. With clickable,
     * a tap on a tag hands its project to the callback.
     */
    public void addRecentItems(boolean clickable, final IProItemClickCallBack callBack) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int paddingH = (int) (10 * density);
        int paddingV = (int) (4 * density);
        for (final Project.ListBean bean : beans) {
            TextView tag = new TextView(getContext());
            tag.setText(bean.getProject_name());
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setTextColor(Color.parseColor("#666666"));
            tag.setSingleLine(true);
            tag.setPadding(paddingH, paddingV, paddingH, paddingV);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#F2F2F2"));
            background.setCornerRadius(12 * density);
            tag.setBackground(background);
            if (clickable && callBack != null) {
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onItemClick(bean);
                    }
                });
            }
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(available, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childWidth = child.getMeasuredWidth();
            if (i == 0 || rowWidth + horizontalSpacing + childWidth > available) {
                if (i > 0) {
                    height += rowHeight + verticalSpacing;
                }
                rowWidth = childWidth;
                rowHeight = child.getMeasuredHeight();
            } else {
                rowWidth += horizontalSpacing + childWidth;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            if (i > 0 && x - getPaddingLeft() + childWidth > available) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
            x += childWidth + horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
