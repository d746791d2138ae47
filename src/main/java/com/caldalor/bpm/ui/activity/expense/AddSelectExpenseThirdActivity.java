/*
 * Last level of the expense-type picker: it shows the items received as "data", sorted, one row
 * each. Tapping an item with children opens AddSelectExpenseChildActivity with those children
 * under "data". Otherwise the item is posted as an AddSelectExpenseEvent with selected set to true
 * and the screen finishes.
 */
package com.caldalor.bpm.ui.activity.expense;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.ExpenseTypeListBean;
import com.caldalor.bpm.event.AddSelectExpenseEvent;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddSelectExpenseThirdActivity extends BaseActivity {
    @Bind(R.id.lv_add_expense)
    ListView lvExpense;
    private QuickAdapter<ExpenseTypeListBean> thirdAdapter;
    /**
     * Replaced by the "data" extra in onCreate; after sorting, its indices match adapter
     * positions.
     */
    private List<ExpenseTypeListBean> expenseItems = new ArrayList<>();
    private String parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_select_expense_third);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar(getIntent().getStringExtra("name"));
        parentId = getIntent().getStringExtra("id");
        expenseItems = (List<ExpenseTypeListBean>) getIntent().getSerializableExtra("data");
        // Sorted before the adapter is filled, which keeps expenseItems.get(position) in step with
        // the tapped row.
        ExpenseTypeListBean.sort(expenseItems);
        thirdAdapter = new QuickAdapter<ExpenseTypeListBean>(activity, R.layout.adapter_add_select_expense) {
            @Override
            protected void convert(BaseAdapterHelper helper, ExpenseTypeListBean item) {
                helper.setText(R.id.tv_adapter_add_select_expense, item.getName());
                // The arrow appears only for a non-empty child list; a null list and an empty one
                // both hide it.
                if (item.getChild() != null) {
                    if (item.getChild().size() > 0) {
                        helper.setVisible(R.id.iv_add_expense_right, true);
                    } else {
                        helper.setVisible(R.id.iv_add_expense_right, false);
                    }
                } else {
                    helper.setVisible(R.id.iv_add_expense_right, false);
                }
            }
        };
        thirdAdapter.addAll(expenseItems);
        lvExpense.setAdapter(thirdAdapter);
    }

    @OnItemClick(R.id.lv_add_expense)
    void selectExpense(int position) {
        if (expenseItems.get(position).getChild() != null) {
            if (expenseItems.get(position).getChild().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) expenseItems.get(position).getChild());
                navigateTo(AddSelectExpenseChildActivity.class, false, bundle);
            } else {
                // Carries the chosen item to subscribers of AddSelectExpenseEvent; selected set to
                // true lets subscribed picker screens close as well.
                EventBus.getDefault().post(new AddSelectExpenseEvent(expenseItems.get(position), true));
                finish();
            }
        } else {
            EventBus.getDefault().post(new AddSelectExpenseEvent(expenseItems.get(position), true));
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectExpenseEvent(AddSelectExpenseEvent event) {
        if (event.selected)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
