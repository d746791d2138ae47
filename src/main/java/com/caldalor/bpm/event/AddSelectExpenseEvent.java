/*
 * Carries an expense type picked while adding a reimbursement, plus whether it was selected. It
 * extends BaseEvent, so it also has a tag, left null here.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.pro.ExpenseTypeListBean;

//费用报销添加消费类型事件
public class AddSelectExpenseEvent extends EventMap.BaseEvent{
    public ExpenseTypeListBean expenseType;
    public boolean selected;

    public AddSelectExpenseEvent(ExpenseTypeListBean expenseType, boolean selected) {
        this.expenseType = expenseType;
        this.selected = selected;
    }
}
