/*
 * Creates, updates, reads, deletes and revokes loan applications. Create, update and revoke post
 * the map as form-encoded fields; get and delete send it as query parameters. Only getLoan returns
 * a typed Loan, while the other calls carry a String payload inside BaseCallModel.
 */
package com.caldalor.bpm.http.Api;

import com.caldalor.bpm.bean.Loan;
import com.caldalor.bpm.http.BaseCallModel;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface LoanAPI {

    //创建借款申请
    @FormUrlEncoded
    @POST("loan/create")
    Observable<BaseCallModel<String>> createLoan(@FieldMap Map<String,Object> params);

    //修改借款申请
    @FormUrlEncoded
    @POST("loan/update")
    Observable<BaseCallModel<String>> updateLoan(@FieldMap Map<String,Object> params);

    //获取借款申请详情
    @GET("loan/get")
    Observable<BaseCallModel<Loan>> getLoan(@QueryMap Map<String,Object> params);

    //删除借款申请
    @GET("loan/delete")
    Observable<BaseCallModel<String>> deleteLoan(@QueryMap Map<String,Object> params);
    //撤销流程
    @FormUrlEncoded
    @POST("loan/revoke")
    Observable<BaseCallModel<String>> revokeLoan(@FieldMap Map<String,Object> params);




}
