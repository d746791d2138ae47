/*
 * Loads one travel by iid through GetTravelModel, showing a loading state before the request and
 * hiding it after either outcome is passed to the view.
 */
package com.caldalor.bpm.core.presenter;

import android.app.Activity;

import com.caldalor.bpm.bean.pro.TravelDetail;
import com.caldalor.bpm.core.model.GetTravelModel;
import com.caldalor.bpm.core.view.IGetTravelView;

public class GetTravelPresenter implements GetTravelModel.OnGetTravelListener{
    private IGetTravelView view;
    private GetTravelModel model;

    public GetTravelPresenter(IGetTravelView view, Activity activity){
        this.view = view;
        model = new GetTravelModel(activity);
    }

    public void loadTravel(String iid){
        view.showLoading();
        model.getTravel(iid,this);
    }

    @Override
    public void onTravelLoaded(TravelDetail travelDetail) {
        // In both callbacks the view gets the data or the error first, and the indicator is hidden
        // second.
        view.onTravelLoaded(travelDetail);
        view.hideLoading();
    }

    @Override
    public void onTravelFailed(String msg) {
        view.onTravelFailed(msg);
        view.hideLoading();
    }

}
