/*
 * Screen callbacks for a page of BudgetBean data with its page number, or an error.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.BudgetBean;

public interface IGetBudgetView {
    void showBudget(BudgetBean budgetBean, int page);
    void showError(String message);
}
