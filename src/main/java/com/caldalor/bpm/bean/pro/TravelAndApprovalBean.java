/*
 * Holds one page of list results with three int counters, an unread message count and a list of
 * scrolling news strings. Items are ListBean records, each describing one application with amount,
 * status, flow identifiers and a selection flag. Page metadata sits in a separate PageInfoBean.
 * getList is the only accessor with logic: it returns an empty list in place of null, so callers
 * can iterate without a check.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalBean extends BaseBean {

    /**
     * These counters are stored and returned as given; nothing here derives them from the size or
     * content of list.
     */
    private int project;
    private int bill;
    private int expenses;
    /**
     * Stays null until set, and its getter does not substitute a default.
     */
    private PageInfoBean pageInfo;
    private List<ListBean> list;
    private int unreadMsgNum;
    /**
     * Unlike list, this getter returns null when nothing was set, so callers must check before
     * iterating.
     */
    private List<String> scrollnews;

    public List<String> getScrollnews() {
        return scrollnews;
    }

    public void setScrollnews(List<String> scrollnews) {
        this.scrollnews = scrollnews;
    }

    public int getProject() {
        return project;
    }

    public void setProject(int project) {
        this.project = project;
    }

    public int getBill() {
        return bill;
    }

    public void setBill(int bill) {
        this.bill = bill;
    }

    public int getExpenses() {
        return expenses;
    }

    public void setExpenses(int expenses) {
        this.expenses = expenses;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<ListBean> getList() {
        // When the field is null, each call returns a new empty ArrayList that is not stored, so
        // items added to it are lost; call setList to keep a list. When the field is set, the
        // stored list itself is returned and changes to it are kept.
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getUnreadMsgNum() {
        return unreadMsgNum;
    }

    public void setUnreadMsgNum(int unreadMsgNum) {
        this.unreadMsgNum = unreadMsgNum;
    }

    /**
     * One item of the page list. Its fields hold text identifiers, amounts as strings and int
     * status and type codes, each with a plain getter and setter except num.
     */
    public static class ListBean extends BaseBean {
        /**
         * num is public and has no getter or setter, so code reads and writes it directly.
         */
        public String num;
        private String apply_at;
        private String comment;
        private String client_name;
        /**
         * The amount is text, so parse it before any arithmetic.
         */
        private String money;
        private String destination;
        /**
         * tid, type_id, purchase_type_id and flow_id are separate String identifiers; none is
         * derived from another here.
         */
        private String tid;
        private String type_id;
        private String purchase_type_id;
        private String flow_id;
        private String reason;
        private boolean agent;
        /**
         * The field is named isSelect, but its accessors are isSelect() and setSelect(), in the
         * usual boolean getter style; setSelect assigns without this. because its parameter is
         * named select.
         */
        private boolean isSelect;

        /**
         * These ints read 0 until set, so a 0 status or type cannot be told apart from an unset
         * one.
         */
        private int days;
        private int status;
        private int type;
        private int currency;
        private int reimbursement_type;

        /**
         * Declared in the middle of the methods; field order in Java does not affect behaviour, so
         * it works like the fields above.
         */
        private String flow_info_id;


        public String getFlow_info_id() {
            return flow_info_id;
        }

        public void setFlow_info_id(String flow_info_id) {
            this.flow_info_id = flow_info_id;
        }


        /**
         * Another int code kept alongside type and reimbursement_type, with no link between them
         * in this class.
         */
        private int purchase_pays_type;
        /**
         * A plain int, like the last field of SupplierDetail.FlowInfosBean, with no meaning
         * assigned here.
         */
        private int last;


        public int getPurchase_pays_type() {
            return purchase_pays_type;
        }

        public void setPurchase_pays_type(int purchase_pays_type) {
            this.purchase_pays_type = purchase_pays_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getApply_at() {
            return apply_at;
        }

        public void setApply_at(String apply_at) {
            this.apply_at = apply_at;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getFlow_id() {
            return flow_id;
        }

        public void setFlow_id(String flow_id) {
            this.flow_id = flow_id;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }


        public int getReimbursement_type() {
            return reimbursement_type;
        }

        public void setReimbursement_type(int reimbursement_type) {
            this.reimbursement_type = reimbursement_type;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getPurchase_type_id() {
            return purchase_type_id;
        }

        public void setPurchase_type_id(String purchase_type_id) {
            this.purchase_type_id = purchase_type_id;
        }

        public boolean isAgent() {
            return agent;
        }

        public void setAgent(boolean agent) {
            this.agent = agent;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getCurrency() {
            return currency;
        }

        public void setCurrency(int currency) {
            this.currency = currency;
        }

        public int getLast() {
            return last;
        }

        public void setLast(int last) {
            this.last = last;
        }

    }
}
