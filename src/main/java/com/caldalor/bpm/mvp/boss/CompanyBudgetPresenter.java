/*
 * Loads the company budget list for a date range and job type and hands it to CompanyBudgetView.
 * It creates a fresh BossApi service on each call and does not guard against overlapping requests.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.bean.newboss.CompanyBudgetListBean;
import com.caldalor.bpm.http.Api.BossApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.mvp.BasePresent;

import java.util.HashMap;
import java.util.Map;

public class CompanyBudgetPresenter extends BasePresent<CompanyBudgetView>{

    /**
     * The uid argument is sent as scid; date and todate are passed through unchecked, so null
     * values go into the map as they are.
     */
    public void loadBudgetList(String uid, int job_type, String date, String todate) {
        BossApi api = HttpControl.getInstance().createService(BossApi.class);

        Map<String, Object> map = new HashMap<>();
        map.put("scid", uid);
        map.put("job_type", job_type);
        map.put("date", date);
        map.put("todate", todate);

        api.getCompanyBudgetList(buildParams(map)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        // A result of the wrong type fails at this cast before the view is
                        // reached.
                        handleBudgetList((CompanyBudgetListBean) o);
                    }

                    public void handleBudgetList(CompanyBudgetListBean o) {
                        if (getView() != null) getView().showBudgetList(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                    }
                });

    }
}
