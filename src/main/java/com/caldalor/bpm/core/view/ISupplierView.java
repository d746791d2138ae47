package com.caldalor.bpm.core.view;

/**
 * Used by the SupplierPresenter create flow, with success through onReimburseAdded.
 */
public interface ISupplierView {
    void onReimburseAdded();
    void showCreateSupplierError(String message);
}
