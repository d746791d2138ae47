/*
 * Loads one page of the billing approval list straight from ProjectAPIService, with no model
 * layer, and passes the result plus the caller's index to showBillingList. The parameters come
 * from the caller, the stored cid and fixed values; errors go to showError.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.BillApprovalBean;
import com.caldalor.bpm.core.view.IGetBillingListView;
import com.caldalor.bpm.http.Api.ProjectAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.library.sp.MySP;

import java.util.HashMap;
import java.util.Map;

public class GetBillingListPresenter{
    private IGetBillingListView view;

    public GetBillingListPresenter(IGetBillingListView view){
        this.view = view;
    }

    /**
     * index is never sent to the server; it is declared final so the anonymous subscriber can
     * capture it and hand it back with the result.
     */
    public void loadBillingList(int page, String flow_status, final int index){
        Map<String, Object> map = new HashMap<>();
        map.put("cid", MySP.getCid(AppManage.getInstance()));
        // The page goes as text, so page 3 becomes "3"; type and last are sent as the integer 2,
        // while limit is the string "20".
        map.put("page",page+"");
        map.put("type", 2);
        map.put("limit", "20");
        map.put("flow_status", flow_status);
        map.put("last", 2);

        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(map);

        ProjectAPIService appApi = HttpControl.getInstance(AppManage.getInstance()).createService(ProjectAPIService.class);

        appApi.getBillList(map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object result) {
                        onBillingListLoaded((BillApprovalBean)result);
                    }

                    public void onBillingListLoaded(BillApprovalBean result) {
                        view.showBillingList(result,index);
                    }

                    @Override
                    public void onFail(String error) {
                        view.showError(error);
                    }

                });

    }


}
