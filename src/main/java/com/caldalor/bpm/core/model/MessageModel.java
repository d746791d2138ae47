/*
 * Loads one page of messages from the user API service, 20 per page. It forwards the resulting
 * Message with the caller's position to OnGetMessageListener, or the failure text on error. The
 * request map carries page and limit, passed through BaseRequestModel.
 */
package com.caldalor.bpm.core.model;

import android.app.Activity;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.Message;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageModel extends BaseModel {

    /**
     * Takes an Activity but keeps no reference to it, so instances hold no state.
     */
    public MessageModel(Activity activity) {
    }

    /**
     * 网络数据回调的接口
     */
    public interface OnGetMessageListener {

         void onMessagesLoaded(Message message, int position);

         void onMessagesFailed(String errorMsg);

    }

    public void getMessages(int page, final int position, final OnGetMessageListener listener) {
        Map<String, Object> params = new HashMap<>();
        // page is sent as a string (3 becomes "3"); limit stays "20" on every call.
        params.put("page", page + "");
        params.put("limit", "20");
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(params);
        UserAPIService apiService = HttpControl.getInstance().createService(UserAPIService.class);
        apiService.getMessageList(model.getMap())
                .compose(TransformUtils.<Message>applySchedulers())
                .subscribe(new HttpResultSubscriber<Message>() {
                    @Override
                    public void onSuc(Message message) {
                        deliverMessages(message);
                    }

                    public void deliverMessages(Message messages){
                        // position comes back unchanged, so the caller can tell which request this
                        // page answers.
                        listener.onMessagesLoaded(messages, position);
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onMessagesFailed(msg);
                    }
                });
    }

}
