/*
 * Pairs one summary item with a list of per-account items, and both stay null until their setters
 * run.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class SubCompanyBanlanceBean extends BaseBean {

    /**
     * Typed as SubCompanyBanlanceItemBean, which holds a name, a currency and balance figures,
     * while the list below uses the account-level SubCompanyListItemBean.
     */
    private SubCompanyBanlanceItemBean total_subcompany;
    private  List<SubCompanyListItemBean> list;


    public SubCompanyBanlanceItemBean getTotal_subcompany() {
        return total_subcompany;
    }

    public void setTotal_subcompany(SubCompanyBanlanceItemBean total_subcompany) {
        this.total_subcompany = total_subcompany;
    }

    public List<SubCompanyListItemBean> getList() {
        return list;
    }

    public void setList(List<SubCompanyListItemBean> list) {
        this.list = list;
    }
}
