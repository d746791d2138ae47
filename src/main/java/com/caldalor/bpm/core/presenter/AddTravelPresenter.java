/*
 * Handles two requests on one AddTravelModel: submitting a travel, and loading project data that
 * is shown through showInit. The presenter is the listener for both, and the loading indicator
 * wraps only the submit path.
 */
package com.caldalor.bpm.core.presenter;

import android.app.Activity;

import com.caldalor.bpm.bean.other.apibean.AddTravelApiBean;
import com.caldalor.bpm.bean.pro.TravelInitBean;
import com.caldalor.bpm.core.model.AddTravelModel;
import com.caldalor.bpm.core.view.IAddTravelView;

/**
 * Both listener interfaces use the name onSuccess, told apart only by parameter: no arguments for
 * a submitted travel, and a TravelInitBean for loaded projects.
 */
public class AddTravelPresenter implements AddTravelModel.OnAddTravelListener,AddTravelModel.onGetProjectListener{

    private IAddTravelView view;
    private AddTravelModel model;

    public AddTravelPresenter(IAddTravelView view, Activity activity){
        this.view = view;
        model = new AddTravelModel(activity);
    }

    public void submitTravel(AddTravelApiBean addTravelApiBean){
        // Loading shown here is hidden only by onSuccess() and onAddTravelFailed; loadProjects never
        // shows or hides it.
        view.showLoading();
        model.addTravel(addTravelApiBean,this);
    }

    public void loadProjects(){
        model.loadProjects(this);
    }

    @Override
    public void onSuccess() {
        view.onTravelAdded();
        view.hideLoading();
    }

    @Override
    public void onAddTravelFailed(String msg) {
        view.showAddTravelError(msg);
        view.hideLoading();
    }

    @Override
    public void onSuccess(TravelInitBean dataBean) {
        view.showInit(dataBean);
    }

    /**
     * A failed project load reuses showAddTravelError, the same view method as a failed submit.
     */
    @Override
    public void onFailure(String msg) {
        view.showAddTravelError(msg);
    }

}
