/*
 * Shows a static about screen: a toolbar title, a bolded text view, and the installed app's
 * version name read at runtime.
 */
package com.caldalor.bpm.ui.activity.me;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.library.utils.SystemUtils;

/**
 * Description： 关于我们
 */
public class AboutActivity extends BaseActivity {
    @Bind(R.id.tv_about_version)
    TextView tvVersion;
    @Bind(R.id.tv_canfreee)
    TextView tvCanfreee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate and before binding, so the views
        // exist when ButterKnife looks them up.
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setupToolbar(getResources().getString(R.string.guanyuwomen));

        tvCanfreee.getPaint().setFakeBoldText(true);
        // The shown text is the version label resource, then a literal "V", then the version name
        // from SystemUtils.
        tvVersion.setText(getResources().getString(R.string.version) + "V" + SystemUtils.getAppVersionName(activity));
    }

}
