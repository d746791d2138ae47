/*
 * Fetches record lists for director approvals, director expenses and the home-page charge list,
 * each a GET with map-supplied query parameters.
 */
package com.caldalor.bpm.http.Api;

import com.caldalor.bpm.bean.pro.CharListBean;
import com.caldalor.bpm.bean.pro.DirectiorAppravalBean;
import com.caldalor.bpm.bean.pro.DirectorExpenseBean;
import com.caldalor.bpm.http.BaseCallModel;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface RecordApi {

    //获取董事长费用记录
    @GET("info/direcitorApproval")
    Observable<BaseCallModel<DirectiorAppravalBean>> getDirectorApprovalInfo(@QueryMap Map<String,Object> params);

    /**
     * Director expense records share the info/ prefix with the approval records but map to
     * DirectorExpenseBean.
     */
    @GET("info/direcitorExpense")
    Observable<BaseCallModel<DirectorExpenseBean>> getDirectorExpenseInfo(@QueryMap Map<String,Object> params);

    //首页费用记录
    @GET("info/chargeList")
    Observable<BaseCallModel<CharListBean>> getChargeList(@QueryMap Map<String,Object> params);


}
