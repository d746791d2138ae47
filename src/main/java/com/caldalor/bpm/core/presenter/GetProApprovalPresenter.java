/*
 * Loads one page of project approvals from ProjectAPIService without a model layer and passes the
 * ProjectApprovalBean and the caller's index to showProApprovalList; failures go to showError.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.ProjectApprovalBean;
import com.caldalor.bpm.core.view.IGetProApprovalView;
import com.caldalor.bpm.http.Api.ProjectAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.library.sp.MySP;

import java.util.HashMap;
import java.util.Map;

public class GetProApprovalPresenter{

    private IGetProApprovalView view;

    public GetProApprovalPresenter(IGetProApprovalView view){
        this.view = view;
    }

    /**
     * The parameter named type is sent under the key status; index stays local and is captured, as
     * final, by the anonymous subscriber.
     */
    public void loadProApproval(int page, String type, final int index){
        Map<String, Object> map = new HashMap<>();
        map.put("cid", MySP.getCid(AppManage.getInstance()));
        // The page is converted to text, so page 2 is sent as "2", next to the fixed limit "20"
        // and the stored cid.
        map.put("page",page+"");
        map.put("limit", "20");
        map.put("status", type);

        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(map);

        ProjectAPIService appApi = HttpControl.getInstance(AppManage.getInstance()).createService(ProjectAPIService.class);

        appApi.getProjectApproval(map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object result) {
                        // The result arrives as Object and is cast to ProjectApprovalBean; a
                        // result of another type would throw ClassCastException here.
                        onProApprovalLoaded((ProjectApprovalBean)result);
                    }

                    public void onProApprovalLoaded(ProjectApprovalBean result) {
                        view.showProApprovalList(result,index);
                    }

                    @Override
                    public void onFail(String error) {
                        view.showError(error);
                    }

                });

    }


}
