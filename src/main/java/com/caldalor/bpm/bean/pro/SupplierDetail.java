/*
 * Holds one supplier payment record as private fields. Each field has a plain getter and setter
 * with no checks, conversion or computation. Top-level fields carry identifiers, display names,
 * amounts and status codes, and three lists hold flow entries, expense details and operating
 * accounts. Each FlowInfosBean entry in flow_infos keeps its own amount, currency and status
 * values, and nothing here keeps them in line with the top-level fields of the same names. Unset
 * fields keep Java defaults: null for strings, objects and lists, and zero for numbers.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;
import com.caldalor.bpm.bean.Loan;

import java.io.Serializable;
import java.util.List;

/**
 * The class adds only state and accessors; whatever BaseBean supplies applies unchanged.
 */
public class SupplierDetail extends BaseBean {

    /**
     * pid is a String here, while TravelInitBean's ProjectsBean stores its pid as a long, so
     * convert before comparing the two.
     */
    private String pid;
    /**
     * Two budget references coexist: project_budget as a ProjectBudget and budget as a
     * Reimburse.BudgetBean.
     */
    private ProjectBudget project_budget;
    private String project_name;
    /**
     * A plain int code; this class defines no constants for it, so compare against the values the
     * setter receives.
     */
    private int type;
    /**
     * isSetBudget is a separate int and is not derived from whether budget or project_budget is
     * null.
     */
    private int isSetBudget;
    private Reimburse.BudgetBean budget;
    private String purchase_id;
    /**
     * purchase_at is a long while apply_at further down is a String, so the two times need
     * different handling when formatted or compared.
     */
    private long purchase_at;
    /**
     * The amount is held as text, not a number, so parse it before doing arithmetic and expect
     * null when it was never set.
     */
    private String sum;
    /**
     * Currency appears as an int code here and as a String in currencies_name, and FlowInfosBean
     * carries its own int currency per entry.
     */
    private int currency;
    private String supplier_id;
    private String supplier_name;
    private String did;
    private String department_name;
    /**
     * Kept as text like sum, so any conversion between currencies has to parse it first.
     */
    private String exchange_rate;
    private String num;
    private int pay_status;
    private String description;
    private String currencies_name;
    /**
     * An int, unlike the String sum and the float payed and unpayed, so mixing these values needs
     * explicit conversion.
     */
    private int canApplySum;
    /**
     * float keeps about seven significant decimal digits, so an amount like 12345678.91 is stored
     * as 12345679.0. Nothing here checks that payed plus unpayed matches sum.
     */
    private float payed;
    private float unpayed;
    private String account_scid;
    private String account_company_name;
    private String apply_at;
    private String agent_id;
    private String agent_name;
    private String authorizer_id;
    private String authorizer_name;
    private String uid;
    /**
     * Public, so code can read and write it directly; the accessor pair further down touches the
     * same field.
     */
    public String apply_sum_original;
    /**
     * An int, while sum is a String, so the two are not directly comparable.
     */
    private int sum_account_currency;
    /**
     * The three lists stay null until set, and their getters return the field as is, so callers
     * must check for null before iterating.
     */
    private List<FlowInfosBean> flow_infos;
    private List<ExpenseDetails> expense_info;
    private List<Account> operate_accounts;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public ProjectBudget getProject_budget() {
        return project_budget;
    }

    public void setProject_budget(ProjectBudget project_budget) {
        this.project_budget = project_budget;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsSetBudget() {
        return isSetBudget;
    }

    public void setIsSetBudget(int isSetBudget) {
        this.isSetBudget = isSetBudget;
    }

    public Reimburse.BudgetBean getBudget() {
        return budget;
    }

    public void setBudget(Reimburse.BudgetBean budget) {
        this.budget = budget;
    }

    public String getPurchase_id() {
        return purchase_id;
    }

    public void setPurchase_id(String purchase_id) {
        this.purchase_id = purchase_id;
    }

    public long getPurchase_at() {
        return purchase_at;
    }

    public void setPurchase_at(long purchase_at) {
        this.purchase_at = purchase_at;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }



    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }



    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCurrencies_name() {
        return currencies_name;
    }

    public void setCurrencies_name(String currencies_name) {
        this.currencies_name = currencies_name;
    }

    public int getCanApplySum() {
        return canApplySum;
    }

    public void setCanApplySum(int canApplySum) {
        this.canApplySum = canApplySum;
    }

    public float getPayed() {
        return payed;
    }

    public void setPayed(float payed) {
        this.payed = payed;
    }

    public float getUnpayed() {
        return unpayed;
    }

    public void setUnpayed(float unpayed) {
        this.unpayed = unpayed;
    }

    public String getAccount_scid() {
        return account_scid;
    }

    public void setAccount_scid(String account_scid) {
        this.account_scid = account_scid;
    }

    public String getAccount_company_name() {
        return account_company_name;
    }

    public void setAccount_company_name(String account_company_name) {
        this.account_company_name = account_company_name;
    }

    public String getApply_at() {
        return apply_at;
    }

    public void setApply_at(String apply_at) {
        this.apply_at = apply_at;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getAuthorizer_id() {
        return authorizer_id;
    }

    public void setAuthorizer_id(String authorizer_id) {
        this.authorizer_id = authorizer_id;
    }

    public String getAuthorizer_name() {
        return authorizer_name;
    }

    public void setAuthorizer_name(String authorizer_name) {
        this.authorizer_name = authorizer_name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getApply_sum_original() {
        return apply_sum_original;
    }

    public void setApply_sum_original(String apply_sum_original) {
        this.apply_sum_original = apply_sum_original;
    }

    public int getSum_account_currency() {
        return sum_account_currency;
    }

    public void setSum_account_currency(int sum_account_currency) {
        this.sum_account_currency = sum_account_currency;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * record.
     */
    public List<FlowInfosBean> getFlow_infos() {
        return flow_infos;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show up
     * here.
     */
    public void setFlow_infos(List<FlowInfosBean> flow_infos) {
        this.flow_infos = flow_infos;
    }

    public List<ExpenseDetails> getExpense_info() {
        return expense_info;
    }

    public void setExpense_info(List<ExpenseDetails> expense_info) {
        this.expense_info = expense_info;
    }

    public List<Account> getOperate_accounts() {
        return operate_accounts;
    }

    public void setOperate_accounts(List<Account> operate_accounts) {
        this.operate_accounts = operate_accounts;
    }

    /**
     * One entry of flow_infos. It implements Serializable directly instead of extending BaseBean
     * like the enclosing class. Its apply_at is a long, unlike the String apply_at of the outer
     * record.
     */
    public static class FlowInfosBean implements Serializable{

        /**
         * An int position of this entry; the list order is whatever the setter stored, and nothing
         * here sorts the list by this value.
         */
        private int apply_order;
        private String pay_account_id;
        private String purchase_type_id;
        private long apply_at;
        private String account_at;
        private String pay_at;
        /**
         * A plain int status code for this single entry, kept separate from the outer pay_status.
         */
        private int status;
        private String flow_id;
        /**
         * A plain int with no meaning assigned in this class; read it against the values the
         * setter receives.
         */
        private int last;
        private int currency;
        /**
         * Text stays null unless set.
         */
        private String reject_comment;
        /**
         * Per-entry float amounts, with the same roughly seven-digit precision as the outer payed
         * and unpayed, and not summed into them.
         */
        private float unpayed;
        private float payed;
        /**
         * Public like the outer field of the same name, and readable through its accessors as
         * well.
         */
        public String apply_sum_original;
        /**
         * The two nested lists have different element types, Loan.FlowInfoRecord and FlowInfoBean,
         * and both stay null until set.
         */
        private List<Loan.FlowInfoRecord> flow_info_records;
        private List<FlowInfoBean> flow_info;

        public String getApply_sum_original() {
            return apply_sum_original;
        }

        public void setApply_sum_original(String apply_sum_original) {
            this.apply_sum_original = apply_sum_original;
        }

        public List<Loan.FlowInfoRecord> getFlow_info_records() {
            return flow_info_records;
        }

        public void setFlow_info_records(List<Loan.FlowInfoRecord> flow_info_records) {
            this.flow_info_records = flow_info_records;
        }

        public int getApply_order() {
            return apply_order;
        }

        public void setApply_order(int apply_order) {
            this.apply_order = apply_order;
        }

        public String getPay_account_id() {
            return pay_account_id;
        }

        public void setPay_account_id(String pay_account_id) {
            this.pay_account_id = pay_account_id;
        }

        public String getPurchase_type_id() {
            return purchase_type_id;
        }

        public void setPurchase_type_id(String purchase_type_id) {
            this.purchase_type_id = purchase_type_id;
        }

        public long getApply_at() {
            return apply_at;
        }

        public void setApply_at(long apply_at) {
            this.apply_at = apply_at;
        }

        public String getAccount_at() {
            return account_at;
        }

        public void setAccount_at(String account_at) {
            this.account_at = account_at;
        }

        public String getPay_at() {
            return pay_at;
        }

        public void setPay_at(String pay_at) {
            this.pay_at = pay_at;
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



        public float getUnpayed() {
            return unpayed;
        }

        public void setUnpayed(float unpayed) {
            this.unpayed = unpayed;
        }

        public float getPayed() {
            return payed;
        }

        public void setPayed(float payed) {
            this.payed = payed;
        }

        public String getReject_comment() {
            return reject_comment;
        }

        public void setReject_comment(String reject_comment) {
            this.reject_comment = reject_comment;
        }

        public int getLast() {
            return last;
        }

        public void setLast(int last) {
            this.last = last;
        }

        public List<FlowInfoBean> getFlow_info() {
            return flow_info;
        }

        public void setFlow_info(List<FlowInfoBean> flow_info) {
            this.flow_info = flow_info;
        }

        public int getCurrency() {
            return currency;
        }

        public void setCurrency(int currency) {
            this.currency = currency;
        }


    }
}
