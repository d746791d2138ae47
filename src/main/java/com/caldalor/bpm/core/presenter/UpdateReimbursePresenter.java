/*
 * Sends an edited reimbursement, as an AddReimburseBean, to an UpdateReimburseModel built with the
 * given Activity, and relays the model's success or failure message to the view.
 */
package com.caldalor.bpm.core.presenter;

import android.app.Activity;

import com.caldalor.bpm.bean.other.apibean.AddReimburseBean;
import com.caldalor.bpm.core.model.UpdateReimburseModel;
import com.caldalor.bpm.core.view.IUpdateReimburseView;

public class UpdateReimbursePresenter implements UpdateReimburseModel.OnUpdateReimburseListener{

    private IUpdateReimburseView view;
    private UpdateReimburseModel model;

    public UpdateReimbursePresenter(IUpdateReimburseView view, Activity context){
        this.view = view;
        this.model = new UpdateReimburseModel(context);
    }

    public void updateReimburse(AddReimburseBean addReimburseBean){
        // The presenter passes itself as the listener, so the outcome returns through onSuccess or
        // onFailure below.
        model.updateReimburse(addReimburseBean,this);
    }

    /**
     * Update success is reported through the view's onReimburseUpdated callback.
     */
    @Override
    public void onSuccess() {
        view.onReimburseUpdated();
    }

    @Override
    public void onFailure(String message) {
        view.showError(message);
    }
}
