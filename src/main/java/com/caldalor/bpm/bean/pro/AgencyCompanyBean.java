/*
 * Exposes two SubCompany lists and an int flag as public fields, without accessors.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class AgencyCompanyBean extends BaseBean {
    public List<SubCompany> agent_company_list;
    public List<SubCompany> list;
    public int agent;
}
