/*
 * Fetches a project approval's detail by pid and hands it to the view. Unlike the other
 * presenters, it builds the request itself: it wraps the pid in a BaseRequestModel map and calls
 * ProjectAPIService through HttpControl, with TransformUtils applying the schedulers.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.ProApprovalDetailBean;
import com.caldalor.bpm.core.view.IProApprovalView;
import com.caldalor.bpm.http.Api.ProjectAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class ProApprovalDetailPresenter {

    private IProApprovalView view;

    public ProApprovalDetailPresenter(IProApprovalView view){
        this.view = view;
    }

    public void loadApprovalDetail(String pid){
        // The map holds only the pid key; it passes through BaseRequestModel, and the output of
        // getMap is what the service receives.
        Map<String, Object> map = new HashMap<>();
        map.put("pid",pid);
        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(map);
        HttpControl.getInstance(AppManage.getInstance()).createService(ProjectAPIService.class)
                .getProjectDetail(requestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object data) {
                        // The untyped result is cast to ProApprovalDetailBean, so a payload of any
                        // other type throws ClassCastException here.
                        showDetail((ProApprovalDetailBean)data);
                    }

                    public void showDetail(ProApprovalDetailBean data){
                        view.showDetail(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        view.showDetailError(msg);
                    }
                });
    }
}
