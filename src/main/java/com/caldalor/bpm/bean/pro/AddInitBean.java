/*
 * Groups several lists (currencies, suppliers, departments, flow info, projects, expense types)
 * with the company's currency code and text in one object. Access is only through plain getters
 * and setters, which hand out and store the list references directly, without copying.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class AddInitBean extends BaseBean {

    /**
     * An unset code reads 0. No check ties it to company_currency_text or to the entries of
     * currency_list.
     */
    private int company_currency_code;
    private String company_currency_text;
    private List<Currency> currency_list;
    private List<Supplier> supplier_list;
    private List<DepartmentBean> department_list;
    private List<FlowInfoBean> flow_info;
    /**
     * Only project_list starts as an empty ArrayList, so getProject_list returns a usable list
     * before any setter runs. The other lists stay null until set, and setProject_list(null) makes
     * this one null as well.
     */
    private List<Project.ListBean> project_list=new ArrayList<>();
    private List<ExpenseTypeListBean> expense_type_list;

    public int getCompany_currency_code() {
        return company_currency_code;
    }

    public void setCompany_currency_code(int company_currency_code) {
        this.company_currency_code = company_currency_code;
    }

    public String getCompany_currency_text() {
        return company_currency_text;
    }

    public void setCompany_currency_text(String company_currency_text) {
        this.company_currency_text = company_currency_text;
    }

    public List<Currency> getCurrency_list() {
        return currency_list;
    }

    public void setCurrency_list(List<Currency> currency_list) {
        this.currency_list = currency_list;
    }

    public List<FlowInfoBean> getFlow_info() {
        return flow_info;
    }

    public void setFlow_info(List<FlowInfoBean> flow_info) {
        this.flow_info = flow_info;
    }

    public List<Project.ListBean> getProject_list() {
        return project_list;
    }

    public void setProject_list(List<Project.ListBean> project_list) {
        this.project_list = project_list;
    }

    public List<Supplier> getSupplier_list() {
        return supplier_list;
    }

    public void setSupplier_list(List<Supplier> supplier_list) {
        this.supplier_list = supplier_list;
    }

    public List<ExpenseTypeListBean> getExpense_type_list() {
        return expense_type_list;
    }

    public void setExpense_type_list(List<ExpenseTypeListBean> expense_type_list) {
        this.expense_type_list = expense_type_list;
    }

    public List<DepartmentBean> getDepartment_list() {
        return department_list;
    }

    public void setDepartment_list(List<DepartmentBean> department_list) {
        this.department_list = department_list;
    }

}
