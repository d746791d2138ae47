package com.caldalor.bpm.bean.pro;

/**
 * A budget item of a project budget: the same record as BudgetBean.BudgetInfoBean, read through
 * getters. cost arrives as numeric text and is read as a number.
 */
public class BudgetInfo extends BudgetBean.BudgetInfoBean {

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * A null or non-numeric cost throws, like the amount parsing of the screens that show it.
     */
    public double getCost() {
        return Double.parseDouble(cost);
    }
}
