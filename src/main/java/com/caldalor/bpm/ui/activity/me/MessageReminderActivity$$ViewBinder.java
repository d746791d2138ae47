/*
 * Binds the message screen's swipe-refresh container, empty-state layout and list to the fields of
 * a MessageReminderActivity. Each lookup is required, so a layout missing any id fails at bind
 * time.
 */
package com.caldalor.bpm.ui.activity.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;

@SuppressWarnings("unchecked")
public class MessageReminderActivity$$ViewBinder<T extends MessageReminderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_msg, "field 'refreshLayout'"), R.id.refresh_msg, "field 'refreshLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_msg, "field 'emptyLayout'"), R.id.empty_msg, "field 'emptyLayout'");
    target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_msg, "field 'rv'"), R.id.rv_msg, "field 'rv'");
  }

  /**
   * Clears the three references; adapters or listeners set on these views are not touched.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.rv = null;
  }
}
