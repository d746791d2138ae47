/*
 * Loads the director approval data for the record screen and passes it to RecordView. Unlike
 * DirectorExpensePresenter, it calls RecordApi directly instead of going through a model, and it
 * sends only the default BaseRequestModel parameters. Both results and errors are dropped when
 * getView() returns null.
 */
package com.caldalor.bpm.mvp.record;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.DirectiorAppravalBean;
import com.caldalor.bpm.http.Api.RecordApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.mvp.BasePresent;

public class RecordPresenter extends BasePresent<RecordView> {

    public void loadApprovals() {
        RecordApi recordApi = HttpControl.getInstance().createService(RecordApi.class);
        BaseRequestModel baseRequestModel = new BaseRequestModel(AppManage.getInstance());
        recordApi.getDirectorApprovalInfo(baseRequestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        // The cast assumes the response is a DirectiorAppravalBean; any other type
                        // throws ClassCastException before the view is reached.
                        handleResult((DirectiorAppravalBean) o);
                    }

                    public void handleResult(DirectiorAppravalBean directiorAppravalBean) {
                        if (getView() != null) getView().showApprovals(directiorAppravalBean);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                    }
                });
    }
}
