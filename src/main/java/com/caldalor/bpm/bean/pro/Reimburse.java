/*
 * Holds one reimbursement: the request itself, the applicant, how and from which account it is
 * paid, the project and budget it draws on, its expense lines, and its approval trail. The
 * flow_info and finance_flow_info lists share the FlowInfoBean node type. The nested BudgetBean
 * sets the department totals beside one total per expense type, and every amount in it is text.
 * Fields have getters only, so a caller reads the reimbursement but cannot change its scalar
 * values.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;
import com.caldalor.bpm.bean.Loan;

import java.util.List;

/**
 * One reimbursement as reimburse/get returns it.
 */
public class Reimburse extends BaseBean {

    private String rid;
    private String type_id;
    /**
     * The linked travel request; "0" when there is none.
     */
    private String tid;
    /**
     * 0 travel, 1 daily, 2 project budget.
     */
    private int type;
    private int status;
    private String description;
    /**
     * Numeric text, in the settlement currency.
     */
    private String sum;
    /**
     * This one is an int, while sum beside it is numeric text, so sum must be parsed before any
     * arithmetic or comparison.
     */
    private int sum_account_currency;
    private String settlement_currency_text;
    /**
     * Unix seconds, as text.
     */
    private String apply_at;
    private String user_name;
    /**
     * How the money is paid, an index into the pay array.
     */
    private int account_type;
    private String account_scid;
    private String account_company_name;
    private String account_at;
    private String pay_at;
    private String pay_account_id;
    /**
     * Agent and authorizer each come as an id with its name, the same pairs that TravelDetail
     * carries for a travel request.
     */
    private String agent_id;
    private String agent_name;
    private String authorizer_id;
    private String authorizer_name;
    /**
     * pid and project_name pair the same way as in Project.ListBean and Project.ProjectItemBean.
     */
    private String pid;
    private String project_name;
    private int isSetBudget;
    private BudgetBean budget;
    private List<ExpenseDetails> expense_info;
    /**
     * There are two lists of FlowInfoBean nodes and one of Loan.FlowInfoRecord, so reimbursements
     * and loans share one record type for their approval history.
     */
    private List<FlowInfoBean> flow_info;
    private List<FlowInfoBean> finance_flow_info;
    private List<Loan.FlowInfoRecord> flow_info_records;
    /**
     * The accounts the finance user may pay from.
     */
    private List<Account> operate_accounts;

    public String getRid() {
        return rid;
    }

    public String getType_id() {
        return type_id;
    }

    public String getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getSum() {
        return sum;
    }

    public int getSum_account_currency() {
        return sum_account_currency;
    }

    public String getSettlement_currency_text() {
        return settlement_currency_text;
    }

    public String getApply_at() {
        return apply_at;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getAccount_type() {
        return account_type;
    }

    public String getAccount_scid() {
        return account_scid;
    }

    public String getAccount_company_name() {
        return account_company_name;
    }

    public String getAccount_at() {
        return account_at;
    }

    public String getPay_at() {
        return pay_at;
    }

    public String getPay_account_id() {
        return pay_account_id;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public String getAuthorizer_id() {
        return authorizer_id;
    }

    public String getAuthorizer_name() {
        return authorizer_name;
    }

    public String getPid() {
        return pid;
    }

    public String getProject_name() {
        return project_name;
    }

    public int getIsSetBudget() {
        return isSetBudget;
    }

    public BudgetBean getBudget() {
        return budget;
    }

    /**
     * Each list getter returns the held list itself, not a copy, so edits through it change this
     * reimbursement. A list that was never set is null.
     */
    public List<ExpenseDetails> getExpense_info() {
        return expense_info;
    }

    public List<FlowInfoBean> getFlow_info() {
        return flow_info;
    }

    public List<FlowInfoBean> getFinance_flow_info() {
        return finance_flow_info;
    }

    public List<Loan.FlowInfoRecord> getFlow_info_records() {
        return flow_info_records;
    }

    public List<Account> getOperate_accounts() {
        return operate_accounts;
    }

    /**
     * Budget of the applicant's department and of each expense type against this reimbursement.
     */
    public static class BudgetBean extends BaseBean {

        /**
         * Both department figures are text, so comparing spent against budget needs them parsed
         * first. For example, "900" and "1000" compare as text with "900" after "1000".
         */
        private String did_amount;
        private String did_budget_amount;
        /**
         * Holds one ExpenstTypesBean per expense type, each with its own amount against its own
         * budget_amount.
         */
        private List<ExpenstTypesBean> expenseTypes;

        public String getDid_amount() {
            return did_amount;
        }

        public String getDid_budget_amount() {
            return did_budget_amount;
        }

        public List<ExpenstTypesBean> getExpenseTypes() {
            return expenseTypes;
        }

        /**
         * Nested inside BudgetBean, so other code names it Reimburse.BudgetBean.ExpenstTypesBean.
         */
        public static class ExpenstTypesBean extends BaseBean {

            private String name;
            private String amount;
            private String budget_amount;

            public String getName() {
                return name;
            }

            public String getAmount() {
                return amount;
            }

            public String getBudget_amount() {
                return budget_amount;
            }
        }
    }
}
