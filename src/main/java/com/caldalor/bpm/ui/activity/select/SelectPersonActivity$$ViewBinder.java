/*
 * Binds the person list and the empty-state view of SelectPersonActivity, and forwards list item
 * clicks to the activity's lvPersonOnItem with the clicked position; unbind clears both view
 * fields.
 */
package com.caldalor.bpm.ui.activity.select;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;

public class SelectPersonActivity$$ViewBinder<T extends SelectPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, so the listener is set on the same
    // view that the field holds.
    view = finder.findRequiredView(source, R.id.lv_person, "field 'lvPerson' and method 'lvPersonOnItem'");
    target.lvPerson = finder.castView(view, R.id.lv_person, "field 'lvPerson'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the position is passed on; the activity looks the item up in its own adapter.
          target.lvPersonOnItem(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.lvPerson = null;
    target.emptyLayout = null;
  }
}
