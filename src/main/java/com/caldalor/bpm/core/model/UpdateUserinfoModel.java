/*
 * Sends a caller-built map of user fields to UserAPIService.saveUserInfo and passes the UserBean
 * from the response to an OnUpdateListener. The map is wrapped in a BaseRequestModel created with
 * AppManage.getInstance(), and getMap() is what gets sent.
 */
package com.caldalor.bpm.core.model;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.Map;

public class UpdateUserinfoModel extends BaseModel {

    public interface OnUpdateListener {
        /**
         * Receives the UserBean that the response carries, so callers can refresh from it rather
         * than from the map they sent.
         */
        void onSuccess(UserBean bean);
        void onFailure(String err_msg);
    }

    /**
     * No key is checked here; the caller decides which fields change.
     */
    public void updateUserinfo(Map<String, Object> map, final OnUpdateListener listener){
        BaseRequestModel baseRequestModel = new BaseRequestModel(AppManage.getInstance());
        baseRequestModel.setMap(map);

        HttpControl.getInstance()
                .createService(UserAPIService.class)
                .saveUserInfo(baseRequestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber<UserBean>(){
                    @Override
                    public void onSuc(UserBean userBean) {
                        listener.onSuccess(userBean);
                    }

                    @Override
                    public void onFail(String err_msg) {
                        listener.onFailure(err_msg);
                    }
                });
    }

}
