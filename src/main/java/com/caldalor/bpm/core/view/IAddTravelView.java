/*
 * Screen callbacks for adding travel: init data, success, error text, and a loading indicator
 * shown or hidden.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.TravelInitBean;

public interface IAddTravelView {
    void onTravelAdded();
    void showInit(TravelInitBean travelInitBean);
    void showAddTravelError(String message);
    void showLoading();
    void hideLoading();
}
