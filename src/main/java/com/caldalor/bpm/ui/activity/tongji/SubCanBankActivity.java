/*
 * Shows the activity_sub_can_bank layout and binds it with ButterKnife; it loads no data and sets
 * no handlers.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;

public class SubCanBankActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sub_can_bank);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

}
