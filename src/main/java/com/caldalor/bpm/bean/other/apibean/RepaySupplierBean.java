/*
 * Request payload of four string fields, each with a getter and setter and only the default
 * constructor, so all four are null until set. The names match CreateSupplierBean, where
 * purchase_id is documented as the preceding ID and flow_uids as comma-joined approval-flow IDs.
 */
package com.caldalor.bpm.bean.other.apibean;

import com.caldalor.bpm.bean.BaseBean;

public class RepaySupplierBean extends BaseBean {
    private String purchase_id ;
    private String purchase_type_id ;
    private String apply_sum_original;
    private String flow_uids;

    public String getPurchase_id() {
        return purchase_id;
    }

    public void setPurchase_id(String purchase_id) {
        this.purchase_id = purchase_id;
    }

    public String getPurchase_type_id() {
        return purchase_type_id;
    }

    public void setPurchase_type_id(String purchase_type_id) {
        this.purchase_type_id = purchase_type_id;
    }

    public String getApply_sum_original() {
        return apply_sum_original;
    }

    public void setApply_sum_original(String apply_sum_original) {
        this.apply_sum_original = apply_sum_original;
    }

    public String getFlow_uids() {
        return flow_uids;
    }

    public void setFlow_uids(String flow_uids) {
        this.flow_uids = flow_uids;
    }
}
