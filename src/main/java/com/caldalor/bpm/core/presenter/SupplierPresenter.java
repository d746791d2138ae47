/*
 * Routes supplier create, update and repay requests to one SupplierModel and sends each result to
 * the view for that flow. The presenter is the model's listener for all three, and which view
 * exists depends on the constructor used.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.other.apibean.CreateSupplierBean;
import com.caldalor.bpm.bean.other.apibean.RepaySupplierBean;
import com.caldalor.bpm.core.model.SupplierModel;
import com.caldalor.bpm.core.view.IRepaySupplierView;
import com.caldalor.bpm.core.view.ISupplierView;
import com.caldalor.bpm.core.view.IUpdateSupplierView;

public class SupplierPresenter implements SupplierModel.OnCreateSupplierListener, SupplierModel.OnRepaySupplierListener, SupplierModel.onUpdateSupplierListener{

    /**
     * Exactly one of the three view fields is set per instance, by the constructor that takes it;
     * the other two stay null.
     */
    private ISupplierView supplierView;
    private SupplierModel model;
    private IUpdateSupplierView updateView;
    private IRepaySupplierView repayView;

    public SupplierPresenter(ISupplierView view) {
        this.supplierView = view;
        this.model = new SupplierModel();
    }

    public SupplierPresenter(IUpdateSupplierView view){
        this.updateView = view;
        this.model = new SupplierModel();
    }

    public SupplierPresenter(IRepaySupplierView view){
        this.repayView = view;
        this.model = new SupplierModel();
    }

    /**
     * Create and update take the same bean plus a month value, and both are passed to the model
     * unchanged.
     */
    public void createSupplier(int month, CreateSupplierBean createSupplierBean) {
        model.createSupplier(month, createSupplierBean, this);
    }

    public void updateSupplier(int month, CreateSupplierBean createSupplierBean) {
        model.updateSupplier(month, createSupplierBean, this);
    }
    
    public void repaySupplier(RepaySupplierBean repaySupplierBean){
        model.repaySupplier(repaySupplierBean,this);
    }

    @Override
    public void onCreateSuccess() {
        supplierView.onSupplierCreated();
    }

    @Override
    public void onCreateFailure(String message) {
        supplierView.showCreateSupplierError(message);
    }

    /**
     * The unprefixed onSuccess and onFailure report to updateView, so update results reach only an
     * instance built with an IUpdateSupplierView.
     */
    @Override
    public void onSuccess() {
        updateView.onSupplierUpdated();
    }

    @Override
    public void onFailure(String message) {
        updateView.showUpdateSupplierError(message);
    }

    @Override
    public void onRepaySuccess() {
        repayView.onRepaid();
    }

    @Override
    public void onRepayFailure(String message) {
        repayView.showRepayError(message);
    }
}
