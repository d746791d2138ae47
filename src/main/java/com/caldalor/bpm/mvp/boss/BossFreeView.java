/*
 * Receives the approval summary loaded by BossFreePresenter, plus errors through BaseView.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.bean.newboss.CompanyExpenseApprovalBean;
import com.caldalor.bpm.mvp.BaseView;

public interface BossFreeView extends BaseView {
    void showFreeApproval(CompanyExpenseApprovalBean o);
}
