/*
 * Asks LoginModel to send a verification code and tells the view onSmsSent, or passes the error to
 * showSmsCodeError; the same model class also serves LoginPresenter.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.core.model.LoginModel;
import com.caldalor.bpm.core.view.IGetSmsCodeView;

public class GetSmsCodePresenter implements LoginModel.onGetCodeListener{

    private IGetSmsCodeView view;
    private LoginModel model;

    public GetSmsCodePresenter(IGetSmsCodeView view){
        this.view = view;
        model = new LoginModel();
    }

    public void sendSmsCode(String tel, String type, int flag, int cid_td){
        // tel, type, flag and cid_td go to the model unchanged and in this order.
        model.requestVerifyCode(tel,type,flag,cid_td,this);
    }

    @Override
    public void onCodeSent() {
        view.onSmsSent();
    }

    @Override
    public void onCodeRequestFailed(String error) {
        view.showSmsCodeError(error);
    }

}
