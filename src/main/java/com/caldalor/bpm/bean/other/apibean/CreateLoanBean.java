/*
 * Carries one loan form as a mutable bean in which every loan field has a getter and a setter, and
 * Pic describes one attachment in pics. The types are mixed: amount and the two dates are text,
 * exchange_rate is a float and status is an int, so callers convert values as they fill or read
 * the form.
 */
package com.caldalor.bpm.bean.other.apibean;

import com.caldalor.bpm.bean.BaseBean;
import com.caldalor.bpm.bean.pro.Author;

import java.util.List;

/**
 * Form of a loan to create or update (loan/create, loan/update).
 */
public class CreateLoanBean extends BaseBean {

    private String lid;
    private String amount;
    private String currency;
    /**
     * A primitive float, so a form whose rate was never set reads 0.0, the same as an explicit
     * rate of zero.
     */
    private float exchange_rate;
    /**
     * Unix seconds as text.
     */
    private String loan_at;
    private String expect_repay_at;
    private String detail;
    /**
     * A primitive int, so it reads 0 until setStatus is called.
     */
    private int status;
    private String flow_uids;
    private String account_scid;
    private String pid;
    /**
     * Null until setPics is called; the getter returns the stored list itself, so a caller's
     * changes to it are seen through the bean.
     */
    private List<Pic> pics;
    private Author.ListBean author;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public float getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(float exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public String getLoan_at() {
        return loan_at;
    }

    public void setLoan_at(String loan_at) {
        this.loan_at = loan_at;
    }

    public String getExpect_repay_at() {
        return expect_repay_at;
    }

    public void setExpect_repay_at(String expect_repay_at) {
        this.expect_repay_at = expect_repay_at;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFlow_uids() {
        return flow_uids;
    }

    public void setFlow_uids(String flow_uids) {
        this.flow_uids = flow_uids;
    }

    public String getAccount_scid() {
        return account_scid;
    }

    public void setAccount_scid(String account_scid) {
        this.account_scid = account_scid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<Pic> getPics() {
        return pics;
    }

    public void setPics(List<Pic> pics) {
        this.pics = pics;
    }

    public Author.ListBean getAuthor() {
        return author;
    }

    public void setAuthor(Author.ListBean author) {
        this.author = author;
    }

    /**
     * An uploaded attachment: its OSS key and the file name shown for it.
     */
    public static class Pic extends BaseBean {

        /**
         * Both values are fixed when the Pic is built: there are no setters, and only key can be
         * read back.
         */
        private String key;
        private String name;

        /**
         * The only constructor, so a Pic needs its key and name up front and has no no-argument
         * constructor.
         */
        public Pic(String key, String name) {
            this.key = key;
            this.name = name;
        }

        public String getKey() {
            return key;
        }
    }
}
