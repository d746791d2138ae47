/*
 * Requests a page of the apply list through GetApplyListModel and hands the TravelAndApprovalBean,
 * together with a service_id, to showApplyList; failures go to showError.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.core.model.GetApplyListModel;
import com.caldalor.bpm.core.view.IGetApplyListView;

public class GetApplyListPresent implements GetApplyListModel.OnGetApplyListListener{
    private IGetApplyListView view;
    private GetApplyListModel model;

    public GetApplyListPresent(IGetApplyListView view){
        this.view = view;
        this.model = new GetApplyListModel();
    }

    public void loadApplyList(int page,int travelStatus,int service_id,int reimburseStatus){
        // The arguments go to the model in the same order: page, travelStatus, service_id,
        // reimburseStatus.
        model.getApplyList(page,travelStatus,service_id,reimburseStatus,this);
    }

    @Override
    public void onApplyListLoaded(TravelAndApprovalBean travelAndApprovalBean, int service_id) {
        view.showApplyList(travelAndApprovalBean,service_id);
    }

    @Override
    public void onApplyListFailed(String msg) {
        view.showError(msg);
    }

}
