/*
 * A read-only row for one document of the expense analysis. Per its comment, type gives the kind
 * of document, and sum together with currency gives its amount.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

/**
 * One document in the expense analysis list (flow/details).
 */
public class ExpenseAnalyFlowListBean extends BaseBean {

    /**
     * 0 travel, 1 reimbursement, 2 purchase, 3 loan.
     */
    private int type;
    private String type_id;
    private String purchase_type_id;
    private int reim_type;
    private int status;
    /**
     * The amount is a double and its currency is text here, unlike BillApprovalBean, where the
     * currency is an int code and the amount is text.
     */
    private double sum;
    private String currency;
    /**
     * Kept as text; no date parsing happens in this class.
     */
    private String apply_at;
    private String user_name;
    private String description;

    public int getType() {
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public String getPurchase_type_id() {
        return purchase_type_id;
    }

    public int getReim_type() {
        return reim_type;
    }

    public int getStatus() {
        return status;
    }

    public double getSum() {
        return sum;
    }

    public String getCurrency() {
        return currency;
    }

    public String getApply_at() {
        return apply_at;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getDescription() {
        return description;
    }
}
