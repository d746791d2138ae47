/*
 * Forwards paged message requests from the view to a MessageModel and relays the loaded Message
 * and its page number, or an error text, back to the view, with this presenter acting as the
 * model's listener.
 */
package com.caldalor.bpm.core.presenter;

import android.app.Activity;

import com.caldalor.bpm.bean.pro.Message;
import com.caldalor.bpm.core.model.MessageModel;
import com.caldalor.bpm.core.view.IMessageView;

public class MessagePresenter implements MessageModel.OnGetMessageListener {

    private IMessageView view;
    private MessageModel model;

    public MessagePresenter(IMessageView view, Activity context) {
        this.view = view;
        // The Activity goes only to the model; the presenter itself keeps no reference to it.
        this.model = new MessageModel(context);
    }

    public void loadMessages(int page,int size){
        model.getMessages(page,size,this);
    }

    @Override
    public void onMessagesLoaded(Message messages,int page) {
        view.showMessages(messages,page);
    }

    @Override
    public void onMessagesFailed(String error) {
        view.showError(error);
    }
}
