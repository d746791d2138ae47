/*
 * Holds a currency string and a list of CompanyInvoiceBean entries shaped like the javadoc
 * example; getList hands back the stored reference, null until setList is called.
 */
package com.caldalor.bpm.bean.newboss;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class CompanyInvoiceListBean extends BaseBean {


    /**
     * currency : 货币ID
     * list : [{"typeTips":"类型 1-收入 2-支出","icon":"图标","name":"姓名1","amount":100.5,"currency":"币种","billRate":0.6}]
     */

    private String currency;
    /**
     * The same reference is shared with callers of getList and setList.
     */
    private List<CompanyInvoiceBean> list;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<CompanyInvoiceBean> getList() {
        return list;
    }

    public void setList(List<CompanyInvoiceBean> list) {
        this.list = list;
    }

}
