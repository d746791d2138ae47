/*
 * Binds the approval list layout's refresh layout, empty view and list onto the fragment's
 * package-visible fields by resource id, and clears them again. bind looks up each view with
 * findRequiredView, which reports the quoted field name if the id is absent, then casts it; unbind
 * nulls the same three fields.
 */
package com.caldalor.bpm.ui.fragment.sp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;

public class YiSPFragment$$ViewBinder<T extends YiSPFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout_yisp, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipeRefreshLayout_yisp, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_yisp, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_yisp, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.rv_yisp, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv_yisp, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.emptyLayout = null;
    target.rv = null;
  }
}
