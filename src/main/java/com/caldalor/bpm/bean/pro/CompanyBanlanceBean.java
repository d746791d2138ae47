/*
 * Groups a company's balance data: one item bean for the company itself, a list of sub-company
 * items, and two TotalTJ values for the total and the forecast. All accessors store and return
 * references unchanged.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class CompanyBanlanceBean extends BaseBean {
    /**
     * Holds a single item bean, not a list; subcompany_list below is the actual List. Both are
     * null until set.
     */
    private CompanyBanlanceItemBean company_list;
    private List<SubCompanyBanlanceItemBean> subcompany_list;
    /**
     * 总计
     */
    private TotalTJ balance;
    /**
     * 预测
     */
    private TotalTJ predict;

    public CompanyBanlanceItemBean getCompany_list() {
        return company_list;
    }

    public void setCompany_list(CompanyBanlanceItemBean company_list) {
        this.company_list = company_list;
    }

    public List<SubCompanyBanlanceItemBean> getSubcompany_list() {
        return subcompany_list;
    }

    public void setSubcompany_list(List<SubCompanyBanlanceItemBean> subcompany_list) {
        this.subcompany_list = subcompany_list;
    }

    public TotalTJ getBalance() {
        return balance;
    }

    public void setBalance(TotalTJ balance) {
        this.balance = balance;
    }

    public TotalTJ getPredict() {
        return predict;
    }

    public void setPredict(TotalTJ predict) {
        this.predict = predict;
    }
}
