/*
 * Screen callbacks for a page of TravelAndApprovalBean data with its page number, or an error.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;

public interface IMainView {
    void showTravelList(TravelAndApprovalBean travelAndApprovalBean,int page);
    void showRequestError(String message);
}
