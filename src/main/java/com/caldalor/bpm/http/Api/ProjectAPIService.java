/*
 * Supplies data for travel setup, project and budget choices on expense screens, and approval
 * lists with detail views for projects, bills and budgets. createTravel is the only write, posting
 * the map as form-encoded fields; all other methods are GETs that send the map as query
 * parameters. Each returns an RxJava Observable, so nothing is sent until it is subscribed.
 */
package com.caldalor.bpm.http.Api;

import com.caldalor.bpm.bean.pro.BillApprovalBean;
import com.caldalor.bpm.bean.pro.BillDetailBean;
import com.caldalor.bpm.bean.pro.BudgetBean;
import com.caldalor.bpm.bean.pro.BudgetListBean;
import com.caldalor.bpm.bean.pro.LateProjects;
import com.caldalor.bpm.bean.pro.ProApprovalDetailBean;
import com.caldalor.bpm.bean.pro.ProjectApprovalBean;
import com.caldalor.bpm.bean.pro.ProjectListBean;
import com.caldalor.bpm.bean.pro.TravelInitBean;
import com.caldalor.bpm.http.BaseCallModel;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Detail calls such as getProjectDetail and getBillDetail take their identifiers from the same
 * map, so the caller must put the key the server expects into it; Retrofit itself only rejects
 * null keys or values.
 */
public interface ProjectAPIService {
    //获取流程初始化数据
    @GET("getTravelInit")
    Observable<BaseCallModel<TravelInitBean>> getTravelInit (@QueryMap Map<String,Object> params);

    //创建出差信息
    @FormUrlEncoded
    @POST("travel/create")
    Observable<BaseCallModel<String>> createTravel (@FieldMap Map<String,Object> params);

    //获取添加费用页的更多项目
    @GET("user/getLatestProjects")
    Observable<BaseCallModel<LateProjects>> getLatestProjects (@QueryMap Map<String,Object> params);

    //获取预算列表
    @GET("projectBudget/budgetList")
    Observable<BaseCallModel<BudgetListBean>> getProjectBudgetList(@QueryMap Map<String,Object> params);

    //获取选择费用项目列表
    @GET("projectBudget/expenseProjectList")
    Observable<BaseCallModel<ProjectListBean>> getExpenseProjectList(@QueryMap Map<String,Object> params);

    //待审批 -项目
    @GET("project/approval")
    Observable<BaseCallModel<ProjectApprovalBean>> getProjectApproval(@QueryMap Map<String,Object> params);

    //项目审批详情
    @GET("project/get")
    Observable<BaseCallModel<ProApprovalDetailBean>> getProjectDetail(@QueryMap Map<String,Object> params);

    //账单请求审批详情
    @GET("billing/get")
    Observable<BaseCallModel<BillDetailBean>> getBillDetail(@QueryMap Map<String,Object> params);

    //账单审批列表
    @GET("billing/billList")
    Observable<BaseCallModel<BillApprovalBean>> getBillList(@QueryMap Map<String,Object> params);

    //可用预算审批列表
    @GET("projectBudget/getApprovalList")
    Observable<BaseCallModel<BudgetBean>> getBudgetApprovalList(@QueryMap Map<String,Object> params);

}
