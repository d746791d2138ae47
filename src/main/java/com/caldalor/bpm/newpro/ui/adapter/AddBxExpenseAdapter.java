/*
 * Binds expense rows for a BaseQuickAdapter list and reports row taps through EventBus rather than
 * through a listener interface. Each bind fills in the date, a label chosen by viewType, a budget
 * note and the price. It also attaches click and long-click handlers that post the row's position.
 */
package com.caldalor.bpm.newpro.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.event.OnItemClickEvent;
import com.caldalor.bpm.event.OnItemLongClickEvent;
import com.caldalor.bpm.newpro.base.GBaseFragment;
import com.caldalor.bpm.utils.CurrencyUtils;
import com.caldalor.library.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

public class AddBxExpenseAdapter extends BaseQuickAdapter<ExpenseDetails,BaseViewHolder> {

    public static int TYPE_CATEGORY = 1;
    public static int TYPE_BUDGET = 2;

    /**
     * Fixed for the adapter's life, it decides in convert which field of each item becomes the row
     * label.
     */
    private int viewType;

    public AddBxExpenseAdapter(int viewType) {
        super(R.layout.adapter_expense_ger);
        this.viewType = viewType;
    }

    @Override
    protected void convert(final BaseViewHolder holder, ExpenseDetails item) {
        String cate;
        // Only TYPE_CATEGORY shows the expense type name; TYPE_BUDGET, or any other value, shows
        // the item's name field.
        if (viewType == TYPE_CATEGORY){
            cate = item.getEtype_name();
        }else {
            cate = item.name;
        }
        holder.setOnLongClickListener(R.id.ll_root, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the same touch does not also
                // reach the click listener.
                EventBus.getDefault().post(new OnItemLongClickEvent(holder.getPosition()));
                return true;
            }
        });

        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it is
                // the holder's position at that moment.
                EventBus.getDefault().post(new OnItemClickEvent(holder.getPosition()));
            }
        });
        holder.setText(R.id.tv_adapter_select_expense_time, DateUtils.formatTimestampDay(String.valueOf(item.getExpense_at()))).
                setText(R.id.tv_adapter_select_expense_cate,cate);

        // An over_budget value of 1 shows the over-limit text in light red; any other value shows
        // the within-limit text in the primary color.
        if(item.over_budget == 1){
            holder.setText(R.id.tv_adapter_comment,holder.itemView.getContext().getResources().getString(R.string.chaoxiane));
            holder.setTextColor(R.id.tv_adapter_comment,holder.itemView.getContext().getResources().getColor(R.color.light_red));
        }else{
            holder.setText(R.id.tv_adapter_comment,holder.itemView.getContext().getResources().getString(R.string.xianene));
            holder.setTextColor(R.id.tv_adapter_comment,holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
        }

        // getSum must hold decimal text, because Double.parseDouble throws on null or unparseable
        // input and that would fail the whole bind.
        holder.setText(R.id.tv_adapter_expense_price, CurrencyUtils.getCurrencyText(item.getCurrency()) + GBaseFragment.formatMoney(Double.parseDouble(item.getSum())));
    }
}
