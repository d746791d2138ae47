/*
 * Builds purchase-payment requests and sends them to SupplierAPIService: create, fetch one, fetch
 * one by purchase type, update, and a supplementary repay request. Each method fills a HashMap
 * from its arguments and wraps it in a BaseRequestModel built with AppManage.getInstance(). It
 * sends getMap() through the HttpControl singleton after TransformUtils.applySchedulers() and maps
 * onSuc/onFail onto its own listener. createSupplier and updateSupplier put the same field set,
 * with update adding purchase_id and purchase_type_id. Both fetch methods use the same
 * getPurchasePay call and the same SupplierDetail listener, and no fields are held, so calls are
 * independent.
 */
package com.caldalor.bpm.core.model;

import android.text.TextUtils;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.other.apibean.CreateSupplierBean;
import com.caldalor.bpm.bean.other.apibean.RepaySupplierBean;
import com.caldalor.bpm.bean.pro.SupplierDetail;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.SupplierAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class SupplierModel extends BaseModel {
    /**
     * onCreateFailure gets the text that the subscriber's onFail receives.
     */
    public interface OnCreateSupplierListener {
        void onCreateSuccess();
        void onCreateFailure(String msg);
    }

    /**
     * Shared by getSupplier and getSupplierByType; onSuccess receives the parsed SupplierDetail.
     */
    public interface OnGetSupplierListener {
        void onSuccess(SupplierDetail detail);
        void onFailure(String msg);
    }

    public interface onUpdateSupplierListener {
        void onSuccess();
        void onFailure(String msg);
    }

    public interface OnRepaySupplierListener {
        void onRepaySuccess();
        void onRepayFailure(String msg);
    }

    /**
     * status is the caller's value sent as text, so 1 becomes "1"; the bean supplies every other
     * field.
     */
    public void createSupplier(int status, CreateSupplierBean bean, final OnCreateSupplierListener listener){
        Map<String, Object> map = new HashMap<>();
        map.put("status", status+"");//状态
        map.put("supplier_id", bean.getSupplier_id());//供应商id
        // These values are turned into text with +"", so a getter returning a null reference would
        // be sent as the text "null", while supplier_id, did and the like are put as returned.
        map.put("purchase_at", bean.getPurchase_at()+"");//采购时间
        map.put("currency", bean.getCurrency()+"");//货币
        map.put("exchange_rate", bean.getExchange_rate()+"");//汇率
        map.put("apply_sum_original", bean.getApply_sum_original()+"");//采购金额
        map.put("did", bean.getDid());//部门
        map.put("description", bean.getDescription());//采购说明
        map.put("flow_uids", bean.getFlow_uids());//流程人员
        map.put("expense_info", bean.getExpense_info());//附件
        map.put("account_scid", bean.getAccount_scid());//企业信息ID
        // The three author keys are sent together or not at all; without an author the request
        // carries no authorizer or applicant fields.
        if(bean.getAuthor() != null) {
            map.put("authorizer_name", bean.getAuthor().getAuthorizer_name());
            map.put("authorizer_id", bean.getAuthor().getAuthorizer_id() + "");//授权人
            map.put("uid", bean.getAuthor().getUid() + "");//申请人
        }
        // type and pid are sent only for type 2, and type goes in without string conversion; pid
        // is skipped here only when null, so an empty string is still sent.
        if (bean.getType() == 2){
            map.put("type", bean.getType());
            if (bean.getPid() != null) {
                map.put("pid", bean.getPid());
            }
        }
        // The request body is model.getMap() rather than the local map.
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(map);

        // The created record is not returned; callers learn only of success or get the error text.
        HttpControl.getInstance()
                    .createService(SupplierAPIService.class)
                    .createPurchasePay(model.getMap())
                    .compose(TransformUtils.applySchedulers())
                    .subscribe(new HttpResultSubscriber<String>(){
                        @Override
                        public void onSuc(String s) {
                            listener.onCreateSuccess();
                        }

                        @Override
                        public void onFail(String err_msg) {
                            listener.onCreateFailure(err_msg);
                        }
                    });
    }

    /**
     * 查看单个供应商报销
     */
    public void getSupplier(String purchaseId, final OnGetSupplierListener listener){
        // Only purchase_id is sent; the SupplierDetail from the response goes to the listener as
        // received.
        Map<String,Object> map = new HashMap<>();
        map.put("purchase_id", purchaseId);
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(map);

        HttpControl.getInstance()
                   .createService(SupplierAPIService.class)
                   .getPurchasePay(model.getMap())
                   .compose(TransformUtils.applySchedulers())
                   .subscribe(new HttpResultSubscriber<SupplierDetail>(){
                       @Override
                       public void onSuc(SupplierDetail supplierDetail) {
                           listener.onSuccess(supplierDetail);
                       }

                       @Override
                       public void onFail(String err_msg) {
                           listener.onFailure(err_msg);
                       }
                   });
    }

    /**
     * 按采购类型查看单个供应商报销
     */
    public void getSupplierByType(String purchaseId, String purchaseTypeId, final OnGetSupplierListener listener){
        Map<String,Object> map = new HashMap<>();
        map.put("purchase_id", purchaseId);
        // Same call as getSupplier with one extra key, purchase_type_id; a null purchaseTypeId is
        // still put into the map.
        map.put("purchase_type_id", purchaseTypeId);
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(map);

        HttpControl.getInstance()
                   .createService(SupplierAPIService.class)
                   .getPurchasePay(model.getMap())
                   .compose(TransformUtils.applySchedulers())
        .subscribe(new HttpResultSubscriber<SupplierDetail>(){
            @Override
            public void onSuc(SupplierDetail supplierDetail) {
                listener.onSuccess(supplierDetail);
            }

            @Override
            public void onFail(String err_msg) {
                listener.onFailure(err_msg);
            }
        });
    }

    /**
     * 修改对公付款
     */
    public void updateSupplier(int status, CreateSupplierBean bean, final onUpdateSupplierListener listener){
        // Puts the same fields as createSupplier plus purchase_id and purchase_type_id, so a
        // change to one field list usually touches the other.
        Map<String, Object> map = new HashMap<>();
        map.put("status", status+"");//状态
        map.put("supplier_id", bean.getSupplier_id());//供应商id
        map.put("purchase_id", bean.getPurchase_id());//采购单ID
        map.put("purchase_type_id", bean.getPurchase_type_id());
        map.put("purchase_at", bean.getPurchase_at()+"");//采购时间
        map.put("currency", bean.getCurrency()+"");//货币
        map.put("exchange_rate", bean.getExchange_rate()+"");//汇率
        map.put("apply_sum_original", bean.getApply_sum_original()+"");//采购金额
        map.put("did", bean.getDid());//部门
        map.put("description", bean.getDescription());//采购说明
        map.put("flow_uids", bean.getFlow_uids());//流程人员
        map.put("expense_info", bean.getExpense_info());//附件
        map.put("account_scid", bean.getAccount_scid());//企业信息ID
        if(bean.getAuthor() != null){
            map.put("authorizer_name", bean.getAuthor().getAuthorizer_name());
            map.put("authorizer_id", bean.getAuthor().getAuthorizer_id()+"");//授权人
            map.put("uid", bean.getAuthor().getUid()+"");//申请人
        }
        if (bean.getType() == 2){
            map.put("type", bean.getType());
            // Unlike createSupplier, an empty pid is skipped here as well as a null one, since
            // TextUtils.isEmpty covers both.
            if (!TextUtils.isEmpty(bean.getPid())) {
                map.put("pid", bean.getPid());
            }
        }
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(map);

        HttpControl.getInstance()
                   .createService(SupplierAPIService.class)
                   .updatePurchasePay(model.getMap())
                   .compose(TransformUtils.applySchedulers())
                   .subscribe(new HttpResultSubscriber<String>(){
                       @Override
                       public void onSuc(String s) {
                           listener.onSuccess();
                       }

                       @Override
                       public void onFail(String err_msg) {
                           listener.onFailure(err_msg);
                       }
                   });
    }

    /**
     * 补提供应商
     */
    public void repaySupplier(RepaySupplierBean bean, final OnRepaySupplierListener listener){
        // purchase_id, apply_sum_original and flow_uids are always put; purchase_type_id only when
        // it has text, so an empty value leaves the key out instead of sending "".
        Map<String, Object> map = new HashMap<>();
        map.put("purchase_id", bean.getPurchase_id());
        if (!TextUtils.isEmpty(bean.getPurchase_type_id())) {
            map.put("purchase_type_id", bean.getPurchase_type_id());
        }
        // apply_sum_original is put as the bean returns it, without the +"" conversion used in the
        // create and update paths.
        map.put("apply_sum_original", bean.getApply_sum_original());
        map.put("flow_uids", bean.getFlow_uids());
        BaseRequestModel model =  new BaseRequestModel(AppManage.getInstance());
        model.setMap(map);

        HttpControl.getInstance()
                   .createService(SupplierAPIService.class)
                   .repayPurchasePay(model.getMap())
                   .compose(TransformUtils.applySchedulers())
        .subscribe(new HttpResultSubscriber<String>(){
            @Override
            public void onSuc(String s) {
                listener.onRepaySuccess();
            }

            @Override
            public void onFail(String err_msg) {
                listener.onRepayFailure(err_msg);
            }
        });
    }
}
