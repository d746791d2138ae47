package com.caldalor.bpm.bean.newboss;

import com.caldalor.bpm.bean.BaseBean;

/**
 * Balance of all accounts of the selected company, in its currency.
 */
public class AccountBalanceBean extends BaseBean {

    private double accountAmount;
    private String currency;

    public double getAccountAmount() {
        return accountAmount;
    }

    public String getCurrency() {
        return currency;
    }
}
