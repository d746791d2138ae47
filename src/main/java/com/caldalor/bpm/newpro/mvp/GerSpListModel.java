/*
 * Fetches one page of approval entries, filtered by listStatus and optionally by applicant uid,
 * and returns the TravelAndApprovalBean to an OnGetResultListener. Every number is sent as a
 * string, so page 2 becomes "2". The request runs on an IO thread and the callback arrives on the
 * Android main thread.
 */
package com.caldalor.bpm.newpro.mvp;

import android.text.TextUtils;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.MainApiService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GerSpListModel extends BaseModel{

    public interface OnGetResultListener{
        void onSuccess(TravelAndApprovalBean bean, int type);
        void onFailure(String error);
    }

    /**
     * type is not sent to the server. The subscriber captures it and passes it back with the bean,
     * so one listener can serve several list requests.
     */
    public void fetchApprovalList(final int type, int page, int listStatus, String uid, final OnGetResultListener listener) {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("page", page + "");
        paramsMap.put("limit", "1000");
        paramsMap.put("listStatus", listStatus + "");  //返回单据的类型

        // A null or empty uid leaves the parameter out rather than sending an empty value.
        if (!TextUtils.isEmpty(uid))
            paramsMap.put("uid", uid);   //返回指定申请人的单据

        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(paramsMap);

        HttpControl
                .getInstance()
                .createService(MainApiService.class)
                .getGermanPendingApprovalList(requestModel.getMap())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<TravelAndApprovalBean>() {
                    @Override
                    public void onSuc(TravelAndApprovalBean bean) {
                        listener.onSuccess(bean, type);
                    }

                    @Override
                    public void onFail(String error) {
                        listener.onFailure(error);
                    }
                });
    }
}
