/*
 * Request payload for an action on a document (pay, approve or reject per the act codes) with a
 * comment. Both constructors set the flow-info ID, comment and act, the second also the payment
 * time; the account fields start null and are set through setters.
 */
package com.caldalor.bpm.bean.other.apibean;

import com.caldalor.bpm.bean.BaseBean;

/**
 * 单据操作请求接口
 */

public class OperateApiBean extends BaseBean{

    /**
     * The document being acted on; both constructors require it.
     */
    private String flow_info_id;

    /**
     * 评论内容
     */
    private String comment;

    /**
     * 0 付款
     * 1 通过
     * 2 拒绝
     */
    private int act;

    /**
     * 付款时间
     */
    private String account_at;

    /**
     * 供应商，收款时需要选择收款账号，传该收款前置id，
     */
    private String account_scid ;
    /**
     * 员工，付款时，需要选择支付账户，传该支付前置id
     */
    private String pay_at;

    /**
     * Has no field comment; set only through setPay_account_id, since neither constructor takes
     * it.
     */
    private String pay_account_id;

    /**
     * Leaves account_at, account_scid, pay_at and pay_account_id null; act 1 here gives an
     * approval request with no payment time.
     */
    public OperateApiBean(String flow_info_id, String comment, int act) {
        this.flow_info_id = flow_info_id;
        this.comment = comment;
        this.act = act;
    }

    /**
     * Same as the three-argument form plus account_at, the payment time that goes with act 0.
     */
    public OperateApiBean(String flow_info_id, String comment, int act, String account_at) {
        this.flow_info_id = flow_info_id;
        this.comment = comment;
        this.act = act;
        this.account_at = account_at;
    }

    public String getFlow_info_id() {
        return flow_info_id;
    }

    public void setFlow_info_id(String flow_info_id) {
        this.flow_info_id = flow_info_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getAccount_at() {
        return account_at;
    }

    public void setAccount_at(String account_at) {
        this.account_at = account_at;
    }

    public String getAccount_scid() {
        return account_scid;
    }

    public void setAccount_scid(String account_scid) {
        this.account_scid = account_scid;
    }

    public String getPay_at() {
        return pay_at;
    }

    public void setPay_at(String pay_at) {
        this.pay_at = pay_at;
    }

    public String getPay_account_id() {
        return pay_account_id;
    }

    public void setPay_account_id(String pay_account_id) {
        this.pay_account_id = pay_account_id;
    }
}
