package com.caldalor.bpm.newpro.mvp;

import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.core.view.IGetExpenseListView;

import java.util.List;

/**
 * Relays results to IGetExpenseListView. The list goes to showExpenseList together with the
 * caller's type, and errors go to showExpenseListError.
 */
public class GerGetExpenseListPresenter implements GerGetExpenseListModel.OnGetExpenseListListener{

    private IGetExpenseListView view;
    private GerGetExpenseListModel model;

    public GerGetExpenseListPresenter(IGetExpenseListView view) {
        this.view = view;
        model = new GerGetExpenseListModel();
    }

    /**
     * Passing "0" or an empty rid means no rid filter is applied.
     */
    public void requestExpenseList(int type, String rid){
        model.fetchExpenseList(type, rid, this);
    }

    @Override
    public void onSuccess(List<ExpenseDetails> list, int type) {
        view.showExpenseList(list, type);
    }

    @Override
    public void onFailure(String error) {
        view.showExpenseListError(error);
    }
}
