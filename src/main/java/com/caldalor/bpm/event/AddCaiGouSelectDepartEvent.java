/*
 * Carries the department chosen for a purchase request; the constructor stores the passed
 * DepartmentBean reference as is.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.pro.DepartmentBean;

//采购申请选择部门事件
public class AddCaiGouSelectDepartEvent {
    public DepartmentBean department;

    public AddCaiGouSelectDepartEvent(DepartmentBean department) {
        this.department = department;
    }
}
