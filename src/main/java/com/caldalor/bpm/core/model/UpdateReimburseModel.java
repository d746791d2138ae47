/*
 * Sends an edited reimbursement from an AddReimburseBean to TravelAPIService.updateReimburse and
 * reports success or the error text to an OnUpdateReimburseListener. The Activity passed to the
 * constructor supplies the application context for HttpControl.getInstance, while BaseRequestModel
 * is built from AppManage.getInstance().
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

public class UpdateReimburseModel extends BaseModel {
    public interface OnUpdateReimburseListener {
        void onSuccess();
        void onFailure( String msg);
    }

    /**
     * Held only to reach getApplicationContext() when the request is sent, so it must be non-null
     * by then.
     */
    private Activity activity;
    public UpdateReimburseModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * 修改报销
     */
    public void updateReimburse(AddReimburseBean bean, final OnUpdateReimburseListener listener){
        Map<String,Object> map = new HashMap<>();
        // The record id goes out as rid and is read from getType_id().
        map.put("rid", bean.getType_id());
        map.put("status", bean.getStatus()+"");//状态
        map.put("type", bean.getType()+"");//报销类型
        // tid is sent only when type is 0; any other type leaves it out.
        if (bean.getType() == 0) {
            map.put("tid", bean.getTid());
        }
        // pid is sent only when it holds text, so both null and "" skip it.
        if (!TextUtils.isEmpty(bean.getPid())) {
            map.put("pid", bean.getPid());
        }
        map.put("description", bean.getDescription());
        map.put("flow_uids", bean.getFlow_uids());
        // Attachments go under the key expense_info_ids, not expense_info.
        map.put("expense_info_ids", bean.getExpense_info());
        map.put("account_scid", bean.getAccount_scid());
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(map);

        HttpControl.getInstance(activity.getApplicationContext()).
                createService(TravelAPIService.class).
                updateReimburse(model.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber<String>() {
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
