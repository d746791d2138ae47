package com.caldalor.bpm.core.view;

/**
 * Loan success is reported through a callback named onReimburseAdded.
 */
public interface ILoanView {
    void onReimburseAdded();
    void showLoanRequestError(String message);
}
