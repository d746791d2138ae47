package com.caldalor.bpm.base;

import com.caldalor.bpm.event.EventMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the sign-in, registration and company set-up screens. A screen that registers itself
 * with EventBus receives every EventMap.BaseEvent on the main thread through onEventMainThread.
 */
public class BaseFullActivity extends BaseActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMap.BaseEvent event) {
    }
}
