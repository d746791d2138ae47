/*
 * Lists the applicants passed in under the "applyer" extra and returns the one the user taps. Each
 * row shows the authorizer's name, or the current user's name when the authorizer id is 0. A tap
 * posts SelectApplyerEvent with that entry on EventBus and closes the screen.
 */
package com.caldalor.bpm.ui.activity.select;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.Author;
import com.caldalor.bpm.event.SelectApplyerEvent;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectApplyerActivity extends BaseActivity {

    @Bind(R.id.lv_applyer)
    ListView lvApplyer;

    private List<Author.ListBean> applyers;
    private QuickAdapter<Author.ListBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_applyer);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.shenqingren_select));
        // The extra must hold a serialized List<Author.ListBean>; the unchecked cast trusts the
        // starting screen for the element type.
        applyers = (List<Author.ListBean>) getIntent().getSerializableExtra("applyer");
        adapter = new QuickAdapter<Author.ListBean>(activity,R.layout.adapter_select_supplier) {
            @Override
            protected void convert(BaseAdapterHelper helper, Author.ListBean item) {
                // An authorizer id of 0 stands for the current user
                if (item.getAuthorizer_id()==0L){
                    helper.setText(R.id.tv_adapter_select_supplier,AppManage.getInstance().getCurrentUser().getUser_name());
                }else {
                    helper.setText(R.id.tv_adapter_select_supplier, item.getAuthorizer_name());
                }

            }
        };
        adapter.addAll(applyers);
        lvApplyer.setAdapter(adapter);
    }

    @OnItemClick(R.id.lv_applyer)
    void onItemClickApply(int position){
        // The adapter was filled from applyers in order, so the position selects the same entry
        // the row displays.
        Author.ListBean bean = adapter.getItem(position);
        EventBus.getDefault().post(new SelectApplyerEvent(bean));
        finish();


    }
}
