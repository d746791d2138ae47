/*
 * Screen callbacks for a page of BillApprovalBean data with its page number, or an error.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.BillApprovalBean;

public interface IGetBillingListView {
    void showBillingList(BillApprovalBean billApprovalBean, int page);
    void showError(String message);
}
