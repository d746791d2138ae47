/*
 * Shows a RecyclerView list of balance entries, one row per SubCompanyBanlanceItemBean with a
 * formatted amount and a name. RecyclerView's create and bind callbacks delegate to the public
 * inflateViewHolder and bindItem. Tapping a row forwards the row's position to the listener
 * registered with setListener.
 */
package com.caldalor.bpm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.SubCompanyBanlanceItemBean;
import com.caldalor.bpm.utils.StringUtils;

import java.util.List;

public class BillYuERVAdapter extends RecyclerView.Adapter<BillYuERVAdapter.ViewHolder> {

    private List<SubCompanyBanlanceItemBean> balances;
    private Context context;
    private OnRVItemClickListener listener;

    public BillYuERVAdapter(Context context, List<SubCompanyBanlanceItemBean> balances) {
        this.context = context;
        this.balances = balances;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params; RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.adapter_bill_yue, parent, false);
        return new ViewHolder(view);
    }


    public void setListener(OnRVItemClickListener listener){
        // A null argument is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (listener == null)return;
        this.listener = listener;
    }


    public void bindItem(ViewHolder holder, final int position) {
        SubCompanyBanlanceItemBean bean = balances.get(position);
        // The amount is formatted from the original balance together with the settlement currency.
        holder.tvMoney.setText(StringUtils.formatCurrency(bean.getOriginal_balance(), bean.getSub_settlement_currency()));
        holder.tvName.setText(bean.getSubcompany_name());
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setListener must have been called before a row is tapped; the position passed is
                // the one captured when the row was bound.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (balances != null) {
            return balances.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_adapter_bill_name)
        TextView tvName;
        @Bind(R.id.tv_adapter_bill_money)
        TextView tvMoney;
        @Bind(R.id.ll_adapter_bill)
        LinearLayout ll;

        public ViewHolder(View contentView) {
            super(contentView);
            ButterKnife.bind(this, contentView);
        }
    }

    public interface OnRVItemClickListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void onItemClick(int position);
    }

}
