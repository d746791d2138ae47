/*
 * Binds the agent ListView to lvAgent and forwards each row tap to onItemClickAgent. Only the
 * tapped position is passed on; the parent view, the row view and the row id are dropped. unbind
 * clears the field again.
 */
package com.caldalor.bpm.ui.activity.select;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectAgentActivity$$ViewBinder<T extends SelectAgentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_select_agent, "field 'lvAgent' and method 'onItemClickAgent'");
    target.lvAgent = finder.castView(view, R.id.lv_select_agent, "field 'lvAgent'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClickAgent(p2);
        }
      });
  }

  @Override public void unbind(T target) {
    target.lvAgent = null;
  }
}
