package com.caldalor.bpm.ui.activity.login;

import android.os.Bundle;
import android.webkit.WebView;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;

/**
 * The user agreement and privacy policy, opened from the consent dialog and the registration
 * links. The text ships with the app, so it reads without a network.
 */
public class UserServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question);
        super.onCreate(savedInstanceState);
        setupToolbar(getResources().getString(R.string.cancan_service));
        WebView web = (WebView) findViewById(R.id.wb_question);
        web.loadDataWithBaseURL(null, getResources().getString(R.string.user_service_content),
                "text/html", "utf-8", null);
    }
}
