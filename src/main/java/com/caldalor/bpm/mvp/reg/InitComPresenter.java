/*
 * Submits company details during setup and reports the outcome to InitComView. The four arguments
 * become request keys, pass through BasePresent.buildParams and go to createSiteCompanyLite. A
 * success ignores the response and calls onCompanyInitSuccess, and a failure sends its message to
 * showError; both are skipped when no view is attached.
 */
package com.caldalor.bpm.mvp.reg;

import com.caldalor.bpm.http.Api.RegApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.mvp.BasePresent;

import java.util.HashMap;
import java.util.Map;

public class InitComPresenter extends BasePresent<InitComView> {

    /**
     * Null arguments go into the map unchanged, since HashMap accepts null values.
     */
    public void submitCompanyInfo(String company_name, String user_name, String currency, String phone) {
        Map<String,Object> params=new HashMap<>();
        params.put("company_name",company_name);
        params.put("user_name",user_name);
        params.put("currency",currency);
        params.put("phone",phone);
        HttpControl.getInstance().createService(RegApi.class)
                .createSiteCompanyLite(buildParams(params))
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber(){

                    @Override
                    public void onSuc(Object o) {
                        if (getView() != null) getView().onCompanyInitSuccess();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                    }
                });
    }
}
