/*
 * View for the manager screen, with one method per ManagerPresenter request; the TotalTJ year
 * total comes from the reimbursement-list endpoint.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.bean.newboss.DirectorApprovalBean;
import com.caldalor.bpm.bean.newboss.EmplyeeExpenseBean;
import com.caldalor.bpm.bean.pro.TotalTJ;
import com.caldalor.bpm.mvp.BaseView;

public interface ManagerView extends BaseView {

    void showYearTotal(TotalTJ o);

    void showDirectorApproval(DirectorApprovalBean o);

    void showEmployeeExpense(EmplyeeExpenseBean o);
}
