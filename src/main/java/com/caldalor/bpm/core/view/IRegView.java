/*
 * Called by RegPresenter when registration succeeds, or with the failure message.
 */
package com.caldalor.bpm.core.view;

public interface IRegView {
    void onRegistered();
    void showError(String message);
}
