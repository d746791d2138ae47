/*
 * Declares the app's server endpoints as a Retrofit interface: each method binds one relative path
 * to an RxJava Observable of BaseCallModel wrapping that endpoint's payload type, from login and
 * registration through accounting reports, package purchase and payment callbacks to reminder
 * settings. GET methods send the map as query parameters through QueryMap. Every POST except
 * createEReimbursement is form-encoded and sends the map as form fields through FieldMap.
 * createEReimbursement takes a ready-made RequestBody with JSON Content-Type and Accept headers,
 * so the caller must serialize the body itself.
 */
package com.caldalor.bpm.http.Api;

import com.caldalor.bpm.bean.BossProBean;
import com.caldalor.bpm.bean.CashDataBean;
import com.caldalor.bpm.bean.FapiaoBean;
import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.bean.pro.Agent;
import com.caldalor.bpm.bean.pro.Author;
import com.caldalor.bpm.bean.pro.BalanceSheet;
import com.caldalor.bpm.bean.pro.CashFlow;
import com.caldalor.bpm.bean.pro.CountryCodeListBean;
import com.caldalor.bpm.bean.pro.DepartmentTJ;
import com.caldalor.bpm.bean.pro.ExpenseAnalyFlowBean;
import com.caldalor.bpm.bean.pro.ExpenseAnalyToTalBean;
import com.caldalor.bpm.bean.pro.GReportListBean;
import com.caldalor.bpm.bean.pro.GerAddInitBean;
import com.caldalor.bpm.bean.pro.IncomeAndPay;
import com.caldalor.bpm.bean.pro.Message;
import com.caldalor.bpm.bean.pro.PackageBean;
import com.caldalor.bpm.bean.pro.PayResultBean;
import com.caldalor.bpm.bean.pro.Project;
import com.caldalor.bpm.bean.pro.ReimndSetBean;
import com.caldalor.bpm.bean.pro.SunYiModel;
import com.caldalor.bpm.bean.pro.TotalTJ;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.bean.pro.UserListBean;
import com.caldalor.bpm.bean.pro.VersionBean;
import com.caldalor.bpm.http.BaseCallModel;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Paths carry no leading slash, so Retrofit resolves them relative to the base URL of the instance
 * that creates this interface. Each returned Observable is cold: no request goes out until it is
 * subscribed, and each new subscription sends the request again. Retrofit converts map values to
 * strings, and a null key or value in a QueryMap or FieldMap makes it throw instead of sending.
 * Payload types differ per endpoint: several return String arrays, and setPassword returns a bare
 * Object whose shape depends on the converter.
 */
public interface UserAPIService {

    /**
     * 登录
     *
     * @param map
     * @return
     */
    @GET("user/login")
    Observable<BaseCallModel<UserBean>> login(@QueryMap Map<String, Object> map);


    /**
     * 获取当前登录用户信息
     *
     * @param map
     * @return
     */
    @GET("user/current")
    Observable<BaseCallModel<UserBean>> getCurrentUser(@QueryMap Map<String, Object> map);


    /**
     * 获取国家列表
     *
     * @param map
     * @return
     */
    @GET("user/getCountries")
    Observable<BaseCallModel<List<CountryCodeListBean.DataBean>>> getCountries(@QueryMap Map<String, Object> map);

    /**
     * 保存用户信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("saveUserInfo")
    Observable<BaseCallModel<UserBean>> saveUserInfo(@FieldMap Map<String, Object> map);

    /**
     * 保存账户信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("saveAccount")
    Observable<BaseCallModel<String>> saveAccount(@FieldMap Map<String, Object> map);

    /**
     * 创建个人电子报销
     *
     * @param map
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("reimburse/eTypeCreate")
    Observable<BaseCallModel<String>> createEReimbursement(@Body RequestBody map);

    /**
     * 退出登录
     *
     * @param map
     * @return
     */
    @GET("logout")
    Observable<BaseCallModel<String>> logout(@QueryMap Map<String, Object> map);

    /**
     * 意见反馈
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseCallModel<String>> submitFeedback(@FieldMap Map<String, Object> map);

    /**
     * 获取消息列表
     *
     * @param map
     * @return
     */
    @GET("msgList")
    Observable<BaseCallModel<Message>> getMessageList(@QueryMap Map<String, Object> map);

    /**
     * 获取版本信息
     *
     * @param map
     * @return
     */
    @GET("versionInit")
    Observable<BaseCallModel<VersionBean>> getVersionInit(@QueryMap Map<String, Object> map);

    /**
     * 获取申请初始数据
     *
     * @param map
     * @return
     */
    @GET("applyInit")
    Observable<BaseCallModel<AddInitBean>> getApplyInit(@QueryMap Map<String, Object> map);

    /**
     * 获取德国申请初始数据
     *
     * @param map
     * @return
     */
    @GET("german/applyInit")
    Observable<BaseCallModel<GerAddInitBean>> getGermanApplyInit(@QueryMap Map<String, Object> map);

    /**
     * 发送验证码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/sendVerifyCode")
    Observable<BaseCallModel<String[]>> sendVerifyCode(@FieldMap Map<String, Object> map);

    /**
     * 验证验证码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/validVerifyCode")
    Observable<BaseCallModel<String>> validateVerifyCode(@FieldMap Map<String, Object> map);

    /**
     * 创建企业账号
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("company/createAccount")
    Observable<BaseCallModel<String>> createCompanyAccount(@FieldMap Map<String, Object> map);

    /**
     * 验证企业账号信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("company/verifyAccountInfo")
    Observable<BaseCallModel<String[]>> verifyCompanyAccount(@FieldMap Map<String, Object> map);

    /**
     * 重置密码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("password/resetPassword")
    Observable<BaseCallModel<String[]>> resetPassword(@FieldMap Map<String, Object> map);


    /**
     * 扫描
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("scan")
    Observable<BaseCallModel<FapiaoBean>> scanInvoice(@FieldMap Map<String, Object> map);


    /**
     * 获取用户列表
     *
     * @param map
     * @return
     */
    @GET("user/list")
    Observable<BaseCallModel<UserListBean>> getUserList(@QueryMap Map<String, Object> map);

    /**
     * 获取德国项目成员列表
     *
     * @param map
     * @return
     */
    @GET("german/project/members")
    Observable<BaseCallModel<UserListBean>> getProjectMembers(@QueryMap Map<String, Object> map);

    /**
     * 获取代理人列表
     *
     * @param map
     * @return
     */
    @GET("user/agentList")
    Observable<BaseCallModel<Agent>> getAgentList(@QueryMap Map<String, Object> map);


    /**
     * 获取授权人列表
     *
     * @param map
     * @return
     */
    @GET("user/authorizerList")
    Observable<BaseCallModel<Author>> getAuthorizerList(@QueryMap Map<String, Object> map);

    /**
     * 获取客户列表
     *
     * @param map
     * @return
     */
    @GET("client/list")
    Observable<BaseCallModel<Project>> getClientList(@QueryMap Map<String, Object> map);


    /**
     * 获取项目列表
     *
     * @param map
     * @return
     */
    @GET("german/projectReport/ProjectAllList")
    Observable<BaseCallModel<List<Project.ListBean>>> getAllProjectList(@QueryMap Map<String, Object> map);

    /**
     * 获取德国项目报告列表
     *
     * @param map
     * @return
     */
    @GET("german/projectReport/list")
    Observable<BaseCallModel<GReportListBean>> getProjectReportList(@QueryMap Map<String, Object> map);

    /**
     * 获取账目总览数据
     *
     * @param map
     * @return
     */
    @GET("account/total")
    Observable<BaseCallModel<TotalTJ>> getAccountTotal(@QueryMap Map<String, Object> map);


    /**
     * 获取收支账目明细
     *
     * @param map
     * @return
     */
    @GET("account/incomeAndPay")
    Observable<BaseCallModel<IncomeAndPay>> getIncomeAndPay(@QueryMap Map<String, Object> map);

    /**
     * 获取部门支出
     *
     * @param map
     * @return
     */
    @GET("account/departmentPay")
    Observable<BaseCallModel<DepartmentTJ>> getDepartmentPay(@QueryMap Map<String, Object> map);


    /**
     * 获取项目账目List
     *
     * @param map
     * @return
     */
    @GET("account/projectList")
    Observable<BaseCallModel<BossProBean>> getProjectAccountList(@QueryMap Map<String, Object> map);

    /**
     * 获取项目账目明细
     *
     * @param map
     * @return
     */
    @GET("account/project")
    Observable<BaseCallModel<TotalTJ>> getProjectAccount(@QueryMap Map<String, Object> map);

    /**
     * 获取报销账目明细
     *
     * @param map
     * @return
     */
    @GET("account/reimbursementList")
    Observable<BaseCallModel<TotalTJ>> getReimbursementList(@QueryMap Map<String, Object> map);

    /**
     * 德国项目结账
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("german/pay")
    Observable<BaseCallModel<String>> payGerman(@FieldMap Map<String, Object> map);

    /**
     * 获取应收账款分析列表
     *
     * @param map
     * @return
     */
    @GET("accountCash/accountsReceivableAnalysisList")
    Observable<BaseCallModel<CashDataBean>> getReceivableAnalysisList(@QueryMap Map<String, Object> map);

    /**
     * 发送应收账款分析邮件
     *
     * @param map
     * @return
     */
    @GET("accountCash/accountsReceivableAnalysisMail")
    Observable<BaseCallModel<String>> sendReceivableAnalysisMail(@QueryMap Map<String, Object> map);

    /**
     * 德国项目结账账户
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("german/pay/account")
    Observable<BaseCallModel<String>> payGermanAccount(@FieldMap Map<String, Object> map);


    /**
     * 获取资产负债表
     *
     * @param map
     * @return
     */
    @GET("report/balanceSheet")
    Observable<BaseCallModel<BalanceSheet>> getBalanceSheet(@QueryMap Map<String, Object> map);

    /**
     * 获取现金流量表
     *
     * @param map
     * @return
     */
    @GET("report/getCashList")
    Observable<BaseCallModel<CashFlow>> getCashFlowList(@QueryMap Map<String, Object> map);

    /**
     * 获取损益表
     *
     * @param map
     * @return
     */
    @GET("report/profitLoss")
    Observable<BaseCallModel<SunYiModel>> getProfitLoss(@QueryMap Map<String, Object> map);

    /**
     * 获取支出分析汇总
     *
     * @param map
     * @return
     */
    @GET("flow/detailsTotal")
    Observable<BaseCallModel<ExpenseAnalyToTalBean>> getExpenseTotal(@QueryMap Map<String, Object> map);

    /**
     * 获取支出分析流水
     *
     * @param map
     * @return
     */
    @GET("flow/details")
    Observable<BaseCallModel<ExpenseAnalyFlowBean>> getExpenseDetails(@QueryMap Map<String, Object> map);

    /**
     * 获取套餐列表
     *
     * @param map
     * @return
     */
    @GET("buy/packageListApp")
    Observable<BaseCallModel<List<PackageBean>>> getPackageList(@QueryMap Map<String, Object> map);

    /**
     * 获取当前购买套餐
     *
     * @param map
     * @return
     */
    @GET("buy/getCurrenInfo")
    Observable<BaseCallModel<PackageBean.ListBean>> getCurrentPackage(@QueryMap Map<String, Object> map);


    /**
     * 购买套餐
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("buy/pay")
    Observable<BaseCallModel<PayResultBean>> payPackage(@FieldMap Map<String, Object> map);

    /**
     * 驳回德国项目结账
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("german/pay/reject")
    Observable<BaseCallModel<PayResultBean>> rejectGermanPayment(@FieldMap Map<String, Object> map);

    /**
     * 支付宝支付回调接口
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("buy/alipayreturnApp")
    Observable<BaseCallModel<String>> reportAlipayReturn(@FieldMap Map<String, Object> map);


    /**
     * paypal 支付回调
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("buy/paypalreturnApp")
    Observable<BaseCallModel<String>> reportPaypalReturn(@FieldMap Map<String, Object> map);


    /**
     * 消息提醒设置
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("msgSet")
    Observable<BaseCallModel<String>> setMessageSettings(@FieldMap Map<String, Object> map);

    /**
     * 获取提醒消息设置
     *
     * @param map
     * @return
     */
    @GET("remind/remindSet")
    Observable<BaseCallModel<ReimndSetBean.RemindSetBean>> getRemindSettings(@QueryMap Map<String, Object> map);

    /**
     * 用户修改密码
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("user/setpassword")
    Observable<BaseCallModel<Object>> setPassword(@FieldMap Map<String, Object> map);

}
