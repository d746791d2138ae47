/*
 * Declares the Retrofit endpoints behind the company-level finance views: account balances, income
 * and expense totals, pending expense, budget and invoice approvals with their longer lists, the
 * cash barometer, receivables analysis, monthly cost breakdowns and sub-company lists. Every
 * method is a GET whose parameters come from one Map that @QueryMap turns into URL query
 * parameters, so the caller chooses the names and each value is sent as its string form. A null
 * key or value in that map makes Retrofit throw instead of sending. Each call returns an RxJava 1
 * Observable of BaseCallModel around the typed payload, which needs an RxJava call adapter on the
 * Retrofit instance that builds this interface. Relative paths resolve against that instance's
 * base URL.
 */
package com.caldalor.bpm.http.Api;

import com.caldalor.bpm.bean.AccountCashDetailBean;
import com.caldalor.bpm.bean.SubCompanyListBean;
import com.caldalor.bpm.bean.newboss.AccountBalanceBean;
import com.caldalor.bpm.bean.newboss.AccountReceivableBean;
import com.caldalor.bpm.bean.newboss.BarometerBean;
import com.caldalor.bpm.bean.newboss.CompanyAccountBean;
import com.caldalor.bpm.bean.newboss.CompanyBudgetBean;
import com.caldalor.bpm.bean.newboss.CompanyBudgetListBean;
import com.caldalor.bpm.bean.newboss.CompanyExpenseApprovalBean;
import com.caldalor.bpm.bean.newboss.CompanyInvoiceBean;
import com.caldalor.bpm.bean.newboss.CompanyInvoiceListBean;
import com.caldalor.bpm.bean.newboss.DirectorApprovalBean;
import com.caldalor.bpm.bean.newboss.EmplyeeExpenseBean;
import com.caldalor.bpm.bean.newboss.ExpenseIncomeBean;
import com.caldalor.bpm.bean.pro.AgencyCompanyBean;
import com.caldalor.bpm.bean.pro.BudgetBean;
import com.caldalor.bpm.http.BaseCallModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit.create builds the implementation at runtime, and with the RxJava adapter a request goes
 * out only when the returned Observable is subscribed, once per subscription. Payload shapes
 * differ: getAccountDetail yields a List of CompanyAccountBean, getEmailNotice a plain String,
 * getProjectBudget the nested BudgetBean.BudgetListBean, and the list endpoint
 * listCompanyExpenseApproval reuses the single-item CompanyExpenseApprovalBean type.
 */
public interface BossApi {

    //公司账户余额
    @GET("company/accountBanlance")
    Observable<BaseCallModel<AccountBalanceBean>> getAccountBalance(@QueryMap Map<String,Object> params);

    //支出及收入
    @GET("expenseIncomeMsg")
    Observable<BaseCallModel<ExpenseIncomeBean>> getExpenseIncome(@QueryMap Map<String,Object> params);

    //列出签约的甲方
    @GET("agencycompany/get")
    Observable<BaseCallModel<AgencyCompanyBean>> getAgencyCompany(@QueryMap Map<String,Object> params);

    //待审批 -费用申报
    @GET("companyExpenseApproval/get")
    Observable<BaseCallModel<CompanyExpenseApprovalBean>> getCompanyExpenseApproval(@QueryMap Map<String,Object> params);

    //待审批 -预算
    @GET("companyBudget/get")
    Observable<BaseCallModel<CompanyBudgetBean>> getCompanyBudget(@QueryMap Map<String,Object> params);
    //更多预算列表
    @GET("companyBudget/list")
    Observable<BaseCallModel<CompanyBudgetListBean>> getCompanyBudgetList(@QueryMap Map<String,Object> params);

    //待审批 -发票
    @GET("companyInvoice/get")
    Observable<BaseCallModel<CompanyInvoiceBean>> getCompanyInvoice(@QueryMap Map<String,Object> params);
    //更多发票列表
    @GET("companyInvoice/list")
    Observable<BaseCallModel<CompanyInvoiceListBean>> getCompanyInvoiceList(@QueryMap Map<String,Object> params);

    //财务预警 下添加邮箱
    @GET("emailNotice")
    Observable<BaseCallModel<String>> getEmailNotice(@QueryMap Map<String,Object> params);
    //更多费用申报 列表
    @GET("companyExpenseApproval/list")
    Observable<BaseCallModel<CompanyExpenseApprovalBean>> listCompanyExpenseApproval(@QueryMap Map<String,Object> params);
    //资金晴雨表
    @GET("accountCash/barometer")
    Observable<BaseCallModel<BarometerBean>> getBarometer(@QueryMap Map<String,Object> params);
    //应收账款分析
    @GET("accountCash/accountsReceivableAnalysis")
    Observable<BaseCallModel<AccountReceivableBean>> getAccountsReceivableAnalysis(@QueryMap Map<String,Object> params);
    //本月费用分析 董事长审批
    @GET("directorApproval")
    Observable<BaseCallModel<DirectorApprovalBean>> getDirectorApproval(@QueryMap Map<String,Object> params);

    //本月费用分析 员工报销
    @GET("employeeExpense")
    Observable<BaseCallModel<EmplyeeExpenseBean>> getEmployeeExpense(@QueryMap Map<String,Object> params);

    //公司账户详情
    @GET("accountDetail")
    Observable<BaseCallModel<List<CompanyAccountBean>>> getAccountDetail(@QueryMap Map<String,Object> params);

    //资金晴雨表详情
    @GET("accountCash/barometerDetail")
    Observable<BaseCallModel<AccountCashDetailBean>> getBarometerDetail(@QueryMap Map<String,Object> params);

    //列出分/子公司列表
    @GET("subcompany/list")
    Observable<BaseCallModel<SubCompanyListBean>> listSubCompany(@QueryMap Map<String,Object> params);

    //项目预算详情
    @GET("projectBudget/get")
    Observable<BaseCallModel<BudgetBean.BudgetListBean>> getProjectBudget(@QueryMap Map<String,Object> params);

}
