/*
 * Renders expense detail items in a ListView, showing category, date, amount, comment and a
 * project or budget-item line for each row. Three constructor arguments hold for every row. mode
 * picks which sum field is shown, digits is passed to the currency formatter, and projectType
 * chooses between the project name and the budget info name, with a title to match.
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

public class ExpenseDetailAdapter extends BaseAdapter {
    private Context context;
    private List<ExpenseDetails> details;
    /**
     * Passed unchanged to formatCurrencyAmount for every row.
     */
    private int digits;
    /**
     * Only the value 2 selects the budget-item display; any other value shows the project.
     */
    private int projectType;
    private FLAG mode;
    private LayoutInflater inflater;

    /**
     * REIMBURSE shows getSum. PURCHASE, or a null mode, falls to the else branch in getView and
     * shows getOriginal_sum.
     */
    public enum FLAG {
        REIMBURSE,
        PURCHASE
    }

    public ExpenseDetailAdapter(Context context, List<ExpenseDetails> details, int digits, int projectType, FLAG mode) {
        this.context = context;
        this.details = details;
        this.digits = digits;
        this.projectType = projectType;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // details must not be null, since size is called on it directly.
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated only when no recycled view is given. The holder kept in the tag
        // saves finding the views again.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_expense_detail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final ExpenseDetails expenseDetails = details.get(i);
        holder.tvCate.setText(expenseDetails.getEtype_name());
        // expense_at is turned into a string before DateUtils formats it.
        holder.tvDate.setText(DateUtils.formatTimestampDate(String.valueOf(expenseDetails.getExpense_at())));
        // The chosen sum field must parse as a double, or parseDouble throws
        // NumberFormatException.
        if (mode == FLAG.REIMBURSE) {
            holder.tvMoney.setText(BaseFragment.formatCurrencyAmount
                    (Double.parseDouble(expenseDetails.getSum()), digits));
        } else {
            holder.tvMoney.setText(BaseFragment.formatCurrencyAmount
                    (Double.parseDouble(expenseDetails.getOriginal_sum()), digits));
        }
        holder.tvDesc.setText(expenseDetails.getComment());
        // Worked example: with projectType 2 a row shows the budget info name under the
        // yusuanxiang title; with projectType 1 it shows the project name under the project title.
        if (projectType == 2) {
            holder.tvProc.setText(expenseDetails.getProject_budget_info_name());
            holder.tvProcTitle.setText(context.getResources().getString(R.string.yusuanxiang));
        } else {
            holder.tvProc.setText(expenseDetails.getProject_name());
            holder.tvProcTitle.setText(context.getResources().getString(R.string.project));
        }
        return view;
    }

    public class ViewHolder {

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

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
