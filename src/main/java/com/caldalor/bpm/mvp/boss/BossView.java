/*
 * Screen contract for the dashboard fed by BossPresenter: one method per request kind. Two of
 * these methods also receive a flag that the presenter echoes from the load call.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.bean.newboss.AccountReceivableBean;
import com.caldalor.bpm.bean.newboss.BarometerBean;
import com.caldalor.bpm.bean.newboss.CompanyBudgetBean;
import com.caldalor.bpm.bean.newboss.CompanyExpenseApprovalBean;
import com.caldalor.bpm.bean.newboss.CompanyInvoiceBean;
import com.caldalor.bpm.bean.newboss.ExpenseIncomeBean;
import com.caldalor.bpm.mvp.BaseView;

public interface BossView extends BaseView {
    void showExpenseIncome(ExpenseIncomeBean o);

    void showCompanyApproval(CompanyExpenseApprovalBean o);

    /**
     * isSelectFreeBudget is the value passed to loadCompanyBudget for this result.
     */
    void showCompanyBudget(CompanyBudgetBean o, boolean isSelectFreeBudget);

    void showCompanyInvoice(CompanyInvoiceBean o);

    void showBarometer(BarometerBean o ,boolean needCompanyInfo);

    void showAccountReceivable(AccountReceivableBean o);
}
