package com.caldalor.bpm.core.view;

/**
 * UpdateReimbursePresenter reports a successful update through onReimburseAdded.
 */
public interface IUpdateReimburseView {
    void onReimburseAdded();
    void showError(String message);
}
