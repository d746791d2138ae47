package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

/**
 * Notification settings of the user.
 */
public class ReimndSetBean extends BaseBean {

    /**
     * One channel's settings: type "phone" or "email", and 1/0 for all messages, applications and
     * approvals.
     */
    public static class RemindSetBean extends BaseBean {

        private String type;
        private int total;
        private int apply;
        private int approval;

        public String getType() {
            return type;
        }

        public int getTotal() {
            return total;
        }

        public int getApply() {
            return apply;
        }

        public int getApproval() {
            return approval;
        }
    }
}
