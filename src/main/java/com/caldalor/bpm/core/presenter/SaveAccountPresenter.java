/*
 * Passes a map of account fields to a SaveAccountModel and relays the model's success, or its
 * failure message, to the view.
 */
package com.caldalor.bpm.core.presenter;

import android.app.Activity;

import com.caldalor.bpm.core.model.SaveAccountModel;
import com.caldalor.bpm.core.view.ISaveAccountView;

import java.util.Map;

/**
 * Saves account fields from a map. The view's success callback is named onAccountSaved.
 */
public class SaveAccountPresenter implements SaveAccountModel.OnSaveAccountListener{

    private ISaveAccountView view;
    private SaveAccountModel model;

    public SaveAccountPresenter(ISaveAccountView view, Activity context){
        this.view = view;
        this.model = new SaveAccountModel();
    }

    public void saveAccount(Map<String,Object> map) {
        // The map goes to the model as given, with no copying or checks here, and this presenter
        // becomes its listener.
        model.saveAccount(map, this);
    }

    @Override
    public void onSuccess() {
        view.onAccountSaved();
    }

    @Override
    public void onFailure(String message) {
        view.showError(message);
    }
}
