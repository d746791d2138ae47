/*
 * Loads the company invoice list for scid, job type and date and hands it to CompanyInvoiceView,
 * creating a BossApi service on every call.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.bean.newboss.CompanyInvoiceListBean;
import com.caldalor.bpm.http.Api.BossApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.mvp.BasePresent;

import java.util.HashMap;
import java.util.Map;

public class CompanyInvoicePresenter extends BasePresent<CompanyInvoiceView> {

    /**
     * uid is sent under scid and type under job_type, the same keys the invoice summary in
     * BossPresenter uses.
     */
    public void loadInvoiceList(String uid, int type, String date) {
        BossApi api = HttpControl.getInstance().createService(BossApi.class);

        Map<String, Object> map = new HashMap<>();
        map.put("scid", uid);
        map.put("job_type", type);
        map.put("date", date);

        api.getCompanyInvoiceList(buildParams(map)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        handleInvoiceList((CompanyInvoiceListBean) o);
                    }

                    public void handleInvoiceList(CompanyInvoiceListBean o) {
                        // A late response after detachView finds no view and is ignored; an error
                        // reaches showError only while a view is attached.
                        if (getView() != null) getView().showInvoiceList(o);
                    }

                    @Override
                    public void onFail(String msg) {
                        if (getView() != null) getView().showError(msg);
                    }
                });

    }
}
