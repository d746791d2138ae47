/*
 * Sends a caller-built field map to UserAPIService.saveAccount and reports only success or failure
 * to an OnSaveAccountListener. The map is wrapped in a BaseRequestModel created with
 * AppManage.getInstance(), and the map that getMap() returns is what gets sent.
 */
package com.caldalor.bpm.core.model;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.Map;

public class SaveAccountModel extends BaseModel {

    public interface OnSaveAccountListener {
        void onSuccess();
        void onFailure(String msg);
    }

    /**
     * This method checks no keys; the caller decides what the map holds.
     */
    public void saveAccount(Map<String,Object> map, final OnSaveAccountListener listener){
        BaseRequestModel baseRequestModel = new BaseRequestModel(AppManage.getInstance());
        baseRequestModel.setMap(map);

        // The response string is dropped, and onFail's message goes straight to onFailure.
        HttpControl.getInstance().createService(UserAPIService.class)
                .saveAccount(baseRequestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber<String>(){
                    @Override
                    public void onSuc(String s) {
                        listener.onSuccess();
                    }

                    @Override
                    public void onFail(String err_msg) {
                        listener.onFailure(err_msg);
                    }
                });
    }
}
