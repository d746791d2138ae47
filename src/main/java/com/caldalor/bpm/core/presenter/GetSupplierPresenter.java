/*
 * Looks up supplier details through SupplierModel, either by iid or by a key and name pair, and
 * forwards each SupplierDetail or failure message to the view.
 */
package com.caldalor.bpm.core.presenter;

import com.caldalor.bpm.bean.pro.SupplierDetail;
import com.caldalor.bpm.core.model.SupplierModel;
import com.caldalor.bpm.core.view.IGetSupplierView;

public class GetSupplierPresenter implements SupplierModel.OnGetSupplierListener{

    private IGetSupplierView view;
    private SupplierModel model;

    public GetSupplierPresenter(IGetSupplierView view){
        this.view = view;
        model = new SupplierModel();
    }

    public void loadSupplier(String iid){
        // The iid is passed to the model as given, with no check here for null or empty values.
        model.getSupplier(iid,this);
    }

    /**
     * Lookup by id and filtered lookup share one listener, so both end in showSupplier or
     * showSupplierError.
     */
    public void loadSupplierFiltered(String key, String name){
        model.getSupplierByType(key,name,this);
    }

    @Override
    public void onSuccess(SupplierDetail supplierDetail) {
        view.showSupplier(supplierDetail);
    }

    @Override
    public void onFailure(String msg) {
        view.showSupplierError(msg);
    }

}
