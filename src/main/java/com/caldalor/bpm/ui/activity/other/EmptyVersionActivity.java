/*
 * Screen telling the user that a feature needs a newer app version, with a button that opens
 * VersionActivity. The intent's "flag" picks which hint string fills the content text.
 */
package com.caldalor.bpm.ui.activity.other;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;

/**
 * 提示升级版本
 */
public class EmptyVersionActivity extends BaseActivity {

    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_empty_content)
    TextView tvContent;

    private int flag;//1 报销  2 资产采购 3 损益
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_empty_version);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        flag = getIntent().getIntExtra("flag", 0);
        String content = "";
        // Flags 1 to 3 map to the three hint strings; any other value, including the default 0,
        // leaves the content empty.
        switch (flag){
            case 1:
                content = getResources().getString(R.string.version_cash_hint);
                break;
            case 2:
                content = getResources().getString(R.string.version_zichan_hint);
                break;
            case 3:
                content = getResources().getString(R.string.version_sunyi_hint);
                break;
        }
        tvContent.setText(content);
    }

    @OnClick(R.id.tv_version_update)
    void goUpdate(){
        navigateTo(VersionActivity.class);
    }
    @OnClick(R.id.iv_white_titlebar_back)
    void finishAc(){
        finish();
    }
}
