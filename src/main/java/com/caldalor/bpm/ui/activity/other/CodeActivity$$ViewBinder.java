/*
 * Binds CodeActivity's rv field to the R.id.rv_url view as a RecyclerView through ButterKnife, and
 * clears the field again on unbind.
 */
package com.caldalor.bpm.ui.activity.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class CodeActivity$$ViewBinder<T extends CodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_url, "field 'rv'");
        target.rv = (RecyclerView) finder.castView(view, R.id.rv_url, "field 'rv'");
    }

    @Override
    public void unbind(T target) {
        // Only the field reference is dropped; the view itself is left untouched.
        target.rv = null;
    }
}
