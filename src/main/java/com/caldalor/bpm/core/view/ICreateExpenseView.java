/*
 * Screen callbacks for creating an expense: loading shown and hidden, the resulting
 * ExpenseDetails, or an error.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.ExpenseDetails;

public interface ICreateExpenseView {
    void showLoading();
    void showExpense(ExpenseDetails expenseDetails);
    void showCreateExpenseError(String message);
    void hideLoading();
}
