/*
 * Shows a grid of years from the current year down to 1990. On a tap it posts the chosen year,
 * together with the caller's flag, in a SelectYearEvent and then closes.
 */
package com.caldalor.bpm.ui.activity.select;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.SelectYearAdapter;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.event.SelectYearEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Des:选择年份
 */
public class SelectYearActivity extends BaseActivity {
    @Bind(R.id.lv_year)
    GridView lvProject;

    private List<String> years;
    private SelectYearAdapter adapter;

    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_year);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The flag is not used on this screen; it is only returned in the event, and it defaults
        // to 0 when the extra is missing.
        flag = getIntent().getIntExtra("flag", 0);
        initYearGrid();
    }

    private void initYearGrid() {
        setupToolbar(getResources().getString(R.string.select_year));
        years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // 从今年倒序列到1990年
        for (int i = 0; i < year - 1989; i++) {
            years.add("" + (year - i));
        }
        adapter = new SelectYearAdapter(activity, years);
        lvProject.setAdapter(adapter);
        lvProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item is cast to String, matching the strings added to years.
                EventBus.getDefault().post(new SelectYearEvent((String) adapter.getItem(position), flag));
                finish();
            }
        });
    }

}
