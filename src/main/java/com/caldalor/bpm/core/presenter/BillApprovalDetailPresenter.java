/*
 * Fetches one bill's detail by iid straight through ProjectAPIService, with no model layer. It
 * builds the parameter map, wraps it in a BaseRequestModel, and subscribes an anonymous
 * HttpResultSubscriber whose callbacks forward to showBillDetail or showBillDetailError.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.BillDetailBean;
import com.caldalor.bpm.core.view.IBillApprovalView;
import com.caldalor.bpm.http.Api.ProjectAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class BillApprovalDetailPresenter{
    private IBillApprovalView view;

    public BillApprovalDetailPresenter(IBillApprovalView view){
        this.view = view;
    }

    public void loadBillDetail(String iid){
        Map<String, Object> map = new HashMap<>();
        map.put("iid", iid);

        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(map);

        ProjectAPIService appApi = HttpControl.getInstance(AppManage.getInstance()).createService(ProjectAPIService.class);

        // The call sends whatever requestModel.getMap() returns after setMap, not the local map
        // directly.
        appApi.getBillDetail(requestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object result) {
                        // onSuc receives an untyped Object and casts it to BillDetailBean; a
                        // result of any other type would throw ClassCastException inside this
                        // callback.
                        onDetailLoaded((BillDetailBean)result);
                    }

                    public void onDetailLoaded(BillDetailBean result) {
                        view.showBillDetail(result);
                    }

                    @Override
                    public void onFail(String error) {
                        view.showBillDetailError(error);
                    }

                });

    }


}
