/*
 * Fetches the current user from the user API service and passes it to OnGetCurrentUserListener. It
 * starts from the default BaseRequestModel fields and removes "cid". It also sets threads itself:
 * the request runs on Schedulers.io and callbacks arrive on the Android main thread.
 */
package com.caldalor.bpm.core.model;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetCurrentUserModel extends BaseModel {


    /**
     * 网络数据回调的接口
     */
    public interface OnGetCurrentUserListener {

         void onCurrentUserLoaded(UserBean responseData);

         /**
          * Receives the failure text from onFail as is.
          */
         void onCurrentUserFailed(String errorMsg);

    }

    public void getCurrentUser(final OnGetCurrentUserListener listener) {

        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());

        UserAPIService apiService = HttpControl.getInstance().createService(UserAPIService.class);

        Map<String, Object> fieldMap = model.getMap();
        // If the map holds no "cid" key, remove does nothing and the request goes out with the
        // fields unchanged.
        fieldMap.remove("cid");

        apiService.getCurrentUser(fieldMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<UserBean>() {
                    @Override
                    public void onSuc(UserBean responseData) {
                        deliverCurrentUser(responseData);
                    }

                    public void deliverCurrentUser(UserBean user){
                        // A null UserBean from onSuc is dropped, so in that case neither listener
                        // method is called.
                        if(null != user){
                            listener.onCurrentUserLoaded(user);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onCurrentUserFailed(msg);
                    }
                });
    }

}
