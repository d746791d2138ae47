package com.caldalor.bpm.core.view;

/**
 * Loan success is reported through a callback named onLoanSaved.
 */
public interface ILoanView {
    void onLoanSaved();
    void showLoanRequestError(String message);
}
