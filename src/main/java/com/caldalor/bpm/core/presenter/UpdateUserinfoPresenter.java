/*
 * Submits a map of user fields through an UpdateUserinfoModel. On success the model's UserBean
 * goes to the view's showUserInfo, and on failure its message goes to showError.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.model.UpdateUserinfoModel;
import com.caldalor.bpm.core.view.IUpdateUserinfoView;

import java.util.Map;

public class UpdateUserinfoPresenter implements UpdateUserinfoModel.OnUpdateListener {

    private IUpdateUserinfoView view;
    private UpdateUserinfoModel model;

    public UpdateUserinfoPresenter(IUpdateUserinfoView view) {
        this.view = view;
        this.model = new UpdateUserinfoModel();
    }

    public void updateUserinfo(Map<String, Object> map) {
        // The map is passed through as given, and this presenter receives the model's reply as
        // listener.
        model.updateUserinfo(map, this);
    }

    @Override
    public void onSuccess(UserBean userBean) {
        view.showUserInfo(userBean);
    }

    @Override
    public void onFailure(String message) {
        view.showError(message);
    }
}
