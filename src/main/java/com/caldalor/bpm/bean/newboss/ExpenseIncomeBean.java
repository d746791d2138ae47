/*
 * Holds yearly income figures for one currency string: a year total, received and not-yet-received
 * amounts, a pressAmount total and last month's balance, all doubles. Accessors only copy values
 * in and out.
 */
package com.caldalor.bpm.bean.newboss;

import com.caldalor.bpm.bean.BaseBean;

public class ExpenseIncomeBean extends BaseBean {


    /**
     * currency : 货币类型
     * thisYearTotalAmount : 本年收入总计
     * thisYearRecedAmount : 本年已收金额
     * thisYearWillReceAmount : 本年未收金额
     * pressAmount : 压单总金额
     * lastMonthAmount : 上月余额
     */

    private String currency;
    /**
     * Stored as given: a total of 1000 with 400 received does not make thisYearWillReceAmount 600
     * unless it is set so.
     */
    private double thisYearTotalAmount;
    private double thisYearRecedAmount;
    private double thisYearWillReceAmount;
    /**
     * Independent of the year figures; unset, it reads as 0.
     */
    private double pressAmount;
    /**
     * Also 0 when never set, which reads the same as a real zero balance.
     */
    private double lastMonthAmount;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getThisYearTotalAmount() {
        return thisYearTotalAmount;
    }

    public void setThisYearTotalAmount(double thisYearTotalAmount) {
        this.thisYearTotalAmount = thisYearTotalAmount;
    }

    public double getThisYearRecedAmount() {
        return thisYearRecedAmount;
    }

    public void setThisYearRecedAmount(double thisYearRecedAmount) {
        this.thisYearRecedAmount = thisYearRecedAmount;
    }

    public double getThisYearWillReceAmount() {
        return thisYearWillReceAmount;
    }

    public void setThisYearWillReceAmount(double thisYearWillReceAmount) {
        this.thisYearWillReceAmount = thisYearWillReceAmount;
    }

    public double getPressAmount() {
        return pressAmount;
    }

    public void setPressAmount(double pressAmount) {
        this.pressAmount = pressAmount;
    }

    public double getLastMonthAmount() {
        return lastMonthAmount;
    }

    public void setLastMonthAmount(double lastMonthAmount) {
        this.lastMonthAmount = lastMonthAmount;
    }
}
