/*
 * Screen callbacks for showing one ExpenseDetails or an expense error message.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.ExpenseDetails;

public interface IAddPayExpenseView {
    void showExpense(ExpenseDetails expenseDetails);
    void showExpenseError(String message);
}
