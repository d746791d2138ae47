package com.caldalor.bpm.core.view;

/**
 * Used by the SupplierPresenter repay flow, with success through onRepaid.
 */
public interface IRepaySupplierView {
    void onRepaid();
    void showRepayError(String message);
}
