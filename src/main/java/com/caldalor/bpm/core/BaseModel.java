/*
 * Common base for request models, with a helper that sends the user to the login screen.
 */
package com.caldalor.bpm.core;

import android.app.Activity;
import android.content.Intent;

import com.caldalor.bpm.ui.activity.login.LoginActivity;
import com.caldalor.library.utils.SystemUtils;

public class BaseModel {
    private IBaseView baseView;
    private BasePresenter presenter;

    public BaseModel(){}

    /**
     * 跳转重新登录
     */
    public void autoLogin(Activity activity){
        // Shows a long toast, then opens LoginActivity from the given activity.
        SystemUtils.showLongToast(activity,"请重新登录...");
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

}
