package com.caldalor.bpm.core.view;

/**
 * Used by the SupplierPresenter repay flow, with success through onReimburseAdded.
 */
public interface IRepaySupplierView {
    void onReimburseAdded();
    void showRepayError(String message);
}
