/*
 * Binds each member entry of a report to a row showing the user's name and that user's total.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.GReportListBean;

public class GPromenberAdapter extends BaseQuickAdapter<GReportListBean.NameListBean, BaseViewHolder> {

    private Context context;

    public GPromenberAdapter(Context context) {
        super(R.layout.adapter_gmember);
        this.context  = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GReportListBean.NameListBean item) {
        helper.setText(R.id.tv_adapter_member_name, item.user_name);
        // name_total goes through BaseActivity.formatMoney, the same formatter
        // GReportExpenseAdapter uses, so totals in both lists read alike.
        helper.setText(R.id.tv_adapter_member_total,BaseActivity.formatMoney(item.name_total));
    }
}
