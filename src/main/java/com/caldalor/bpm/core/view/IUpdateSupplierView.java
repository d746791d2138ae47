package com.caldalor.bpm.core.view;

/**
 * Used by the SupplierPresenter update flow, with success through onReimburseAdded.
 */
public interface IUpdateSupplierView {
    void onReimburseAdded();
    void showUpdateSupplierError(String message);
}
