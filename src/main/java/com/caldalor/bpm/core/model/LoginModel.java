/*
 * Handles login and verification-code requests against the user API. login puts the credentials
 * into a map, passes it through BaseRequestModel and runs the call on Schedulers.io with callbacks
 * on the Android main thread. It tells OnLoginListener only whether the login worked; the UserBean
 * returned is not passed on. requestVerifyCode builds its own map, sends it without
 * BaseRequestModel and reports to onGetCodeListener.
 */
package com.caldalor.bpm.core.model;

import android.text.TextUtils;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.other.apibean.LoginBean;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModel extends BaseModel {



    /**
     * 网络数据回调的接口
     */
    public interface OnLoginListener {

        void onLoggedIn();

        void onLoginFailed(String errorMsg);

    }

    public void login(LoginBean loginBean, final OnLoginListener listener) {
        Map<String, Object> params = new HashMap<>();
        // Email and phone are checked separately, so a bean with both sends both; nu is sent only
        // together with a non-empty phone.
        if (!TextUtils.isEmpty(loginBean.getEmail())) {
            params.put("email", loginBean.getEmail());
        }
        if (!TextUtils.isEmpty(loginBean.getPhone())) {
            params.put("phone", loginBean.getPhone());
            params.put("nu", loginBean.getNu());
        }
        // password is always put, even when it is null or empty.
        params.put("password", loginBean.getPassword());
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(params);
        UserAPIService apiService = HttpControl.getInstance().createService(UserAPIService.class);
        apiService.login(model.getMap())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<UserBean>() {
                    @Override
                    public void onSuc(UserBean user) {
                        deliverUser(user);
                    }

                    public void deliverUser(UserBean user){
                        listener.onLoggedIn();
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onLoginFailed(msg);
                    }
                });
    }

    public interface onGetCodeListener {

        void onCodeSent();

        void onCodeRequestFailed(String errorMsg);
    }

    public void requestVerifyCode(String account, String nu, int regType, int act, final onGetCodeListener listener) {
        Map<String, Object> params = new HashMap<>();
        // regType 1 sends the account as phone with nu as zone; any other value sends it as email.
        // For example, regType 1, account "555" and nu "7" give zone "7", phone "555", reg_type
        // "1".
        if (regType == 1) {
            params.put("zone", nu);
            params.put("phone", account);
        } else {
            params.put("email", account);
        }
        params.put("reg_type", regType + "");
        params.put("act", act + "");
        UserAPIService apiService = HttpControl.getInstance().createService(UserAPIService.class);
        // params go out as built here, with no BaseRequestModel defaults added.
        apiService.sendVerifyCode(params)
                .compose(TransformUtils.<String[]>applySchedulers())
                .subscribe(new HttpResultSubscriber<String[]>() {
                    @Override
                    public void onSuc(String[] strings) {
                        deliverCode(strings);
                    }

                    public void deliverCode(String[] strings){
                        // The returned String array is not used; only success is reported.
                        listener.onCodeSent();
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onCodeRequestFailed(msg);
                    }
                });
    }
}
