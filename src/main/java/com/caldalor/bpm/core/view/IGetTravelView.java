/*
 * Screen callbacks for a TravelDetail loaded or failed, plus showing and hiding a loading
 * indicator.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.TravelDetail;

public interface IGetTravelView {
    void onTravelLoaded(TravelDetail travelDetail);
    void onTravelFailed(String message);
    void showLoading();
    void hideLoading();
}
