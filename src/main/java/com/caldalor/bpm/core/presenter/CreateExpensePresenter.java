/*
 * Submits an expense through CreateExpenseModel while the view shows a loading state. It returns
 * the created ExpenseDetails to showExpense, or the error to showCreateExpenseError.
 */
package com.caldalor.bpm.core.presenter;

import android.app.Activity;

import com.caldalor.bpm.bean.other.apibean.CreateExpenseApiBean;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.core.model.CreateExpenseModel;
import com.caldalor.bpm.core.view.ICreateExpenseView;

public class CreateExpensePresenter implements CreateExpenseModel.OnCreateExpenseListener{
    private ICreateExpenseView view;
    private CreateExpenseModel model;

    public CreateExpensePresenter(ICreateExpenseView view, Activity activity){
        this.view = view;
        model = new CreateExpenseModel(activity);
    }

    public void submitExpense(CreateExpenseApiBean createExpenseApiBean){
        // Loading shows before the request is sent; either answer hides it.
        view.showLoading();
        model.createExpense(createExpenseApiBean,this);
    }

    @Override
    public void onSuccess(ExpenseDetails expenseDetails) {
        // The result is shown before loading is hidden, and both callbacks keep this order, so the
        // view updates its content while the indicator is still up.
        view.showExpense(expenseDetails);
        view.hideLoading();
    }

    @Override
    public void onFailure(String msg) {
        view.showCreateExpenseError(msg);
        view.hideLoading();
    }

}
