package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.other.apibean.LoginBean;
import com.caldalor.bpm.core.model.LoginModel;
import com.caldalor.bpm.core.view.ILoginView;

public class LoginPresenter implements LoginModel.OnLoginListener{

    private ILoginView view;
    private LoginModel model;

    public LoginPresenter(ILoginView view){
        this.view = view;
        model = new LoginModel();
    }

    /**
     * Success carries no data; the view is only told the login worked, and failures go to
     * showLoginError.
     */
    public void login(LoginBean loginBean){
        model.login(loginBean,this);
    }

    @Override
    public void onLoggedIn() {
        view.onLoginSuccess();
    }

    @Override
    public void onLoginFailed(String error) {
        view.showLoginError(error);
    }

}
