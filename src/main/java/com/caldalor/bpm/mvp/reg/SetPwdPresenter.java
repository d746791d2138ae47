/*
 * Finishes registration by posting the chosen password and its confirmation, along with the
 * details held in a RegBean, the same type that RegPresenter hands back after registering. The map
 * passes through BasePresent.buildParams to resetPasswordLite. A success ignores the response and
 * calls onPasswordSet, and a failure passes its message to showError; each happens only when a
 * view is attached.
 */
package com.caldalor.bpm.mvp.reg;

import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.http.Api.RegApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.mvp.BasePresent;

import java.util.HashMap;
import java.util.Map;

public class SetPwdPresenter extends BasePresent<SetPwdView>{
    /**
     * The two password values are not compared here; both are sent exactly as given.
     */
    public void submitPassword(RegBean regBean, String password, String password_confirmation){
        Map<String,Object> params=new HashMap<>();
        params.put("password",password);
        params.put("password_confirmation",password_confirmation);
        params.put("user_name",regBean.getName());
        params.put("company_name",regBean.getComName());
        params.put("email",regBean.getEmail());
        params.put("phone",regBean.getPhone());
        params.put("verify_code",regBean.getVerify_code());

        HttpControl.getInstance().createService(RegApi.class)
                .resetPasswordLite(buildParams(params))
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber(){

                    @Override
                    public void onSuc(Object o) {
                        if (getView() != null) getView().onPasswordSet();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                    }
                });
    }
}
