/*
 * Sets the activity_select_daili layout before calling the base onCreate and adds no other
 * behaviour.
 */
package com.caldalor.bpm.ui.activity.select;

import android.os.Bundle;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;

public class SelectDailiActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_daili);
        super.onCreate(savedInstanceState);
    }
}
