/*
 * Holds one company's expense summary: a name and currency string, reimbursed and not-approved
 * amounts as doubles, and matching application counts as ints. Plain accessors only; unset numbers
 * read as 0 and unset strings as null.
 */
package com.caldalor.bpm.bean.newboss;

import com.caldalor.bpm.bean.BaseBean;

public class EmplyeeExpenseBean extends BaseBean {

    /**
     * company_name : 公司名称
     * currency : 欧洲
     * reimbursedAmount : 已报销金额
     * notApporvalAmout : 未批准金额
     * expenseApplyNums : 已报销数量
     * notExpenseApplyNums : 未批准数量
     */

    private String company_name;
    private String currency;
    private double reimbursedAmount;
    /**
     * The field name, as spelt here, carries into its accessor names, so callers use
     * getNotApporvalAmout and setNotApporvalAmout.
     */
    private double notApporvalAmout;
    /**
     * Counts are ints, kept separate from the double amounts above; nothing ties a count to its
     * amount.
     */
    private int expenseApplyNums;
    private int notExpenseApplyNums;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getReimbursedAmount() {
        return reimbursedAmount;
    }

    public void setReimbursedAmount(double reimbursedAmount) {
        this.reimbursedAmount = reimbursedAmount;
    }

    public double getNotApporvalAmout() {
        return notApporvalAmout;
    }

    public void setNotApporvalAmout(double notApporvalAmout) {
        this.notApporvalAmout = notApporvalAmout;
    }

    public int getExpenseApplyNums() {
        return expenseApplyNums;
    }

    public void setExpenseApplyNums(int expenseApplyNums) {
        this.expenseApplyNums = expenseApplyNums;
    }

    public int getNotExpenseApplyNums() {
        return notExpenseApplyNums;
    }

    public void setNotExpenseApplyNums(int notExpenseApplyNums) {
        this.notExpenseApplyNums = notExpenseApplyNums;
    }
}
