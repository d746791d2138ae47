/*
 * Loads a single travel record's detail by its tid from the main API service. getTravel places tid
 * in a map, passes it through BaseRequestModel, and forwards the subscriber's TravelDetail or
 * failure message to OnGetTravelListener. The Activity given to the constructor is stored in a
 * field.
 */
package com.caldalor.bpm.core.model;

import android.app.Activity;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.TravelDetail;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.MainApiService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class GetTravelModel extends BaseModel {

    /**
     * Stores the Activity; the constructor is the only place the field is set.
     */
    public GetTravelModel(Activity activity){
        this.activity = activity;
    }

    private Activity activity;

    /**
     * 网络数据回调的接口
     */
    public interface OnGetTravelListener {

         void onTravelLoaded(TravelDetail travelDetail);

         void onTravelFailed(String errorMsg);

    }


    public void getTravel(String tid, final OnGetTravelListener listener) {

        Map<String, Object> fieldMap = new HashMap<>();
        // tid goes in as given; a null tid is still put under the key, since HashMap accepts null
        // values.
        fieldMap.put("tid",tid);

        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(fieldMap);
        MainApiService apiService = HttpControl.getInstance().createService(MainApiService.class);

        apiService.getTravelDetail(model.getMap())
                .compose(TransformUtils.<TravelDetail>applySchedulers())
                .subscribe(new HttpResultSubscriber<TravelDetail>() {
                    @Override
                    public void onSuc(TravelDetail travelDetail) {
                        deliverTravel(travelDetail);
                    }

                    public void deliverTravel(TravelDetail detail){
                        // The detail object is passed on unchanged.
                        listener.onTravelLoaded(detail);
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onTravelFailed(msg);
                    }
                });
    }

}
