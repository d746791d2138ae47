package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * An expense type. The types come as one flat list; the code places each in the tree (a level-2
 * code extends its level-1 parent's code, e.g. "6602" and "660201"), and the pickers fill child.
 */
public class ExpenseTypeListBean extends BaseBean {

    private String etype_id;
    private String code;
    private String name;
    private int level;
    /**
     * Types with referrer_type 0 are left out of the reimbursement picker.
     */
    private int referrer_type;
    /**
     * Budget per unit of the type (German expenses), as numeric text.
     */
    private String budget_amount;
    private List<ExpenseTypeListBean> child;

    /**
     * Sorts the types by code, so parents come before their children and siblings keep the order
     * of their codes. A null list is left alone.
     */
    public static void sort(List<ExpenseTypeListBean> types) {
        if (types == null) {
            return;
        }
        Collections.sort(types, new Comparator<ExpenseTypeListBean>() {
            @Override
            public int compare(ExpenseTypeListBean lhs, ExpenseTypeListBean rhs) {
                return String.valueOf(lhs.getCode()).compareTo(String.valueOf(rhs.getCode()));
            }
        });
    }

    public String getEtype_id() {
        return etype_id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getReferrer_type() {
        return referrer_type;
    }

    public String getBudget_amount() {
        return budget_amount;
    }

    public List<ExpenseTypeListBean> getChild() {
        return child;
    }

    public void setChild(List<ExpenseTypeListBean> child) {
        this.child = child;
    }
}
