/*
 * Describes a company entry: ids, a name, an int currency code, an initialisation flag, a long
 * timestamp-style value, an invoice int and a current-selection boolean. It can also hold a list
 * of further SubCompany objects, forming a tree. Every accessor stores or returns its value
 * unchanged.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class SubCompany extends BaseBean {

    /**
     * Kept as a string along with scid, so any ids are compared as text, not as numbers.
     */
    private String cid;
    private String scid;
    private String company_name;
    //本位币
    private int settlement_currency;
    //当前子公司是否初始化
    private int inited;
    /**
     * A long value with no conversion here. It defaults to 0 when never set.
     */
    private long accounting_item_inited_at;
    /**
     * A plain int with no range check. As with inited, its values are given no meaning in this
     * class.
     */
    private int invoice;
    /**
     * Under JavaBeans naming, the isCurrent()/setCurrent() pair exposes this as a property called
     * "current", not "isCurrent".
     */
    private boolean isCurrent;
    /**
     * Each element is again a SubCompany with its own subcompany list, so the structure can nest
     * to any depth. Any code that walks it recursively must handle a null list at every level.
     */
    private List<SubCompany> subcompany;


    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public List<SubCompany> getSubcompany() {
        return subcompany;
    }

    public void setSubcompany(List<SubCompany> subcompany) {
        this.subcompany = subcompany;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public String getScid() {
        return scid;
    }

    public void setScid(String scid) {
        this.scid = scid;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getSettlement_currency() {
        return settlement_currency;
    }

    public void setSettlement_currency(int settlement_currency) {
        this.settlement_currency = settlement_currency;
    }

    public int getInited() {
        return inited;
    }

    public void setInited(int inited) {
        this.inited = inited;
    }

    public long getAccounting_item_inited_at() {
        return accounting_item_inited_at;
    }

    public void setAccounting_item_inited_at(long accounting_item_inited_at) {
        this.accounting_item_inited_at = accounting_item_inited_at;
    }
}
