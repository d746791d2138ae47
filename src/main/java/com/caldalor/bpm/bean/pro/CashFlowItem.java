package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

/**
 * One named amount of a cash-flow category.
 */
public class CashFlowItem extends BaseBean {

    private String name;
    private double amount;

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }
}
