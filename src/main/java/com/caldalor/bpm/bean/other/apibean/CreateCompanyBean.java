/*
 * Holds the company details collected after registration as one mutable bean of text fields. A
 * caller sets each value and passes the filled object on. Every field except reg_pic has both a
 * getter and a setter; reg_pic has only a getter in this class.
 */
package com.caldalor.bpm.bean.other.apibean;

import com.caldalor.bpm.bean.BaseBean;

/**
 * Company details sent to company/verifyAccountInfo after registration.
 */
public class CreateCompanyBean extends BaseBean {

    /**
     * "0" company, "1" self-employed.
     */
    private String company_type;
    private String company_name;
    private String address;
    private String user_name;
    /**
     * Kept beside phone, as RegBean also keeps zone and phone together; the bean does not join
     * them into one number.
     */
    private String zone;
    private String phone;
    private String email;
    /**
     * Held as text, so a code such as "0042" keeps its leading zeros, which a numeric field would
     * drop.
     */
    private String verify_code;
    /**
     * An id kept as text; nothing in this class looks it up or parses it.
     */
    private String industry_id;
    /**
     * OSS key of the business licence picture.
     */
    private String reg_pic;

    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getReg_pic() {
        return reg_pic;
    }
}
