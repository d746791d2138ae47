package com.caldalor.bpm.core.view;

/**
 * Used by the SupplierPresenter update flow, with success through onSupplierUpdated.
 */
public interface IUpdateSupplierView {
    void onSupplierUpdated();
    void showUpdateSupplierError(String message);
}
