package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.other.apibean.CreateExpenseApiBean;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.core.model.AddPayExpenseModel;
import com.caldalor.bpm.core.view.IAddPayExpenseView;

/**
 * Sends an expense through AddPayExpenseModel; success hands the returned ExpenseDetails to the
 * view, and failure passes the message to showExpenseError unchanged.
 */
public class AddPayExpensePresenter implements AddPayExpenseModel.OnAddPayExpenseListener{
    private IAddPayExpenseView view;
    private AddPayExpenseModel model;

    public AddPayExpensePresenter(IAddPayExpenseView view){
        this.view = view;
        this.model = new AddPayExpenseModel();
    }

    public void submitExpense(CreateExpenseApiBean createExpenseApiBean){
        model.addPayExpense(createExpenseApiBean,this);
    }

    @Override
    public void onSuccess(ExpenseDetails expense) {
        view.showExpense(expense);
    }

    @Override
    public void onFailure(String msg) {
        view.showExpenseError(msg);
    }

}
