/*
 * Shows report expense types, each with a localized type name, a total and a nested list of dated
 * amounts. convert clears the row's inner LinearLayout and inflates one child view per data entry.
 * Because of this, a recycled row never keeps children from an earlier item.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.GReportListBean;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;

public class GReportExpenseAdapter extends BaseQuickAdapter<GReportListBean.TypeListListBean, BaseViewHolder>{

    private Context context;


    public GReportExpenseAdapter(Context context) {
        super(R.layout.adapter_report_expense);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GReportListBean.TypeListListBean item) {
        // Only the language code "ch" picks type_name; every other code shows type_en_name.
        if (SystemUtils.getLanguageCode(helper.itemView.getContext()).equals("ch")) {
            helper.setText(R.id.tv_adapter_type_name, item.type_name);
        }else {
            helper.setText(R.id.tv_adapter_type_name, item.type_en_name);
        }
        helper.setText(R.id.tv_adapter_type_total,BaseActivity.formatMoney(item.total));

        LinearLayout ll = helper.getView(R.id.ll_types);
        // A null or empty data list still clears the old children before returning, which leaves
        // only the name and total.
        if (item.data == null || item.data.size() <= 0){
            ll.removeAllViews();
            return;
        }

        ll.removeAllViews();

        for (GReportListBean.DataBean t : item.data) {
            try {
                View v = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.layout_report_types_item, null);
                TextView tvDate = (TextView) v.findViewById(R.id.tv_adapter_type_date);
                TextView tvMoneyOred = (TextView) v.findViewById(R.id.tv_adapter_type_total_ei);

                // r_apply_at is turned into a string because the day formatter takes its timestamp
                // as text.
                tvDate.setText(DateUtils.formatTimestampDay(t.r_apply_at+""));
                // ei_original_sum is a numeric string that is parsed before formatting. An entry
                // whose inflation or parsing throws is left out without notice, and the remaining
                // entries are still added.
                tvMoneyOred.setText(BaseActivity.formatMoney(Double.parseDouble(t.ei_original_sum)));
                ll.addView(v);
            } catch (Exception e) {
            }
        }
    }
}
