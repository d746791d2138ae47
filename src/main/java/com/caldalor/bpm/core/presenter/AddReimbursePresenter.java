/*
 * Submits a reimbursement through AddReimburseModel and reports back to the view: onReimburseAdded
 * on success, or showError with the model's message on failure.
 */
package com.caldalor.bpm.core.presenter;

import android.app.Activity;

import com.caldalor.bpm.bean.other.apibean.AddReimburseBean;
import com.caldalor.bpm.core.model.AddReimburseModel;
import com.caldalor.bpm.core.view.IAddReimburseView;

public class AddReimbursePresenter implements AddReimburseModel.OnAddReimburseListener{
    private IAddReimburseView view;
    private AddReimburseModel model;

    public AddReimbursePresenter(IAddReimburseView view, Activity activity){
        this.view = view;
        // The Activity given to the constructor goes only to the model; the presenter keeps no
        // reference to it itself.
        model = new AddReimburseModel(activity);
    }

    public void submitReimburse(AddReimburseBean addReimburseBean){
        model.addReimburse(addReimburseBean,this);
    }

    @Override
    public void onSuccess() {
        view.onReimburseAdded();
    }

    @Override
    public void onFailure(String msg) {
        view.showError(msg);
    }

}
