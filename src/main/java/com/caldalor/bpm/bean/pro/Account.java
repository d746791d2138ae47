/*
 * Holds one account record as plain mutable state: each field is set and read through its own
 * setter and getter, with no validation, conversion or cross-field checks. Integer constants give
 * named codes for the account kind and for a third-party provider. Amounts are kept as text.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

public class Account extends BaseBean{
    /**
     * Account-kind codes meant for comparison with account_type. Nothing in this class enforces
     * them, and an unset account_type reads as the int default 0, which matches none of them.
     */
    public static final int BANK_ACCOUNT_TYPE=1;
    public static final int THIRD_ACCOUNT_TYPE=2;
    public static final int MONEY_ACCOUNT_TYPE=3;

    /**
     * These third-party codes reuse the values 1 and 2 that the account-kind codes also use. A
     * bare 1 therefore has meaning only once you know which field it came from, account_type or
     * third_party_account_type.
     */
    public static final int THIRD_WEICHAT=1;
    public static final int THIRD_ALIPAY=2;

    private String account_id;
    private String bank_name;
    private String number;
    private String account_place;
    private String scid;
    private int account_type;
    private String account_charger;
    private String account_charger_short;
    private int currency;
    private String uid;
    private String cid;
    /**
     * Starting and current amounts are Strings, and this class does no arithmetic on them. Callers
     * must parse them and decide how to treat null or non-numeric text.
     */
    private String init_sum;
    private String balance;
    private int third_party_account_type;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAccount_place() {
        return account_place;
    }

    public void setAccount_place(String account_place) {
        this.account_place = account_place;
    }

    public String getScid() {
        return scid;
    }

    public void setScid(String scid) {
        this.scid = scid;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public String getAccount_charger() {
        return account_charger;
    }

    public void setAccount_charger(String account_charger) {
        this.account_charger = account_charger;
    }

    public String getAccount_charger_short() {
        return account_charger_short;
    }

    public void setAccount_charger_short(String account_charger_short) {
        this.account_charger_short = account_charger_short;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getInit_sum() {
        return init_sum;
    }

    public void setInit_sum(String init_sum) {
        this.init_sum = init_sum;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getThird_party_account_type() {
        return third_party_account_type;
    }

    public void setThird_party_account_type(int third_party_account_type) {
        this.third_party_account_type = third_party_account_type;
    }

    public String getAccount_cate_name() {
        return account_cate_name;
    }

    public void setAccount_cate_name(String account_cate_name) {
        this.account_cate_name = account_cate_name;
    }

    /**
     * This field is declared after its own accessors, which Java permits. Like the other String
     * fields, it stays null until setAccount_cate_name is called.
     */
    private String account_cate_name;
}
