/*
 * Fetches the initial data for an application form of a given numeric type and hands the parsed
 * AddInitBean, or an error message, to a caller-supplied listener. The request map is wrapped in a
 * BaseRequestModel. The service call is then composed with TransformUtils.applySchedulers, and
 * HttpResultSubscriber splits its result into onSuc and onFail.
 */
package com.caldalor.bpm.core.model;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class AddInitModel extends BaseModel {


    public AddInitModel() {

    }

    public interface OnAddInitListener{
        void onSuccess(AddInitBean initBean);
        void onFailure(String msg);
    }

    /**
     * 获取申请初始化数据
     */
    public void loadInit(int type , final OnAddInitListener onAddInitListener){
        Map map = new HashMap();
        // The type is sent as a string, so type 2 becomes "2".
        map.put("type",""+type);
        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(map);
        HttpControl.getInstance(AppManage.getInstance())
                .createService(UserAPIService.class)
                .getApplyInit(requestModel.getMap())
                .compose(TransformUtils.<AddInitBean>applySchedulers())
                .subscribe(new HttpResultSubscriber<AddInitBean>() {

                    @Override
                    public void onSuc(AddInitBean bean) {
                        // Both callbacks call the captured listener directly, so it must not be
                        // null.
                        onAddInitListener.onSuccess(bean);
                    }

                    @Override
                    public void onFail(String msg) {
                        onAddInitListener.onFailure(msg);
                    }

                });
    }
}
