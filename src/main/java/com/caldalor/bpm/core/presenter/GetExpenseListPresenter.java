/*
 * Loads a page of expenses for a given iid through GetExpenseListModel and passes the list with a
 * service_id to showExpenseList, or the message to showExpenseListError.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.core.model.GetExpenseListModel;
import com.caldalor.bpm.core.view.IGetExpenseListView;

import java.util.List;

public class GetExpenseListPresenter implements GetExpenseListModel.OnGetExpenseListListener{

    private IGetExpenseListView view;
    private GetExpenseListModel model;

    public GetExpenseListPresenter(IGetExpenseListView view){
        this.view = view;
        this.model = new GetExpenseListModel();
    }

    public void loadExpenseList(int page,String iid){
        model.getExpenseList(page,iid,this);
    }

    @Override
    public void onExpenseListLoaded(List<ExpenseDetails> expenseBeanList, int service_id) {
        view.showExpenseList(expenseBeanList,service_id);
    }

    @Override
    public void onExpenseListFailed(String msg) {
        view.showExpenseListError(msg);
    }

}
