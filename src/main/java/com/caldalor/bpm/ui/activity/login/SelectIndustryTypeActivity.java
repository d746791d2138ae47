/*
 * Lists industry types from the industry_array string resource and reports the tapped one.
 * onCreate fills a QuickAdapter with the array and shows it in lvFlag. A tap posts a
 * SelectIndustryEvent with the position and the text at that position, then closes the screen.
 */
package com.caldalor.bpm.ui.activity.login;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.event.SelectIndustryEvent;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectIndustryTypeActivity extends BaseActivity {
    @Bind(R.id.lv_select_industry)
    ListView lvFlag;
    private List<String> industryTypes;
    private QuickAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_industry_type);
        super.onCreate(savedInstanceState);
        setupToolbar(getResources().getString(R.string.select_industrytype));
        ButterKnife.bind(this);
        // Arrays.asList wraps the resource array as a fixed-size list in resource order, so list
        // positions match the array indexes.
        industryTypes = Arrays.asList(getResources().getStringArray(R.array.industry_array));
        adapter = new QuickAdapter<String>(activity, R.layout.adapter_select_supplier) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.tv_adapter_select_supplier, item);
            }
        };
        adapter.addAll(industryTypes);
        lvFlag.setAdapter(adapter);
    }

    @OnItemClick(R.id.lv_select_industry)
    void onItemClickLV(int position){
        // The item text comes from the adapter, which was filled from industryTypes in the same
        // order, so position 0 yields the first array entry.
        EventBus.getDefault().post(new SelectIndustryEvent(position,adapter.getItem(position)));
        finish();
    }

}
