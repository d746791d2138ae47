/*
 * Handles travel requests and reimbursements: listing applied travel, creating, reading, updating,
 * deleting and revoking, with german/ prefixed twins for each reimbursement call. Writes and
 * revokes post the map as form-encoded fields, reads and deletes send it as query parameters, and
 * all but one method return an RxJava Observable.
 */
package com.caldalor.bpm.http.Api;

import com.caldalor.bpm.bean.pro.Reimburse;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.http.BaseCallModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Only getReimburse and getGermanReimburse return typed Reimburse data; the other Observable calls
 * yield a String payload.
 */
public interface TravelAPIService {

    /**
     * Unlike the rest, returns a plain Retrofit Call, so the caller runs it with execute or
     * enqueue; page and limit become query parameters, for example page 2 and limit 20 give
     * applyTravelList?page=2&limit=20.
     */
    @GET("applyTravelList")
    Call<BaseCallModel<TravelAndApprovalBean>> getAppliedTravelList(@Query("page")int page, @Query("limit") int limit);

    //添加报销
    @FormUrlEncoded
    @POST("reimburse/create")
    Observable<BaseCallModel<String>> createReimburse(@FieldMap Map<String,Object> params);
    //德国添加报销
    @FormUrlEncoded
    @POST("german/reimburse/create")
    Observable<BaseCallModel<String>> createGermanReimburse(@FieldMap Map<String,Object> params);
    //获取修改报销数据
    @GET("reimburse/get")
    Observable<BaseCallModel<Reimburse>> getReimburse(@QueryMap Map<String,Object> params);
    //获取德国修改报销数据
    @GET("german/reimburse/get")
    Observable<BaseCallModel<Reimburse>> getGermanReimburse(@QueryMap Map<String,Object> params);

    //修改出差申请
    @FormUrlEncoded
    @POST("travel/update")
    Observable<BaseCallModel<String>> updateTravel(@FieldMap Map<String,Object> params);

    //修改报销申请
    @FormUrlEncoded
    @POST("reimburse/update")
    Observable<BaseCallModel<String>> updateReimburse(@FieldMap Map<String,Object> params);
    //修改德国报销申请
    @FormUrlEncoded
    @POST("german/reimburse/update")
    Observable<BaseCallModel<String>> updateGermanReimburse(@FieldMap Map<String,Object> params);
    //删除出差申请
    @GET("travel/delete")
    Observable<BaseCallModel<String>> deleteTravel(@QueryMap Map<String,Object> params);

    //删除报销
    @GET("reimburse/delete")
    Observable<BaseCallModel<String>> deleteReimburse(@QueryMap Map<String,Object> params);
    //删除德国报销
    @GET("german/reimburse/delete")
    Observable<BaseCallModel<String>> deleteGermanReimburse(@QueryMap Map<String,Object> params);


    //流程撤销   // 有可能是报销流程，也有可能是出差流程
    @FormUrlEncoded
    @POST("reimburse/revoke")
    Observable<BaseCallModel<String>> revokeReimburse (@FieldMap Map<String,Object> params);

    //德国流程撤销   // 有可能是报销流程，也有可能是出差流程
    @FormUrlEncoded
    @POST("german/reimburse/revoke")
    Observable<BaseCallModel<String>> revokeGermanReimburse (@FieldMap Map<String,Object> params);

    //出差流程撤销
    @FormUrlEncoded
    @POST("travel/revoke")
    Observable<BaseCallModel<String>> revokeTravel (@FieldMap Map<String,Object> params);
}
