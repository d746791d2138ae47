package com.caldalor.bpm.bean.newboss;

import com.caldalor.bpm.bean.BaseBean;

/**
 * Receivables of the selected company: the total and its four ageing buckets.
 */
public class AccountReceivableBean extends BaseBean {

    private double amout;
    /**
     * The currency code as text, e.g. "1".
     */
    private String currency;
    private ListBean list;

    public double getAmout() {
        return amout;
    }

    public String getCurrency() {
        return currency;
    }

    public ListBean getList() {
        return list;
    }

    /**
     * Amounts per ageing bucket, in the order of the receivable_titles labels.
     */
    public static class ListBean extends BaseBean {

        private double one;
        private double two;
        private double three;
        private double four;

        public double getOne() {
            return one;
        }

        public double getTwo() {
            return two;
        }

        public double getThree() {
            return three;
        }

        public double getFour() {
            return four;
        }
    }
}
