/*
 * Called by MessagePresenter with a Message and its page number, or with an error.
 */
package com.caldalor.bpm.core.view;

import com.caldalor.bpm.bean.pro.Message;

public interface IMessageView {
    void showMessages(Message messages,int page);
    void showError(String message);
}
