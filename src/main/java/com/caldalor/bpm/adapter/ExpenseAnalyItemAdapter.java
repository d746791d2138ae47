/*
 * Lists expense-analysis flow beans in a RecyclerView through BaseQuickAdapter, reusing the
 * adapter_content_item layout that ContentItemAdapter also uses. For each row, convert fetches six
 * views and maps the type code to a title resource and the status code to a text and colour. It
 * then writes the amount with an upper-cased currency prefix, the description, the apply date and
 * the user name. The agent marker in that layout is never touched here, and the amount comes from
 * getSum, not from a string money field.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.ExpenseAnalyFlowListBean;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.library.utils.DateUtils;

public class ExpenseAnalyItemAdapter extends BaseQuickAdapter<ExpenseAnalyFlowListBean, BaseViewHolder> {

    private Context context;

    public ExpenseAnalyItemAdapter(Context context) {
        super(R.layout.adapter_content_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpenseAnalyFlowListBean bean) {
        // helper.getView looks up views by id on this holder, so each row reuses the views the
        // holder has already found.
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvDesc = helper.getView(R.id.tv_content_desc);
        String title = "";
        // Each type code picks a title resource, and type 1 also chooses by reim_type 0 or 1.
        // Because setText(title) always runs later, an unknown type or reim_type shows a blank
        // title.
        switch (bean.getType()) {
            case 0:
                title = context.getResources().getString(R.string.chushaishenqing);
                break;
            case 1:
                if (bean.getReim_type() == 0) {
                    title = context.getResources().getString(R.string.chailvbaoxiao);
                } else if (bean.getReim_type() == 1) {
                    title = context.getResources().getString(R.string.richangbaoxiao);
                }
                break;
            case 2:
                title = context.getResources().getString(R.string.caigou_pay);
                break;
            case 3:
                title = context.getResources().getString(R.string.loan);
                break;
            default:
        }
        // Status values outside 0 to 5 leave tvStatus with whatever text and colour the holder
        // last showed.
        switch (bean.getStatus()) {
            //0：已保存，1：待审批，2：已驳回，3：已通过，4：已入账，5：已付款
            case 0:
                tvStatus.setText(context.getResources().getString(R.string.yibaocun));
                tvStatus.setTextColor(context.getResources().getColor(R.color.yibaocun));
                break;
            case 1:
                tvStatus.setText(context.getResources().getString(R.string.daishenpi));
                tvStatus.setTextColor(context.getResources().getColor(R.color.daishenpi));
                break;
            case 2:
                tvStatus.setText(context.getResources().getString(R.string.yibohui));
                tvStatus.setTextColor(context.getResources().getColor(R.color.yibohui));
                break;
            case 3:
                tvStatus.setText(context.getResources().getString(R.string.yitongguo));
                tvStatus.setTextColor(context.getResources().getColor(R.color.yitongguo));
                break;
            case 4:
                tvStatus.setText(context.getResources().getString(R.string.yiruzhang));
                tvStatus.setTextColor(context.getResources().getColor(R.color.yiruzahng));
                break;
            case 5:
                tvStatus.setText(context.getResources().getString(R.string.yifukuan));
                tvStatus.setTextColor(context.getResources().getColor(R.color.yifukuan));
                break;
            default:
        }
        tvType.setText(title);
        // getCurrency must not be null. Worked example: a currency of "usd" gives "USD " followed
        // by formatTwoDecimals of the sum. toUpperCase uses the default locale.
        tvMoney.setText(bean.getCurrency().toUpperCase()+" "+BaseFragment.formatTwoDecimals(bean.getSum()));
        tvDesc.setText(context.getResources().getString(R.string.shiyou) + ": " + bean.getDescription());
        tvTime.setText(DateUtils.formatTimestampDate(bean.getApply_at()));
        // The content_adapter_name label and a space come before the user name.
        tvName.setText(context.getResources().getString(R.string.content_adapter_name) + " " + bean.getUser_name());
    }
}
