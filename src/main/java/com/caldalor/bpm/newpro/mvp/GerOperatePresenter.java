package com.caldalor.bpm.newpro.mvp;

import com.caldalor.bpm.bean.other.apibean.OperateApiBean;
import com.caldalor.bpm.core.view.IOperateView;

/**
 * Relays submit results: the act goes to onOperateSuccess and the error message goes to
 * showRequestError.
 */
public class GerOperatePresenter implements GerOperateModel.onOperateListener{

    private IOperateView view;
    private GerOperateModel model;

    public GerOperatePresenter(IOperateView view) {
        this.view = view;
        model = new GerOperateModel();
    }

    public void submitOperate(OperateApiBean bean){
        model.submitOperate(bean, this);
    }

    @Override
    public void onSuccess(int act) {
        view.onOperateSuccess(act);
    }

    @Override
    public void onFailure(String error) {
        view.showRequestError(error); //审批步骤操作提交错误
    }
}
