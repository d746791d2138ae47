/*
 * Holds four expense totals, each an ExpenseAnalyToTalItemBean, for the applied, approved,
 * recorded and paid stages, with plain accessors that store and return references.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

public class ExpenseAnalyToTalBean extends BaseBean {

    /**
     * Each of the four totals is null until set and is returned as the same object, so edits made
     * through a getter change this bean; ExpenseAnalyFlowBean repeats these fields with the same
     * names and types.
     */
    private ExpenseAnalyToTalItemBean total_applyed;
    private ExpenseAnalyToTalItemBean total_approvaled;
    private ExpenseAnalyToTalItemBean total_recorded;
    private ExpenseAnalyToTalItemBean total_payed;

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
