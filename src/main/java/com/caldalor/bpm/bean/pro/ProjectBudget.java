/*
 * Holds budget figures as strings, a list of budget info entries and a currency text. Only the
 * cost getter converts: it parses its stored string to a float, while every other accessor passes
 * values through unchanged.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * Describe: 预算Bean
 */

public class ProjectBudget extends BaseBean {

    /**
     * The amount and the new cost stay strings all the way through their getters. Only budget_cost
     * is ever parsed.
     */
    private String budget_amount;
    private String budget_cost;
    private String budget_newCost;
    private List<BudgetInfo> budgetInfoList;
    private String currency_text;

    public String getCurrency_text() {
        return currency_text;
    }

    public void setCurrency_text(String currency_text) {
        this.currency_text = currency_text;
    }

    public String getBudget_amount() {
        return budget_amount;
    }

    public void setBudget_amount(String budget_amount) {
        this.budget_amount = budget_amount;
    }

    /**
     * The setter takes a String but this getter returns a float, so the field must hold a parsable
     * number. For example, "12.5" yields 12.5f. A null field throws NullPointerException, and a
     * non-numeric string such as "" throws NumberFormatException.
     */
    public float getBudget_cost() {
        return Float.parseFloat(budget_cost);
    }

    public void setBudget_cost(String budget_cost) {
        this.budget_cost = budget_cost;
    }

    public String getBudget_newCost() {
        return budget_newCost;
    }

    public void setBudget_newCost(String budget_newCost) {
        this.budget_newCost = budget_newCost;
    }

    public List<BudgetInfo> getBudgetInfoList() {
        return budgetInfoList;
    }

    public void setBudgetInfoList(List<BudgetInfo> budgetInfoList) {
        this.budgetInfoList = budgetInfoList;
    }


}
