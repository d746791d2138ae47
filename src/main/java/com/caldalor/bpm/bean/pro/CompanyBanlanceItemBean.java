/*
 * Holds one company's balance figures as independent values: seven doubles, a name and a currency
 * label as text, and four ints. No method derives one value from another; each getter returns
 * exactly what its setter last stored.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

public class CompanyBanlanceItemBean extends BaseBean {

    private double company_passed;
    /**
     * 文件(合同)实际已付款
     */
    private double fact_pay;

    private double company_account;
    private String company_name;
    /**
     * 集团是否自动计算1是，0否 默认自动计算
     */
    private int group_currency;
    private String company_currency_str;
    /**
     * These three ints, like group_currency, have no range checks; any int can be stored and read
     * back.
     */
    private int company_credit_card;
    private int company_wechat;
    private int company_payment;
    /**
     * company_balance, original_balance and company_balance_app are three separate doubles with no
     * link in code. Changing one never updates the others, so a view that shows more than one must
     * set each of them.
     */
    private double company_balance;
    private double original_balance;
    /**
     * Stored as given; nothing here compares it with company_balance or recalculates it when the
     * other amounts change.
     */
    private double company_predict;
    private double company_balance_app;

    public double getCompany_passed() {
        return company_passed;
    }

    public void setCompany_passed(double company_passed) {
        this.company_passed = company_passed;
    }

    public double getCompany_account() {
        return company_account;
    }

    public void setCompany_account(double company_account) {
        this.company_account = company_account;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_currency_str() {
        return company_currency_str;
    }

    public void setCompany_currency_str(String company_currency_str) {
        this.company_currency_str = company_currency_str;
    }

    public int getCompany_credit_card() {
        return company_credit_card;
    }

    public void setCompany_credit_card(int company_credit_card) {
        this.company_credit_card = company_credit_card;
    }

    public int getCompany_wechat() {
        return company_wechat;
    }

    public void setCompany_wechat(int company_wechat) {
        this.company_wechat = company_wechat;
    }

    public int getCompany_payment() {
        return company_payment;
    }

    public void setCompany_payment(int company_payment) {
        this.company_payment = company_payment;
    }

    public double getCompany_balance() {
        return company_balance;
    }

    public void setCompany_balance(double company_balance) {
        this.company_balance = company_balance;
    }

    public int getGroup_currency() {
        return group_currency;
    }

    public void setGroup_currency(int group_currency) {
        this.group_currency = group_currency;
    }

    public double getOriginal_balance() {
        return original_balance;
    }

    public void setOriginal_balance(double original_balance) {
        this.original_balance = original_balance;
    }

    public double getFact_pay() {
        return fact_pay;
    }

    public void setFact_pay(double fact_pay) {
        this.fact_pay = fact_pay;
    }

    public double getCompany_predict() {
        return company_predict;
    }

    public void setCompany_predict(double company_predict) {
        this.company_predict = company_predict;
    }

    public double getCompany_balance_app() {
        return company_balance_app;
    }

    public void setCompany_balance_app(double company_balance_app) {
        this.company_balance_app = company_balance_app;
    }
}
