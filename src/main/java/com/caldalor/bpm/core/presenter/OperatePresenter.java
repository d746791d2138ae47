/*
 * Submits an operation request through an OperateModel and relays the outcome to the view: success
 * passes the model's isPass integer through unchanged, and failure passes its info string to
 * showRequestError.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.other.apibean.OperateApiBean;
import com.caldalor.bpm.core.model.OperateModel;
import com.caldalor.bpm.core.view.IOperateView;

public class OperatePresenter implements OperateModel.onOperateListener{

    private IOperateView view;
    private OperateModel  responsibleModel;

    public OperatePresenter(IOperateView view){
        this.view = view;
        this.responsibleModel = new OperateModel();
    }

    public void submitOperate(OperateApiBean responsibleApiBean){
        // This presenter is the listener, so results come back through the two overrides below.
        responsibleModel.operate(responsibleApiBean,this);
    }

    @Override
    public void onOperateSucceeded(int isPass) {
        view.onOperateSuccess(isPass);
    }

    @Override
    public void onOperateFailed(String info) {
        view.showRequestError(info);
    }
}
