/*
 * Serializable wrapper around one list of Project.ListBean entries, null until setList is called.
 */
package com.caldalor.bpm.bean;

import com.caldalor.bpm.bean.pro.Project;

import java.util.List;

public class BossProBean extends BaseBean {

    private List<Project.ListBean> list;

    public List<Project.ListBean> getList() {
        return list;
    }

    public void setList(List<Project.ListBean> list) {
        this.list = list;
    }
}
