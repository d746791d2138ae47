/*
 * Creates or updates a loan through one LoanModel, with this presenter as the listener for both
 * calls. Either call ends in onLoanSaved on success or in showLoanRequestError on failure.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.other.apibean.CreateLoanBean;
import com.caldalor.bpm.core.model.LoanModel;
import com.caldalor.bpm.core.view.ILoanView;

public class AddLoanPresenter implements LoanModel.OnCreateLoanListener{
    private ILoanView view;
    private LoanModel model;
    
    public AddLoanPresenter(ILoanView view){
        this.view = view;
        model = new LoanModel();
    }
    
    public void createLoan(CreateLoanBean createLoanBean){
        model.createLoan(createLoanBean,this);
    }

    /**
     * Update uses the same listener as create, so the view cannot tell from the callback which
     * operation finished.
     */
    public void updateLoan(CreateLoanBean createLoanBean){
        model.updateLoan(createLoanBean,this);
    }

    @Override
    public void onLoanCreated() {
        view.onLoanSaved();
    }

    @Override
    public void onCreateLoanFailed(String msg) {
        view.showLoanRequestError(msg);
    }
}
