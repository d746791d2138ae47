/*
 * Second level of the expense-type picker. It lists the items passed as "data" and gives each the
 * level-three items from "dataALL" whose code starts with its code, then sorts and shows them.
 * Tapping an item with children opens AddSelectExpenseThirdActivity with those children. Tapping
 * one without children posts AddSelectExpenseEvent with selected set to true and finishes. The
 * same event, posted from another screen, also closes this one.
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

public class AddSelectExpenseChildActivity extends BaseActivity {
    @Bind(R.id.lv_add_expense)
    ListView lvExpense;
    private QuickAdapter<ExpenseTypeListBean> childAdapter;
    /**
     * Replaced in onCreate by the "dataALL" and "data" extras; the initial empty lists are
     * discarded.
     */
    private List<ExpenseTypeListBean> allItems = new ArrayList<>();
    private List<ExpenseTypeListBean> childItems = new ArrayList<>();
    /**
     * Holds the same objects as childItems once their children are set, reordered by sort; its
     * indices match adapter positions.
     */
    private List<ExpenseTypeListBean> displayItems = new ArrayList<>();
    private String parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_select_expense_child);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupToolbar(getIntent().getStringExtra("name"));
        parentId = getIntent().getStringExtra("id");
        childItems = (List<ExpenseTypeListBean>) getIntent().getSerializableExtra("data");
        allItems = (List<ExpenseTypeListBean>) getIntent().getSerializableExtra("dataALL");
        // Level-three items whose code extends an item's code become its children
        for (ExpenseTypeListBean itemOne : childItems) {
            List<ExpenseTypeListBean> child = new ArrayList<>();
            for (ExpenseTypeListBean itemTwo : allItems) {
                // Example: item "0103" takes a level-three "010305" but not a level-two "010399"
                // (wrong level) or "010401" (different prefix). An item with no match keeps an
                // empty list and counts as childless.
                if (itemTwo.getLevel() == 3 && itemTwo.getCode().length() > itemOne.getCode().length()) {
                    if (itemTwo.getCode().substring(0, itemOne.getCode().length()).equals(itemOne.getCode())) {
                        child.add(itemTwo);
                    }
                }
            }
            itemOne.setChild(child);
            displayItems.add(itemOne);
        }
        // Sorting happens before the adapter is filled, so selectExpense can index displayItems by
        // adapter position.
        ExpenseTypeListBean.sort(displayItems);
        childAdapter = new QuickAdapter<ExpenseTypeListBean>(activity, R.layout.adapter_add_select_expense) {
            @Override
            protected void convert(BaseAdapterHelper helper, ExpenseTypeListBean item) {
                helper.setText(R.id.tv_adapter_add_select_expense, item.getName());
                // The arrow appears only when the child list is non-empty; a null list and an
                // empty one both hide it.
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
        childAdapter.addAll(displayItems);
        lvExpense.setAdapter(childAdapter);
    }

    @OnItemClick(R.id.lv_add_expense)
    void selectExpense(int position) {
        if (displayItems.get(position).getChild() != null) {
            if (displayItems.get(position).getChild().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) displayItems.get(position).getChild());
                // The next screen lists exactly these children, passed under "data".
                navigateTo(AddSelectExpenseThirdActivity.class, false, bundle);
            } else {
                // Carries the chosen item to subscribers; selected set to true also makes
                // subscribed picker screens close.
                EventBus.getDefault().post(new AddSelectExpenseEvent(displayItems.get(position), true));
                finish();
            }
        } else {
            EventBus.getDefault().post(new AddSelectExpenseEvent(displayItems.get(position), true));
            finish();
        }
    }

    /**
     * Closes this screen when another screen reports a choice with selected set to true.
     */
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
