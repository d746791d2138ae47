/*
 * Holds one loan for display: its number, amount and currency with an exchange rate, dates,
 * status, project, paying account, agent, authorizer, pictures and approval chain. No member here
 * sets a field, so every value comes from whatever builds the object. FlowInfoRecord holds an
 * earlier approval chain of the same FlowInfoBean type.
 */
package com.caldalor.bpm.bean;

import com.caldalor.bpm.bean.other.apibean.CreateLoanBean;
import com.caldalor.bpm.bean.pro.FlowInfoBean;

import java.util.List;

/**
 * One loan as loan/get returns it. Dates are Unix seconds; amount is numeric text.
 */
public class Loan extends BaseBean {

    private String num;
    /**
     * Kept as text, so callers must parse it before formatting or adding amounts.
     */
    private String amount;
    private int currency;
    /**
     * A float keeps only about seven significant digits, so long rates lose precision.
     */
    private float exchange_rate;
    /**
     * These three dates are long Unix seconds; multiply by 1000 before giving them to
     * java.util.Date, which counts milliseconds, e.g. 1500000000 becomes 1500000000000.
     */
    private long loan_at;
    private long expect_repay_at;
    private long apply_at;
    private String detail;
    private int status;
    private String pid;
    private String project_name;
    private String account_scid;
    private String account_company_name;
    /**
     * Unlike the three long dates above, pay_at is text, so it cannot be read the same way.
     */
    private String pay_at;
    /**
     * Name and number of the company account the loan was paid from.
     */
    private String bank_name;
    private String number;
    private String agent_id;
    private String agent_name;
    private String authorizer_id;
    private String authorizer_name;
    /**
     * Uses CreateLoanBean's Pic type rather than declaring its own.
     */
    private List<CreateLoanBean.Pic> pics;
    /**
     * Approval nodes in order: the applicant first, then the approvers.
     */
    private List<FlowInfoBean> flow_info;

    public String getNum() {
        return num;
    }

    public String getAmount() {
        return amount;
    }

    public int getCurrency() {
        return currency;
    }

    public float getExchange_rate() {
        return exchange_rate;
    }

    public long getLoan_at() {
        return loan_at;
    }

    public long getExpect_repay_at() {
        return expect_repay_at;
    }

    public long getApply_at() {
        return apply_at;
    }

    public String getDetail() {
        return detail;
    }

    public int getStatus() {
        return status;
    }

    public String getPid() {
        return pid;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getAccount_scid() {
        return account_scid;
    }

    public String getAccount_company_name() {
        return account_company_name;
    }

    public String getPay_at() {
        return pay_at;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getNumber() {
        return number;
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

    public List<CreateLoanBean.Pic> getPics() {
        return pics;
    }

    public List<FlowInfoBean> getFlow_info() {
        return flow_info;
    }

    /**
     * One earlier approval round of a document that was rejected and submitted again.
     */
    public static class FlowInfoRecord extends BaseBean {

        /**
         * Same element type as Loan.flow_info, so code that reads the current chain can read an
         * earlier round too.
         */
        private List<FlowInfoBean> flow_info;

        public List<FlowInfoBean> getFlow_info() {
            return flow_info;
        }
    }
}
