/*
 * Loads the list of company expense approvals for scid, job type and date, and sends a uid and
 * notice pair through the email notice endpoint, reporting each outcome to
 * CompanyApprovalDetailView. Unlike the presenters that keep one service, each call here creates
 * its own BossApi service. Requests are not de-duplicated, and failures from either call reach the
 * same showError.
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

public class CompanyApprovalDetailPresenter extends BasePresent<CompanyApprovalDetailView> {

    public void loadApprovalDetail(String scid, int job_type, String date) {
        BossApi api = HttpControl.getInstance().createService(BossApi.class);
        Map<String, Object> map = new HashMap<>();
        map.put("scid", scid);
        map.put("job_type", job_type);
        map.put("date", date);

        // Its result is cast to CompanyExpenseApprovalBean, the same type the summary endpoint
        // yields in BossPresenter.
        api.listCompanyExpenseApproval(buildParams(map)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleApprovalDetail((CompanyExpenseApprovalBean) o);
                    }

                    public void handleApprovalDetail(CompanyExpenseApprovalBean o) {
                        if (getView() != null) getView().showApprovalDetail(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                    }
                });

    }

    public void updateUser(String uid, String notice) {

        BossApi api = HttpControl.getInstance().createService(BossApi.class);

        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        // The notice argument is sent under the key user_name.
        map.put("user_name", notice);

        api.getEmailNotice(buildParams(map))
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        // The server's string is cast but not used; only showUpdateSuccess()
                        // signals success. A non-String result throws ClassCastException here.
                        handleUpdateSuccess((String) o);
                    }

                    public void handleUpdateSuccess(String o) {
                        if (getView() != null) getView().showUpdateSuccess();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                    }
                });
    }
}
