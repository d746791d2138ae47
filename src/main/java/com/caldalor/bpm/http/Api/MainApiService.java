/*
 * Serves the approval and application lists, travel detail, flow actions and company balances,
 * with german/ twins for the list and operate calls. batchOperate is the only call whose request
 * is a serialized object body rather than a parameter map, so Batch is converted by the converter
 * registered on the Retrofit instance.
 */
package com.caldalor.bpm.http.Api;

import com.caldalor.bpm.bean.Batch;
import com.caldalor.bpm.bean.pro.CompanyBanlanceBean;
import com.caldalor.bpm.bean.pro.SubCompanyBanlanceBean;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.bean.pro.TravelDetail;
import com.caldalor.bpm.http.BaseCallModel;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MainApiService {

    //批量操作
    @POST("flow/batchOperate")
    Observable<BaseCallModel<String>> batchOperate(@Body Batch batch);

    /**
     * Both pending-approval lists and both apply lists share the TravelAndApprovalBean payload
     * type.
     */
    @GET("pendingApprovalList")
    Observable<BaseCallModel<TravelAndApprovalBean>> getPendingApprovalList(@QueryMap Map<String,Object> params);
    @GET("german/pendingApprovalList")
    Observable<BaseCallModel<TravelAndApprovalBean>> getGermanPendingApprovalList(@QueryMap Map<String,Object> params);

    @GET("travel/get")
    Observable<BaseCallModel<TravelDetail>> getTravelDetail(@QueryMap Map<String,Object> params);

    /**
     * Flow actions go over GET here but through a form-encoded POST on the german path; both
     * declare an Object payload, so callers must check its runtime type before use.
     */
    @GET("flow/operate")
    Observable<BaseCallModel<Object>> getFlowOperation(@QueryMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("german/operate")
    Observable<BaseCallModel<Object>> submitGermanOperation(@FieldMap Map<String,Object> params);

    @GET("applyList")
    Observable<BaseCallModel<TravelAndApprovalBean>> getApplyList(@QueryMap Map<String,Object> params);
    @GET("german/applyList")
    Observable<BaseCallModel<TravelAndApprovalBean>> getGermanApplyList(@QueryMap Map<String,Object> params);
    //总公司余额
    @GET("account/balance")
    Observable<BaseCallModel<CompanyBanlanceBean>> getCompanyBalance(@QueryMap Map<String,Object> params);

    /**
     * Sub-company balance comes from account/getAccount, a different path from the account/balance
     * used for the head company.
     */
    @GET("account/getAccount")
    Observable<BaseCallModel<SubCompanyBanlanceBean>> getSubCompanyBalance(@QueryMap Map<String,Object> params);



}
