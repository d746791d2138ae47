/*
 * Lists the projects passed in the intent extra "project_list", each shown by project name in the
 * same row layout the department picker uses. On a tap it posts the chosen project as an
 * AddCaigouSelectProjectEvent and closes. The list is stored once and shared with the adapter, so
 * a row's position is also its index in projects.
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
import com.caldalor.bpm.bean.pro.Project;
import com.caldalor.bpm.event.AddCaigouSelectProjectEvent;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择项目
 */

public class AddCaigouSelectProActivity extends BaseActivity {

    @Bind(R.id.lv_select_pro)
    ListView lvPro;
    private QuickAdapter<Project.ListBean> projectAdapter;
    private List<Project.ListBean> projects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_caigou_select_pro);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.project));
        initProjectList();
    }

    private void initProjectList() {
        Intent intent = getIntent();
        // Unchecked cast. addAll below receives the result as is, so the caller must supply a List
        // of Project.ListBean under "project_list".
        projects = (List<Project.ListBean>) intent.getSerializableExtra("project_list");
        projectAdapter = new QuickAdapter<Project.ListBean>(activity, R.layout.adapter_add_caigouselect_depart) {
            @Override
            protected void convert(BaseAdapterHelper helper, Project.ListBean item) {
                helper.setText(R.id.tv_adapter_add_caigou_select_depart, item.getProject_name());
            }
        };
        projectAdapter.addAll(projects);
        lvPro.setAdapter(projectAdapter);
    }

    @OnItemClick(R.id.lv_select_pro)
    void onItemClick(int i) {
        // The second event argument is always false here. The project is taken from the same list
        // the adapter shows, so the row position lines up with it.
        EventBus.getDefault().post(new AddCaigouSelectProjectEvent(projects.get(i),false));
        finish();
    }
}
