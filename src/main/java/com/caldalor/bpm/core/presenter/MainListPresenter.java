/*
 * Fetches the main travel and approval list through MainListModel and forwards the result with its
 * service_id to showTravelList, or the error to showRequestError.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.core.model.MainListModel;
import com.caldalor.bpm.core.view.IMainView;

public class MainListPresenter implements MainListModel.OnGetResultListener{
    private IMainView view;
    private MainListModel model;

    public MainListPresenter(IMainView view){
        this.view = view;
        this.model = new MainListModel();
    }

    @Override
    public void onMainListLoaded(TravelAndApprovalBean travelAndApprovalBean, int service_id) {
        view.showTravelList(travelAndApprovalBean,service_id);
    }

    @Override
    public void onMainListFailed(String msg) {
        view.showRequestError(msg);
    }

    public void loadList(int status, int page, int service_id, String status_time){
        // loadList and refreshList pass identical arguments and differ only in the last flag,
        // which is false here and true in refreshList; the model decides what the flag changes.
        model.getMainList(status,page,service_id,status_time,this,false);
    }

    public void refreshList(int status, int page, int service_id, String status_time){
        model.getMainList(status,page,service_id,status_time,this,true);
    }
}
