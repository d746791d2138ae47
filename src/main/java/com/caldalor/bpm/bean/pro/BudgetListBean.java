/*
 * Wraps a single list of Project.BudgetItemBean with a getter and setter; the list is null until
 * set.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class BudgetListBean extends BaseBean {

    private List<Project.BudgetItemBean> list;

    public List<Project.BudgetItemBean> getList() {
        return list;
    }

    public void setList(List<Project.BudgetItemBean> list) {
        this.list = list;
    }
}
