/*
 * Loads the data needed to start a travel request and submits new travel requests through
 * ProjectAPIService. loadProjects sends only the base request map and passes the returned
 * TravelInitBean to its listener. addTravel copies every field of an AddTravelApiBean into a map
 * and reports either a bare success or a failure message. Both methods use the no-argument
 * HttpControl.getInstance, so neither request uses the stored activity.
 */
package com.caldalor.bpm.core.model;

import android.app.Activity;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.other.apibean.AddTravelApiBean;
import com.caldalor.bpm.bean.pro.TravelInitBean;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.ProjectAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class AddTravelModel   extends BaseModel {
    private Activity activity;


    public AddTravelModel(Activity activity) {

        this.activity = activity;
    }
    /**
     * 添加差旅
     */
    public interface OnAddTravelListener{
        void onSuccess();
        /**
         * Failure arrives through onAddTravelFailed, not onFailure.
         */
        void onAddTravelFailed(String msg);
    }

    public interface onGetProjectListener{
        void onSuccess(TravelInitBean TravelInitBean);
        void onFailure(String msg);
    }
    /**
     * Sends BaseRequestModel's own map with no extra keys.
     */
    public void loadProjects(final onGetProjectListener projectListener) {
        ProjectAPIService projectAPIService = HttpControl.getInstance().createService(ProjectAPIService.class);
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        projectAPIService.getTravelInit(model.getMap())
                .compose(TransformUtils.<TravelInitBean>applySchedulers())
                .subscribe(new HttpResultSubscriber<TravelInitBean>() {

                    @Override
                    public void onSuc(TravelInitBean TravelInitBean) {
                        projectListener.onSuccess(TravelInitBean);
                    }


                    @Override
                    public void onFail(String msg) {
                        projectListener.onFailure(msg);
                    }
                });
    }

    public void addTravel(AddTravelApiBean addTravel, final OnAddTravelListener listener){

        ProjectAPIService apiService = HttpControl.getInstance().createService(ProjectAPIService.class);
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        // Every field is put unconditionally, so null getters become null values in the HashMap
        // rather than missing keys.
        Map<String,Object> travel = new HashMap();
        travel.put("reason",addTravel.getReason());
        travel.put("start_at",addTravel.getStart_at());
        travel.put("end_at",addTravel.getEnd_at());
        travel.put("destination",addTravel.getDestination());
        // traffic_mode and, further down, status are the only fields turned into strings, so a
        // mode of 2 becomes "2".
        travel.put("traffic_mode",addTravel.getTraffic_mode()+"");
        travel.put("pid",addTravel.getPid());
        travel.put("members",addTravel.getMembers());
        travel.put("budget_traffic",addTravel.getBudget_traffic());
        travel.put("budget_food",addTravel.getBudget_food());
        travel.put("budget_hotel",addTravel.getBudget_hotel());
        travel.put("budget_other",addTravel.getBudget_other());
        travel.put("reamrk",addTravel.getReamrk());
        travel.put("flow_uids",addTravel.getFlow_uids());
        travel.put("from",addTravel.getFrom());
        travel.put("status",""+addTravel.getStatus());
        // The authorizer name, id and user id are sent only when an author is attached, and then
        // all three together, with the ids as strings.
        if (addTravel.getAuthor()!=null){
            travel.put("authorizer_name",addTravel.getAuthor().getAuthorizer_name());
            travel.put("authorizer_id",""+addTravel.getAuthor().getAuthorizer_id());
            travel.put("uid",""+addTravel.getAuthor().getUid());
        }

        model.setMap(travel);

        // createTravel receives the map from getMap after setMap has stored the travel fields.
        apiService.createTravel(model.getMap())
                .compose(TransformUtils.<String>applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {

                    @Override
                    public void onSuc(String o) {
                            // The String response is discarded, so callers learn only that the
                            // call succeeded.
                            listener.onSuccess();
                    }


                    @Override
                    public void onFail(String msg) {
                        listener.onAddTravelFailed(msg);
                    }
                });
    }
}
