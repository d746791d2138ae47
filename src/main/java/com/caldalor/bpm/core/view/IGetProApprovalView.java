/*
 * Screen callbacks for a page of ProjectApprovalBean data with its page number, or an error.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.ProjectApprovalBean;

public interface IGetProApprovalView {
    void showProApprovalList(ProjectApprovalBean proApprovalBean, int page);
    void showError(String message);
}
