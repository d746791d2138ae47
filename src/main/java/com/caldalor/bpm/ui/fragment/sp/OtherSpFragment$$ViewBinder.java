/*
 * Binds the three required views of an OtherSpFragment's layout into its fields by resource id,
 * and sets those fields back to null on unbind. findRequiredView throws, naming the field in its
 * message, when an id is absent from the layout, and castView converts each view to the type of
 * its field.
 */
package com.caldalor.bpm.ui.fragment.sp;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class OtherSpFragment$$ViewBinder<T extends OtherSpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_other, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipeRefreshLayout_other, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_other, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_other, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rv_other_sp, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv_other_sp, "field 'rv'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.rv = null;
  }
}
