/*
 * Holds approval totals as doubles, a currency string and a per-person list of ListBean rows, each
 * with an id, name, int job_type and approved and not-approved amounts. Apart from getList, every
 * accessor only copies a value in or out; getList is the one with logic, and it never returns
 * null.
 */
package com.caldalor.bpm.bean.newboss;

import com.caldalor.bpm.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CompanyExpenseApprovalBean extends BaseBean {


    /**
     * totalApprovaledAmount : 总已通过数量总和
     * totalNotApprovalAmount : 总未通过数量总和
     * willPayAmount : 总未支付数量总和
     * notApprovalAmount : 未审批总金额
     * notPayAmount : 未支付总金额
     * currency : 货币类型
     */

    private double totalApprovaledAmount;//总已通过数量总和
    private double totalNotApprovalAmount;//总未通过数量总和
    private double willPayAmount;//总未支付数量总和
    private double notApprovalAmount;//未审批总金额

    public double getTotalApprovaledAmount() {
        return totalApprovaledAmount;
    }

    public void setTotalApprovaledAmount(double totalApprovaledAmount) {
        this.totalApprovaledAmount = totalApprovaledAmount;
    }

    public double getTotalNotApprovalAmount() {
        return totalNotApprovalAmount;
    }

    public void setTotalNotApprovalAmount(double totalNotApprovalAmount) {
        this.totalNotApprovalAmount = totalNotApprovalAmount;
    }

    public double getWillPayAmount() {
        return willPayAmount;
    }

    public void setWillPayAmount(double willPayAmount) {
        this.willPayAmount = willPayAmount;
    }

    public double getNotApprovalAmount() {
        return notApprovalAmount;
    }

    public void setNotApprovalAmount(double notApprovalAmount) {
        this.notApprovalAmount = notApprovalAmount;
    }

    public double getNotPayAmount() {
        return notPayAmount;
    }

    public void setNotPayAmount(double notPayAmount) {
        this.notPayAmount = notPayAmount;
    }

    /**
     * Declared after its accessors; field order in the class does not affect them.
     */
    private double notPayAmount ;//未支付总金额
    private String currency;
    /**
     * Null until setList; read through getList to avoid handling null.
     */
    private List<ListBean> list;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<ListBean> getList() {
        // With no list set, a fresh empty ArrayList is returned on each call and not stored, so
        // items added to it are lost; attach a list through setList instead.
        if(list==null){
            return new ArrayList<ListBean>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Unlike the outer class, this row neither extends BaseBean nor implements Serializable.
     */
    public static class ListBean {

        private String uid;
        private String name;
        /**
         * Held as a plain int; the meaning of each value is not defined here.
         */
        private int job_type;
        /**
         * Per-person amounts as doubles, separate from the totals in the outer class; nothing here
         * sums them.
         */
        private double approvaledAmount;
        private double notApprovaledAmount;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getJob_type() {
            return job_type;
        }

        public void setJob_type(int job_type) {
            this.job_type = job_type;
        }

        public double getApprovaledAmount() {
            return approvaledAmount;
        }

        public void setApprovaledAmount(double approvaledAmount) {
            this.approvaledAmount = approvaledAmount;
        }

        public double getNotApprovaledAmount() {
            return notApprovaledAmount;
        }

        public void setNotApprovaledAmount(double notApprovaledAmount) {
            this.notApprovaledAmount = notApprovaledAmount;
        }
    }
}
