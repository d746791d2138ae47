/*
 * Lets the user pick expenses: those already chosen arrive under "select_expense_list", the full
 * list is loaded through GetExpenseListPresenter, and taps toggle selection. Selection is kept in
 * three places that must stay in step: the selected flag on each ExpenseDetails, the selectedIds
 * list of info ids, and the selectedExpenses list that is returned. Expenses created through
 * AddExpenseListActivity come back as an AddExpenseEvent and are inserted at the top as selected.
 * The toolbar's right action returns selectedExpenses with RESULT_OK and closes the screen.
 */
package com.caldalor.bpm.ui.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.ExpenseDetails;
import com.caldalor.bpm.core.presenter.GetExpenseListPresenter;
import com.caldalor.bpm.core.view.IGetExpenseListView;
import com.caldalor.bpm.event.AddExpenseEvent;
import com.caldalor.bpm.interf.ITitleBarRightListener;
import com.caldalor.bpm.ui.activity.expense.AddExpenseListActivity;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectExpenseActivity extends BaseActivity implements IGetExpenseListView, ITitleBarRightListener {
    @Bind(R.id.lv_add_expense)
    ListView lvExpense;

    /**
     * Holds the loaded list; it is null until showExpenseList runs, which newExpense and
     * setNewExpense check for.
     */
    private List<ExpenseDetails>  expenses;
    //选中费用的Id
    private List<String>          selectedIds;

    //选中的所有费用
    private List<ExpenseDetails> selectedExpenses;

    private GetExpenseListPresenter presenter;
    private QuickAdapter<ExpenseDetails> adapter;
    //该报销单的报销单Id
    private String rid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_expense);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Dismissed by either showExpenseList or showExpenseListError.
        showProgressDialog();

        setupToolbarWithText(getResources().getString(R.string.add_expense),
                getResources().getString(R.string.queding1), this);
        selectedExpenses = (List<ExpenseDetails>) getIntent().getSerializableExtra("select_expense_list");
        // The rid of the first passed-in expense is used for the whole load.
        if (selectedExpenses != null && selectedExpenses.size() > 0) {
            rid = selectedExpenses.get(0).getRid();
        }
        selectedIds = new ArrayList<>();
        // Normalised to an empty list so the loop below and later toggles need no null checks.
        if (selectedExpenses == null) {
            selectedExpenses = new ArrayList<>();
        }
        for (ExpenseDetails expenseDetails : selectedExpenses) {
            selectedIds.add(expenseDetails.getInfo_id());
        }
        presenter = new GetExpenseListPresenter(this);
        // showExpenseList and showExpenseListError touch views, so they must end up on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no expenses passed in, rid is null and "" + rid sends the text "null".
                presenter.loadExpenseList(1, "" + rid);
            }
        }).start();
    }

    @OnClick(R.id.ll_add_expense_new)
    void newExpense() {
        Bundle bundle = new Bundle();
        // The last loaded expense's expense_at is passed as "date"; with no loaded expenses the
        // bundle goes out empty.
        if (expenses != null && expenses.size() > 0) {
            bundle.putLong("date", expenses.get(expenses.size() - 1).getExpense_at());
        }
        navigateTo(AddExpenseListActivity.class, false, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNewExpense(AddExpenseEvent event) {
        // Events that arrive before the list has loaded are dropped, since there is no adapter to
        // refill yet.
        if (event.expenseDetails != null && expenses != null) {
            event.expenseDetails.setSelected(true);
            expenses.add(0, event.expenseDetails);
            selectedExpenses.add(event.expenseDetails);
            selectedIds.add(event.expenseDetails.getInfo_id());
            // The adapter was filled with addAll, so it is cleared and refilled from expenses to
            // show the inserted item at the top.
            adapter.clear();
            adapter.addAll(expenses);
            adapter.notifyDataSetChanged();
        }
    }

    @OnItemClick(R.id.lv_add_expense)
    void lvExpenseOnItemClick(int position) {

        ExpenseDetails expenseDetails = expenses.get(position);

        // Matching entries in selectedExpenses are removed first, whether the tap selects or
        // deselects; when it selects, the branch below adds the tapped object itself.
        for (int i = 0; i < selectedExpenses.size(); i++) {
            if (expenseDetails.getInfo_id().equals(selectedExpenses.get(i).getInfo_id())) {
                selectedExpenses.remove(i);
            }
        }

        // selectedIds decides the direction: e.g. an id passed in through the intent is removed
        // and the row shows unselected, while an unknown id is added together with its expense.
        if (selectedIds.contains(expenseDetails.getInfo_id())) {
            selectedIds.remove(expenseDetails.getInfo_id());
            expenseDetails.setSelected(false);
        } else {
            selectedIds.add(expenseDetails.getInfo_id());
            selectedExpenses.add(expenseDetails);
            expenseDetails.setSelected(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("select_expense_list", (Serializable) selectedExpenses);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showExpenseList(List<ExpenseDetails> expenseDetailses,int code) {
        // A fresh list, so later inserts at the top do not change the list the presenter passed.
        expenses = new ArrayList<>();
        expenses.addAll(expenseDetailses);

        adapter = new QuickAdapter<ExpenseDetails>(activity, R.layout.adapter_select_expense) {
            @Override
            protected void convert(BaseAdapterHelper helper, ExpenseDetails item) {
                helper.setText(R.id.tv_adapter_select_expense_time, DateUtils.formatTimestampDate(String.valueOf(item.getExpense_at())));
                helper.setText(R.id.tv_adapter_select_expense_cate, item.getEtype_name());
                helper.setText(R.id.tv_adapter_comment, item.getComment());
                helper.setText(R.id.tv_adapter_expense_price, BaseActivity.formatMoneyWithSymbol(Double.parseDouble(item.getSum())));

                ImageView iv_selected = helper.getView(R.id.iv_adapter_select_expense_selected);
                ImageView iv_normal = helper.getView(R.id.iv_adapter_select_expense_normal);
                if (item.isSelected()) {
                    iv_normal.setVisibility(View.GONE);
                    iv_selected.setVisibility(View.VISIBLE);
                } else {
                    iv_normal.setVisibility(View.VISIBLE);
                    iv_selected.setVisibility(View.GONE);
                }
            }
        };

        // The flag is set by info id, so rows chosen earlier show as selected even when the loaded
        // objects are new instances.
        for (ExpenseDetails item : expenses) {
            if (selectedIds.contains(item.getInfo_id())) {
                item.setSelected(true);
            }
        }

        //已关联报销单的费用也标为选中
        for (ExpenseDetails details : expenses) {
            // Only the flag is set here; such rows are not added to selectedIds or
            // selectedExpenses, so a first tap on one adds it to both and it stays selected.
            if (!"0".equals(details.getRid())) {
                details.setSelected(true);
            }
        }

        adapter.addAll(expenses);
        lvExpense.setAdapter(adapter);

        dismissProgressDialog();
    }

    @Override
    public void showExpenseListError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
