/*
 * Carries a budget item chosen for an expense line's project, with a selected flag. It has the
 * same fields as AddProjectBudgetEvent but is a separate type.
 */
package com.caldalor.bpm.event;

import com.caldalor.bpm.bean.pro.Project;

//通知费用明细选择项目后，改变科目的事件
public class AddProjectItemEvent {
    public Project.BudgetItemBean budgetItem;
    public boolean selected;

    public AddProjectItemEvent(Project.BudgetItemBean budgetItem, boolean selected) {
        this.budgetItem = budgetItem;
        this.selected = selected;
    }
}
