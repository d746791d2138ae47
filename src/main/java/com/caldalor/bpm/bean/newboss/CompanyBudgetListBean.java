/*
 * Wraps a currency string and a list of CompanyBudgetBean rows; getList returns null until setList
 * runs, with no empty-list fallback.
 */
package com.caldalor.bpm.bean.newboss;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class CompanyBudgetListBean extends BaseBean {

    private String currency;
    private List<CompanyBudgetBean> list;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<CompanyBudgetBean> getList() {
        return list;
    }

    public void setList(List<CompanyBudgetBean> list) {
        this.list = list;
    }


}
