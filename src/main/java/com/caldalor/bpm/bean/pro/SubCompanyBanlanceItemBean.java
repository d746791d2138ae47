/*
 * Holds one company's balance summary: a name, a currency both as a string and as an int code,
 * three int fields named for payment channels, an id and four double amounts. Every accessor
 * stores or returns its value unchanged, with no rounding or checks.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

public class SubCompanyBanlanceItemBean extends BaseBean {

    private String subcompany_name;
    /**
     * A string representation of the currency. The int sub_settlement_currency below is set
     * separately, and nothing here links the two.
     */
    private String subcompany_currency_str;
    /**
     * This field and the two after it are plain ints that default to 0. No value range is enforced
     * here.
     */
    private int subcompany_credit_card;
    private int subcompany_wechat;
    private int subcompany_payment;
    /**
     * Kept as a string, like the scid in SubCompany.
     */
    private String scid;
    /**
     * The balance and original_balance are two separate doubles. Neither one is derived from the
     * other here.
     */
    private double subcompany_balance;

    private double original_balance;
    private int sub_settlement_currency;
    /**
     * Like subcompany_predict, a raw double returned without the two-decimal rounding that
     * PackageBean.ListBean applies to its balance.
     */
    private double fact_pay;
    private double subcompany_predict;

    public String getSubcompany_name() {
        return subcompany_name;
    }

    public void setSubcompany_name(String subcompany_name) {
        this.subcompany_name = subcompany_name;
    }

    public String getSubcompany_currency_str() {
        return subcompany_currency_str;
    }

    public void setSubcompany_currency_str(String subcompany_currency_str) {
        this.subcompany_currency_str = subcompany_currency_str;
    }

    public int getSubcompany_credit_card() {
        return subcompany_credit_card;
    }

    public void setSubcompany_credit_card(int subcompany_credit_card) {
        this.subcompany_credit_card = subcompany_credit_card;
    }

    public int getSubcompany_wechat() {
        return subcompany_wechat;
    }

    public void setSubcompany_wechat(int subcompany_wechat) {
        this.subcompany_wechat = subcompany_wechat;
    }

    public int getSubcompany_payment() {
        return subcompany_payment;
    }

    public void setSubcompany_payment(int subcompany_payment) {
        this.subcompany_payment = subcompany_payment;
    }

    public double getSubcompany_balance() {
        return subcompany_balance;
    }

    public void setSubcompany_balance(double subcompany_balance) {
        this.subcompany_balance = subcompany_balance;
    }

    public String getScid() {
        return scid;
    }

    public void setScid(String scid) {
        this.scid = scid;
    }

    public double getOriginal_balance() {
        return original_balance;
    }

    public void setOriginal_balance(double original_balance) {
        this.original_balance = original_balance;
    }

    public int getSub_settlement_currency() {
        return sub_settlement_currency;
    }

    public void setSub_settlement_currency(int sub_settlement_currency) {
        this.sub_settlement_currency = sub_settlement_currency;
    }

    public double getFact_pay() {
        return fact_pay;
    }

    public void setFact_pay(double fact_pay) {
        this.fact_pay = fact_pay;
    }

    public double getSubcompany_predict() {
        return subcompany_predict;
    }

    public void setSubcompany_predict(double subcompany_predict) {
        this.subcompany_predict = subcompany_predict;
    }
}
