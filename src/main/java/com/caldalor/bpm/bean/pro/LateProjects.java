/*
 * Wraps a single list of Project.ListBean items behind a getter and setter, and it stays null
 * until set.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class LateProjects extends BaseBean {
    private List<Project.ListBean> list;

    public List<Project.ListBean> getList() {
        return list;
    }

    public void setList(List<Project.ListBean> list) {
        this.list = list;
    }
}
