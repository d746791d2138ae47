/*
 * Shows the verify layout with one exit button. Pressing it posts a CloseActEvent on the default
 * EventBus, so subscribed screens such as WaitActivity close as well, then finishes this activity.
 */
package com.caldalor.bpm.ui.activity.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.event.CloseActEvent;

import org.greenrobot.eventbus.EventBus;

public class VerifyActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_exit)
    void exitApp(){
        EventBus.getDefault().post(new CloseActEvent());
        finish();
    }


}
