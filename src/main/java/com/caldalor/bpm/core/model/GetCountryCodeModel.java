/*
 * Requests the country code list from the user API service and passes the returned DataBean list,
 * or the failure message, to an onGetCodeListener. Unlike the other models here, it sends an empty
 * parameter map with no BaseRequestModel fields.
 */
package com.caldalor.bpm.core.model;

import com.caldalor.bpm.bean.pro.CountryCodeListBean;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.List;

public class GetCountryCodeModel extends BaseModel {

    public interface onGetCodeListener {

        /**
         * Gets the list exactly as onSuc delivered it.
         */
        void onCountryCodesLoaded(List<CountryCodeListBean.DataBean> countryCodeBeans);

        void onCountryCodeFailed(String errorMsg);
    }

    /**
     * Each call subscribes anew and nothing is cached, so every call issues a fresh request.
     */
    public void getCountryCodes(final onGetCodeListener listener) {
        // Left empty on purpose of the call: the request carries no fields.
        HashMap<String, Object> params = new HashMap<>();
        UserAPIService apiService = HttpControl.getInstance().createService(UserAPIService.class);
        apiService.getCountries(params)
                .compose(TransformUtils.<List<CountryCodeListBean.DataBean>>applySchedulers())
                .subscribe(new HttpResultSubscriber<List<CountryCodeListBean.DataBean>>() {
                    @Override
                    public void onSuc(List<CountryCodeListBean.DataBean> dataBeans) {
                        deliverCountryCodes(dataBeans);
                    }

                    public void deliverCountryCodes(List<CountryCodeListBean.DataBean> dataBeans) {
                        listener.onCountryCodesLoaded(dataBeans);
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onCountryCodeFailed(msg);
                    }
                });
    }

}
