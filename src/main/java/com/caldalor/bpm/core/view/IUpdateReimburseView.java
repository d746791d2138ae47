package com.caldalor.bpm.core.view;

/**
 * UpdateReimbursePresenter reports a successful update through onReimburseUpdated.
 */
public interface IUpdateReimburseView {
    void onReimburseUpdated();
    void showError(String message);
}
