/*
 * Callbacks through which DirectorExpensePresenter hands loaded expense and charge-list data to
 * the screen; errors arrive through the inherited showError.
 */
package com.caldalor.bpm.mvp.record;

import com.caldalor.bpm.bean.pro.CharListBean;
import com.caldalor.bpm.bean.pro.DirectorExpenseBean;
import com.caldalor.bpm.mvp.BaseView;

public interface DirectorExpenseView extends BaseView {
    void showDirectorExpense(DirectorExpenseBean directorExpenseBean);

    void showCharList(CharListBean charListBean);

}
