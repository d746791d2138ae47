package com.caldalor.bpm.core.view;

/**
 * SaveAccountPresenter reports a successful save through onAccountSaved.
 */
public interface ISaveAccountView {
    void onAccountSaved();
    void showError(String message);
}
