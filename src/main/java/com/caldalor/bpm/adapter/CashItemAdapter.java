/*
 * Shows cash entries in a RecyclerView, one row per CashItemBean. Each row shows the amount, the
 * client name, a label chosen by type, an optional date view and an operation marker. Rows with a
 * nonzero section are clickable and report their position to the listener set with setListener;
 * rows with section 0 are inert. The create and bind callbacks delegate to inflateViewHolder and
 * bindItem.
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
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.CashItemBean;

import java.util.List;

public class CashItemAdapter extends RecyclerView.Adapter<CashItemAdapter.ViewHolder> {

    private List<CashItemBean> items;
    private Context context;
    private OnRVItemClickListener listener;

    public CashItemAdapter(Context context, List<CashItemBean> items) {
        this.context = context;
        this.items = items;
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

        View view = inflater.inflate(R.layout.adapter_cash_item, parent, false);
        return new ViewHolder(view);
    }

    public interface OnRVItemClickListener {
        void onItemClick(int position);
    }

    public void setListener(OnRVItemClickListener listener){
        // A null argument is ignored, so a listener that has been set stays in place.
        if (listener == null)return;
        this.listener = listener;
    }


    public void bindItem(ViewHolder holder, final int position) {
        CashItemBean bean = items.get(position);
        // The amount is formatted by BaseActivity.formatMoney.
        holder.tv_jine.setText(BaseActivity.formatMoney(bean.amount));
        holder.tv_kehu.setText(bean.client_name);
        // Type 0 selects the jishouru label; any other value, including a negative one, selects
        // cuikuandan.
        if (bean.type == 0){
            holder.tv_qudao.setText(context.getString(R.string.jishouru));
        }else {
            holder.tv_qudao.setText(context.getString(R.string.cuikuandan));
        }
        // A last_update of 0 removes the date view from the layout; any other value shows it.
        if (bean.last_update != 0){
            holder.tv_date.setVisibility(View.VISIBLE);
        }else {
            holder.tv_date.setVisibility(View.GONE);
        }

        // Holders are reused, so both branches set enabled state, visibility and the root
        // listener. Example: section 0 gives an invisible tv_caozuo and an inert row; section 2
        // gives a visible marker and a clickable row.
        if (bean.section == 0){
            holder.tv_caozuo.setEnabled(false);
            holder.tv_caozuo.setVisibility(View.INVISIBLE);
            holder.ll_cash_root.setOnClickListener(null);
            // setOnClickListener(null) leaves the view clickable, so clickability is switched off
            // explicitly; the other branch's setOnClickListener makes the view clickable again.
            holder.ll_cash_root.setClickable(false);
        }else {
            holder.tv_caozuo.setEnabled(true);
            holder.tv_caozuo.setVisibility(View.VISIBLE);
            holder.ll_cash_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding is still used,
                    // and taps before any listener is set do nothing.
                    if (listener != null)
                    listener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_qudao)
        TextView tv_qudao;
        @Bind(R.id.tv_kehu)
        TextView tv_kehu;
        @Bind(R.id.tv_jine)
        TextView tv_jine;
        @Bind(R.id.tv_caozuo)
        TextView tv_caozuo;
        @Bind(R.id.tv_date)
        TextView tv_date;
        @Bind(R.id.ll_cash_root)
        LinearLayout ll_cash_root;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
