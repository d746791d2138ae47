/*
 * Creates an expense item through ExpenseApiService.createExpenseInfo and reports the returned
 * ExpenseDetails or an error message to a listener. Most fields are sent exactly as they come from
 * CreateExpenseApiBean. Only the project and the budget type are optional.
 */
package com.caldalor.bpm.core.model;

import android.app.Activity;
import android.text.TextUtils;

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

public class CreateExpenseModel   extends BaseModel {
    private Activity activity;

    public CreateExpenseModel(Activity activity) {
            this.activity = activity;
    }


    public interface OnCreateExpenseListener{
        void onSuccess(ExpenseDetails details);
        void onFailure(String msg);
    }

    /**
     * 创建费用项
     */
    public void createExpense(CreateExpenseApiBean model, final OnCreateExpenseListener listener){

        // The service comes from HttpControl with the activity's application context, so the
        // activity must be non-null.
        ExpenseApiService apiService = HttpControl.getInstance(activity.getApplicationContext()).createService(ExpenseApiService.class);
        Map<String,Object> map = new HashMap<>();
        // info_id is always sent here, even when it is null or empty, unlike addPayExpense, which
        // omits it.
        map.put("info_id",model.getInfo_id());
        map.put("expense_at",model.getExpense_at());
        // The type goes under expense_type and the pictures under expensePics, with their values
        // passed unconverted.
        map.put("expense_type",model.getExpense_type());
        map.put("currency",model.getCurrency());
        map.put("original_sum",model.getOriginal_sum());
        map.put("exchange_rate",model.getExchange_rate());
        map.put("sum",model.getSum());
        map.put("comment",model.getComment());
        map.put("expensePics",model.getExpensePics());
        // pid and budget_type_id are added only when non-empty, so blank values leave those keys
        // out.
        if (!TextUtils.isEmpty(model.getPid())){
            //有关联项目
            map.put("pid",model.getPid());
        }
        if (!TextUtils.isEmpty(model.getBudget_type_id())){
            map.put("budget_type_id",model.getBudget_type_id());
        }
        // BaseRequestModel is built from the activity itself rather than from AppManage.
        BaseRequestModel requestModel = new BaseRequestModel(activity);
        requestModel.setMap(map);
        apiService.createExpenseInfo(requestModel.getMap())
                .compose(TransformUtils.<ExpenseDetails>applySchedulers())
                .subscribe(new HttpResultSubscriber<ExpenseDetails>() {

                    @Override
                    public void onSuc(ExpenseDetails details) {
                        listener.onSuccess(details);
                    }


                    @Override
                    public void onFail(String msg) {
                        listener.onFailure(msg);
                    }
                });
    }
}
