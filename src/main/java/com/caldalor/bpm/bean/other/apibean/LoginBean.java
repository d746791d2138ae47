package com.caldalor.bpm.bean.other.apibean;

import com.caldalor.bpm.bean.BaseBean;

/**
 * Credentials for user/login: a password with either an e-mail, or a phone and its area code.
 */
public class LoginBean extends BaseBean {

    private String email;
    private String phone;
    /**
     * Area code text such as "+86".
     */
    private String nu;
    private String password;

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

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
