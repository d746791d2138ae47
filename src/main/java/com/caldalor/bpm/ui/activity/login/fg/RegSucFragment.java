/*
 * Shows the result of a successful registration. setRegBean stores the account data and displays
 * its email, and goLogin posts that data in a LoginEvent on the default EventBus.
 */
package com.caldalor.bpm.ui.activity.login.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.event.EventMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册成功
 */
public class RegSucFragment extends BaseLoginFragment {

    @Bind(R.id.tv_reg_suc_email)
    TextView tvEmail;
    public static final String PARAMS = "fg_reg_suc";
    private RegBean bean;

    public static RegSucFragment newInstance(String params) {
        RegSucFragment fragment = new RegSucFragment();
        Bundle args = new Bundle();
        args.putString(PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * tvEmail must already be bound when this runs; a null bean is stored but leaves the email
     * text unchanged.
     */
    public void setRegBean(RegBean bean) {
        this.bean = bean;
        if (bean != null) {
            tvEmail.setText(bean.getEmail());
        }
    }

    @OnClick(R.id.tv_reg_login_now)
    void goLogin() {
        // Posts whatever bean was last set, which is null if setRegBean was never called.
        EventBus.getDefault().post(new EventMap.LoginEvent(0, bean));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reg_suc;
    }

    @Override
    protected void initView(View v) {

    }

    @Override
    protected void initData() {

    }

}
