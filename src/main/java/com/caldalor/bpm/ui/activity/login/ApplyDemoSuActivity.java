/*
 * Shows a confirmation screen holding the RegBean passed under the "bean" extra. Tapping the
 * button posts that bean in a TryNowEvent to EventBus subscribers and closes the screen.
 */
package com.caldalor.bpm.ui.activity.login;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseFullActivity;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.event.EventMap;

import org.greenrobot.eventbus.EventBus;

public class ApplyDemoSuActivity extends BaseFullActivity {
    private RegBean regBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_demo_su);
        ButterKnife.bind(this);
        // If the extra is absent, this is null, and applyNow posts the event with a null bean.
        regBean = (RegBean) getIntent().getSerializableExtra("bean");
    }


    @OnClick(R.id.btn_apply_demo_now)
    void applyNow(){
        EventBus.getDefault().post(new EventMap.TryNowEvent(regBean));
        finish();
    }
}
