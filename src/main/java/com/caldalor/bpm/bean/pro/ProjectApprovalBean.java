/*
 * Holds one page of project approvals together with three pending counts: expenses, projects and
 * bills. The rows are the nested ListBean declared below, not Project.ListBean from the same
 * package, because inside this class the nested name takes precedence. Every field has only a
 * getter, so outside code can read the page but never change it.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * A page of project approvals (project/approval) and the counts of what waits for the user.
 */
public class ProjectApprovalBean extends BaseBean {

    private List<ListBean> list;
    /**
     * Each count belongs to its own approval list and is separate from the size of list, which
     * holds only the current page.
     */
    private int expenses;
    private int project;
    private int bill;

    public List<ListBean> getList() {
        return list;
    }

    public int getExpenses() {
        return expenses;
    }

    public int getProject() {
        return project;
    }

    public int getBill() {
        return bill;
    }

    public static class ListBean extends BaseBean {

        private String pid;
        /**
         * The approval node that waits for the current user.
         */
        private String flow_info_id;
        private int flow_status;
        private String project_name;
        private String client_name;
        /**
         * These three times are longs, while Reimburse keeps apply_at as text.
         */
        private long start_at;
        private long end_at;
        private String description;
        private long created_at;

        public String getPid() {
            return pid;
        }

        public String getFlow_info_id() {
            return flow_info_id;
        }

        public int getFlow_status() {
            return flow_status;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getClient_name() {
            return client_name;
        }

        public long getStart_at() {
            return start_at;
        }

        public long getEnd_at() {
            return end_at;
        }

        public String getDescription() {
            return description;
        }

        public long getCreated_at() {
            return created_at;
        }
    }
}
