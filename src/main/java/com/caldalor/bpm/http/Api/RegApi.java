/*
 * Handles sign-up and account setup: requesting codes, registering, claiming a demo account,
 * resetting a password, creating the site account and company, and switching roles. Every call
 * except switchRoles posts its map as form-encoded fields; switchRoles is a GET, so whatever its
 * map holds appears in the URL query string.
 */
package com.caldalor.bpm.http.Api;

import com.caldalor.bpm.bean.pro.SmsDemoBean;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.http.BaseCallModel;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * registerLite and resetPasswordLite return a String array payload, unlike the UserBean,
 * SmsDemoBean or String results of the other calls.
 */
public interface RegApi {
    //获取手机验证码
    @FormUrlEncoded
    @POST("user/registerLite")
    Observable<BaseCallModel<String[]>> registerLite(@FieldMap Map<String,Object> params);

    //注册
    @FormUrlEncoded
    @POST("user/registerDemo")
    Observable<BaseCallModel<UserBean>> registerDemo(@FieldMap Map<String,Object> params);
    //获取邮箱验证码
    @FormUrlEncoded
    @POST("user/sendVerifyCode")
    Observable<BaseCallModel<UserBean>> sendVerifyCode(@FieldMap Map<String,Object> params);
    //领取体验账号
    @FormUrlEncoded
    @POST("user/sendSmsDemo")
    Observable<BaseCallModel<SmsDemoBean>> sendSmsDemo(@FieldMap Map<String,Object> params);

    //重设密码    邮箱已验证情况
    @FormUrlEncoded
    @POST("user/passwordLite")
    Observable<BaseCallModel<String[]>> resetPasswordLite(@FieldMap Map<String,Object> params);
    //创建我司账户
    @FormUrlEncoded
    @POST("account/siteAccountLite")
    Observable<BaseCallModel<String>> createSiteAccountLite(@FieldMap Map<String,Object> params);
    //创建部分我司
    @FormUrlEncoded
    @POST("subcompany/siteComLite")
    Observable<BaseCallModel<String>> createSiteCompanyLite(@FieldMap Map<String,Object> params);

    //切换后台角色 account 用户名 ， pwd 账号密码 切换之前登录code
       @GET("user/switchRoles")
    Observable<BaseCallModel<UserBean>> switchRoles(@QueryMap Map<String,Object> params);
}
