/*
 * Shows a list of expense entries, one inflated row per ExpenseDetails. getView reuses a row's
 * ViewHolder from its tag, then fills in category, date, formatted amount and comment. The type
 * field decides what the project line shows. setType only stores the new value, so rows already on
 * screen keep their old text until they are drawn again.
 */
package com.caldalor.bpm.adapter;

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

public class ExpenseListAdapter extends BaseAdapter {

    private List<ExpenseDetails> expenses;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Chooses the project line: 2 shows the budget item name under R.string.yusuanxiang, and any
     * other value shows the project name under R.string.project.
     */
    private int type;

    public ExpenseListAdapter(Context context, List<ExpenseDetails> expenses,int type) {
        this.context = context;
        this.expenses = expenses;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return expenses.size();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Object getItem(int position) {
        return expenses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and bound once; a recycled row carries its holder in the view tag,
        // so the id lookups are skipped.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.adapter_expense_detail,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExpenseDetails expenseDetails = expenses.get(position);

        holder.tvCate.setText(expenseDetails.getEtype_name());
        holder.tvDate.setText(DateUtils.formatTimestampDate(String.valueOf( expenseDetails.getExpense_at())));
        // The original sum is stored as a string and parsed here, so "12.5" becomes 12.5 before it
        // is formatted with the entry's currency; a non-numeric string makes parseDouble throw
        // NumberFormatException out of getView.
        holder.tvMoney.setText(BaseFragment.formatCurrencyAmount(Double.parseDouble(expenseDetails.getOriginal_sum()),expenseDetails.getCurrency()));
        holder.tvDesc.setText(expenseDetails.getComment());

        if (type == 2){
            holder.tvProc.setText(expenseDetails.getProject_budget_info_name());
            holder.tvProcTitle.setText(context.getResources().getString(R.string.yusuanxiang));
        }else {
            holder.tvProc.setText(expenseDetails.getProject_name());
            holder.tvProcTitle.setText(context.getResources().getString(R.string.project));
        }

        return convertView;
    }

    public class ViewHolder{
        @Bind(R.id.tv_expense_detail_date)
        TextView tvCate;
        @Bind(R.id.tv_expense_detail_cate)
        TextView tvDate;
        @Bind(R.id.tv_expense_detail_money)
        TextView tvMoney;
        @Bind(R.id.tv_adapter_expense_desc)
        TextView tvDesc;
        @Bind(R.id.tv_adapter_expense_pro)
        TextView tvProc;
        @Bind(R.id.tv_adapter_expense_pro_title)
        TextView tvProcTitle;
        public ViewHolder(View view) {
           ButterKnife.bind(this,view);
        }
    }
}
