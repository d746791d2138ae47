/*
 * Holds one list of Project.ProjectItemBean items behind a getter and setter. It is a separate
 * class from GerAddInitBean's nested ProjectListBean, which holds Project.ListBean items instead.
 */
package com.caldalor.bpm.bean.pro;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

/**
 * Describe: 项目列表Bean
 */

public class ProjectListBean extends BaseBean {
    private List<Project.ProjectItemBean> list;

    public List<Project.ProjectItemBean> getList() {
        return list;
    }

    public void setList(List<Project.ProjectItemBean> list) {
        this.list = list;
    }
}
