/*
 * Called by RegPresenter's reset flow when the password is reset, or with an error.
 */
package com.caldalor.bpm.core.view;

public interface IResetPwdView {
    void showError(String message);
    void onPasswordReset();
}
