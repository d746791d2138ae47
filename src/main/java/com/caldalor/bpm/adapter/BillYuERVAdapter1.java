/*
 * Lists balance entries in a RecyclerView using the same row layout as BillYuERVAdapter. It shows
 * the amount as an upper-cased currency string followed by the formatted subcompany balance, and
 * it attaches no row click handling. RecyclerView's create and bind callbacks delegate to
 * inflateViewHolder and bindItem.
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

public class BillYuERVAdapter1 extends RecyclerView.Adapter<BillYuERVAdapter1.ViewHolder> {

    private List<SubCompanyBanlanceItemBean> balances;
    private Context context;
    private OnRVItemClickListener listener;

    public BillYuERVAdapter1(Context context, List<SubCompanyBanlanceItemBean> balances) {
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

        // attachToRoot is false because RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.adapter_bill_yue, parent, false);
        return new ViewHolder(view);
    }

    public interface OnRVItemClickListener {
    }

    public void setListener(OnRVItemClickListener listener){
        // There is no null check, so passing null clears the stored listener.
        this.listener = listener;
    }


    public void bindItem(ViewHolder holder, int position) {
        SubCompanyBanlanceItemBean bean = balances.get(position);
        // Example: a currency string "usd" gives "USD " followed by the formatted balance. The
        // currency string must not be null, because toUpperCase is called on it.
        holder.tvMoney.setText(bean.getSubcompany_currency_str().toUpperCase()+" " +StringUtils.formatAmount (bean.getSubcompany_balance()));
        holder.tvName.setText(bean.getSubcompany_name());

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
}
