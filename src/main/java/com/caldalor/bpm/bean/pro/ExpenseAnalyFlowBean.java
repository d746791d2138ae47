/*
 * Holds an expense-analysis result: four totals of the same item type for the applied, approved,
 * recorded and paid stages, plus paging info and a list of entries. It has the same four totals as
 * ExpenseAnalyToTalBean and adds the page and the list, but the two classes share no type, so
 * values must be copied field by field between them.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class ExpenseAnalyFlowBean extends BaseBean {

    private ExpenseAnalyToTalItemBean total_applyed;
    private ExpenseAnalyToTalItemBean total_approvaled;
    private ExpenseAnalyToTalItemBean total_recorded;
    private ExpenseAnalyToTalItemBean total_payed;

    /**
     * pageInfo and list are set independently; nothing here checks that the list size agrees with
     * the paging data.
     */
    private PageInfoBean pageInfo;
    private List<ExpenseAnalyFlowListBean> list;

    public List<ExpenseAnalyFlowListBean> getList() {
        return list;
    }

    public void setList(List<ExpenseAnalyFlowListBean> list) {
        this.list = list;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public ExpenseAnalyToTalItemBean getTotal_applyed() {
        return total_applyed;
    }

    public void setTotal_applyed(ExpenseAnalyToTalItemBean total_applyed) {
        this.total_applyed = total_applyed;
    }

    public ExpenseAnalyToTalItemBean getTotal_approvaled() {
        return total_approvaled;
    }

    public void setTotal_approvaled(ExpenseAnalyToTalItemBean total_approvaled) {
        this.total_approvaled = total_approvaled;
    }

    public ExpenseAnalyToTalItemBean getTotal_recorded() {
        return total_recorded;
    }

    public void setTotal_recorded(ExpenseAnalyToTalItemBean total_recorded) {
        this.total_recorded = total_recorded;
    }

    public ExpenseAnalyToTalItemBean getTotal_payed() {
        return total_payed;
    }

    public void setTotal_payed(ExpenseAnalyToTalItemBean total_payed) {
        this.total_payed = total_payed;
    }




}
