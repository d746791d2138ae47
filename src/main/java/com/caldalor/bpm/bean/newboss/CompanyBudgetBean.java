/*
 * Holds one budget row: a name, budget total, actual spend and remaining amount as doubles, a
 * currency string and an int flag for whether a budget is set. Values are stored as given with no
 * checks between them.
 */
package com.caldalor.bpm.bean.newboss;

import com.caldalor.bpm.bean.BaseBean;

public class CompanyBudgetBean extends BaseBean {

    /**
     * departmentName : 部门名称
     * actualExpenseAmount : 实际支出资金
     * budgetTotal : 设定预算资金
     * remainAmount : 剩余资金
     * currency : 币种
     * isSetBudget : 1-已设置预算 0-未设置
     */

    private String name;
    private double actualExpenseAmount;
    private double budgetTotal;
    /**
     * Stored, not computed: a budget of 1000 with 300 spent does not make this 700 unless it is
     * set so.
     */
    private double remainAmount;
    private String currency;
    private int isSetBudget;

    /**
     * Named for departmentName but reads and writes the field name.
     */
    public String getDepartmentName() {
        return name;
    }

    public void setDepartmentName(String departmentName) {
        this.name = departmentName;
    }

    public double getBudgetTotal() {
        return budgetTotal;
    }

    public void setBudgetTotal(double budgetTotal) {
        this.budgetTotal = budgetTotal;
    }

    public double getActualExpenseAmount() {
        return actualExpenseAmount;
    }

    public void setActualExpenseAmount(double actualExpenseAmount) {
        this.actualExpenseAmount = actualExpenseAmount;
    }

    public double getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(double remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getIsSetBudget() {
        return isSetBudget;
    }

    public void setIsSetBudget(int isSetBudget) {
        this.isSetBudget = isSetBudget;
    }
}
