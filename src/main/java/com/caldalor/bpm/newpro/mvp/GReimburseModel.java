/*
 * Loads one reimbursement record by its rid and reports it through an
 * ApplyFlowModel.OnApplyFlowListener. The model keeps the Context passed to its constructor and
 * uses that context's application context to get HttpControl. fetchReimburse puts the rid into the
 * parameter map and calls getGermanReimburse on the travel service. It then forwards either the
 * Reimburse bean or the error string to the listener.
 */
package com.caldalor.bpm.newpro.mvp;

import android.content.Context;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.Reimburse;
import com.caldalor.bpm.core.model.ApplyFlowModel;
import com.caldalor.bpm.http.Api.TravelAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class GReimburseModel {

    private Context context;

    /**
     * The context must be non-null, because fetchReimburse calls getApplicationContext on it for
     * every request.
     */
    public GReimburseModel(Context context) {
        this.context = context;
    }

    public void fetchReimburse(String rid, final ApplyFlowModel.OnApplyFlowListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("rid", rid);
        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(map);  //设置请求参数
        HttpControl
                .getInstance(context.getApplicationContext())
                .createService(TravelAPIService.class)
                .getGermanReimburse(requestModel.getMap())
                .compose(TransformUtils.<Reimburse>applySchedulers())
                .subscribe(new HttpResultSubscriber<Reimburse>() {
                    @Override
                    public void onSuc(Reimburse bean) {
                        listener.onSuccess(bean);
                    }

                    @Override
                    public void onFail(String error) {
                        listener.onFailure(error);
                    }
                });
    }
}
