/*
 * Shows one expense record read-only. onCreate reads an int "type" extra, then initView creates an
 * empty receipt path list shared with the photo grid adapter and reads a serialized ExpenseDetails
 * from "expense_flag". showExpenseDetails fills the text views, appends receipt URLs to the shared
 * list and then refreshes the grid. The currency label and the rate row depend on the current
 * user's currency list and company settlement currency. The budget row appears only when type is
 * 1.
 */
package com.caldalor.bpm.ui.activity.expense;

import android.content.Intent;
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

public class LookExpenseActivity extends BaseActivity {
    @Bind(R.id.tv_look_expense_category)
    TextView tvCategory;
    @Bind(R.id.tv_look_expense_date)
    TextView tvDate;
    @Bind(R.id.tv_look_expense_des)
    TextView tvDes;
    @Bind(R.id.tv_look_expense_money)
    TextView tvMoney;
    @Bind(R.id.gv_look_receipt)
    NoScrollGridView gvReceipt;
    @Bind(R.id.tv_look_expense_jiesuan_money)
    TextView tvJiesuanMoney;
    @Bind(R.id.tv_look_expense_jiesuan_currency)
    TextView tvJiesuanCurrency;
    @Bind(R.id.tv_look_expense_rate)
    TextView tvRate;
    @Bind(R.id.tv_look_expense_currency)
    TextView tvCurrency;
    @Bind(R.id.tv_look_expense_project)
    TextView tvProject;
    @Bind(R.id.tr_rate)
    TableRow trRate;
    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_no_fapiao)
    TextView tvNoFapiao;
    @Bind(R.id.tr_budget_item)
    TableRow trBudgetItemRow;
    @Bind(R.id.tv_budget_detail)
    TextView tvBudgetItemDeatil;
    private PhotoGridAdapter receiptAdapter;
    /**
     * Same list instance handed to receiptAdapter, so entries added here appear in the grid after
     * notifyDataSetChanged.
     */
    private ArrayList<String> receiptPaths;
    private ExpenseDetails expenseDetails;

    /**
     * Comes from the "type" extra. Only 1 reveals the budget item row.
     */
    private int expenseType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, so the bound ids can be found.
        setContentView(R.layout.activity_look_expense);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra yields the default 0, which keeps the budget row in its layout state.
        expenseType=  intent.getIntExtra("type", 0);
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.feiyongmingxi));
        receiptPaths = new ArrayList<>();
        receiptAdapter = new PhotoGridAdapter(receiptPaths, this, 2,false);
        gvReceipt.setAdapter(receiptAdapter);
        // Null when the extra is absent. All detail views then keep their layout defaults.
        expenseDetails = (ExpenseDetails) getIntent().getSerializableExtra("expense_flag");
        if (expenseDetails != null) {
            showExpenseDetails();
        }
        // Checked after showExpenseDetails and needs both conditions, so type 1 without details
        // shows nothing extra.
        if(expenseType == 1 && expenseDetails != null){
            trBudgetItemRow.setVisibility(View.VISIBLE);
            tvBudgetItemDeatil.setText(expenseDetails.getProject_budget_info_name());
        }
    }

    @OnClick(R.id.iv_white_titlebar_back)
    void goBack() {
        finish();
    }

    /**
     * Same id as goBack, so the binder calls both on one tap.
     */
    @OnClick(R.id.iv_white_titlebar_back)
    void back() {
        finish();
    }

    private void showExpenseDetails() {
        tvCategory.setText(expenseDetails.getEtype_name());
        // The timestamp is turned into its decimal string before formatting.
        tvDate.setText(DateUtils.formatTimestampDate(String.valueOf(expenseDetails.getExpense_at())));
        tvDes.setText(expenseDetails.getComment());
        tvMoney.setText(expenseDetails.getOriginal_sum());
        // Shows the raw currency code at first. The name lookups below may overwrite it.
        tvCurrency.setText(expenseDetails.getCurrency() + "");
        tvProject.setText(expenseDetails.getProject_name());

        // getSum must be a numeric string. Double.parseDouble throws on null or non-numeric text,
        // which aborts the rest of this method.
        tvJiesuanMoney.setText(formatMoneyWithSymbol(Double.parseDouble(expenseDetails.getSum())));
        // A null list leaves tvNoFapiao as the layout has it. An empty list shows it, and a
        // non-empty list hides it.
        if (expenseDetails.getPics() != null) {
            if (expenseDetails.getPics().size() > 0) {
                tvNoFapiao.setVisibility(View.GONE);
                // Paths are added in the record's order, which becomes the grid's order.
                for (String s : expenseDetails.getPics()) {
                    // Each stored name becomes a full URL on the image host.
                    receiptPaths.add(AppManage.getInstance().imageUrl("https://img.receipts.example/", s));
                }
            }else {
                tvNoFapiao.setVisibility(View.VISIBLE);
            }
        }

        UserBean user = AppManage.getInstance().getCurrentUser();

        // Code 0 falls back to the first currency's name. This needs a non-empty list, since
        // get(0) throws otherwise.
        if (expenseDetails.getCurrency() == 0) {
            tvCurrency.setText(user.getCurrency_list().get(0).getText());
        }

        // Built before the loop. Its text is only displayed when the rate row is shown.
        String rate = expenseDetails.getExchange_rate() + "";
        // Runs after the code-0 fallback, so a matching code wins. With duplicate codes, the last
        // match is shown.
        for (Currency currency : user.getCurrency_list()) {
            if (currency.getCode() == expenseDetails.getCurrency()) {
                tvCurrency.setText(currency.getText());
            }
        }

        // Example: currency 2 with settlement currency 1 shows the row with the rate. Currency 1
        // with settlement 1 hides it.
        if (expenseDetails.getCurrency() == user.getCompany_settlement_currency()) {
            trRate.setVisibility(View.GONE);
        } else {
            trRate.setVisibility(View.VISIBLE);
            tvRate.setText(rate);
        }

        // Called once, after all receipt URLs are appended, so the grid redraws with the full
        // list.
        receiptAdapter.notifyDataSetChanged();
    }
}
