/*
 * Renders each TravelAndApprovalBean.ListBean as a card in R.layout.adapter_content_item. convert
 * first derives a type label from the item's type code and, for codes 1 and 2, from a sub-type
 * field. Next it styles the status badge from the status code. Last, it fills in the amount,
 * reason, date, client and an agent marker. The Context passed to the constructor serves every
 * string and drawable lookup. Status 4 also depends on MealUtils.isFreeOrBasic(), so the same item
 * can render differently depending on that app-wide check.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.utils.CurrencyUtils;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.library.utils.DateUtils;

/**
 * RecyclerView 适配器
 */

public class RvHomeAdapter extends BaseQuickAdapter<TravelAndApprovalBean.ListBean, BaseViewHolder> {
    /**
     * Supplied by the caller and kept for all resource lookups in convert, so it must not be null.
     */
    private Context context;

    public RvHomeAdapter(Context context){
        super(R.layout.adapter_content_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TravelAndApprovalBean.ListBean item) {
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvClient = helper.getView(R.id.tv_name);
        TextView tvDate = helper.getView(R.id.tv_time);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvContentDesc = helper.getView(R.id.tv_content_desc);
        TextView tvAgent = helper.getView(R.id.tv_content_dai);

        // The label starts empty and stays empty when no branch matches, for example type 1 with
        // reimbursement_type 3, or a type code above 3.
        String type  = "";
        switch (item.getType()){
            case 0 :
                type = context.getResources().getString(R.string.chushaishenqing);
            break;
            case 1 :
                // Type 1 picks its label from reimbursement_type. Sub-type 2 splits further on
                // status and uses the paid variant only when status is 5.
                if (item.getReimbursement_type() == 0) {
                    type = context.getResources().getString(R.string.chailvbaoxiao);
                } else if (item.getReimbursement_type() == 1) {
                    type = context.getResources().getString(R.string.richangbaoxiao);
                } else if (item.getReimbursement_type() == 2){
                    //项目预算
                    if (item.getStatus() == 5){
                        type = context.getString(R.string.reimbursement_project_budget_paid);
                    } else {
                        type = context.getString(R.string.reimbursement_project_budget);
                    }
                }
                break;
            case 2 :
                // For type 2, purchase_pays_type 0 and 1 share one label, and 2 gets its own.
                if (item.getPurchase_pays_type() == 0 || item.getPurchase_pays_type() == 1){
                    type = context.getResources().getString(R.string.caigou_pay);
                }
                else if (item.getPurchase_pays_type() == 2) {
                    //关联预算
                    type = context.getString(R.string.puchase_related_item);
                }
                break;
            case 3 :
                type = context.getResources().getString(R.string.loan);
                break;
            default:
                break;
        }

        // A status outside 0 to 5 matches no case. The badge then keeps the text and background
        // from the view's earlier binding.
        switch (item.getStatus()){  //0 已保存  1 待审批  2 已驳回  3 已通过 4 已入账 5 已付款
            case 0 :
                tvStatus.setText(context.getResources().getString(R.string.yibaocun));
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_saved_circle));
                break;
            case 1 :
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_dai_sp_circle));
                if (item.getType() == 0) {
                    tvStatus.setText(context.getResources().getString(R.string.daishenpi));
                }else {
                    tvStatus.setText(context.getResources().getString(R.string.daishenpi));
                }
                break;
            case 2 :
                tvStatus.setText(context.getResources().getString(R.string.yibohui));
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_reject_circle));
                break;
            case 3 :
                tvStatus.setText(context.getResources().getString(R.string.yitongguo));
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_agree_circle));
                break;
            case 4 :
                // Status 4 shows R.string.daifukuan on bg_dai_sp_circle when
                // MealUtils.isFreeOrBasic() returns true. Otherwise it shows R.string.yiruzhang on
                // bg_ruzhang_circle.
                if(MealUtils.isFreeOrBasic()){
                    tvStatus.setText(context.getResources().getString(R.string.daifukuan));
                    tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_dai_sp_circle));
                }else {
                    tvStatus.setText(context.getResources().getString(R.string.yiruzhang));
                    tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_ruzhang_circle));
                }
                break;
            case 5 :
                tvStatus.setText(context.getResources().getString(R.string.yifukuan));
                tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_yifukuan_circle));
                break;

        }
        tvType.setText(type);
        // The text is R.string.yusuan, a full-width colon, then the amount formatted with the
        // item's currency. getMoney() goes straight into Double.parseDouble, so it must be a
        // numeric string: null throws NullPointerException and an empty string throws
        // NumberFormatException.
        tvMoney.setText(context.getResources().getString(R.string.yusuan) + "：" + CurrencyUtils.formatAmountWithCurrency(Double.parseDouble(item.getMoney()),item.getCurrency()));
        tvContentDesc.setText(item.getReason());
        tvDate.setText(DateUtils.formatTimestampDate(item.getApply_at()));
        tvClient.setText(item.getClient_name());
        // The marker uses GONE rather than INVISIBLE, so it takes no space when hidden. Both
        // branches set visibility because rows are recycled.
        if(item.isAgent()) {
            tvAgent.setVisibility(View.VISIBLE);
        }else {
            tvAgent.setVisibility(View.GONE);
        }
    }

}
