/*
 * Builds the form for adding an expense item to a payment request and posts it through
 * ExpenseApiService.savePurchasePay. The returned ExpenseDetails or an error message goes to the
 * listener. Optional fields are added only when they are non-empty. The remaining fields are
 * always sent, even when their values are null.
 */
package com.caldalor.bpm.core.model;

import android.text.TextUtils;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.other.apibean.CreateExpenseApiBean;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.ExpenseApiService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class AddPayExpenseModel extends BaseModel {


    public AddPayExpenseModel() {

    }


    public interface OnAddPayExpenseListener{
        void onSuccess(ExpenseDetails details);
        void onFailure(String msg);

    }

    /**
     * 请款添加费用项
     */
    public void addPayExpense(CreateExpenseApiBean model ,final OnAddPayExpenseListener listener){


        Map map=new HashMap();
        // info_id is left out when it is null or empty, rather than sent blank.
        if (!TextUtils.isEmpty(model.getInfo_id())){
            map.put("info_id",model.getInfo_id());
        }
        map.put("expense_at",model.getExpense_at());
        map.put("etype_id",model.getEtype_id());
        // Numeric fields become strings by appending an empty string, so a count of 3 is sent as
        // "3".
        map.put("trade_type", model.getTrade_type() + "");
        map.put("unit_price",model.getUnit_price()+"");
        map.put("count",model.getCount()+"");
        map.put("currency",model.getCurrency());
        map.put("exchange_rate",model.getExchange_rate());
        map.put("original_sum",model.getOriginal_sum());
        map.put("sum",model.getSum());
        if (!TextUtils.isEmpty(model.getPid())){
            //有关联项目
            map.put("pid",model.getPid());
        }
        map.put("comment",model.getComment());
        // The invoice flag depends on getPics, not on getExpensePics. Any non-empty pics value
        // sends "1" and anything else sends "0", so this key is always present.
        if (!TextUtils.isEmpty(model.getPics())){
            //相关发票图片
            map.put("invoice","1");
        }else{
            map.put("invoice","0");
        }
        // The pics key carries getExpensePics and is sent only when that value is non-empty.
        if (!TextUtils.isEmpty(model.getExpensePics())){
            map.put("pics", model.getExpensePics());
        }
        if (!TextUtils.isEmpty(model.getBudget_type_id())){
            //预算类型ID
            map.put("budget_type_id",model.getBudget_type_id());
        }



        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(map);
        // Uses the no-argument HttpControl.getInstance, unlike the models that pass a context.
        HttpControl.getInstance()
                .createService(ExpenseApiService.class)
                .savePurchasePay(requestModel.getMap())
                .compose(TransformUtils.<ExpenseDetails>applySchedulers())
                .subscribe(new HttpResultSubscriber<ExpenseDetails>() {

                    @Override
                    public void onSuc(ExpenseDetails bean) {
                        // Both callbacks call the captured listener directly, so it must not be
                        // null.
                        listener.onSuccess(bean);
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onFailure(msg);
                    }
                });
    }


}
