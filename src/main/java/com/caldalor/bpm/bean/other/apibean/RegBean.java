/*
 * Holds what the account screens collect in one mutable bean, with a getter and a setter for every
 * field. It carries both the e-mail fields and the phone-with-zone fields, and reg_type tells
 * which path applies. The bean itself neither clears nor checks the fields that path does not use.
 */
package com.caldalor.bpm.bean.other.apibean;

import com.caldalor.bpm.bean.BaseBean;

/**
 * What the registration, reset and demo screens collect and hand on to each other.
 */
public class RegBean extends BaseBean {

    /**
     * 0 by e-mail, 1 by phone.
     */
    private int reg_type;
    private String email;
    private String phone;
    private String zone;
    private String verify_code;
    private String password;
    /**
     * Stored beside password but never compared with it in this class.
     */
    private String password_confirmation;
    private String name;
    private String comName;

    /**
     * reg_type is a primitive int and defaults to 0, which per its comment means e-mail, so a bean
     * whose type was never set reads as an e-mail registration.
     */
    public int getReg_type() {
        return reg_type;
    }

    public void setReg_type(int reg_type) {
        this.reg_type = reg_type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword_confirmation() {
        return password_confirmation;
    }

    public void setPassword_confirmation(String password_confirmation) {
        this.password_confirmation = password_confirmation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }
}
