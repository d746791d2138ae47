/*
 * Holds a currency code with receivable and payable amounts as doubles. Only getCurrency has
 * logic: it normalises the stored code to upper case.
 */
package com.caldalor.bpm.bean.pro;

import android.text.TextUtils;

import com.caldalor.bpm.bean.BaseBean;

import java.util.Locale;

public class YingShouFuBean extends BaseBean {

    private String currency;
    /**
     * Both amounts read 0.0 until set and are not derived from each other.
     */
    private double receivables ;
    private double payableAccount ;

    public String getCurrency() {
        // A non-empty code is upper-cased and written back to the field, so calling the getter
        // changes stored state: "usd" becomes "USD". Null or empty is returned unchanged.
        // Locale.ROOT keeps the mapping free of locale rules such as the Turkish dotless i.
        if (!TextUtils.isEmpty(currency)){
            currency = currency.toUpperCase(Locale.ROOT);
        }
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getReceivables() {
        return receivables;
    }

    public void setReceivables(double receivables) {
        this.receivables = receivables;
    }

    public double getPayableAccount() {
        return payableAccount;
    }

    public void setPayableAccount(double payableAccount) {
        this.payableAccount = payableAccount;
    }
}
