/*
 * Loads one page of budget approvals from ProjectAPIService, filtered by status, and passes the
 * BudgetBean with the caller's index to showBudget; failures go to showError. The request map
 * holds the stored cid, the page, a fixed limit and the status.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.BudgetBean;
import com.caldalor.bpm.core.view.IGetBudgetView;
import com.caldalor.bpm.http.Api.ProjectAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.library.sp.MySP;

import java.util.HashMap;
import java.util.Map;

public class GetBudgetPresenter{
    private IGetBudgetView view;

    public GetBudgetPresenter(IGetBudgetView view){
        this.view = view;
    }

    /**
     * index is not sent in the request; the anonymous subscriber captures it as final and returns
     * it to showBudget with the result.
     */
    public void loadBudget(int page, String status, final int index){
        Map<String, Object> map = new HashMap<>();
        map.put("cid", MySP.getCid(AppManage.getInstance()));
        // The page is converted to text, so page 1 becomes "1", and limit is the fixed string
        // "20".
        map.put("page",page+"");
        map.put("limit", "20");
        map.put("status", status);

        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(map);

        ProjectAPIService appApi = HttpControl.getInstance(AppManage.getInstance()).createService(ProjectAPIService.class);

        appApi.getBudgetApprovalList(map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object result) {
                        // The untyped result is cast to BudgetBean before it reaches the view.
                        onBudgetLoaded((BudgetBean)result);
                    }

                    public void onBudgetLoaded(BudgetBean result) {
                        view.showBudget(result,index);
                    }

                    @Override
                    public void onFail(String error) {
                        view.showError(error);
                    }

                });

    }


}
