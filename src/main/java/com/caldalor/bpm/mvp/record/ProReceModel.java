/*
 * Network access for the record screens. Each method creates a RecordApi service, takes its
 * request parameters from a BaseRequestModel, applies the shared schedulers and subscribes. A
 * result comes back through the listener interface for that call, and a failure goes to onMessage,
 * which is inherited from NetCallBack. The model keeps no fields, so each call is independent of
 * the others.
 */
package com.caldalor.bpm.mvp.record;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.CharListBean;
import com.caldalor.bpm.bean.pro.DirectorExpenseBean;
import com.caldalor.bpm.http.Api.RecordApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.NetCallBack;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class ProReceModel {

    /**
     * The uid is the only parameter specific to this call. The listener must be non-null, because
     * both the success and the failure paths call it without a check.
     */
    public void getDirectorExpense(String uid, final OnGetDirExpenseListener listener) {
        RecordApi recordApi = HttpControl.getInstance().createService(RecordApi.class);
        final Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        BaseRequestModel baseRequestModel = new BaseRequestModel(AppManage.getInstance());
        baseRequestModel.setMap(map);
        // The request map sent here carries the uid entry along with the default parameters.
        recordApi.getDirectorExpenseInfo(baseRequestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        // The subscriber delivers an untyped Object, so this cast assumes the
                        // endpoint's response parses to DirectorExpenseBean; any other type throws
                        // ClassCastException here, before the listener is reached.
                        handleResult((DirectorExpenseBean) o);
                    }

                    public void handleResult(DirectorExpenseBean directorExpenseBean) {
                        listener.onDirectorExpenseLoaded(directorExpenseBean);
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onMessage(msg);
                    }
                });
    }


    /**
     * Unlike getDirectorExpense, this call sends only the default parameters from
     * BaseRequestModel, with no entries specific to the call.
     */
    public void getCharListHttp(final OnGetCharListListener listener) {
        RecordApi recordApi = HttpControl.getInstance().createService(RecordApi.class);
        BaseRequestModel baseRequestModel = new BaseRequestModel(AppManage.getInstance());
        recordApi.getChargeList(baseRequestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleResult((CharListBean) o);
                    }

                    public void handleResult(CharListBean charListBean) {
                        listener.onCharListLoaded(charListBean);
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onMessage(msg);
                    }
                });
    }

    /**
     * Each request has its own success callback; the failure path comes from NetCallBack.
     */
    public interface OnGetCharListListener extends NetCallBack {
        void onCharListLoaded(CharListBean charListBean);
    }


    public interface OnGetDirExpenseListener extends NetCallBack {
        void onDirectorExpenseLoaded(DirectorExpenseBean directorExpenseBean);
    }

}
