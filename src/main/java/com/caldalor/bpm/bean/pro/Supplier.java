package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

/**
 * A supplier a purchase can be paid to.
 */
public class Supplier extends BaseBean {

    private String supplier_id;
    private String name;

    public String getSupplier_id() {
        return supplier_id;
    }

    public String getName() {
        return name;
    }
}
