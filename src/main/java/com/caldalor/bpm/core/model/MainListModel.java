/*
 * Loads one page of the main approval list from the main API service and forwards it, with the
 * caller's position, to OnGetResultListener. getMainList builds paging, status and an optional
 * user filter and passes them through BaseRequestModel. The call runs on Schedulers.io with
 * callbacks on the Android main thread.
 */
package com.caldalor.bpm.core.model;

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

public class MainListModel extends BaseModel {


    /**
     * 网络数据回调的接口
     */
    public interface OnGetResultListener {

         void onMainListLoaded(TravelAndApprovalBean result, int position);

         void onMainListFailed(String errorMsg);

    }

    /**
     * isPrevious chooses which key carries uid. Example: page 2, listStatus 1, uid "17" and
     * isPrevious true send page "2", limit "20", listStatus "1", previous_uid "17". With
     * isPrevious false, the last entry is uid "17" instead.
     */
    public void getMainList(final int position, int page, int listStatus, String uid, final OnGetResultListener listener, boolean isPrevious) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", "20");
        params.put("listStatus", listStatus + "");
        if (isPrevious) {
            // In both branches an empty or null uid adds no user key at all.
            if (!TextUtils.isEmpty(uid)) {
                params.put("previous_uid", uid);
            }
        } else {
            if (!TextUtils.isEmpty(uid)) {
                params.put("uid", uid);
            }

        }
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(params);
        MainApiService apiService = HttpControl.getInstance().createService(MainApiService.class);
        apiService.getPendingApprovalList(model.getMap())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<TravelAndApprovalBean>() {
                    @Override
                    public void onSuc(TravelAndApprovalBean travelAndApprovalBean) {
                        deliverMainList(travelAndApprovalBean);
                    }

                    public void deliverMainList(TravelAndApprovalBean travelAndApprovalBean){
                        // position is never sent; it comes back unchanged.
                        listener.onMainListLoaded(travelAndApprovalBean, position);
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onMainListFailed(msg);
                    }
                });
    }
}
