/*
 * Called by UpdateTravelPresenter when the travel update succeeds, or with the failure message.
 */
package com.caldalor.bpm.core.view;

public interface IUpdateTravelView {
    void showError(String message);
    void onTravelUpdated();
}
