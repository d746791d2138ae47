/*
 * Creates a company through RegModel, the same model class CreateAccountPresenter uses for
 * registration. It then tells the view onCompanyCreated, or passes the failure message to
 * showCreateCompanyError.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.other.apibean.CreateCompanyBean;
import com.caldalor.bpm.core.model.RegModel;
import com.caldalor.bpm.core.view.ICreateComView;

public class CreateComPresenter implements RegModel.OnCreateComListener {
    private ICreateComView view;
    private RegModel model;

    /**
     * Relies on the model set in the constructor; the method is declared first but can only run on
     * a built instance.
     */
    public void createCompany(CreateCompanyBean createCompanyBean){
        model.createCompany(createCompanyBean,this);
    }

    public CreateComPresenter(ICreateComView view){
        this.view = view;
        this.model = new RegModel();
    }

    @Override
    public void onFailure(String msg) {
        view.showCreateCompanyError(msg);
    }

    @Override
    public void onSuccess() {
        view.onCompanyCreated();
    }

}
