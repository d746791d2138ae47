/*
 * Shows the service types from a string-array resource as a tappable list; tapping a row posts the
 * chosen name and its position on the default EventBus and closes the screen. onCreate binds the
 * views before initList runs, because initList sets the adapter on lvType.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.event.SelectServiceTypeEvent;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddServiceTypeActivity extends BaseActivity {

    @Bind(R.id.lv_select_service_type)
    ListView lvType;

    private QuickAdapter<String> adapter;
    private List<String> serviceTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_service_type);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.jiaoyi_cate));
        initList();
    }

    private void initList() {
        // serviceTypes backs the lookup in onItemClickLV, and the adapter gets the same items in
        // the same order, so a row position indexes this list directly.
        serviceTypes = Arrays.asList(getResources().getStringArray(R.array.add_pay_trade_list));
        adapter = new QuickAdapter<String>(activity, R.layout.adapter_add_caigouselect_depart){
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.tv_adapter_add_caigou_select_depart, item);
            }
        };

        adapter.addAll(serviceTypes);
        lvType.setAdapter(adapter);
    }

    @OnItemClick(R.id.lv_select_service_type)
    void onItemClickLV(int position) {
        // Example: tapping the third row posts the array's third string with position 2, then
        // finish closes this screen.
        EventBus.getDefault().post(new SelectServiceTypeEvent(serviceTypes.get(position), position));
        finish();
    }
}
