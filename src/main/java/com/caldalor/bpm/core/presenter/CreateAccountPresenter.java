package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.core.model.RegModel;
import com.caldalor.bpm.core.view.ICreateAccountView;

/**
 * Registers an account through RegModel; success only signals the view with no data, and failures
 * go to showCreateAccountError.
 */
public class CreateAccountPresenter implements RegModel.OnCreateAccountListener{
    private ICreateAccountView view;
    private RegModel model;

    public CreateAccountPresenter(ICreateAccountView view){
        this.view = view;
        model = new RegModel();
    }

    public void createAccount(RegBean regBean){
        model.createAccount(regBean,this);
    }

    @Override
    public void onSuccess() {
        view.onAccountCreated();
    }

    @Override
    public void onFailure(String msg) {
        view.showCreateAccountError(msg);
    }

}
