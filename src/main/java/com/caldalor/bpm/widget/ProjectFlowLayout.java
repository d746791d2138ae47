package com.caldalor.bpm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.caldalor.bpm.bean.pro.Project;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows project names as tags that wrap into rows (the recently used projects of a picker, or the
 * people of a cash item). Tags can be made tappable, reporting their project.
 */
public class ProjectFlowLayout extends TagFlowLayout {

    public interface IProItemClickCallBack {
        void onItemClick(Project.ListBean bean);
    }

    private List<Project.ListBean> beans = new ArrayList<>();

    public ProjectFlowLayout(Context context) {
        this(context, null);
    }

    public ProjectFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProjectFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        for (final Project.ListBean bean : beans) {
            TextView tag = addTag(bean.getProject_name());
            if (clickable && callBack != null) {
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onItemClick(bean);
                    }
                });
            }
        }
        requestLayout();
    }
}
