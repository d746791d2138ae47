/*
 * Shows a list of selectable people and returns the tapped one to the previous screen in an
 * EventBus SelectPersonEvent. The rows come from the department extra. The person extra holds
 * people already chosen and is used only to reject a pick that would exceed the user's flow limit,
 * repeat a uid, or be the user themselves.
 */
package com.caldalor.bpm.ui.activity.select;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.SelectPersonAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.event.SelectPersonEvent;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
    选择人员
 */
public class SelectPersonActivity extends BaseActivity {

    @Bind(R.id.lv_person)
    ListView lvPerson;
    @Bind(R.id.empty)
    EmptyLayout emptyLayout;

    private SelectPersonAdapter adapter;

    private List<FlowInfoBean> departments = new ArrayList<>();
    private List<FlowInfoBean> persons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_person);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.renyuanliebiao));

        // Either extra may be absent, which leaves the field null; the click handler checks
        // persons for null before using it.
        persons = (List<FlowInfoBean>) getIntent().getSerializableExtra("person");
        departments = (List<FlowInfoBean>) getIntent().getSerializableExtra("department");
        adapter = new SelectPersonAdapter(departments,this);
        lvPerson.setAdapter(adapter);
        if (adapter.getCount() <= 0) {
            EmptyUtils.showEmptyMessage(emptyLayout, getResources().getString(R.string.empty_data_hint_person));
        } else emptyLayout.hide();
    }


    @OnItemClick(R.id.lv_person)
    void lvPersonOnItem(int pos) {
        // The item is fetched from the adapter, which was built from the department list.
        FlowInfoBean reimburseBean = (FlowInfoBean) adapter.getItem(pos);
        if (persons != null) {
            if (persons.size() > 0) {
                // Rejects once the chosen list already holds flow_limit entries: with a limit of
                // 3, a size of 3 is greater than 2 and is refused, so at most 3 people end up
                // chosen.
                if (persons.size() > AppManage.getInstance().getCurrentUser().getFlow_limit() - 1) {
                    SystemUtils.showShortToast(activity,getResources().getString(R.string.select_person_max));
                    return;
                }
                for (FlowInfoBean bean : persons) {
                    if (bean.getUid().equals(reimburseBean.getUid())) {
                        SystemUtils.showShortToast(SelectPersonActivity.this,getResources().getString(R.string.add_person_again));
                        return;
                    }
                }
            }
            // A user whose job type is anything other than 1 may not pick their own uid; this
            // check runs only when the person extra was supplied.
            if (AppManage.getInstance().getCurrentUser().getJob_type() != 1) {
                if (reimburseBean.getUid().equals(AppManage.getInstance().getCurrentUser().getUid())) {
                    SystemUtils.showShortToast(activity,getResources().getString(R.string.add_person_self));
                    return;
                }
            }
        }
        EventBus.getDefault().post(new SelectPersonEvent(reimburseBean, 0));
        finish();
    }
}
