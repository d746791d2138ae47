/*
 * Asks AddInitModel for initial data of a given type and forwards the answer: an AddInitBean goes
 * to showInit, and a failure message goes to showInitError. The presenter itself acts as the
 * model's listener.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.core.model.AddInitModel;
import com.caldalor.bpm.core.view.IAddInitView;

public class AddInitPresenter implements AddInitModel.OnAddInitListener{
    private IAddInitView view;
    private AddInitModel model;

    public AddInitPresenter(IAddInitView view){
        this.view = view;
        model = new AddInitModel();
    }

    public void requestInit(int type){
        model.loadInit(type,this);
    }

    @Override
    public void onSuccess(AddInitBean dataBean) {
        view.showInit(dataBean);
    }

    @Override
    public void onFailure(String msg) {
        view.showInitError(msg);
    }
}
