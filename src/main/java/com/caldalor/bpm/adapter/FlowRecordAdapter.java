/*
 * Shows each flow-info record as a numbered card that holds its own vertical timeline. convert
 * labels the card from its adapter position. It then attaches a new TimeLineAdapter over the
 * record's flow info to the card's inner RecyclerView.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.Loan;

public class FlowRecordAdapter extends BaseQuickAdapter<Loan.FlowInfoRecord,BaseViewHolder> {

    private Context context;

    public FlowRecordAdapter(Context context) {
        super(R.layout.adapter_flow_records);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Loan.FlowInfoRecord item) {
        TextView tvNumber = helper.getView(R.id.tv_adapter_flow_record_number);
        RecyclerView rv = helper.getView(R.id.rv_adapter_flow_record);
        // Numbering is one-based, so the item at adapter position 0 reads "No.1".
        tvNumber.setText("No."+(helper.getAdapterPosition()+1));

        // A fresh adapter and layout manager are set on every bind, so a recycled card never shows
        // the previous record's timeline.
        TimeLineAdapter timeLineAdapter = new TimeLineAdapter(item.getFlow_info(),false);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(timeLineAdapter);
    }
}
