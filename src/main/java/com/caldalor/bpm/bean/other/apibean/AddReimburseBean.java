package com.caldalor.bpm.bean.other.apibean;

import com.caldalor.bpm.bean.BaseBean;
import com.caldalor.bpm.bean.pro.Author;

/**
 * Form of a reimbursement to create or update (reimburse/create, reimburse/update).
 */
public class AddReimburseBean extends BaseBean {

    /**
     * Id of the reimbursement when it is updated.
     */
    private String type_id;
    /**
     * 0 saves a draft, 1 submits it.
     */
    private int status;
    /**
     * 0 travel (with tid), 1 daily, 2 project budget (with pid).
     */
    private int type;
    private String tid;
    private String pid;
    private String description;
    /**
     * Approver uids in order, comma separated.
     */
    private String flow_uids;
    /**
     * Comma separated info_ids of the expense lines.
     */
    private String expense_info;
    private String account_scid;
    /**
     * The applicant an agent applies for; null when the user applies for himself.
     */
    private Author.ListBean author;

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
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

    public String getExpense_info() {
        return expense_info;
    }

    public void setExpense_info(String expense_info) {
        this.expense_info = expense_info;
    }

    public String getAccount_scid() {
        return account_scid;
    }

    public void setAccount_scid(String account_scid) {
        this.account_scid = account_scid;
    }

    public Author.ListBean getAuthor() {
        return author;
    }

    public void setAuthor(Author.ListBean author) {
        this.author = author;
    }
}
