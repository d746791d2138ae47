/*
 * Loads the barometer and the account balance for one scid and forwards each to InvestoeView, with
 * errors from both going to showError. The two requests are independent and may run at the same
 * time, and neither is de-duplicated.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.bean.newboss.AccountBalanceBean;
import com.caldalor.bpm.bean.newboss.BarometerBean;
import com.caldalor.bpm.http.Api.BossApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.mvp.BasePresent;

import java.util.HashMap;
import java.util.Map;

public class InvestorPresenter extends BasePresent<InvestoeView> {

    public InvestorPresenter() {
        // Assigns the api field declared below; the field has no initializer, so its position
        // after the constructor changes nothing.
        api = HttpControl.getInstance().createService(BossApi.class);
    }

    private BossApi api;

    /**
     * Sends only scid and date, fewer fields than BossPresenter.loadBarometer; the result goes to
     * the one-argument showBarometer.
     */
    public void loadBarometer(String scid, String date) {
        Map<String, Object> map = new HashMap<>();
        map.put("scid", scid);
        map.put("date", date);

        api.getBarometer(buildParams(map)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        // A result of the wrong type throws ClassCastException at this cast.
                        handleBarometer((BarometerBean) o);
                    }

                    public void handleBarometer(BarometerBean o) {
                        if (getView() != null) getView().showBarometer(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                    }
                });
    }

    public void loadAccountBalance(String scid) {
        // This local hides the api field, so each balance request builds a new service while
        // loadBarometer reuses the field.
        BossApi api = HttpControl.getInstance().createService(BossApi.class);
        Map<String, Object> map = new HashMap<>();
        map.put("scid", scid);

        api.getAccountBalance(buildParams(map)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleAccountBalance((AccountBalanceBean) o);
                    }

                    public void handleAccountBalance(AccountBalanceBean o) {
                        // Skipped once the view is detached.
                        if (getView() != null) getView().showAccountBalance(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                    }
                });
    }
}
