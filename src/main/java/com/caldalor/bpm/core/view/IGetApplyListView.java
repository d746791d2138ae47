/*
 * Screen callbacks for one page of TravelAndApprovalBean data with its page number, or an error.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;

public interface IGetApplyListView {
    void showApplyList(TravelAndApprovalBean travelApplyBean, int page);
    void showError(String message);
}
