package com.caldalor.bpm.event;

//待审批条数的事件，通知审批页标签更新数字
public class UnReadNumsEvent {
    /**
     * The approval list that reports: expenses, projects, bills ("ZD") or budgets.
     */
    public enum FLAG {
        EXPENSE, PRO, ZD, BUDGET
    }

    public FLAG type;
    public int expenseNum;
    public int proNum;
    public int zdNum;
    public int budgetNum;

    /**
     * Subscribers read only the count that belongs to type.
     */
    public UnReadNumsEvent(FLAG type, int expenseNum, int proNum, int zdNum, int budgetNum) {
        this.type = type;
        this.expenseNum = expenseNum;
        this.proNum = proNum;
        this.zdNum = zdNum;
        this.budgetNum = budgetNum;
    }
}
