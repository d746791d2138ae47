/*
 * Submits the site's bank account setup and reports back to InitBankView. The request parameters
 * pass through buildParams from BasePresent before they are sent to createSiteAccountLite. The
 * response body is never read: any success just calls onBankInitSuccess, and a failure message
 * goes to showError, each only when a view is attached.
 */
package com.caldalor.bpm.mvp.reg;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.http.Api.RegApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.mvp.BasePresent;

import java.util.HashMap;
import java.util.Map;

public class InitBankPresenter extends BasePresent<InitBankView> {
    public void submitBankInfo(String bank_name, String account_place, String beneficiary, String currency) {
        Map<String, Object> params = new HashMap<>();
        params.put("bank_name", bank_name);
        params.put("account_place", account_place);
        params.put("currency", currency);

        HttpControl.getInstance(AppManage.getInstance()).createService(RegApi.class)
                .createSiteAccountLite(buildParams(params))
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        if (getView() != null) getView().onBankInitSuccess();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                    }
                });
    }
}
