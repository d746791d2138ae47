/*
 * Serializable holder for three int mode codes (the reimbursement type and the request and
 * document modes described beside each field), set together in the constructor and read or
 * replaced through plain accessors.
 */
package com.caldalor.bpm.bean.other;

import java.io.Serializable;

public class AddExpenseFlag implements Serializable{
    /**
     * Key string declared here but not read anywhere inside this class.
     */
    public final static String EXPENSE_FLAG = "expense_flag";

    private int ReType; //报销类型
    private int addOrEditRe; //请求类型，标记是否为修改请求，0：新增，1：修改
    private int addOrEditEx ;//单据模式，0：新增，1：点开编辑，2：修改
    /**
     * Parameters follow the field order; values are stored as given with no range check, so a code
     * outside the documented 0–2 values passes through.
     */
    public AddExpenseFlag(int ReType, int addOrEditRe, int addOrEditEx) {
        this.ReType = ReType;
        this.addOrEditRe = addOrEditRe;
        this.addOrEditEx = addOrEditEx;
    }

    public int getReType() {
        return ReType;
    }

    public void setReType(int reType) {
        ReType = reType;
    }

    public int getAddOrEditRe() {
        return addOrEditRe;
    }

    public void setAddOrEditRe(int addOrEditRe) {
        this.addOrEditRe = addOrEditRe;
    }

    public int getAddOrEditEx() {
        return addOrEditEx;
    }

    public void setAddOrEditEx(int addOrEditEx) {
        this.addOrEditEx = addOrEditEx;
    }

}
