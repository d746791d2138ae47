/*
 * Loads a company expense approval summary for scid, job type and date and hands it to the
 * BossFreeView, or shows the error on failure. The presenter builds one BossApi service and reuses
 * it. Requests are not de-duplicated, so overlapping calls each deliver a result.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.bean.newboss.CompanyExpenseApprovalBean;
import com.caldalor.bpm.http.Api.BossApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.mvp.BasePresent;

import java.util.HashMap;
import java.util.Map;

public class BossFreePresenter extends BasePresent<BossFreeView> {

    private BossApi api;

    public BossFreePresenter() {
        api = HttpControl.getInstance().createService(BossApi.class);
    }

    public void loadFreeApproval(String scid, int job_type, String date) {
        Map<String, Object> map = new HashMap<>();
        map.put("scid", scid);
        map.put("job_type", job_type);
        map.put("date", date);

        api.getCompanyExpenseApproval(buildParams(map)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        // A result of another type throws ClassCastException here, before the view
                        // is reached.
                        handleFreeApproval((CompanyExpenseApprovalBean) o);
                    }

                    public void handleFreeApproval(CompanyExpenseApprovalBean o) {
                        // getView() is null after detachView, so a response arriving after the
                        // view is gone is dropped.
                        if (getView() != null) {
                            getView().showFreeApproval(o);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) {
                            getView().showError(msg);
                        }
                    }
                });

    }
}
