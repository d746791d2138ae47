/*
 * Receives the budget list from CompanyBudgetPresenter, plus errors through BaseView.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.bean.newboss.CompanyBudgetListBean;
import com.caldalor.bpm.mvp.BaseView;

public interface CompanyBudgetView extends BaseView {
    void showBudgetList(CompanyBudgetListBean o);
}
