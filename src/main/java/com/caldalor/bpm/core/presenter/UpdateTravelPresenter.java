/*
 * Sends an edited travel request, as an AddTravelApiBean, to an UpdateTravelModel built with the
 * given Activity, and relays success or the failure message to the view.
 */
package com.caldalor.bpm.core.presenter;

import android.app.Activity;

import com.caldalor.bpm.bean.other.apibean.AddTravelApiBean;
import com.caldalor.bpm.core.model.UpdateTravelModel;
import com.caldalor.bpm.core.view.IUpdateTravelView;

public class UpdateTravelPresenter implements UpdateTravelModel.OnUpdateTravelListener{

    private IUpdateTravelView view;
    private UpdateTravelModel model;

    public UpdateTravelPresenter(IUpdateTravelView view, Activity context){
        this.view = view;
        this.model = new UpdateTravelModel(context);
    }

    public void updateTravel(AddTravelApiBean addTravelApiBean){
        // This presenter is the model's listener, so results arrive through onSuccess and
        // onFailure.
        model.updateTravel(addTravelApiBean,this);
    }

    @Override
    public void onSuccess() {
        view.onTravelUpdated();
    }

    @Override
    public void onFailure(String message) {
        view.showError(message);
    }
}
