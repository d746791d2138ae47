/*
 * Screen callbacks for showing a BillDetailBean or a bill detail error message.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.BillDetailBean;

public interface IBillApprovalView {
    void showBillDetail(BillDetailBean billApprovalBean);
    void showBillDetailError(String message);
}
