/*
 * Screen callbacks for a successful login or a login error message.
 */
package com.caldalor.bpm.core.view;

public interface ILoginView {
    void onLoginSuccess();
    void showLoginError(String message);
}
