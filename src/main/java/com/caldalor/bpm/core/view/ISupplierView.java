package com.caldalor.bpm.core.view;

/**
 * Used by the SupplierPresenter create flow, with success through onSupplierCreated.
 */
public interface ISupplierView {
    void onSupplierCreated();
    void showCreateSupplierError(String message);
}
