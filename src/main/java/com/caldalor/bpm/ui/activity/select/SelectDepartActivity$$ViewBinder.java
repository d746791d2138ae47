/*
 * Binds the lv_depart list and the empty layout into the target's lvDepart and emptyLayout fields,
 * failing if either view is absent. It also routes list item clicks to the target's
 * lvDepartItemClick with the row position; unbind nulls both fields.
 */
package com.caldalor.bpm.ui.activity.select;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;

public class SelectDepartActivity$$ViewBinder<T extends SelectDepartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_depart, "field 'lvDepart' and method 'lvDepartItemClick'");
    target.lvDepart = finder.castView(view, R.id.lv_depart, "field 'lvDepart'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.lvDepartItemClick(position);
        }
      });
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.lvDepart = null;
    target.emptyLayout = null;
  }
}
