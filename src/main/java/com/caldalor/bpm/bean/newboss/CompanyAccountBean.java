/*
 * Nothing here relates sub_total to the balances in the list; both are kept exactly as received.
 */
package com.caldalor.bpm.bean.newboss;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * Accounts of one (sub)company with their total in the requested currency.
 * Not the same as bean.pro.CompanyAccountBean, which carries the monthly cash figures.
 */
public class CompanyAccountBean extends BaseBean {

    private String subcompanyName;
    private String sub_currency;
    private double sub_total;
    private List<ListBean> list;

    public String getSubcompanyName() {
        return subcompanyName;
    }

    public String getSub_currency() {
        return sub_currency;
    }

    public double getSub_total() {
        return sub_total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One account: its name, number, balance and a currency field of its own, kept beside the
     * company's sub_currency.
     */
    public static class ListBean extends BaseBean {

        private String accountName;
        private String accountNum;
        private String currency;
        /**
         * Passed to BaseActivity.formatMoney, a balance of 1234.5 gives "1,234.50".
         */
        private double balance;

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNum() {
            return accountNum;
        }

        public String getCurrency() {
            return currency;
        }

        public double getBalance() {
            return balance;
        }
    }
}
