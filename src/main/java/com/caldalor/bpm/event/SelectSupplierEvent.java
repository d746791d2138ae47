/*
 * Carries the Supplier the user chose, keeping the passed reference.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.pro.Supplier;

//选择供应商的事件
public class SelectSupplierEvent {
    public Supplier supplier;

    public SelectSupplierEvent(Supplier supplier) {
        this.supplier = supplier;
    }
}
