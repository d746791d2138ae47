/*
 * Sends a flow operation, with comment and act, to the main API service and reports the outcome to
 * onOperateListener. operate builds the map from an OperateApiBean, adding account or payment
 * fields only for act 4 or 5, and passes it through BaseRequestModel. The call runs on
 * Schedulers.io with callbacks on the Android main thread.
 */
package com.caldalor.bpm.core.model;

import android.text.TextUtils;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.other.apibean.OperateApiBean;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.MainApiService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OperateModel extends BaseModel {

    public interface onOperateListener {

         void onOperateSucceeded(int act);

         void onOperateFailed(String errorMsg);
    }


    public void operate(final OperateApiBean bean, final onOperateListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("flow_info_id", bean.getFlow_info_id());
        params.put("comment", bean.getComment());
        params.put("act", bean.getAct()+"");
        // act 4 adds account_at and account_scid unconditionally. act 5 adds pay_at and
        // pay_account_id, plus account_scid only when it is non-empty. Any other act sends only
        // flow_info_id, comment and act.
        if (bean.getAct() == 4) {
            params.put("account_at", bean.getAccount_at());
            params.put("account_scid", bean.getAccount_scid());
        } else if (bean.getAct() == 5) {
            if(!TextUtils.isEmpty(bean.getAccount_scid())) {
                params.put("account_scid", bean.getAccount_scid());
            }
            params.put("pay_at", bean.getPay_at());
            params.put("pay_account_id", bean.getPay_account_id());
        }
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(params);
        MainApiService apiService = HttpControl.getInstance().createService(MainApiService.class);
        apiService.getFlowOperation(model.getMap())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuc(Object o) {
                        // The server result is ignored and the act from the bean is echoed back,
                        // which is why bean is final.
                        listener.onOperateSucceeded(bean.getAct());
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onOperateFailed(msg);
                    }
                });
    }
}
