/*
 * Screen callbacks for a list of ExpenseDetails with its page number, or an error.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.ExpenseDetails;

import java.util.List;

public interface IGetExpenseListView {
    void showExpenseList(List<ExpenseDetails> expenseDetailsList,int page);
    void showExpenseListError(String message);
}
