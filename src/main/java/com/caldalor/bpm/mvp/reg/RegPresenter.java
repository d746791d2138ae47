/*
 * Drives the registration screen in two steps: requestVerifyCode asks the server to send a code
 * for the phone number, and register then submits the user details together with that code. Each
 * call posts through RegApi with the shared schedulers and answers on RegView, and skips the view
 * when getView() returns null. A verify-code failure goes to showRegError, while a registration
 * failure goes to the generic showError, so the screen can handle the two separately.
 */
package com.caldalor.bpm.mvp.reg;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.http.Api.RegApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.mvp.BasePresent;

import java.util.HashMap;

public class RegPresenter extends BasePresent<RegView> {


    /**
     * regBean is final so that the subscriber can hand the same object back to the view on
     * success; its getters supply every field that is sent.
     */
    public void register(final RegBean regBean) {
        HashMap<String, Object> map = new HashMap();
        map.put("user_name", regBean.getName());
        map.put("company_name", regBean.getComName());
        map.put("email", regBean.getEmail());
        map.put("phone", regBean.getPhone());
        map.put("verify_code", regBean.getVerify_code());
        BaseRequestModel baseRequestModel = new BaseRequestModel(AppManage.getInstance());
        baseRequestModel.setMap(map);
        HttpControl.getInstance().createService(RegApi.class)
                .registerLite(baseRequestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        // The cast assumes the response is a String array; any other type throws
                        // ClassCastException before the view is notified.
                        handleResult((String[]) o);
                    }

                    public void handleResult(String[] userBean) {
                        // The response array is not used here; the view receives the bean that was
                        // submitted, not anything taken from the server reply.
                        if (getView() != null) getView().showRegInfo(regBean);

                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                    }
                });
    }

    public void requestVerifyCode(String phone, String zone) {
        HashMap<String, Object> map = new HashMap();
        map.put("phone", phone);
        map.put("zone", zone);
        map.put("reg_type", 1);
        map.put("act", 1);
        new BaseRequestModel(AppManage.getInstance()).setMap(map);
        HttpControl.getInstance().createService(RegApi.class)
                .sendVerifyCode(map)
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        // The cast assumes a UserBean, but its contents are never read; a
                        // successful parse only signals that the code was sent.
                        handleResult((UserBean) o);
                    }

                    public void handleResult(UserBean userBean) {
                        if (getView() != null) getView().onVerifyCodeSent();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showRegError(msg);
                    }
                });

    }

}
