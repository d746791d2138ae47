/*
 * Screen callbacks for showing a SupplierDetail or a supplier error message.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.SupplierDetail;

public interface IGetSupplierView {
    void showSupplier(SupplierDetail supplierDetail);
    void showSupplierError(String message);
}
