/*
 * Lists the current user's sub-company names and reports the choice over EventBus. Tapping a row
 * posts a SelectCompanyEvent with that sub-company's scid and name, plus the is_boss flag read
 * from the intent, then finishes. When the showall extra is true, the toolbar gets a right-hand
 * text action that posts an event with id "0" and an empty name instead. List rows and subCompanys
 * share indexes, so a row position maps straight to a sub-company.
 */
package com.caldalor.bpm.ui.activity.select;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.SelectClientAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.SubCompany;
import com.caldalor.bpm.event.SelectCompanyEvent;
import com.caldalor.bpm.interf.ITitleBarRightListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCompanyActivity extends BaseActivity {
    @Bind(R.id.lv_company)
    ListView lvProject;

    private SelectClientAdapter adapter;

    private List<String> companyNames;
    private boolean      isBoss  = false;
    private boolean      showAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_company);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        companyNames = new ArrayList<>();
        isBoss = getIntent().getBooleanExtra("is_boss", false);
        showAll = getIntent().getBooleanExtra("showall", false);
        // Without showall the toolbar still gets a listener, but with empty text and a handler
        // that does nothing.
        if (showAll) {
            setupToolbarWithText(getResources().getString(R.string.select_company),
                    getResources().getString(R.string.quanbu), new ITitleBarRightListener() {
                        @Override
                        public void onRightClick() {
                            EventBus.getDefault().post(new SelectCompanyEvent("0", "", isBoss));
                            finish();
                        }
                    });
        } else {
            setupToolbarWithText(getResources().getString(R.string.select_company), "",
                    new ITitleBarRightListener() {
                        @Override
                        public void onRightClick() {

                        }
                    });
        }
        final List<SubCompany> subCompanys = AppManage.getInstance().getCurrentUser().getSubCompanys();
        // A null or empty sub-company list leaves companyNames empty, so the list shows no rows.
        if (subCompanys != null && subCompanys.size() > 0) {
            for (SubCompany subCompany : subCompanys)
                companyNames.add(subCompany.getCompany_name());
        }

        adapter = new SelectClientAdapter(activity, companyNames);
        lvProject.setAdapter(adapter);
        lvProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // subCompanys is final so this listener can read it; e.g. tapping row 1 posts the
                // scid and name of the second sub-company.
                String id1 = subCompanys.get(position).getScid();
                String name = subCompanys.get(position).getCompany_name();
                EventBus.getDefault().post(new SelectCompanyEvent(id1, name, isBoss));
                finish();
            }
        });

    }


}
