/*
 * Sends reimbursement requests through TravelAPIService and reports the outcome to listeners that
 * receive no response body. addReimburse builds its own field map from an AddReimburseBean.
 * submitReimburse and updateReimburse instead pass a caller-built map unchanged into
 * BaseRequestModel. Every call takes the application context from the activity given at
 * construction, so that activity must be set before any request is made.
 */
package com.caldalor.bpm.core.model;

import android.app.Activity;
import android.text.TextUtils;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.other.apibean.AddReimburseBean;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.TravelAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class AddReimburseModel extends BaseModel {

    /**
     * Held only to reach the application context for HttpControl.
     */
    private Activity activity;


    public AddReimburseModel(Activity activity) {

        this.activity = activity;
    }

    public interface OnAddReimburseListener{
        void onSuccess();
        void onFailure(String msg);
    }

    /**
     * 添加报销
     */
    public void addReimburse(AddReimburseBean reimburse, final OnAddReimburseListener listener){



        Map map = new HashMap<>();
        // status and type are sent as strings.
        map.put("status",""+reimburse.getStatus());
        map.put("type",""+reimburse.getType());
        // tid is sent only for type 0 with a non-empty tid, so with type 1 it is dropped even when
        // set.
        if (reimburse.getType() == 0 && !TextUtils.isEmpty(reimburse.getTid())){
            map.put("tid",reimburse.getTid());
        }

        map.put("flow_uids",reimburse.getFlow_uids());
        map.put("description",reimburse.getDescription());
        map.put("expense_info_ids",reimburse.getExpense_info());
        map.put("account_scid",reimburse.getAccount_scid());
        // The three authorizer fields are added together or not at all, depending on whether an
        // author is set.
        if (reimburse.getAuthor()!=null){
            map.put("authorizer_name",reimburse.getAuthor().getAuthorizer_name());
            map.put("authorizer_id",""+reimburse.getAuthor().getAuthorizer_id());
            map.put("uid",""+reimburse.getAuthor().getUid());
        }
        // Only a null pid is skipped, so unlike the TextUtils checks an empty pid is still sent.
        if (reimburse.getPid()!=null){
            map.put("pid",reimburse.getPid());
        }

        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(map);
        HttpControl.getInstance(activity.getApplicationContext())
                .createService(TravelAPIService.class)
                .createReimburse(requestModel.getMap())
                .compose(TransformUtils.<String>applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {

                    @Override
                    public void onSuc(String o) {
                        listener.onSuccess();

                    }


                    @Override
                    public void onFail(String msg) {
                        listener.onFailure(msg);
                    }
                });

    }

    /**
     * 提交德国报销
     */
    public void submitReimburse(HashMap<String, Object> requestMap, final OnAddReimburseListener listener){

        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        // The caller's map is used as it stands, so it must already hold every field the service
        // expects.
        requestModel.setMap(requestMap);
        HttpControl.getInstance(activity.getApplicationContext())
                .createService(TravelAPIService.class)
                .createGermanReimburse(requestModel.getMap())
                .compose(TransformUtils.<String>applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {

                    @Override
                    public void onSuc(String o) {
                        listener.onSuccess();
                    }


                    @Override
                    public void onFail(String msg) {
                        listener.onFailure(msg);
                    }
                });

    }

    /**
     * 更新德国报销
     */
    public void updateReimburse(HashMap<String, Object> requestMap, final UpdateReimburseModel.OnUpdateReimburseListener listener){

        // Follows the same flow as submitReimburse, but calls updateGermanReimburse and reports to
        // a listener type declared in UpdateReimburseModel.
        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(requestMap);
        HttpControl.getInstance(activity.getApplicationContext())
                .createService(TravelAPIService.class)
                .updateGermanReimburse(requestModel.getMap())
                .compose(TransformUtils.<String>applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {

                    @Override
                    public void onSuc(String o) {
                        listener.onSuccess();
                    }


                    @Override
                    public void onFail(String msg) {
                        listener.onFailure(msg);
                    }
                });

    }


}
