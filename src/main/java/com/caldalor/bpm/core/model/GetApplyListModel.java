/*
 * Loads one page of the apply list from the main API service. getApplyList puts paging and filter
 * values into a map as strings and passes it through a BaseRequestModel. It then forwards the
 * subscriber's success or failure to OnGetApplyListListener, adding back the caller's position.
 */
package com.caldalor.bpm.core.model;

import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.core.BaseModel;
import com.caldalor.bpm.http.Api.MainApiService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;

import java.util.HashMap;
import java.util.Map;

public class GetApplyListModel extends BaseModel {


    /**
     * 网络数据回调的接口
     */
    public interface OnGetApplyListListener {

        /**
         * position is the value given to getApplyList, returned as is; it is never sent in the
         * request.
         */
        public void onApplyListLoaded(TravelAndApprovalBean result, int position);

        public void onApplyListFailed(String errorMsg);

    }

    /**
     * Example: page 2, applyStatus 1, applyType 3 sends page "2", limit "20", status "1", type
     * "3".
     */
    public void getApplyList(int page, final int position, int applyStatus, int applyType, final OnGetApplyListListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page + "");
        // The page size is fixed at 20 rows whatever the arguments are.
        params.put("limit", "20");
        params.put("status", applyStatus + "");
        params.put("type", applyType + "");
        BaseRequestModel model = new BaseRequestModel(AppManage.getInstance());
        model.setMap(params);
        MainApiService apiService = HttpControl.getInstance().createService(MainApiService.class);
        apiService.getApplyList(model.getMap())
                .compose(TransformUtils.<TravelAndApprovalBean>applySchedulers())
                .subscribe(new HttpResultSubscriber<TravelAndApprovalBean>() {
                    @Override
                    public void onSuc(TravelAndApprovalBean travelAndApprovalBean) {
                        deliverApplyList(travelAndApprovalBean);
                    }

                    public void deliverApplyList(TravelAndApprovalBean travelAndApprovalBean){
                        listener.onApplyListLoaded(travelAndApprovalBean, position);
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onApplyListFailed(msg);
                    }
                });
    }

}
