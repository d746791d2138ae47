/*
 * Fetches department members and the users a flow can be passed to; the flow path already carries
 * fixed cid, client_type and limit=1000 parameters, and the map entries are appended after them.
 */
package com.caldalor.bpm.http.Api;

import com.caldalor.bpm.bean.DepartFLowsBean;
import com.caldalor.bpm.bean.pro.Department;
import com.caldalor.bpm.http.BaseCallModel;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface DepartmentAPIService {
    @GET("getDempartmentMembers")
    Observable<BaseCallModel<Department>> getDepartmentMembers(@QueryMap Map<String,Object> params);
    //获取流程流转人员列表
    @GET("german/flow/simplify/user/list?cid=9913358446123450&client_type=2&limit=1000")
    Observable<BaseCallModel<DepartFLowsBean>> listDepartFlows(@QueryMap Map<String,Object> params);
}
