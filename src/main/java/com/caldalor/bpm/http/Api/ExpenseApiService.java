/*
 * Creates, lists and deletes expense records, with a german/ prefixed twin of each path except the
 * purchase-pay save. Creation posts the map as form-encoded fields, so each value is sent as its
 * string form; listing and deleting send the map as query parameters. Create calls return the
 * saved ExpenseDetails, deletes only a String.
 */
package com.caldalor.bpm.http.Api;

import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.bean.pro.ExpenseDetailsList;
import com.caldalor.bpm.http.BaseCallModel;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Deletion goes over GET, so its parameters appear in the URL; an entry with a null key or value
 * makes Retrofit throw before anything is sent.
 */
public interface ExpenseApiService {
    //新建费用
    @FormUrlEncoded
    @POST("createExpenseInfo")
    Observable<BaseCallModel<ExpenseDetails>> createExpenseInfo(@FieldMap Map<String,Object> params);
    //新建待采购费用
    @FormUrlEncoded
    @POST("expense/purchasePaySave")
    Observable<BaseCallModel<ExpenseDetails>> savePurchasePay(@FieldMap Map<String,Object> params);
    //德国新建费用
    @FormUrlEncoded
    @POST("german/createExpenseInfo")
    Observable<BaseCallModel<ExpenseDetails>> createGermanExpenseInfo(@FieldMap Map<String,Object> params);

    //费用列表
    @GET("expense/list")
    Observable<BaseCallModel<ExpenseDetailsList>> getExpenseList(@QueryMap Map<String,Object> params);

    //德国费用列表
    @GET("german/expense/list")
    Observable<BaseCallModel<ExpenseDetailsList>> getGermanExpenseList(@QueryMap Map<String,Object> params);

    //删除费用
    @GET("delExpenseInfo")
    Observable<BaseCallModel<String>> deleteExpenseInfo(@QueryMap Map<String,Object> params);
    //删除德国费用
    @GET("german/delExpenseInfo")
    Observable<BaseCallModel<String>> deleteGermanExpenseInfo(@QueryMap Map<String,Object> params);
}
