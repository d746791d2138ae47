/*
 * Screen callbacks for a list of CountryCodeListBean.DataBean entries or an error message.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.CountryCodeListBean;

import java.util.List;

public interface IGetCountryCodeView {
    void showError(String message);
    void showCountryCodes(List<CountryCodeListBean.DataBean> list);
}
