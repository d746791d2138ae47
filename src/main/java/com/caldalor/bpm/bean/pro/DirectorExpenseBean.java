/*
 * Holds a team's expenses by type, with one currency and one total for the whole list.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * Expenses of one director's team per expense type (info/direcitorExpense).
 */
public class DirectorExpenseBean extends BaseBean {

    private String currency;
    /**
     * Stored as received; this class does not compute it from the rows' expense_amount values.
     */
    private double total;
    private List<ListBean> list;

    public String getCurrency() {
        return currency;
    }

    public double getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseBean {

        private String expense_name;
        private double expense_amount;

        public String getExpense_name() {
            return expense_name;
        }

        public double getExpense_amount() {
            return expense_amount;
        }
    }
}
