/*
 * Fetches expense entries with is_reimbursed fixed at "0", optionally narrowed to one
 * reimbursement id, and returns the ExpenseDetails list to an OnGetExpenseListListener. The
 * caller's type is never sent to the server. The callback holds it and hands it back with the
 * list, so the receiver can tell which request a result belongs to.
 */
package com.caldalor.bpm.newpro.mvp;

import android.text.TextUtils;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.bean.pro.ExpenseDetailsList;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.ExpenseApiService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GerGetExpenseListModel extends BaseModel {

    public interface OnGetExpenseListListener {
        void onSuccess(List<ExpenseDetails> list, int type);
        void onFailure(String error);
    }

    /**
     * 获取报销列表
     * @param listener 请求监听
     * @param rid 报销id 需要根据报销id 查询已关联的报销
     */
    public void fetchExpenseList(final int type, String rid,
                                 final OnGetExpenseListListener listener) {

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("is_reimbursed", "0");
        // rid is sent only when it is not null, not empty and not "0". A caller that passes "0",
        // as GExpenseFragment does, gets a request with no rid.
        if (!"0".equals(rid) && !TextUtils.isEmpty(rid))
            paramMap.put("rid", rid);
        // No page parameter is sent, so the list is fetched in one request with this fixed limit.
        paramMap.put("limit", "10000");

        BaseRequestModel requestModel = new BaseRequestModel(AppManage.getInstance());
        requestModel.setMap(paramMap);
        HttpControl
                .getInstance()
                .createService(ExpenseApiService.class)
                .getGermanExpenseList(requestModel.getMap())
                .compose(TransformUtils.<ExpenseDetailsList>applySchedulers())
                .subscribe(new HttpResultSubscriber<ExpenseDetailsList>() {
                    @Override
                    public void onSuc(ExpenseDetailsList bean) {
                        // Only the inner list is passed on; the wrapping ExpenseDetailsList is
                        // dropped here.
                        listener.onSuccess(bean.getList(), type);
                    }

                    @Override
                    public void onFail(String error) {
                        listener.onFailure(error);
                    }
                });
    }
}
