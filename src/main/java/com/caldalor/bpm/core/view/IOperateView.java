/*
 * Called by OperatePresenter with the model's isPass value on success, or with its failure text.
 */
package com.caldalor.bpm.core.view;

public interface IOperateView {
    void onOperateSuccess(int isPass);
    void showRequestError(String message);
}
