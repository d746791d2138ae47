package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

/**
 * A department the user may book a purchase to.
 */
public class DepartmentBean extends BaseBean {

    private String did;
    private String name;

    public String getDid() {
        return did;
    }

    public String getName() {
        return name;
    }
}
