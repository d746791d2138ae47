/*
 * Screen callbacks for an SMS code being sent or an SMS code error message.
 */
package com.caldalor.bpm.core.view;

public interface IGetSmsCodeView {
    void showSmsCodeError(String message);
    void onSmsSent();
}
