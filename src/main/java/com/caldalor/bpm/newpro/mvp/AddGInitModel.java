/*
 * Fetches the GerAddInitBean for a given type and hands it to a listener. fetchAddInit puts the
 * type into the parameter map, wraps the map in a BaseRequestModel and calls getGermanApplyInit on
 * the user service. The subscriber's onSuc and onFail are routed straight to the listener's
 * onSuccess and onFailure.
 */
package com.caldalor.bpm.newpro.mvp;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.GerAddInitBean;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class AddGInitModel extends BaseModel {

    public interface OnAddInitListener{
        void onSuccess(GerAddInitBean bean);
        void onFailure(String error);
    }

    public void fetchAddInit(final int type, final AddGInitModel.OnAddInitListener listener) {

        Map<String, Object> paramMap = new HashMap<>();
        // The type is sent as text, so type 3 becomes "3".
        paramMap.put("type", "" + type);

        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(paramMap);

        HttpControl
                .getInstance(AppManage.getInstance())
                .createService(UserAPIService.class)
                .getGermanApplyInit(requestModel.getMap())
                .compose(TransformUtils.<GerAddInitBean>applySchedulers())
                .subscribe(new HttpResultSubscriber<GerAddInitBean>() {
                    @Override
                    public void onSuc(GerAddInitBean bean) {
                        // The bean is passed on unchanged, so a listener sees exactly what the
                        // subscriber delivered.
                        listener.onSuccess(bean);
                    }

                    @Override
                    public void onFail(String error) {
                        listener.onFailure(error);
                    }
                });
    }
}
