/*
 * Collects a company's full and short names, checks both, and passes them with the applicant's
 * RegBean to FillCompanyActivity. The RegBean arrives under the "bean" extra and is forwarded
 * under the same key. The screen stays registered on EventBus from onCreate to onDestroy, so a
 * posted CloseActEvent can finish it.
 */
package com.caldalor.bpm.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseFullActivity;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.event.CloseActEvent;
import com.caldalor.bpm.utils.TopToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateCompanyActivity extends BaseFullActivity {

    @Bind(R.id.et_company_name)
    EditText etName;
    @Bind(R.id.et_company_name_simple)
    EditText etSimpleName;//简称

    private RegBean regBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_company);
        ButterKnife.bind(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        regBean = (RegBean) getIntent().getSerializableExtra("bean");
    }

    @OnClick(R.id.btn_submit)
    void next() {
        //校验
        String name = etName.getText().toString().trim();
        String sname = etSimpleName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            new TopToastUtils(getResources().getString(R.string.create_company_name),
                    0).show(activity);
            return;
        }
        if (TextUtils.isEmpty(sname)) {
            new TopToastUtils(getResources().getString(R.string.create_company_name_simple),
                    0).show(activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("simple_name", sname);
        bundle.putSerializable("bean", regBean);//申请人的信息
        // FillCompanyActivity receives the bundle keys name, simple_name and bean; regBean may be
        // null if this screen was started without the extra.
        navigateTo(FillCompanyActivity.class, false, bundle);
    }

    /**
     * Lets a later step close this screen by posting CloseActEvent, which is delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseActEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
