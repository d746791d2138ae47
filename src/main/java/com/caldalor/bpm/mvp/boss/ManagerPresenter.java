/*
 * Feeds ManagerView three independent results: a yearly total, the director's approvals and an
 * employee expense summary. The yearly total uses a UserAPIService built on each call. The other
 * two use the BossApi service created once in the constructor. Each result is cast to its bean and
 * shown only while a view is attached, and failures go to showError.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.newboss.DirectorApprovalBean;
import com.caldalor.bpm.bean.newboss.EmplyeeExpenseBean;
import com.caldalor.bpm.bean.pro.TotalTJ;
import com.caldalor.bpm.http.Api.BossApi;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.mvp.BasePresent;

import java.util.HashMap;
import java.util.Map;

public class ManagerPresenter extends BasePresent<ManagerView> {

    private BossApi api;

    public ManagerPresenter() {
        api = HttpControl.getInstance().createService(BossApi.class);
    }

    /**
     * Builds the parameter model directly instead of through buildParams; with a non-null map the
     * steps are the same, setMap then getMap.
     */
    public void loadYearTotal(String year) {
        Map<String, Object> map = new HashMap<>();
        map.put("year", year);
        BaseRequestModel m = new BaseRequestModel(AppManage.getInstance());
        m.setMap(map);

        UserAPIService service = HttpControl.getInstance().createService(UserAPIService.class);
        // The reimbursement-list endpoint's result is cast to TotalTJ and shown as the year total.
        service.getReimbursementList(m.getMap()).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleTotal((TotalTJ) o);
                    }

                    public void handleTotal(TotalTJ o) {
                        // Dropped once detachView has cleared the view.
                        if (getView() != null) getView().showYearTotal(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                    }
                });

    }

    public void loadDirectorApproval() {
        // Passing null makes buildParams skip setMap, so only the map BaseRequestModel starts with
        // is sent.
        api.getDirectorApproval(buildParams(null)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleDirectorApproval((DirectorApprovalBean) o);
                    }

                    public void handleDirectorApproval(DirectorApprovalBean o) {
                        if (getView() != null) getView().showDirectorApproval(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        // Any failure, whichever request it comes from, reaches the one showError
                        // the view shares with the other requests.
                        if (getView() != null) getView().showError(msg);
                    }
                });

    }

    /**
     * Sends only job_type; no scid or date is added here.
     */
    public void loadEmployeeExpense(int jobType) {
        Map<String, Object> map = new HashMap<>();
        map.put("job_type", jobType);

        api.getEmployeeExpense(buildParams(map)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        // A response of another type throws ClassCastException at this cast.
                        handleEmployeeExpense((EmplyeeExpenseBean) o);
                    }

                    public void handleEmployeeExpense(EmplyeeExpenseBean o) {
                        if (getView() != null) getView().showEmployeeExpense(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                    }
                });

    }
}
