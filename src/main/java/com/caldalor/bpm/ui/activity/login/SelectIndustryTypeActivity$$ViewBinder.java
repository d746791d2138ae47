/*
 * Attaches the ListView lv_select_industry to SelectIndustryTypeActivity.lvFlag and routes its
 * item clicks to onItemClickLV with the tapped position; unbind clears the field.
 */
package com.caldalor.bpm.ui.activity.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectIndustryTypeActivity$$ViewBinder<T extends SelectIndustryTypeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One lookup serves both the field and the click listener; the message names both, so a
        // missing view reports what needed it.
        View view = (View) finder.findRequiredView(source, R.id.lv_select_industry, "field 'lvFlag' and method 'onItemClickLV'");
        target.lvFlag = (ListView) finder.castView(view, R.id.lv_select_industry, "field 'lvFlag'");
        ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is passed on; the item itself is read back from the adapter.
                target.onItemClickLV(position);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.lvFlag = null;
    }
}
