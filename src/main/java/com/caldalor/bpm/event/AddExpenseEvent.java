/*
 * Carries an expense detail, optionally with an index and a count, through three overloaded
 * constructors that each set one more field.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.pro.ExpenseDetails;

//通知费用明细的事件
public class AddExpenseEvent extends EventMap.BaseEvent{
    public ExpenseDetails expenseDetails;
    /**
     * Stays 0 when the one-argument constructor is used, which is the same value as a real index
     * of 0.
     */
    public int index;
    /**
     * Left at 0 by the first two constructors; only the three-argument form sets it.
     */
    public int count;

    public AddExpenseEvent(ExpenseDetails expenseDetails) {
        this.expenseDetails = expenseDetails;
    }

    public AddExpenseEvent(ExpenseDetails expenseDetails,int index){
        this.expenseDetails = expenseDetails;
        this.index = index;
    }

    public AddExpenseEvent(ExpenseDetails expenseDetails,int index,int count){
        this.expenseDetails = expenseDetails;
        this.index = index;
        this.count = count;
    }
}
