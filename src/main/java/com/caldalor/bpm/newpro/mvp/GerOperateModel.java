/*
 * Submits an approval-step action for a flow entry and reports the act back to an
 * onOperateListener. submitOperate copies flow_info_id, comment and act from the OperateApiBean
 * and adds further fields that depend on the act. It posts the request through
 * submitGermanOperation on an IO thread and delivers the result on the Android main thread.
 */
package com.caldalor.bpm.newpro.mvp;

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

public class GerOperateModel extends BaseModel{

    public interface onOperateListener{
        void onSuccess(int act);
        void onFailure(String error);
    }

    public void submitOperate(final OperateApiBean bean, final onOperateListener listener) {

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("flow_info_id", bean.getFlow_info_id());
        paramsMap.put("comment", bean.getComment());
        paramsMap.put("act", bean.getAct() + "");
        // Act 4 always sends account_at and account_scid. Act 5 sends pay_at and pay_account_id,
        // and adds account_scid only when it is non-empty. Any other act sends just the three base
        // fields.
        if (bean.getAct() == 4) {
            paramsMap.put("account_at", bean.getAccount_at());
            paramsMap.put("account_scid", bean.getAccount_scid());
        } else if (bean.getAct() == 5) {
            if (!TextUtils.isEmpty(bean.getAccount_scid()))
                paramsMap.put("account_scid", bean.getAccount_scid());
            paramsMap.put("pay_at", bean.getPay_at());
            paramsMap.put("pay_account_id", bean.getPay_account_id());
        }

        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(paramsMap);

        HttpControl
                .getInstance()
                .createService(MainApiService.class)
                .submitGermanOperation(requestModel.getMap())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void onSuc(Object result) {
                        // The response body is ignored, and success reports the act from the
                        // submitted bean so the caller can tell which action finished.
                        listener.onSuccess(bean.getAct());
                    }

                    @Override
                    public void onFail(String error) {
                        listener.onFailure(error);
                    }
                });
    }
}
