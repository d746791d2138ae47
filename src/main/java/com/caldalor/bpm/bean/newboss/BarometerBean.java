/*
 * Holds money figures as doubles, a currency string, an int type, float lists for the current and
 * last month, and a month-end value kept as a raw Object so getMonthEnd can separate a Double from
 * anything else.
 */
package com.caldalor.bpm.bean.newboss;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class BarometerBean extends BaseBean {


    /**
     * accountAmount : 寄存资金
     * predictOutCome : 预计支出
     * currency : 货币类型
     * predictInCome : 预计收入
     * type : 选项（全部，账户，项目）
     * monthEnd : 月底资金预测
     */

    private double accountAmount;
    private double predictOutCome;
    private String currency;
    private double predictInCome;
    private int type;
    /**
     * Any value type can land here through setMonthEnd(Object); only a Double is read back as
     * itself.
     */
    private Object monthEnd;

    private double currentDayAmount;

    /**
     * Float lists, unlike the double amounts above; null until set.
     */
    private List<Float> currentMonth;
    private List<Float> lastMonth;

    public double getCurrentDayAmount() {
        return currentDayAmount;
    }

    public void setCurrentDayAmount(double currentDayAmount) {
        this.currentDayAmount = currentDayAmount;
    }

    public double getPredictInCome() {
        return predictInCome;
    }

    public void setPredictInCome(double predictInCome) {
        this.predictInCome = predictInCome;
    }

    // Returns -1 when the server did not send a numeric value
    public Double getMonthEnd() {
        // An Integer, a String or null all fall to -1, so setMonthEnd(Object) with Integer 5 reads
        // back as -1 while setMonthEnd(5.0) reads back 5.0; a stored -1.0 cannot be told apart
        // from the fallback.
        if( monthEnd instanceof Double ){
            return (Double) monthEnd;
        }
        return -1D;
    }

    public void setMonthEnd(Object monthEnd) {
        this.monthEnd = monthEnd;
    }

    /**
     * The double is autoboxed to Double, so values set through this overload always pass the
     * instanceof check.
     */
    public void setMonthEnd(double monthEnd) {
        this.monthEnd = monthEnd;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getPredictOutCome() {
        return predictOutCome;
    }

    public void setPredictOutCome(double predictOutCome) {
        this.predictOutCome = predictOutCome;
    }

    public List<Float> getLastMonth() {
        return lastMonth;
    }

    public void setLastMonth(List<Float> lastMonth) {
        this.lastMonth = lastMonth;
    }

    public List<Float> getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(List<Float> currentMonth) {
        this.currentMonth = currentMonth;
    }
}
