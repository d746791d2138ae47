/*
 * Renders travel-and-approval list beans as adapter_content_item rows for a ListView. getView
 * reuses a recycled row when it is given one; otherwise it inflates the layout and binds a
 * ViewHolder through ButterKnife. It then fills the type title, a coloured status, the amount with
 * its currency, the reason, the apply date, the applicant name and a marker for agent entries.
 * Type and status codes become localized strings and colours from resources. A code outside the
 * handled values leaves the title empty or the status view unchanged.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.library.utils.DateUtils;

import java.util.List;

public class ContentItemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so the rows follow whatever the caller puts in this list. It must not be
     * null, because getCount calls size on it directly.
     */
    private List<TravelAndApprovalBean.ListBean> items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating only when convertView is null lets the ListView recycle rows. The holder kept
        // in the tag saves finding the views again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_content_item, null);
             holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.reset();
        }
        String title = "";
        String desc = "";
        TravelAndApprovalBean.ListBean listBean = items.get(position);
        desc = context.getResources().getString(R.string.sheniqngzhe) + ":  " + listBean.getClient_name();
        // Each type code picks a title string resource. Type 1 also chooses by reimbursement_type
        // 0 or 1. Any other type, or any other reimbursement_type, leaves the title as an empty
        // string.
        switch (listBean.getType()) {
            case 0:
                title = context.getResources().getString(R.string.chushaishenqing);
                desc = context.getResources().getString(R.string.yusuan) + ":  " + BaseActivity.formatMoneyWithSymbol(Double.parseDouble(listBean.getMoney()));
                desc = context.getResources().getString(R.string.chuchaishiyou) + ":  " + listBean.getReason();
                break;
            case 3:
                title =context.getResources().getString(R.string.loan);
                break;
            case 1:
                if (listBean.getReimbursement_type() == 0) {
                    title = context.getResources().getString(R.string.chailvbaoxiao);
                } else if (listBean.getReimbursement_type() == 1) {
                    title = context.getResources().getString(R.string.richangbaoxiao);
                }
                break;
            case 2:
                title = context.getResources().getString(R.string.caigou_pay);
                break;
            default:
        }
        // The status code sets both the text and the colour. A status outside 0 to 5 sets neither,
        // so a recycled row keeps the status of the row it showed before.
        switch (listBean.getStatus()) {
            //0：已保存，1：待审批，2：已驳回，3：已通过，4：已入账，5：已付款
            case 0:
                holder.tvStauts.setText(context.getResources().getString(R.string.yibaocun));
                holder.tvStauts.setTextColor(context.getResources().getColor(R.color.yibaocun));
                break;
            case 1:
                holder.tvStauts.setTextColor(context.getResources().getColor(R.color.daishenpi));
                if (listBean.getType() != 0) {
                    holder.tvStauts.setText(context.getResources().getString(R.string.daishenpi));
                    break;
                } else {
                    holder.tvStauts.setText(context.getResources().getString(R.string.daishenpi));
                }
                break;
            case 2:
                holder.tvStauts.setText(context.getResources().getString(R.string.yibohui));
                holder.tvStauts.setTextColor(context.getResources().getColor(R.color.yibohui));
                break;
            case 3:
                holder.tvStauts.setText(context.getResources().getString(R.string.yitongguo));
                holder.tvStauts.setTextColor(context.getResources().getColor(R.color.yitongguo));
                break;
            case 4:
                holder.tvStauts.setText(context.getResources().getString(R.string.yiruzhang));
                holder.tvStauts.setTextColor(context.getResources().getColor(R.color.yiruzahng));
                break;
            case 5:
                holder.tvStauts.setText(context.getResources().getString(R.string.yifukuan));
                holder.tvStauts.setTextColor(context.getResources().getColor(R.color.yifukuan));
                break;
            default:
        }
        holder.tvType.setText(title);
        // getMoney must hold a parseable number, or parseDouble throws NumberFormatException. The
        // bean's currency is passed along to the formatter.
        holder.tvMoney.setText(BaseFragment.formatCurrencyAmount(Double.parseDouble(listBean.getMoney()), listBean.getCurrency()));
        holder.tvDesc.setText(context.getResources().getString(R.string.shiyou)+": " + listBean.getReason());
        holder.tvTime.setText(DateUtils.formatTimestampDate(listBean.getApply_at()));
        holder.tvName.setText(context.getResources().getString(R.string.content_adapter_name) + " " + listBean.getClient_name());
        // Both branches are needed so a recycled row drops a marker left by an earlier agent
        // entry.
        if (listBean.isAgent()) {
            holder.tvDai.setVisibility(View.VISIBLE);
        } else {
            holder.tvDai.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Creates the inflater once from the context so getView does not fetch it for every row.
     */
    public ContentItemAdapter(Context context, List<TravelAndApprovalBean.ListBean> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Its fields are filled by ContentItemAdapter$ViewHolder$$ViewBinder, whose bind uses the same
     * ids as the annotations here.
     */
    public class ViewHolder {
        @Bind(R.id.rl_title1)
        RelativeLayout rl_title;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_status)
        TextView tvStauts;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_content_desc)
        TextView tvDesc;
        @Bind(R.id.ll1)
        LinearLayout ll1;
        @Bind(R.id.tv_content_dai)
        TextView tvDai;

        public void reset() {

        }

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }


}
