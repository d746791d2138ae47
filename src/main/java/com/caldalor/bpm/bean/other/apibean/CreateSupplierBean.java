/*
 * Request payload for an equipment-purchase supplier application: type, project, supplier, date,
 * currency, rate and amount, approval-flow identifiers, a link to an earlier purchase and an
 * author entry, each behind a getter and setter with no validation. Currency is an int code and
 * the rate a float while the amount stays a string; nothing here converts the amount by the rate.
 */
package com.caldalor.bpm.bean.other.apibean;

import com.caldalor.bpm.bean.BaseBean;
import com.caldalor.bpm.bean.pro.Author;

/**
 * 新建设备采购供应商申请接口
 */

public class CreateSupplierBean extends BaseBean{

    /**
     * 可选0. 供应商到货 1. 供应商收款
     */
    private int type;
    /**
     * Has no field comment; null until setPid is called.
     */
    private String pid;
    /**
     * 供应商
     */
    private String supplier_id;
    /**
     * 供货、发票Date、或收款日期
     */
    private String purchase_at;
    /**
     * 0. RMB 1. USD 2. EUR 3. GBP 4. NZD 5. AUD
     */
    private int currency;

    /**
     * 汇率，如果为人民币，默认为1
     */
    private float exchange_rate;
    /**
     * 原始金额
     */
    private String apply_sum_original;
    /**
     * 审批流的did
     */
    private String did;
    /**
     * 申请理由
     */
    private String description;

    /**
     * 审批流的ids,逗号连接 / 1,2
     */
    private String flow_uids;

    /**
     * 修改时需要，新建为空
     */
    private String expense_info;
    /**
     * 前置id
     */
    private String purchase_id;
    /**
     * Set alongside purchase_id; both are strings and neither is checked here.
     */
    private String purchase_type_id;
    /**
     * Exposed through getAuthor and setAuthor; null until set.
     */
    private Author.ListBean mAuthor;
    /**
     * OperateApiBean documents a same-named field as the collection-account id chosen for a
     * supplier receipt.
     */
    private String account_scid ;

    /**
     * Defaults to 0, which the field comment gives as supplier arrival, so leaving it unset
     * selects that type.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getPurchase_at() {
        return purchase_at;
    }

    public void setPurchase_at(String purchase_at) {
        this.purchase_at = purchase_at;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public float getExchange_rate() {
        return exchange_rate;
    }

    /**
     * Starts at 0.0f until setExchange_rate is called; the class applies no per-currency default
     * itself.
     */
    public void setExchange_rate(float exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public String getApply_sum_original() {
        return apply_sum_original;
    }

    public void setApply_sum_original(String apply_sum_original) {
        this.apply_sum_original = apply_sum_original;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFlow_uids() {
        return flow_uids;
    }

    public void setFlow_uids(String flow_uids) {
        this.flow_uids = flow_uids;
    }

    /**
     * Stays null for a new application; the field comment ties a value to the edit case.
     */
    public String getExpense_info() {
        return expense_info;
    }

    public void setExpense_info(String expense_info) {
        this.expense_info = expense_info;
    }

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

    public Author.ListBean getAuthor() {
        return mAuthor;
    }

    public void setAuthor(Author.ListBean author) {
        mAuthor = author;
    }

    public String getAccount_scid() {
        return account_scid;
    }

    public void setAccount_scid(String account_scid) {
        this.account_scid = account_scid;
    }
}
