package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

/**
 * Project and client rows. The class itself is the answer of client/list, a list of
 * ListBean rows that carry only client_id and client_name, the same shape as LateProjects.
 */
public class Project extends LateProjects {

    /**
     * A project (or, in client/list, a client; in CashItemBean.users, a person).
     */
    public static class ListBean extends BaseBean {

        private String pid;
        private String project_name;
        private String number;
        private String client_id;
        private String client_name;
        private String uid;

        /**
         * A person's name where the row stands for a person.
         */
        public String name;
        /**
         * 1 while the project is running, otherwise it is closed.
         */
        public int stage;

        public String getPid() {
            return pid;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getNumber() {
            return number;
        }

        public String getClient_id() {
            return client_id;
        }

        public String getClient_name() {
            return client_name;
        }

        public String getUid() {
            return uid;
        }
    }

    /**
     * A project that expenses can be booked to (projectBudget/expenseProjectList).
     */
    public static class ProjectItemBean extends BaseBean {

        private String pid;
        private String project_name;

        public String getPid() {
            return pid;
        }

        public String getProject_name() {
            return project_name;
        }
    }

    /**
     * A budget item of a project (projectBudget/budgetList).
     */
    public static class BudgetItemBean extends BaseBean {

        private String name;
        private String budget_type_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBudget_type_id() {
            return budget_type_id;
        }

        public void setBudget_type_id(String budget_type_id) {
            this.budget_type_id = budget_type_id;
        }
    }
}
