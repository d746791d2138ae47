/*
 * Fills rows of R.layout.adapter_bill_approval with one bill-approval list entry each, through
 * BaseQuickAdapter's per-row convert callback. The currency label is taken from each item's own
 * currency. Two timestamps are shown, the apply time and the account time. The status badge always
 * gets the same background drawable and white text color, and its text is never set here.
 */
package com.caldalor.bpm.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.BillApprovalBean;
import com.caldalor.bpm.utils.CurrencyUtils;
import com.caldalor.library.utils.DateUtils;

/**
 * Description  RVZDAdapter
 * 记账单审批列表适配器
 */
public class RVZDAdapter extends BaseQuickAdapter<BillApprovalBean.ListBean, BaseViewHolder> {

    public RVZDAdapter(){
        super(R.layout.adapter_bill_approval);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillApprovalBean.ListBean item) {
        helper.setText(R.id.tv_adapter_bill_date, DateUtils.formatTimestampDateShort(item.getApply_at()+""));
        // A blank pay amount prints the currency label followed by "0.00". Any other value is
        // parsed to a double and formatted, so it must be numeric.
        if (!TextUtils.isEmpty(item.getPay_amount())){
            helper.setText(R.id.tv_adapter_bill_money,CurrencyUtils.getCurrencyText(item.getCurrency())+" "+CurrencyUtils.formatAmount(Double.parseDouble(item.getPay_amount())));
        }else{
            helper.setText(R.id.tv_adapter_bill_money,CurrencyUtils.getCurrencyText(item.getCurrency())+" 0.00");
        }
        helper.setText(R.id.tv_bill_client,item.getClient_name());
        helper.setText(R.id.tv_bill_account_at,DateUtils.formatTimestampDateShort(item.getAccount_at()+""));
        helper.setText(R.id.tv_bill_applyer,item.getUser_name());
        helper.setText(R.id.tv_bill_account_pro,item.getProject_name());
        TextView tvStatus = (TextView) helper.itemView.findViewById(R.id.tv_adapter_pro_status);
        tvStatus.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.bg_dai_sp_circle));
        tvStatus.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.white));
    }
}
