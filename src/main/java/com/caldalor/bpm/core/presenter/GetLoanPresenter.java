/*
 * Uses LoanModel's detail request, with this presenter as the detail listener; AddLoanPresenter
 * uses the same model class for create and update.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.Loan;
import com.caldalor.bpm.core.model.LoanModel;
import com.caldalor.bpm.core.view.IGetLoanView;

/**
 * Loads one loan by iid; the result goes to showLoan and failures to showLoanError.
 */
public class GetLoanPresenter implements LoanModel.OnGetLoanDetailLitener{
    private IGetLoanView view;
    private LoanModel model;

    public GetLoanPresenter(IGetLoanView view){
        this.view = view;
        // Each presenter holds its own LoanModel, so no instance is shared between the loan
        // presenters.
        this.model = new LoanModel();
    }

    public void loadLoan(String iid){
        model.getLoanDetail(iid,this);
    }

    @Override
    public void onLoanLoaded(Loan loan) {
        view.showLoan(loan);
    }

    @Override
    public void onLoanFailed(String msg) {
        view.showLoanError(msg);
    }

}
