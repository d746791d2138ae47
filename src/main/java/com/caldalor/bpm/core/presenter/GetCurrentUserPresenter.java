/*
 * Wraps GetCurrentUserModel for a view; the presenter is the model's listener and adds nothing
 * between the model's callbacks and the view's methods.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.model.GetCurrentUserModel;
import com.caldalor.bpm.core.view.IGetCurrentUserView;

/**
 * Fetches the current user with no arguments; the UserBean goes to showCurrentUser and failures to
 * showCurrentUserError.
 */
public class GetCurrentUserPresenter implements GetCurrentUserModel.OnGetCurrentUserListener{
    private IGetCurrentUserView view;
    private GetCurrentUserModel model;

    public GetCurrentUserPresenter(IGetCurrentUserView view){
        this.view = view;
        // The model is created in the constructor and kept for the presenter's lifetime, so
        // repeated loadCurrentUser calls reuse it.
        this.model = new GetCurrentUserModel();
    }

    public void loadCurrentUser(){
        model.getCurrentUser(this);
    }

    @Override
    public void onCurrentUserLoaded(UserBean user) {
        view.showCurrentUser(user);
    }

    @Override
    public void onCurrentUserFailed(String msg) {
        view.showCurrentUserError(msg);
    }

}
