/*
 * Describes one account row: a bank name, a long id, a currency string, a double balance, two int
 * type codes, two holder strings and a number string. All of them are stored and returned
 * unchanged through plain getters and setters.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

public class SubCompanyListItemBean extends BaseBean {

    private String bank_name;
    /**
     * A long, so ids up to 9223372036854775807 fit without overflow.
     */
    private long account_id;
    /**
     * A string here, whereas SubCompany and the summary item also carry int currency codes. Its
     * case is left as received.
     */
    private String currency;
    private double balance;
    /**
     * This field and account_type are independent int codes that default to 0. This class gives
     * neither of them a meaning.
     */
    private int third_party_account_type;
    private int account_type;
    private String account_charger;
    /**
     * Set separately from account_charger. Nothing here derives it from the full value.
     */
    private String account_charger_short;
    /**
     * Kept as a string, so leading zeros and lengths beyond the range of a long are preserved
     * exactly.
     */
    private String number;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getThird_party_account_type() {
        return third_party_account_type;
    }

    public void setThird_party_account_type(int third_party_account_type) {
        this.third_party_account_type = third_party_account_type;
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
