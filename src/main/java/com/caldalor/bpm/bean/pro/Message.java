/*
 * Holds one page of messages. Each ListBean points to a document through type and type_id, and to
 * an approval node through flow_info_id. is_read is the only field with a setter, so it is the one
 * value a caller can change after the page arrives.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * A page of the user's messages (msgList).
 */
public class Message extends BaseBean {

    /**
     * Null until filled; it holds one element per message on the page.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseBean {

        private String id;
        /**
         * The kind of document: 0 travel, 1 reimbursement, 2 purchase, 3 loan.
         */
        private int type;
        private String type_id;
        private String flow_info_id;
        /**
         * "0" for a message to the applicant, else the uid of the approver it is for.
         */
        private String flow_uid;
        private String purchase_type_id;
        private int status;
        private String title;
        private String reason;
        /**
         * Already formatted for display.
         */
        private String created_at;
        /**
         * A primitive int, so it reads 0 when no value is set for it.
         */
        private int is_read;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }

        public String getFlow_info_id() {
            return flow_info_id;
        }

        public String getFlow_uid() {
            return flow_uid;
        }

        public String getPurchase_type_id() {
            return purchase_type_id;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getReason() {
            return reason;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getIs_read() {
            return is_read;
        }

        /**
         * Changes only this object; nothing here sends the new value anywhere.
         */
        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }
}
