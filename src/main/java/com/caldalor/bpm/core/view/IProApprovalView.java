/*
 * Called by ProApprovalDetailPresenter with the cast detail bean, or with the request's failure
 * message.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.ProApprovalDetailBean;

public interface IProApprovalView {
    void showDetail(ProApprovalDetailBean proDetailBean);
    void showDetailError(String message);
}
