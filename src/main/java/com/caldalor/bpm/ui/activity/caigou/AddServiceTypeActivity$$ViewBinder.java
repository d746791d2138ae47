/*
 * Wires an AddServiceTypeActivity to its layout: bind looks up the service-type list by id in
 * source, stores it in lvType and forwards each row tap's position to onItemClickLV, and unbind
 * clears that field.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class AddServiceTypeActivity$$ViewBinder<T extends AddServiceTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when this id is absent from the layout, and its error quotes the
    // description string.
    view = finder.findRequiredView(source, R.id.lv_select_service_type, "field 'lvType' and method 'onItemClickLV'");
    target.lvType = finder.castView(view, R.id.lv_select_service_type, "field 'lvType'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
          target.onItemClickLV(position
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.lvType = null;
  }
}
