/*
 * Drives both registration and password reset through one RegModel. Registration starts by
 * validating the verify code, and reset calls resetPassword; each model callback goes to whichever
 * view the constructor was given.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.other.apibean.RegBean;
import com.caldalor.bpm.core.model.RegModel;
import com.caldalor.bpm.core.view.IRegView;
import com.caldalor.bpm.core.view.IResetPwdView;

public class RegPresenter implements RegModel.OnResetPwdListener,RegModel.OnValidVerifyCodeListener {

    private IRegView regView;
    private IResetPwdView resetPwdView;
    private RegModel model;

    /**
     * This constructor sets only regView, so an instance built here must be used for register,
     * whose callbacks touch regView alone.
     */
    public RegPresenter(IRegView regView) {
        this.regView = regView;
        this.model = new RegModel();
    }

    public RegPresenter(IResetPwdView resetPwdView) {
        this.resetPwdView = resetPwdView;
        this.model = new RegModel();
    }

    @Override
    public void onSuccess() {
        regView.onRegistered();
    }

    @Override
    public void onFailure(String message) {
        regView.showError(message);
    }

    public void register(RegBean regBean) {
        model.validateVerifyCode(regBean, this);
    }

    public void resetPassword(RegBean regBean) {
        model.resetPassword(regBean, this);
    }

    @Override
    public void onResetSuccess() {
        resetPwdView.onPasswordReset();
    }

    @Override
    public void onResetFailure(String message) {
        resetPwdView.showError(message);
    }
}
