/*
 * Binds each budget list entry into one row of the R.layout.adapter_budget_approva layout for a
 * BaseQuickAdapter-backed list. The library calls convert once per row being shown. convert writes
 * the date, the amount, the owner name and the project name, then styles a status badge from
 * flow_status. The currency label comes from the current user's company settlement currency, held
 * by the AppManage singleton, and not from the item, so every row shares the same label.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.pro.BudgetBean;
import com.caldalor.bpm.utils.CurrencyUtils;
import com.caldalor.library.utils.DateUtils;

public class RVBudgetAdapter extends BaseQuickAdapter<BudgetBean.BudgetListBean, BaseViewHolder> {
    public RVBudgetAdapter() {
        super(R.layout.adapter_budget_approva);
    }

    @Override
    protected void convert(BaseViewHolder helper, BudgetBean.BudgetListBean item) {
        // operate_at is joined with an empty string so the timestamp reaches DateUtils as text,
        // whatever its numeric type.
        helper.setText(R.id.tv_adapter_bill_date, DateUtils.formatTimestampDateShort(item.operate_at+""));
        // A null or empty amount is not parsed and shows a fixed "0.00" after the currency label.
        // A non-empty amount is parsed with Double.parseDouble and passed through
        // CurrencyUtils.formatAmount, so it must hold a number.
        if (!TextUtils.isEmpty(item.amount)){
            helper.setText(R.id.tv_adapter_bill_money, CurrencyUtils.getCurrencyText(AppManage.getInstance().user.getCompany_settlement_currency())+" "+ CurrencyUtils.formatAmount(Double.parseDouble(item.amount)));
        }else{
            helper.setText(R.id.tv_adapter_bill_money, CurrencyUtils.getCurrencyText(AppManage.getInstance().user.getCompany_settlement_currency())+" 0.00");
        }
        helper.setText(R.id.tv_bill_applyer,item.owner_name);
        helper.setText(R.id.tv_bill_account_pro,item.project_name);
        // The status view is looked up on the item view directly instead of through the helper.
        // Cases 1, 2 and 3 each set the text, a circular background drawable and white text. Any
        // other flow_status only clears the text; the background and text color stay as the
        // recycled view last had them.
        TextView tvStatus = (TextView) helper.itemView.findViewById(R.id.tv_adapter_pro_status);
        Context context = helper.itemView.getContext();
        switch (item.flow_status){
            case 1:
                tvStatus.setTextColor(context.getResources().getColor(R.color.white));
                tvStatus.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.bg_dai_sp_circle));
                tvStatus.setText(context.getResources().getString(R.string.daishenpi));
                break;
            case 2:
                tvStatus.setText(context.getResources().getString(R.string.yibohui));
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_reject_circle));
                tvStatus.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 3:
                tvStatus.setText(context.getResources().getString(R.string.yitongguo));
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_agree_circle));
                tvStatus.setTextColor(context.getResources().getColor(R.color.white));
                break;
            default:
                tvStatus.setText("");
                break;

        }
    }
}
