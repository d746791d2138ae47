/*
 * Fetches one reimbursement's details by id through TravelAPIService.getReimburse and hands the
 * Reimburse result, or an error message, to a listener. The activity given at construction
 * supplies the application context for HttpControl, so it must be non-null before applyFlow is
 * called.
 */
package com.caldalor.bpm.core.model;

import android.app.Activity;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.Reimburse;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.TravelAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class ApplyFlowModel extends BaseModel {

    private Activity activity;


    public ApplyFlowModel(Activity activity) {

        this.activity = activity;
    }
    public interface OnApplyFlowListener{
        void onSuccess(Reimburse reimburse);
        void onFailure(String msg);
    }

    /**
     * 获取报销详情
     */
    public void applyFlow(String id, final OnApplyFlowListener listener){
        Map<String,Object> map=new HashMap();
        // The id goes under the key rid, and a null id is stored as a null value rather than
        // rejected.
        map.put("rid",id);

        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(map);
        HttpControl.getInstance(activity.getApplicationContext())
                .createService(TravelAPIService.class)
                .getReimburse(requestModel.getMap())
                .compose(TransformUtils.<Reimburse>applySchedulers())
                .subscribe(new HttpResultSubscriber<Reimburse>() {

                    @Override
                    public void onSuc(Reimburse reimburse) {
                        // Both callbacks call the captured listener directly, so a null listener
                        // fails only when the response arrives.
                        listener.onSuccess(reimburse);
                    }

                    @Override
                    public void onFail(String message) {
                        listener.onFailure(message);
                    }
                });
    }
}
