/*
 * Fetches a company account's detail list for one currency and passes it to the attached
 * AccountDetailView, or passes the error message on failure. The BossApi service is created once
 * per presenter and reused by every call. Each call starts its own request, with nothing to stop
 * two from overlapping.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.bean.newboss.CompanyAccountBean;
import com.caldalor.bpm.http.Api.BossApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.mvp.BasePresent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountDetailPresenter extends BasePresent<AccountDetailView> {

    private BossApi api;

    public AccountDetailPresenter() {
        api = HttpControl.getInstance().createService(BossApi.class);
    }

    /**
     * currency and scid go into the request map, which buildParams passes through
     * BaseRequestModel.
     */
    public void loadAccountDetail(int currency, String scid) {

        Map<String, Object> map = new HashMap<>();
        map.put("currency", currency);
        map.put("scid", scid);

        api.getAccountDetail(buildParams(map)).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        // Unchecked cast: only the List type is checked here, so wrong element
                        // types show up later in the view.
                        handleAccountDetails((List<CompanyAccountBean>) o);
                    }

                    public void handleAccountDetails(List<CompanyAccountBean> data) {
                        AccountDetailView view = getView();
                        if (view != null) {
                            view.showAccountDetails(data);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        AccountDetailView view = getView();
                        if (view != null) {
                            view.showError(msg);
                        }
                    }
                });
    }
}
