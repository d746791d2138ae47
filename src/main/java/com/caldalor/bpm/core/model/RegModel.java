/*
 * Builds form maps for the account flow and sends each one to UserAPIService: checking a verify
 * code, creating an account, resetting a password and creating a company. Every method reads a
 * bean and fills a HashMap. It then gets the service from the HttpControl singleton, applies
 * TransformUtils.applySchedulers() and subscribes with an HttpResultSubscriber whose onSuc and
 * onFail forward to the caller's listener. The first three methods share one rule: reg_type 0
 * sends email, and any other value sends phone with zone. No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.caldalor.bpm.core.model;

import android.text.TextUtils;

import com.caldalor.bpm.bean.other.apibean.CreateCompanyBean;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class RegModel {

    public interface OnValidVerifyCodeListener {
        void onSuccess();
        void onFailure(String msg);
    }

    public interface OnCreateAccountListener {
        void onSuccess();
        void onFailure(String msg);
    }

    public interface OnResetPwdListener {
        void onResetSuccess();
        void onResetFailure(String msg);
    }

    public interface OnCreateComListener {
        void onSuccess();
        void onFailure(String msg);
    }

    /**
     * 验证验证码是否有效
     */
    public void validateVerifyCode(RegBean bean, final OnValidVerifyCodeListener listener) {
        Map<String,Object> map = new HashMap<>();
        // Only reg_type 0 selects email; 1, 2 or a negative value all fall to the phone branch,
        // and the keys of the other branch are left out of the map.
        if (bean.getReg_type() == 0) {//邮箱方式
            map.put("email", bean.getEmail());
        } else {//手机方式
            map.put("phone", bean.getPhone());
            map.put("zone", bean.getZone());
        }
        map.put("verify_code", bean.getVerify_code());
        // reg_type goes out as text, so 1 becomes "1", while it is compared as a number above.
        map.put("reg_type", bean.getReg_type()+"");

        // The map is sent as built here, without the BaseRequestModel wrapping that the other
        // models in this package use.
        HttpControl.getInstance().
                createService(UserAPIService.class).
                validateVerifyCode(map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber<String>(){
                    @Override
                    public void onSuc(String s) {
                        // The response string is ignored; only success or failure reaches the
                        // listener.
                        listener.onSuccess();
                    }

                    @Override
                    public void onFail(String err_msg) {
                        listener.onFailure(err_msg);
                    }
                });
    }

    /**
     * 创建用户
     */
    public void createAccount(RegBean bean, final OnCreateAccountListener listener) {
        Map<String,Object> map = new HashMap<>();
        // Same email/phone split as validateVerifyCode, so a bean that passed validation yields
        // the same identity keys here.
        if (bean.getReg_type() == 0) {//邮箱方式
            map.put("email", bean.getEmail());
        } else {//手机方式
            map.put("phone", bean.getPhone());
            map.put("zone", bean.getZone());
        }
        map.put("verify_code", bean.getVerify_code());
        map.put("reg_type", bean.getReg_type()+"");
        // Both password fields are sent as given; this method does not check that they match.
        map.put("password", bean.getPassword());
        map.put("password_confirmation", bean.getPassword_confirmation());

        HttpControl.getInstance().
                createService(UserAPIService.class).
                createCompanyAccount(map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber<String>(){
                    @Override
                    public void onSuc(String s) {
                        listener.onSuccess();
                    }

                    @Override
                    public void onFail(String err_msg) {
                        listener.onFailure(err_msg);
                    }
                });
    }

    /**
     * 重置密码
     */
    public void resetPassword(RegBean bean, final OnResetPwdListener listener) {
        Map<String,Object> map = new HashMap<>();
        // Uses the same keys as createAccount and differs only in the endpoint and in the String[]
        // result type of the subscriber.
        if (bean.getReg_type() == 0) {//邮箱方式
            map.put("email", bean.getEmail());
        } else {//手机方式
            map.put("phone", bean.getPhone());
            map.put("zone", bean.getZone());
        }
        map.put("verify_code", bean.getVerify_code());
        map.put("reg_type", bean.getReg_type()+"");
        map.put("password", bean.getPassword());
        map.put("password_confirmation", bean.getPassword_confirmation());

        HttpControl.getInstance().
                createService(UserAPIService.class).
                resetPassword(map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber<String[]>(){
                    @Override
                    public void onSuc(String[] s) {
                        // The returned array is not read.
                        listener.onResetSuccess();
                    }

                    @Override
                    public void onFail(String err_msg) {
                        listener.onResetFailure(err_msg);
                    }
                });
    }


    /**
     * 创建公司
     */
    public void createCompany(CreateCompanyBean bean, final OnCreateComListener listener){
        Map<String,Object> params = new HashMap<String,Object>();
        // TextUtils.isEmpty is true for both null and "", so company_name, address and reg_pic are
        // left out unless they hold text.
        if (!TextUtils.isEmpty(bean.getCompany_name())) {
            params.put("company_name", bean.getCompany_name());
        }
        if (!TextUtils.isEmpty(bean.getAddress())) {
            params.put("address", bean.getAddress());
        }
        // These six keys are always put, even when a getter returns null, since HashMap accepts
        // null values.
        params.put("user_name", bean.getUser_name());
        params.put("zone", bean.getZone());
        params.put("phone", bean.getPhone());
        params.put("email", bean.getEmail());
        params.put("company_type", bean.getCompany_type());
        params.put("verify_code", bean.getVerify_code());
        if (!TextUtils.isEmpty(bean.getReg_pic())) {
            params.put("reg_pic", bean.getReg_pic());
        }
        // industry_id is added only when company_type is exactly the string "1"; "1".equals also
        // copes with a null company_type without throwing.
        if ("1".equals(bean.getCompany_type())) {
            params.put("industry_id", bean.getIndustry_id());
        }
        HttpControl.getInstance()
                .createService(UserAPIService.class)
                .verifyCompanyAccount(params)
        .compose(TransformUtils.applySchedulers())
        .subscribe(new HttpResultSubscriber<String[]>(){
            @Override
            public void onSuc(String[] s) {
                listener.onSuccess();
            }
            @Override
            public void onFail(String err_msg) {
                listener.onFailure(err_msg);
            }
        });
    }

}
