/*
 * Shows expense details in a plain ListView adapter, recycling row views through a ViewHolder kept
 * in each row's tag, with its TextViews bound by ButterKnife. Each row gets the type name, date,
 * formatted amount and comment. The last line shows either a budget item or a project, depending
 * on mode.
 */
package com.caldalor.bpm.newpro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.library.utils.DateUtils;

import java.util.List;

public class ExpenseGerListAdapter extends BaseAdapter {

    private Context context;
    private List<ExpenseDetails> items;
    /**
     * Set once in the constructor: 2 makes getView show the budget-item name and title, and any
     * other value shows the project name and title.
     */
    private int mode;
    private LayoutInflater inflater;

    public ExpenseGerListAdapter(Context context, List<ExpenseDetails> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.inflater = LayoutInflater.from(context);
    }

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
        // The id is the row's position, so it names a slot in the list and not a particular
        // expense.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the ButterKnife lookups run
        // only for a fresh inflation. Inflating with a null parent leaves the row root's layout
        // params unapplied.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.adapter_expense_detail_ger,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // items is the caller's list, held by reference, and getCount and getView read it
        // directly, so the caller's changes show after notifyDataSetChanged.
        ExpenseDetails expenseDetails = items.get(position);

        holder.tvCate.setText(expenseDetails.getEtype_name());
        holder.tvDate.setText(DateUtils.formatTimestampDay(String.valueOf(expenseDetails.getExpense_at())));
        // getSum must parse as a double, or binding this row throws.
        holder.tvMoney.setText(BaseFragment.formatCurrencyAmount(Double.parseDouble(expenseDetails.getSum()), expenseDetails.getCurrency()));
        holder.tvDesc.setText(expenseDetails.getComment());
        if(mode == 2){
            holder.tvProc.setText(expenseDetails.getProject_budget_info_name());
            holder.tvProcTitle.setText(context.getResources().getString(R.string.yusuanxiang));
        }else{
            holder.tvProc.setText(expenseDetails.getProject_name());
            holder.tvProcTitle.setText(context.getResources().getString(R.string.project));
        }
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.tv_expense_detail_cate)
        TextView tvDate;
        @Bind(R.id.tv_expense_detail_date)
        TextView tvCate;
        @Bind(R.id.tv_expense_detail_money)
        TextView tvMoney;
        @Bind(R.id.tv_adapter_expense_desc)
        TextView tvDesc;
        @Bind(R.id.tv_adapter_expense_pro)
        TextView tvProc;
        @Bind(R.id.tv_adapter_expense_pro_title)
        TextView tvProcTitle;

        /**
         * Binding runs through the ExpenseGerListAdapter$ViewHolder$$ViewBinder, which throws if
         * any of the six ids is missing from the row layout.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
