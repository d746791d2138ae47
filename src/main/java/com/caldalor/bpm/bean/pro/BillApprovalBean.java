/*
 * Holds one page of bill approvals as a list of read-only rows, each giving a bill's client,
 * project, applicant, dates, currency and amount.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * A page of bill approvals (billing/billList).
 */
public class BillApprovalBean extends BaseBean {

    /**
     * Null until filled; it holds one element per bill on the page.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseBean {

        private String iid;
        /**
         * The approval node that waits for the current user.
         */
        private String flow_info_id;
        private int flow_status;
        private String client_name;
        private String project_name;
        private String user_name;
        /**
         * Both dates are long numbers here, not text as apply_at is in ExpenseAnalyFlowListBean.
         */
        private long apply_at;
        private long account_at;
        /**
         * A numeric currency code, while pay_amount stays text, so an amount such as "100.10"
         * keeps its trailing zero.
         */
        private int currency;
        private String pay_amount;

        public String getIid() {
            return iid;
        }

        public String getFlow_info_id() {
            return flow_info_id;
        }

        public int getFlow_status() {
            return flow_status;
        }

        public String getClient_name() {
            return client_name;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public long getApply_at() {
            return apply_at;
        }

        public long getAccount_at() {
            return account_at;
        }

        public int getCurrency() {
            return currency;
        }

        public String getPay_amount() {
            return pay_amount;
        }
    }
}
