package com.caldalor.bpm.newpro.mvp;

import com.caldalor.bpm.bean.pro.GerAddInitBean;
import com.caldalor.bpm.core.view.IGerAddInitView;

/**
 * Passes the model result straight to the view: success goes to showInit and failure to
 * showGerInitError.
 */
public class AddGInitPresenter implements AddGInitModel.OnAddInitListener{

    private AddGInitModel model;
    private IGerAddInitView view;

    public AddGInitPresenter(IGerAddInitView view) {
        this.view = view;
        // Each presenter gets its own model instance.
        model = new AddGInitModel();
    }

    public void requestAddInit(int type){
        model.fetchAddInit(type, this);
    }


    @Override
    public void onSuccess(GerAddInitBean bean) {
        view.showInit(bean);
    }

    @Override
    public void onFailure(String error) {
        view.showGerInitError(error);
    }
}
