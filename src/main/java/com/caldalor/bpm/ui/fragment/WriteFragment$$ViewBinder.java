/*
 * Connects a WriteFragment to its layout: it looks up the refresh layout, empty layout and list by
 * id, casts each into the matching field, and makes the add button call goAddExpense. Each lookup
 * is required, so a missing id fails at bind time. The description string passed with each lookup
 * names the field or method in that failure message.
 */
package com.caldalor.bpm.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class WriteFragment$$ViewBinder<T extends com.caldalor.bpm.ui.fragment.WriteFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_write, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_write, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.empty_write, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_write, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.rv_write, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv_write, "field 'rv'");
        view = finder.findRequiredView(source, R.id.iv_write_add, "method 'goAddExpense'");
        // Because this listener debounces, further clicks are ignored until the current one has
        // been handled, so a quick double tap calls goAddExpense only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goAddExpense();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.emptyLayout = null;
        target.rv = null;
    }
}
