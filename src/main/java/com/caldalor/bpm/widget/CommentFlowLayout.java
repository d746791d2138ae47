package com.caldalor.bpm.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.caldalor.bpm.event.RefreshTagEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows names as tags that wrap into rows, at most totalRowNum rows. When the tags need more rows
 * than that, populateComments(true, ...) posts a RefreshTagEvent carrying the flag, so the screen
 * can show its expand arrow.
 */
public class CommentFlowLayout extends TagFlowLayout {

    private List<CommentBean> commentBeanList = new ArrayList<>();
    private int flag;

    private boolean notifyPending;
    private Handler handler;

    public CommentFlowLayout(Context context) {
        this(context, null);
    }

    public CommentFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCommentBeanList(List<CommentBean> commentBeanList) {
        this.commentBeanList = commentBeanList;
    }

    public int getTotalRowNum() {
        return totalRowNum;
    }

    public void setTotalRowNum(int totalRowNum) {
        this.totalRowNum = totalRowNum;
    }

    /**
     * The tagIndex of the RefreshTagEvent this layout posts.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Rebuilds the tags from the list. With notifyOverflow, once the tags are laid out, a
     * RefreshTagEvent(flag) is posted through the handler if they need more than totalRowNum rows.
     */
    public void populateComments(boolean notifyOverflow, Handler handler) {
        this.handler = handler;
        this.notifyPending = notifyOverflow;
        removeAllViews();
        for (CommentBean bean : commentBeanList) {
            addTag(bean.getText());
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (notifyPending && handler != null) {
            notifyPending = false;
            if (allRowCount > totalRowNum) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new RefreshTagEvent(flag));
                    }
                });
            }
        }
    }
}
