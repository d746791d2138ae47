/*
 * Fetches department member data from DepartmentAPIService behind a progress dialog, fills the
 * list with department names, and shows an empty hint when there are none. Tapping a department
 * opens SelectPersonActivity with that department's members and the person list this activity
 * received. The activity stays registered on EventBus while alive and finishes when a
 * SelectPersonEvent with position 0 arrives, so the flow closes back past this screen.
 */
package com.caldalor.bpm.ui.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.SelectDepartAdapter;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.Department;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.event.SelectPersonEvent;
import com.caldalor.bpm.http.Api.DepartmentAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.utils.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectDepartActivity extends BaseActivity {

    @Bind(R.id.lv_depart)
    ListView lvDepart;
    @Bind(R.id.empty)
    EmptyLayout emptyLayout;

    private SelectDepartAdapter adapter;
    /**
     * Taken from the "person" intent extra and forwarded unchanged to SelectPersonActivity.
     */
    public List<FlowInfoBean> persons;

    private List<String>  departmentNames;
    /**
     * Set only when the request succeeds; until then row clicks are ignored.
     */
    private Department    department;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_depart);
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.bumenliebiao));
        persons = (List<FlowInfoBean>) getIntent().getSerializableExtra("person");
        loadDepartments();
    }

    @OnItemClick(R.id.lv_depart)
    void lvDepartItemClick(int position) {
        if (department != null) {
            Intent intent = new Intent(activity, SelectPersonActivity.class);
            Bundle bundle = new Bundle();
            // Row positions match department.getList() indexes because the names were built from
            // that list in order; e.g. tapping row 0 sends the first department's members.
            bundle.putSerializable("department", (Serializable) department.getList().get(position).getMembers());
            bundle.putSerializable("person", (Serializable) persons);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void loadDepartments() {
        showProgressDialog();
        BaseRequestModel baseRequestModel = new BaseRequestModel(activity);
        HttpControl.getInstance()
                .createService(DepartmentAPIService.class)
                .getDepartmentMembers(baseRequestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuc(Object obj) {
                showDepartments((Department) obj);
            }

            // Builds the names in the order of department.getList(). It then hides the empty
            // layout when there is at least one name, or shows the empty hint otherwise.
            public void showDepartments(Department department) {
                SelectDepartActivity.this.department = department;
                departmentNames = new ArrayList<>();
                for (Department.ListBean bean : SelectDepartActivity.this.department.getList()) {
                    departmentNames.add(bean.getDepartmentName());
                }
                adapter = new SelectDepartAdapter(activity, departmentNames);
                lvDepart.setAdapter(adapter);
                if(departmentNames.size()>0){
                    emptyLayout.hide();
                }else{
                    EmptyUtils.showEmptyMessage(emptyLayout,SelectDepartActivity.this.getResources().getString(R.string.empty_data_hint_dep));
                }
                dismissProgressDialog();
            }

            @Override
            public void onFail(String msg) {
                // On failure the message is toasted and the list is left without an adapter.
                SystemUtils.showShortToast(getApplicationContext(), msg);
                dismissProgressDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(SelectPersonEvent event) {
        // Only position 0 closes this screen; other positions leave it open.
        if(event.position==0){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
