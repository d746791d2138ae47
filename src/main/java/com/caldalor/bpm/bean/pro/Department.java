/*
 * Groups the company's members by department: each ListBean pairs a department name with its
 * members, and each member is a FlowInfoBean carrying uid, name, avatar and contact fields.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * The company's departments with their members (getDempartmentMembers).
 */
public class Department extends BaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BaseBean {

        private String departmentName;
        private List<FlowInfoBean> members;

        public String getDepartmentName() {
            return departmentName;
        }

        public List<FlowInfoBean> getMembers() {
            return members;
        }
    }
}
