/*
 * Shows the entries of the string-array resource R.array.pay as a list, under a toolbar titled by
 * the "title" intent extra. Tapping a row posts a SelectIndexEvent with the row index and its text
 * on the default EventBus, then closes the screen. The static instance field is set on create and
 * cleared on destroy.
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
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.event.SelectIndexEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectClientActivity extends BaseActivity {
    /**
     * Holds the most recently created instance so other screens can reach it; cleared when that
     * instance is destroyed.
     */
    public static SelectClientActivity instance = null;

    @Bind(R.id.lv_client)
    ListView lvClient;

    private SelectClientAdapter adapter;
    private List<String>        clientNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_client);
        super.onCreate(savedInstanceState);
        instance = this;
        ButterKnife.bind(this);
        initClientList();
    }

    private void initClientList() {
        String title = getIntent().getStringExtra("title");
        setupToolbar(title);
        clientNames = new ArrayList<>();
        clientNames.addAll(Arrays.asList(getResources().getStringArray(R.array.pay)));

        adapter = new SelectClientAdapter(this, clientNames);
        lvClient.setAdapter(adapter);
        lvClient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes clientNames directly because the adapter was built from that
                // same list; e.g. tapping the third row posts index 2 with the third string.
                EventBus.getDefault().post(new SelectIndexEvent(position, clientNames.get(position)));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance, created before this one is destroyed, from
        // being cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
