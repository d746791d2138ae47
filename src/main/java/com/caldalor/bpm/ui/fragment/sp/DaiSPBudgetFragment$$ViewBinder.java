/*
 * Connects DaiSPBudgetFragment's three @Bind fields to the views of its inflated layout and
 * releases them again. bind asks the finder for each id in source, requiring the view to be
 * present and casting it to the field's type. unbind nulls the same fields so the fragment keeps
 * no view references once the binding is dropped.
 */
package com.caldalor.bpm.ui.fragment.sp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.widget.EmptyLayout;

public class DaiSPBudgetFragment$$ViewBinder<T extends DaiSPBudgetFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout_sp_zd, "field 'refreshLayout'"), R.id.swipeRefreshLayout_sp_zd, "field 'refreshLayout'");
        target.emptyLayout = (EmptyLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_sp_zd, "field 'emptyLayout'"), R.id.empty_sp_zd, "field 'emptyLayout'");
        target.rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_sp_zd, "field 'rv'"), R.id.rv_sp_zd, "field 'rv'");
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.emptyLayout = null;
        target.rv = null;
    }
}
