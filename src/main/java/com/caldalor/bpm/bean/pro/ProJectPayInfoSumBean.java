/*
 * Holds a currency string and four double amounts. The currency getter normalises case on read,
 * and every other accessor stores or returns its value unchanged.
 */
package com.caldalor.bpm.bean.pro;

import android.text.TextUtils;

import com.caldalor.bpm.bean.BaseBean;

import java.util.Locale;

public class ProJectPayInfoSumBean extends BaseBean{

    private String currency;
    private double amountAccountReceivable;
    private double currentReceivables;
    private double notCollected;
    private double overduePayment;

    public String getCurrency() {
        // TextUtils.isEmpty is true for both null and "", so those values are returned as they
        // are. Any other value is uppercased with Locale.ROOT, which keeps locale-specific case
        // rules out of the result. The uppercased value is written back to the field, so later
        // reads return it without converting again.
        if (!TextUtils.isEmpty(currency)) {
            currency = currency.toUpperCase(Locale.ROOT);
        }
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getAmountAccountReceivable() {
        return amountAccountReceivable;
    }

    public void setAmountAccountReceivable(double amountAccountReceivable) {
        this.amountAccountReceivable = amountAccountReceivable;
    }

    public double getCurrentReceivables() {
        return currentReceivables;
    }

    public void setCurrentReceivables(double currentReceivables) {
        this.currentReceivables = currentReceivables;
    }

    public double getNotCollected() {
        return notCollected;
    }

    public void setNotCollected(double notCollected) {
        this.notCollected = notCollected;
    }

    public double getOverduePayment() {
        return overduePayment;
    }

    public void setOverduePayment(double overduePayment) {
        this.overduePayment = overduePayment;
    }
}
