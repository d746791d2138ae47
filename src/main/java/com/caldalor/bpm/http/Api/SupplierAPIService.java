/*
 * Manages supplier payment requests, covering create, update, resubmit, read, delete and revoke,
 * and creates suppliers. Writes post form-encoded fields; get and delete send the map as query
 * parameters.
 */
package com.caldalor.bpm.http.Api;

import com.caldalor.bpm.bean.pro.SupplierDetail;
import com.caldalor.bpm.http.BaseCallModel;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Only getPurchasePay returns a typed SupplierDetail; every other call carries a String payload.
 */
public interface SupplierAPIService {
    @FormUrlEncoded
    @POST("purchasePay/create")
    Observable<BaseCallModel<String>> createPurchasePay(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("purchasePay/update")
    Observable<BaseCallModel<String>> updatePurchasePay(@FieldMap Map<String,Object> params);

    //获取查看供应商付款详情
    @GET("purchasePay/get")
    Observable<BaseCallModel<SupplierDetail>> getPurchasePay(@QueryMap Map<String,Object> params);

    //再次提交供应商付款申请
    @FormUrlEncoded
    @POST("purchasePay/repay")
    Observable<BaseCallModel<String>> repayPurchasePay(@FieldMap Map<String,Object> params);
    //删除
    @GET("purchasePay/delete")
    Observable<BaseCallModel<String>> deletePurchasePay(@QueryMap Map<String, Object> params);
    //撤销
    @FormUrlEncoded
    @POST("purchasePay/revoke")
    Observable<BaseCallModel<String>> revokePurchasePay(@FieldMap Map<String, Object> params);

    // 新建供应商
    @FormUrlEncoded
    @POST("supplier/create")
    Observable<BaseCallModel<String>> createSupplier(@FieldMap Map<String,Object> params);

}
