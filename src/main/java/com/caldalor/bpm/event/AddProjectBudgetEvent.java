/*
 * Carries a project budget item and whether it was selected. It does not extend BaseEvent, so it
 * has no tag field.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.pro.Project;

//通知项目预算的事件
public class AddProjectBudgetEvent {
    public Project.BudgetItemBean budgetItem;
    public boolean selected;

    public AddProjectBudgetEvent(Project.BudgetItemBean budgetItem, boolean selected) {
        this.budgetItem = budgetItem;
        this.selected = selected;
    }
}
