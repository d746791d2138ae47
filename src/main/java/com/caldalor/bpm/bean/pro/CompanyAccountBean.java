/*
 * Holds one company's account summary: a name, a long id, a currency code, the account balance,
 * two current-month cash sums, and the budget sum and flag. Every accessor passes values straight
 * through except getCurrency, which normalizes case on read.
 */
package com.caldalor.bpm.bean.pro;

import android.text.TextUtils;

import com.caldalor.bpm.bean.BaseBean;

import java.util.Locale;

public class CompanyAccountBean extends BaseBean {

    private String company_name;
    private long cid;
    private String currency;
    private double company_account_balance;
    /**
     * The dr and cr month sums are separate doubles; no code here nets them against each other or
     * against company_account_balance.
     */
    private double cash_dr_curren_month_sum;
    private double cash_cr_curren_month_sum;
    /**
     * 本月预算发生额
     */
    private double budegts_current_month_sum;
    /**
     * 预算消息提醒 true显示 false 不显示
     */
    private boolean budegts_status;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public double getBudegts_current_month_sum() {
        return budegts_current_month_sum;
    }

    public void setBudegts_current_month_sum(double budegts_current_month_sum) {
        this.budegts_current_month_sum = budegts_current_month_sum;
    }

    public boolean isBudegts_status() {
        return budegts_status;
    }

    public void setBudegts_status(boolean budegts_status) {
        this.budegts_status = budegts_status;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    /**
     * Upper-cases with Locale.ROOT so the result does not depend on the device language; for
     * example "usd" becomes "USD". The converted text is written back into the field, so the
     * stored state also holds the uppercase form after the first read. Null and empty strings skip
     * the conversion and are returned as they are.
     */
    public String getCurrency() {
        if (!TextUtils.isEmpty(currency)) {
            currency = currency.toUpperCase(Locale.ROOT);
        }
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getCompany_account_balance() {
        return company_account_balance;
    }

    public void setCompany_account_balance(double company_account_balance) {
        this.company_account_balance = company_account_balance;
    }

    public double getCash_dr_curren_month_sum() {
        return cash_dr_curren_month_sum;
    }

    public void setCash_dr_curren_month_sum(double cash_dr_curren_month_sum) {
        this.cash_dr_curren_month_sum = cash_dr_curren_month_sum;
    }

    public double getCash_cr_curren_month_sum() {
        return cash_cr_curren_month_sum;
    }

    public void setCash_cr_curren_month_sum(double cash_cr_curren_month_sum) {
        this.cash_cr_curren_month_sum = cash_cr_curren_month_sum;
    }
}
