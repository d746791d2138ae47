/*
 * Shows one payment request from a supplier purchase record. The intent carries a serialized
 * SupplierDetail under "supplier_detail" and, under "index", the position of the request in its
 * flow_infos list. onCreate fills in the dates and amounts, lists the approval flow in a vertical
 * RecyclerView, and sets a colored status label. It also decides whether the resubmit and repay
 * rows are visible. goReSubmit reads the same supplierDetail to open UpdateCaigouActivity for the
 * purchase.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.TimeLineAdapter;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.FlowInfoBean;
import com.caldalor.bpm.bean.pro.SupplierDetail;
import com.caldalor.library.utils.DateUtils;

import java.util.List;

public class PayListDetailActivity extends BaseActivity {
    @Bind(R.id.tv_pay_list_detail_time)
    TextView tvDate;
    @Bind(R.id.tv_pay_list_detail_total)
    TextView tvTotal;
    @Bind(R.id.tv_pay_list_detail_payed)
    TextView tvPayed;
    @Bind(R.id.tv_pay_list_detail_current_pay)
    TextView tvCurrentPay;
    @Bind(R.id.tv_pay_list_detail_not_pay)
    TextView tvNotPay;
    @Bind(R.id.fl_pay_list_detail)
    RecyclerView nlvFlow;
    @Bind(R.id.rl_repay)
    RelativeLayout rlRepay;
    @Bind(R.id.ll_reimburse_resubmit)
    RelativeLayout rlResubmit;
    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    private TimeLineAdapter timeLineAdapter;
    /**
     * Set in onCreate and read again by goReSubmit when the resubmit button is clicked.
     */
    private SupplierDetail supplierDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_list_detail);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.pay_list_detail));
        // No null check is made here, so both the "supplier_detail" extra and its flow_infos list
        // must be present.
        supplierDetail = (SupplierDetail) getIntent().getSerializableExtra("supplier_detail");
        int index = getIntent().getIntExtra("index", 0);
        // Index defaults to 0. The list needs more than index entries, or get throws. The null
        // check that follows only covers a null element stored in the list.
        SupplierDetail.FlowInfosBean flowInfosBean = supplierDetail.getFlow_infos().get(index);
        if (flowInfosBean!=null){
            tvDate.setText(DateUtils.formatTimestampDate(String.valueOf(flowInfosBean.getApply_at())));
            // The total and current-pay figures are parsed from strings, so non-numeric values
            // throw. The unpaid and paid figures are passed in as they are. All four are formatted
            // in the supplier's currency, not the request's own.
            tvTotal.setText(formatCurrency(Double.parseDouble(supplierDetail.getSum()),supplierDetail.getCurrency()));
            tvCurrentPay.setText(formatCurrency(Double.parseDouble(flowInfosBean.getApply_sum_original()),supplierDetail.getCurrency()));
            tvNotPay.setText(formatCurrency(flowInfosBean.getUnpayed(),supplierDetail.getCurrency()));
            tvPayed.setText(formatCurrency(flowInfosBean.getPayed(),supplierDetail.getCurrency()));
            List<FlowInfoBean> flowInfo = flowInfosBean.getFlow_info();
            timeLineAdapter = new TimeLineAdapter(flowInfo,true);
            nlvFlow.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false));
            nlvFlow.setAdapter(timeLineAdapter);
            // Visibility follows the status of the first flow entry, even when a different index
            // is on screen. Status 2 shows the resubmit row; any other value hides it.
            if (supplierDetail.getFlow_infos().get(0).getStatus()== 2){
                rlResubmit.setVisibility(View.VISIBLE);
            }else{
                rlResubmit.setVisibility(View.GONE);
            }
            // The repay row is visible only when both canApplySum and unpayed are nonzero. For
            // example, canApplySum 500 with unpayed 0 reaches the second branch and hides the row.
            if (supplierDetail.getCanApplySum()==0){
                rlRepay.setVisibility(View.GONE);
            }else if (supplierDetail.getUnpayed()==0){
                rlRepay.setVisibility(View.GONE);
            }else{
                rlRepay.setVisibility(View.VISIBLE);
            }
            // Pay_status values 1 to 5 each set a label and a color; status 2, for example, gives
            // the yibohui text in the bohui color. Any other value leaves tvStatus with its layout
            // text and color.
            switch (supplierDetail.getPay_status()){
                case 1:
                    tvStatus.setText(getResources().getString(R.string.daishenpi));
                    tvStatus.setTextColor(getResources().getColor(R.color.flow_red));
                    break;
                case 2:
                    tvStatus.setText(getResources().getString(R.string.yibohui));
                    tvStatus.setTextColor(getResources().getColor(R.color.bohui));
                    break;
                case 3:
                    tvStatus.setText(getResources().getString(R.string.yitongguo));
                    tvStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                case 4:
                    tvStatus.setText(getResources().getString(R.string.yiruzhang));
                    tvStatus.setTextColor(getResources().getColor(R.color.yiruzahng));
                    break;
                case 5:
                    tvStatus.setText(getResources().getString(R.string.yifukuan));
                    tvStatus.setTextColor(getResources().getColor(R.color.yifukuan));
                    break;
            }
        }
    }

    @OnClick(R.id.iv_white_titlebar_back)
    void goBack(){
        finish();
    }

    /**
     * Passes the purchase id under "id" and "show" set to false to UpdateCaigouActivity. The flag
     * argument true is given as it stands.
     */
    @OnClick(R.id.tv_reimburse_resumbit)
    void goReSubmit(){
        Bundle bundle = new Bundle();
        bundle.putString("id", supplierDetail.getPurchase_id());
        bundle.putBoolean("show",false);
        navigateTo(UpdateCaigouActivity.class,true,bundle);
    }
}
