/*
 * Shows the departments handed over in the intent extra "depart_list". When one is tapped, it
 * posts that department on the EventBus as an AddCaiGouSelectDepartEvent and closes. The list is
 * read once in onCreate and kept both in the adapter and in departments. The click handler indexes
 * departments by row position, so the two must stay in the same order.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.DepartmentBean;
import com.caldalor.bpm.event.AddCaiGouSelectDepartEvent;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择部门
 */

public class AddCaiGouSelectDepartActivity extends BaseActivity {

    @Bind(R.id.lv_select_depart)
    ListView lvDepart;
    private QuickAdapter<DepartmentBean> departmentAdapter;
    private List<DepartmentBean> departments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_cai_gou_select_depart);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.bumenliebiao));
        initDepartList();
    }

    private void initDepartList() {
        Intent intent = getIntent();
        // Unchecked cast of the serialized extra. addAll below receives the result as is, so the
        // caller must put a List of DepartmentBean under this key.
        departments = (List<DepartmentBean>) intent.getSerializableExtra("depart_list");
        departmentAdapter = new QuickAdapter<DepartmentBean>(activity, R.layout.adapter_add_caigouselect_depart) {
            @Override
            protected void convert(BaseAdapterHelper helper, DepartmentBean item) {
                helper.setText(R.id.tv_adapter_add_caigou_select_depart, item.getName());
            }
        };
        departmentAdapter.addAll(departments);
        lvDepart.setAdapter(departmentAdapter);
    }

    /**
     * Looks up the picked department by its row position, posts it, then finishes and returns to
     * the screen that started this one.
     */
    @OnItemClick(R.id.lv_select_depart)
    void onItemClickLV(int i) {
        EventBus.getDefault().post(new AddCaiGouSelectDepartEvent(departments.get(i)));
        finish();
    }
}
