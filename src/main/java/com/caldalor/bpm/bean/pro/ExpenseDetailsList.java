package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * The expense lines that are not yet reimbursed (expense/list).
 */
public class ExpenseDetailsList extends BaseBean {

    private List<ExpenseDetails> list;

    public List<ExpenseDetails> getList() {
        return list;
    }
}
