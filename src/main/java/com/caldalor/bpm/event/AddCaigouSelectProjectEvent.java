/*
 * Carries a project linked to a purchase request, plus whether it was selected or deselected.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.pro.Project;

//采购申请选择关联项目事件
public class AddCaigouSelectProjectEvent extends EventMap.BaseEvent{
    public Project.ListBean project;
    public boolean selected;

    public AddCaigouSelectProjectEvent(Project.ListBean project, boolean selected) {
        this.project = project;
        this.selected = selected;
    }
}
