/*
 * Holds one currency string plus an income figure and a pay figure for each of the twelve months:
 * twenty-four float fields in all. Each has its own getter and setter that stores or returns the
 * value as is. No totals, differences or month lookups are computed here, so any month-by-index
 * access has to call the matching named accessor.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

public class IncomeAndPay extends BaseBean  {
    /**
     * A single currency string covers all twenty-four amounts. No month carries its own currency.
     */
    private String currency;

    /**
     * float holds about seven significant digits. For example, 16777217 cannot be represented and
     * is stored as 16777216, so large amounts lose their last digits.
     */
    private float January_income;
    private float February_income;
    private float March_income;
    private float April_income;
    private float May_income;
    private float June_income;
    private float July_income;
    private float August_income;
    private float September_income;
    private float October_income;
    private float November_income;
    /**
     * Each monthly field is a primitive that defaults to 0.0, so a month that was never set reads
     * as 0 and cannot be told apart from a real zero.
     */
    private float December_income;

    /**
     * The pay fields mirror the income fields month for month. A January income has a January pay
     * counterpart, and so on.
     */
    private float January_pay;
    private float February_pay;
    private float March_pay;
    private float April_pay;
    private float May_pay;
    private float June_pay;
    private float July_pay;
    private float August_pay;
    private float September_pay;
    private float October_pay;
    private float November_pay;
    private float December_pay;

    /**
     * Returned as stored, without changing its case, unlike the uppercasing currency getters
     * elsewhere in this package.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public float getJanuary_income() {
        return January_income;
    }

    /**
     * The field names start with a capital letter, so every setter assigns without this.; the
     * lowercase parameter never shadows the field.
     */
    public void setJanuary_income(float january_income) {
        January_income = january_income;
    }

    public float getFebruary_income() {
        return February_income;
    }

    public void setFebruary_income(float february_income) {
        February_income = february_income;
    }

    public float getMarch_income() {
        return March_income;
    }

    public void setMarch_income(float march_income) {
        March_income = march_income;
    }

    public float getApril_income() {
        return April_income;
    }

    public void setApril_income(float april_income) {
        April_income = april_income;
    }

    public float getMay_income() {
        return May_income;
    }

    public void setMay_income(float may_income) {
        May_income = may_income;
    }

    public float getJune_income() {
        return June_income;
    }

    public void setJune_income(float june_income) {
        June_income = june_income;
    }

    public float getJuly_income() {
        return July_income;
    }

    public void setJuly_income(float july_income) {
        July_income = july_income;
    }

    public float getAugust_income() {
        return August_income;
    }

    public void setAugust_income(float august_income) {
        August_income = august_income;
    }

    public float getSeptember_income() {
        return September_income;
    }

    public void setSeptember_income(float september_income) {
        September_income = september_income;
    }

    public float getOctober_income() {
        return October_income;
    }

    public void setOctober_income(float october_income) {
        October_income = october_income;
    }

    public float getNovember_income() {
        return November_income;
    }

    public void setNovember_income(float november_income) {
        November_income = november_income;
    }

    public float getDecember_income() {
        return December_income;
    }

    public void setDecember_income(float december_income) {
        December_income = december_income;
    }

    /**
     * Like the other getters, it returns the raw float without rounding. Summing months in float
     * adds rounding error at each step.
     */
    public float getJanuary_pay() {
        return January_pay;
    }

    public void setJanuary_pay(float january_pay) {
        January_pay = january_pay;
    }

    public float getFebruary_pay() {
        return February_pay;
    }

    public void setFebruary_pay(float february_pay) {
        February_pay = february_pay;
    }

    public float getMarch_pay() {
        return March_pay;
    }

    public void setMarch_pay(float march_pay) {
        March_pay = march_pay;
    }

    public float getApril_pay() {
        return April_pay;
    }

    public void setApril_pay(float april_pay) {
        April_pay = april_pay;
    }

    public float getMay_pay() {
        return May_pay;
    }

    public void setMay_pay(float may_pay) {
        May_pay = may_pay;
    }

    public float getJune_pay() {
        return June_pay;
    }

    public void setJune_pay(float june_pay) {
        June_pay = june_pay;
    }

    public float getJuly_pay() {
        return July_pay;
    }

    public void setJuly_pay(float july_pay) {
        July_pay = july_pay;
    }

    public float getAugust_pay() {
        return August_pay;
    }

    public void setAugust_pay(float august_pay) {
        August_pay = august_pay;
    }

    public float getSeptember_pay() {
        return September_pay;
    }

    public void setSeptember_pay(float september_pay) {
        September_pay = september_pay;
    }

    public float getOctober_pay() {
        return October_pay;
    }

    public void setOctober_pay(float october_pay) {
        October_pay = october_pay;
    }

    public float getNovember_pay() {
        return November_pay;
    }

    public void setNovember_pay(float november_pay) {
        November_pay = november_pay;
    }

    public float getDecember_pay() {
        return December_pay;
    }

    /**
     * The last of the twenty-four setters. Adding another figure means adding a new field plus its
     * own pair of accessors, since no array or map backs these values.
     */
    public void setDecember_pay(float december_pay) {
        December_pay = december_pay;
    }
}
