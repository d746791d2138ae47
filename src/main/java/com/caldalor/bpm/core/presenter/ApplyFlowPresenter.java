package com.caldalor.bpm.core.presenter;

import android.app.Activity;

import com.caldalor.bpm.bean.pro.Reimburse;
import com.caldalor.bpm.core.model.ApplyFlowModel;
import com.caldalor.bpm.core.view.IApplyFlowView;

/**
 * Applies a flow by id and shows the returned Reimburse; errors go to showApplyFlowError as received from
 * the model.
 */
public class ApplyFlowPresenter implements ApplyFlowModel.OnApplyFlowListener{
    private IApplyFlowView view;
    private ApplyFlowModel model;

    public ApplyFlowPresenter(IApplyFlowView view, Activity activity){
        this.view = view;
        model = new ApplyFlowModel(activity);
    }

    public void applyFlow(String flowId){
        model.applyFlow(flowId,this);
    }

    @Override
    public void onSuccess(Reimburse reimburse) {
        view.showReimburse(reimburse);
    }

    @Override
    public void onFailure(String msg) {
        view.showApplyFlowError(msg);
    }

}
