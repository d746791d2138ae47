/*
 * Loads expense entries from the expense API service and hands the inner list, plus the caller's
 * position, to OnGetExpenseListListener. The request sends is_reimbursed fixed at "0" and an
 * optional rid, passed through BaseRequestModel. The ExpenseDetailsList response is unwrapped with
 * getList() before delivery.
 */
package com.caldalor.bpm.core.model;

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

public class GetExpenseListModel extends BaseModel {


    /**
     * 网络数据回调的接口
     */
    public interface OnGetExpenseListListener {

         void onExpenseListLoaded(List<ExpenseDetails> expenseDetailses, int position);

         void onExpenseListFailed(String errorMsg);

    }

    public void getExpenseList(final int position, String rid, final OnGetExpenseListListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("is_reimbursed", "0");
        // rid is sent only when it is neither "0" nor null or empty. For example, "12" adds rid
        // "12", while "0", "" or null leave the key out.
        if(!"0".equals(rid) && !TextUtils.isEmpty(rid)){
            params.put("rid", rid);
        }
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(params);
        ExpenseApiService apiService = HttpControl.getInstance().createService(ExpenseApiService.class);
        apiService.getExpenseList(model.getMap())
                .compose(TransformUtils.<ExpenseDetailsList>applySchedulers())
                .subscribe(new HttpResultSubscriber<ExpenseDetailsList>() {
                    @Override
                    public void onSuc(ExpenseDetailsList bean) {
                        deliverExpenseList(bean);
                    }

                    public void deliverExpenseList(ExpenseDetailsList list){
                        // Only the inner list is passed on; the rest of ExpenseDetailsList is not
                        // forwarded.
                        listener.onExpenseListLoaded(list.getList(), position);
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onExpenseListFailed(msg);
                    }
                });
    }

}
