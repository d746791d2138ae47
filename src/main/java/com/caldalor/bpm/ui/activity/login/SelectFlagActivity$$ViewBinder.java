/*
 * Attaches the RecyclerView with id lv_select_flag to SelectFlagActivity.lvFlag on bind, failing
 * if the layout lacks it, and clears the field on unbind so the view is not held afterwards.
 */
package com.caldalor.bpm.ui.activity.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectFlagActivity$$ViewBinder<T extends SelectFlagActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.lvFlag = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_select_flag, "field 'lvFlag'"), R.id.lv_select_flag, "field 'lvFlag'");
    }

    @Override
    public void unbind(T target) {
        target.lvFlag = null;
    }
}
