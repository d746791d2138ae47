/*
 * Holds what the expense list fragments share. requestExpenseAnalysis posts a status and page
 * number to the expense details service and delivers the result to the caller's subscriber.
 * openDetail turns a tapped list item into a detail screen chosen by its type, with a
 * shared-element transition. The base layout id is 0, so subclasses supply their own layout and
 * usually their own loadData.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.ExpenseAnalyFlowBean;
import com.caldalor.bpm.bean.pro.ExpenseAnalyFlowListBean;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.caigou.CaiGouSPDetailActivity;
import com.caldalor.bpm.ui.activity.loan.LoanDetailActivity;
import com.caldalor.bpm.ui.activity.reimburse.ReimburseSPActivity;
import com.caldalor.bpm.ui.activity.travel.TravelDetailActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class BaseExpenseFragment extends BaseFragment {

    /**
     * Key and value that openDetail puts into every detail bundle.
     */
    public static String bottomKey = "bottom";
    public static int bottomValue = 100;



    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void loadData() {
        // Subclasses that keep this loadData add their loading through the initData hook.
        initData();
    }

    /**
     * Hook for subclasses that keep the base loadData; the base itself has nothing to load.
     */
    protected void initData() {
    }

    /**
     * Status selects which set of records the server returns and page is the one-based page
     * number; the map is wrapped in a BaseRequestModel built from the activity before it is sent.
     */
    public void requestExpenseAnalysis(int status, int page, HttpResultSubscriber<ExpenseAnalyFlowBean> resultSubscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("page", page);

        BaseRequestModel brm = new BaseRequestModel(activity);
        brm.setMap(map);

        HttpControl.getInstance().createService(UserAPIService.class)
                .getExpenseDetails(brm.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(resultSubscriber);
    }

    /**
     * The detail screen receives the item's type_id as the string "id", the bottom value, and
     * tab_type 1. A type outside 0 to 3 matches no case and starts no activity.
     */
    public void openDetail(ExpenseAnalyFlowListBean item, View view) {
        if (item == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getType_id() + "");
        bundle.putInt(BaseExpenseFragment.bottomKey, BaseExpenseFragment.bottomValue);
        bundle.putInt("tab_type", 1);//表示非0
        Intent intent;
        switch (item.getType()) {
            case 0:
                intent = new Intent(activity, TravelDetailActivity.class);

                intent.putExtras(bundle);
                // The transition shares the tapped row's ll_container view under the detail
                // transition name, so view must be the row that contains that id.
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName))).toBundle());
                break;
            case 1:
                intent = new Intent(activity, ReimburseSPActivity.class);

                intent.putExtras(bundle);
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName))).toBundle());
                break;
            case 2: //采购申请
                intent = new Intent(activity, CaiGouSPDetailActivity.class);
                // Only purchase items also carry purchase_type_id, added as a string.
                bundle.putString("purchase_type_id", item.getPurchase_type_id() + "");

                intent.putExtras(bundle);
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName))).toBundle());
                break;

            case 3:
                intent = new Intent(activity, LoanDetailActivity.class);

                intent.putExtras(bundle);
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container), activity.getString(R.string.scrollview_detail_transitionName))).toBundle());
                break;
        }
    }
}
