package com.caldalor.bpm.core.view;

/**
 * SaveAccountPresenter reports a successful save through onReimburseAdded.
 */
public interface ISaveAccountView {
    void onReimburseAdded();
    void showError(String message);
}
