/*
 * View for approval details, also told when the email notice update succeeds.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.bean.newboss.CompanyExpenseApprovalBean;
import com.caldalor.bpm.mvp.BaseView;

public interface CompanyApprovalDetailView extends BaseView {

    void showApprovalDetail(CompanyExpenseApprovalBean o);

    void showUpdateSuccess();
}
