/*
 * Groups three approval summaries under one currency string: expense applications, project
 * approvals and income approvals, each a static nested class extending BaseBean. Since every field
 * is a String, a primitive or one of these nested types, the whole object graph is Serializable.
 * Nested objects stay null until set, so callers of getExpenseApply, getProject or getIncome must
 * handle null.
 */
package com.caldalor.bpm.bean.newboss;

import com.caldalor.bpm.bean.BaseBean;

public class DirectorApprovalBean extends BaseBean {

    /**
     * expenseApply : {"notExpenseCount":1,"notExpenseAmount":1000}
     * project : {"approvalPid":2,"notApprovalPid":1}
     * income : {"approvalIncome":1,"notApprovalIncome":2,"incomeAmount":100.5}
     */

    private String currency;
    private ExpenseApply expenseApply;
    /**
     * The field and its accessors are named project although the type is ProjectApproval, matching
     * the project key in the javadoc example.
     */
    private ProjectApproval project;
    private IncomeApproval income;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public ExpenseApply getExpenseApply() {
        return expenseApply;
    }

    public void setExpenseApply(ExpenseApply expenseApply) {
        this.expenseApply = expenseApply;
    }

    public ProjectApproval getProject() {
        return project;
    }

    public void setProject(ProjectApproval project) {
        this.project = project;
    }

    public IncomeApproval getIncome() {
        return income;
    }

    public void setIncome(IncomeApproval income) {
        this.income = income;
    }

    /**
     * Static, so instances are built without an outer DirectorApprovalBean; the count is an int
     * while the amount is a double.
     */
    public static class ExpenseApply extends BaseBean{
        /**
         * notExpenseCount : 0
         * notExpenseAmount : 0
         */

        private int notExpenseCount;//未处理报销
        private double notExpenseAmount;//未处理报销总金额

        public int getNotExpenseCount() {
            return notExpenseCount;
        }

        public void setNotExpenseCount(int notExpenseCount) {
            this.notExpenseCount = notExpenseCount;
        }

        public double getNotExpenseAmount() {
            return notExpenseAmount;
        }

        public void setNotExpenseAmount(double notExpenseAmount) {
            this.notExpenseAmount = notExpenseAmount;
        }
    }

    /**
     * Both values are int counts; neither is derived from the other.
     */
    public static class ProjectApproval extends BaseBean{
        /**
         * approvalPid : 0
         * notApprovalPid : 0
         */

        private int approvalPid;//已通过算不同状态的，合并算一个已通过
        private int notApprovalPid;//未通过

        public int getApprovalPid() {
            return approvalPid;
        }

        public void setApprovalPid(int approvalPid) {
            this.approvalPid = approvalPid;
        }

        public int getNotApprovalPid() {
            return notApprovalPid;
        }

        public void setNotApprovalPid(int notApprovalPid) {
            this.notApprovalPid = notApprovalPid;
        }
    }

    /**
     * Two int counts and a double amount, each stored as given with no link between them.
     */
    public static class IncomeApproval extends BaseBean {
        /**
         * approvalIncome : 0
         * notApprovalIncome : 0
         * incomeAmount : 0
         */

        private int approvalIncome;//已审批进账申请数量（算已拒绝和已批准两种状态）
        private int notApprovalIncome;//未进账申请

        /**
         * For example, 12345 stored here stands for 123.45 in the main currency unit.
         */
        private double incomeAmount;//后台传单位是分

        public int getApprovalIncome() {
            return approvalIncome;
        }

        public void setApprovalIncome(int approvalIncome) {
            this.approvalIncome = approvalIncome;
        }

        public int getNotApprovalIncome() {
            return notApprovalIncome;
        }

        public void setNotApprovalIncome(int notApprovalIncome) {
            this.notApprovalIncome = notApprovalIncome;
        }

        public double getIncomeAmount() {
            return incomeAmount;
        }

        public void setIncomeAmount(double incomeAmount) {
            this.incomeAmount = incomeAmount;
        }
    }

}
