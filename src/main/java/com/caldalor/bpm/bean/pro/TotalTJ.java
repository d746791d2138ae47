/*
 * Holds report figures as doubles: one value per calendar month, plus income, payment, profit,
 * receivable and payable balances, paid and approved amounts and a total. It also holds an int
 * pending count and two currency strings. Every field has a plain getter and setter.
 * Derived-looking values such as profit and total are stored, not computed, so they show only what
 * was last set.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

public class TotalTJ extends BaseBean {

    /**
     * The month fields start with a capital letter, so their setters can assign without this.; the
     * lower-case parameter names do not shadow them.
     */
    private double January;
    private double February;
    private double March;
    private double April;
    private double May;
    private double June;
    private double July;
    private double August;
    private double September;
    private double October;
    private double November;
    private double December;

    /**
     * profit is not recalculated: after setIncome(100) and setPayment(40), getProfit still returns
     * 0.0 until setProfit is called.
     */
    private double income;
    private double payment;
    private double profit;

    private double accounts_due;
    private double account_payable;
    private double payed;
    private double approve;
    /**
     * The only int among the figures, so it keeps whole values and reads 0 when unset.
     */
    private int pending_total;
    /**
     * Currency is a String here, unlike the int currency codes in the other beans of this package.
     */
    private String currency;
    private String company_currency_str;
    /**
     * total is independent of the month fields; setting all twelve months leaves getTotal at 0.0
     * unless setTotal is called.
     */
    private double total;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getJanuary() {
        return January;
    }

    public void setJanuary(double january) {
        January = january;
    }

    public double getFebruary() {
        return February;
    }

    public void setFebruary(double february) {
        February = february;
    }

    public double getMarch() {
        return March;
    }

    public void setMarch(double march) {
        March = march;
    }

    public double getApril() {
        return April;
    }

    public void setApril(double april) {
        April = april;
    }

    public double getMay() {
        return May;
    }

    public void setMay(double may) {
        May = may;
    }

    public double getJune() {
        return June;
    }

    public void setJune(double june) {
        June = june;
    }

    public double getJuly() {
        return July;
    }

    public void setJuly(double july) {
        July = july;
    }

    public double getAugust() {
        return August;
    }

    public void setAugust(double august) {
        August = august;
    }

    public double getSeptember() {
        return September;
    }

    public void setSeptember(double september) {
        September = september;
    }

    public double getOctober() {
        return October;
    }

    public void setOctober(double october) {
        October = october;
    }

    public double getNovember() {
        return November;
    }

    public void setNovember(double november) {
        November = november;
    }

    public double getDecember() {
        return December;
    }

    public void setDecember(double december) {
        December = december;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public double getAccounts_due() {
        return accounts_due;
    }

    public void setAccounts_due(double accounts_due) {
        this.accounts_due = accounts_due;
    }

    public double getAccount_payable() {
        return account_payable;
    }

    public void setAccount_payable(double account_payable) {
        this.account_payable = account_payable;
    }


    public String getCompany_currency_str() {
        return company_currency_str;
    }

    public void setCompany_currency_str(String company_currency_str) {
        this.company_currency_str = company_currency_str;
    }

    public double getPayed() {
        return payed;
    }

    public void setPayed(double payed) {
        this.payed = payed;
    }

    public double getApprove() {
        return approve;
    }

    public void setApprove(double approve) {
        this.approve = approve;
    }

    public int getPending_total() {
        return pending_total;
    }

    public void setPending_total(int pending_total) {
        this.pending_total = pending_total;
    }
}
