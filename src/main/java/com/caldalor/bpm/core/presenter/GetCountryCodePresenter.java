/*
 * Requests the list of country codes through GetCountryCodeModel with no arguments and passes the
 * DataBean list to showCountryCodes, or the error text to showError.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.pro.CountryCodeListBean;
import com.caldalor.bpm.core.model.GetCountryCodeModel;
import com.caldalor.bpm.core.view.IGetCountryCodeView;

import java.util.List;

public class GetCountryCodePresenter implements GetCountryCodeModel.onGetCodeListener{

    private IGetCountryCodeView view;
    private GetCountryCodeModel model;

    public GetCountryCodePresenter(IGetCountryCodeView view){
        this.view = view;
        this.model = new GetCountryCodeModel();
    }

    public void loadCountryCodes(){
        model.getCountryCodes(this);
    }

    @Override
    public void onCountryCodesLoaded(List<CountryCodeListBean.DataBean> data) {
        view.showCountryCodes(data);
    }

    @Override
    public void onCountryCodeFailed(String error) {
        view.showError(error);
    }

}
