package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

/**
 * One total of the expense analysis and its currency.
 */
public class ExpenseAnalyToTalItemBean extends BaseBean {

    private double total;
    private String currency;

    public double getTotal() {
        return total;
    }

    public String getCurrency() {
        return currency;
    }
}
