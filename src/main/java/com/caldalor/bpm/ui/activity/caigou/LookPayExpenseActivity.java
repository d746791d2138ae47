/*
 * Shows one expense item read-only, passed in the intent as a serialized ExpenseDetails under
 * "expense". onCreate fills the bound text views with the date, category with count, unit price,
 * total, currency name, exchange rate, expense type and project. It then builds full image URLs
 * for the attached receipts and shows them in a grid, or shows a "no receipt" label instead. If
 * the extra is absent, only the title is filled. Tapping the title closes the screen.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.PhotoGridAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class LookPayExpenseActivity extends BaseActivity {
    @Bind(R.id.tv_look_pay_expense_date)
    TextView tvDate;
    @Bind(R.id.tv_look_pay_expense_cate)
    TextView tvCate;
    @Bind(R.id.tv_look_pay_expense_desc)
    TextView tvDesc;
    @Bind(R.id.tv_look_pay_expense_nums)
    TextView tvNums;
    @Bind(R.id.tv_look_pay_expense_danjia)
    TextView tvDanjia;
    @Bind(R.id.tv_look_pay_expense_total)
    TextView tvtotal;
    @Bind(R.id.tv_look_pay_expense_currcny)
    TextView tvCurrency;
    @Bind(R.id.tv_look_pay_expense_rate)
    TextView tvRate;
    @Bind(R.id.tv_look_pay_expense_list)
    TextView tvExpense;
    @Bind(R.id.tv_look_pay_expense_project)
    TextView tvProject;
    @Bind(R.id.tr_look_pay_expense_rate)
    TableRow trRate;
    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_no_fapiao)
    TextView tvNoFapiao;
    @Bind(R.id.gv_pay_receipt)
    NoScrollGridView ngvImg;
    /**
     * Holds the expense taken from the intent; it is null when the caller sent no "expense" extra.
     */
    private ExpenseDetails expense;
    private PhotoGridAdapter photoAdapter;
    private int sumAccountCurrency;
    /**
     * Full receipt image URLs, built from the expense's relative pic paths and handed to
     * photoAdapter.
     */
    private ArrayList<String> picUrls;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before BaseActivity.onCreate runs, and ButterKnife.bind comes
        // after both. bind needs the layout to be inflated already, or findRequiredView fails.
        setContentView(R.layout.activity_look_pay_expense);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.pay_expense_detail));
        // Returns null when the extra is missing, in which case the whole block below is skipped.
        expense = (ExpenseDetails) getIntent().getSerializableExtra("expense");
        sumAccountCurrency = getIntent().getIntExtra("sum_account_currency",0);
        if (expense!=null){
            // Appending "" turns the timestamp into the String that formatTimestampDate takes.
            tvDate.setText(DateUtils.formatTimestampDate(expense.getExpense_at() + ""));
            // The check is written as "1".equals(...) so a null trade type falls through to the
            // else branch instead of throwing. For example, trade_type "1" with count 3 shows the
            // shangpin label followed by "   X3", plus the unit_price.
            if ("1".equals(expense.getTrade_type())){
                //商品
                tvCate.setText(getResources().getString(R.string.shangpin)+"   X"+expense.getCount());
                // Double.parseDouble throws if unit_price is null or is not a number, which stops
                // onCreate.
                tvDanjia.setText(formatCurrency(Double.parseDouble(expense.getUnit_price()),expense.getCurrency()));
            }else{
                tvCate.setText(getResources().getString(R.string.fuwu)+"   X"+expense.getCount());
                // For any trade type other than "1", the unit-price field shows original_sum, the
                // same figure as the total below.
                tvDanjia.setText(formatCurrency(Double.parseDouble(expense.getOriginal_sum()),expense.getCurrency()));
            }
            tvDesc.setText(expense.getComment());
            tvNums.setText(""+expense.getCount());
            tvtotal.setText(formatCurrency(Double.parseDouble(expense.getOriginal_sum()),expense.getCurrency()));
            UserBean user = AppManage.getInstance().getCurrentUser();
            List<Currency> currency_list = user.getCurrency_list();
            // Scans the current user's currency list for the expense's code. If several entries
            // match, the last one's text wins; if none matches, tvCurrency keeps whatever text the
            // layout gave it.
            for (Currency currency:currency_list){
                if (currency.getCode()==expense.getCurrency()){
                    tvCurrency.setText(currency.getText());
                }
            }
            //币种与公司结算币种相同则不显示汇率，否则显示
            if (expense.getCurrency()==user.getCompany_settlement_currency()){
                trRate.setVisibility(View.GONE);
            }else {
                trRate.setVisibility(View.VISIBLE);
            }
            // The rate text is set even when the row above has been hidden, so it is already in
            // place whichever visibility applies.
            tvRate.setText(""+expense.getExchange_rate());
            tvExpense.setText(expense.getEtype_name());
            tvProject.setText(expense.getProject_name());
            //处理发票
            picUrls = new ArrayList<>();
            List<String> pics = expense.getPics();
            // Each relative path is joined to the receipt image host through imageUrl. An empty
            // pics list leaves picUrls empty.
            for (String stringUrl:pics){
                picUrls.add(AppManage.getInstance().imageUrl("https://img.receipts.example/", stringUrl));
            }
            // With zero URLs the "no receipt" label is shown; with one or more it is hidden. The
            // grid gets its adapter in both cases.
            if (picUrls.size()>0){
                tvNoFapiao.setVisibility(View.GONE);
            }else{
                tvNoFapiao.setVisibility(View.VISIBLE);
            }
            photoAdapter = new PhotoGridAdapter(picUrls,this,2,false);
            ngvImg.setAdapter(photoAdapter);
        }
    }

    /**
     * Bound to the title view, so tapping the title finishes the activity.
     */
    @OnClick(R.id.tv_white_titlebar_title)
    void goBack(){
        finish();
    }
}
