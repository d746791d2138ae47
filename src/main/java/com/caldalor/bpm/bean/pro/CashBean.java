package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

/**
 * One row of the cash-flow tree: a category (parentId 0) or an item under the category whose
 * _id is its parentId.
 */
public class CashBean extends BaseBean {

    private int _id;
    private int parentId;
    private String name;
    private double money;

    public void set_id(int _id) {
        this._id = _id;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
