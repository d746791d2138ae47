/*
 * Sends an edited trip request from an AddTravelApiBean to TravelAPIService.updateTravel and
 * reports success or the error text to an OnUpdateTravelListener. The Activity given to the
 * constructor is used twice: BaseRequestModel is built from it, and HttpControl.getInstance gets
 * its application context.
 */
package com.caldalor.bpm.core.model;

import android.app.Activity;

import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.other.apibean.AddTravelApiBean;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.TravelAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateTravelModel extends BaseModel {
    /**
     * Must be non-null when updateTravel runs, since both the request model and the HTTP client
     * are obtained from it.
     */
    private Activity activity;
    public UpdateTravelModel(Activity activity) {
        this.activity = activity;
    }

    public interface OnUpdateTravelListener {
        void onSuccess();
        void onFailure(String err_msg);
    }

    public void updateTravel(AddTravelApiBean bean, final OnUpdateTravelListener listener){
        Map<String,Object> map = new HashMap<>();
        // The trip's id is sent as tid and is taken from getType_id().
        map.put("tid", bean.getType_id());
        // status and traffic_mode are turned into text, so 2 becomes "2"; the other values,
        // budgets included, are put exactly as the getters return them.
        map.put("status", bean.getStatus() + ""); //状态
        map.put("traffic_mode", bean.getTraffic_mode()+"");//交通工具
        map.put("reason", bean.getReason());//事由
        map.put("members", bean.getMembers());//一同参加的人
        map.put("from", bean.getFrom());//出发地
        map.put("destination", bean.getDestination());//目的地
        map.put("budget_traffic", bean.getBudget_traffic());//交通预算
        map.put("budget_food", bean.getBudget_food());//餐饮
        map.put("budget_hotel", bean.getBudget_hotel());//住宿
        map.put("budget_other", bean.getBudget_other());//其他
        map.put("flow_uids", bean.getFlow_uids());//流程人员
        map.put("start_at", bean.getStart_at());//开始时间
        map.put("end_at", bean.getEnd_at());//结束时间
        // pid is always put here, null included, unlike the reimbursement update, which skips an
        // empty pid.
        map.put("pid", bean.getPid());//项目
        // The author keys are added together, and only when an author is set.
        if(bean.getAuthor() != null){
            map.put("authorizer_name", bean.getAuthor().getAuthorizer_name());
            map.put("authorizer_id", bean.getAuthor().getAuthorizer_id()+"");//授权人
            map.put("uid", bean.getAuthor().getUid()+"");//申请人
        }
        BaseRequestModel model = new BaseRequestModel(activity);
        model.setMap(map);

        HttpControl.getInstance(activity.getApplicationContext()).
                createService(TravelAPIService.class).
                updateTravel(model.getMap())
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
