/*
 * Screen callbacks for a reimbursement being added or an error message.
 */
package com.caldalor.bpm.core.view;

public interface IAddReimburseView {
    void onReimburseAdded();
    void showError(String message);
}
