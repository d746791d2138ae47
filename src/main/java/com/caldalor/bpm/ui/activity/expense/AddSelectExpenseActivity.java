/*
 * Top level of a three-step expense-type picker. onCreate takes the full list of expense types
 * from the Intent and may drop entries whose referrer type is 0. It then groups the rest into
 * level-one, level-two and level-three buckets and gives each level-one item the level-two items
 * whose code starts with its code. Only level-one items are listed. Tapping one with children
 * opens AddSelectExpenseChildActivity; tapping a childless one posts an AddSelectExpenseEvent and
 * closes the screen. Any AddSelectExpenseEvent with selected set, including one from a deeper
 * screen, also closes this screen. The search dialog covers items of every level.
 */
package com.caldalor.bpm.ui.activity.expense;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.ExpenseTypeListBean;
import com.caldalor.bpm.event.AddSelectExpenseEvent;
import com.caldalor.bpm.widget.dialog.SearchETypeDialog;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddSelectExpenseActivity extends BaseActivity {
    @Bind(R.id.lv_add_expense)
    ListView lvExpense;
    @Bind(R.id.tv_search_top)
    TextView tvSearch;
    private QuickAdapter<ExpenseTypeListBean> expenseAdapter;
    private List<ExpenseTypeListBean> expenseTypes;
    /**
     * Read from the "bx" Intent extra; when true, items with getReferrer_type() == 0 are left out
     * of both the list and the search.
     */
    private boolean referrerFilter = false;
    /**
     * Backs the on-screen list, so its indices are the adapter positions that selectExpense uses.
     */
    private List<ExpenseTypeListBean> levelOneItems = new ArrayList<>();
    private List<ExpenseTypeListBean> levelThreeItems = new ArrayList<>();
    private List<ExpenseTypeListBean> levelTwoItems = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_select_expense);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        referrerFilter = getIntent().getBooleanExtra("bx", false);
        setupToolbar(getResources().getString(R.string.feiyongleixinghint));
        expenseTypes = (List<ExpenseTypeListBean>) getIntent().getSerializableExtra("expense");
        // Sorting runs before grouping, so every bucket keeps the sorted order.
        ExpenseTypeListBean.sort(expenseTypes);
        // For a null or empty list the loop is skipped, every bucket stays empty and the list
        // shows no rows.
        if (expenseTypes != null && expenseTypes.size() > 0){
            for (ExpenseTypeListBean expenseTypeListBean : expenseTypes) {
                if (referrerFilter) {
                    if (expenseTypeListBean.getReferrer_type() != 0) {
                        classifyByLevel(expenseTypeListBean);
                    }
                }else {
                    classifyByLevel(expenseTypeListBean);
                }
            }
        }
        assignLevelTwoChildren();
        expenseAdapter = new QuickAdapter<ExpenseTypeListBean>(activity, R.layout.adapter_add_select_expense) {
            @Override
            protected void convert(BaseAdapterHelper helper, ExpenseTypeListBean item) {
                helper.setText(R.id.tv_adapter_add_select_expense, item.getName());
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
        expenseAdapter.addAll(levelOneItems);
        lvExpense.setAdapter(expenseAdapter);
    }

    /**
     * Items whose level is not 1, 2 or 3 match no case and are dropped.
     */
    private void classifyByLevel(ExpenseTypeListBean item) {
        switch (item.getLevel()) {
            case 1:
                levelOneItems.add(item);
                break;
            case 2:
                levelTwoItems.add(item);
                break;
            case 3:
                levelThreeItems.add(item);
                break;
        }
    }

    // A level-two item whose code extends a level-one code becomes that item's child
    private void assignLevelTwoChildren() {
        for (ExpenseTypeListBean itemOne : levelOneItems) {
            // Each level-one item gets a fresh list, so one with no match ends up with an empty
            // list rather than null, and the adapter and selectExpense treat it as childless.
            List<ExpenseTypeListBean> child = new ArrayList<>();
            for (ExpenseTypeListBean itemTwo : levelTwoItems) {
                // Example: level-one code "01" takes "0103", which is longer and starts with "01",
                // but not "0201" or another "01". Since only prefixes are checked, a level-two
                // item can join several level-one items whose codes are prefixes of one another.
                if (itemTwo.getCode().length() > itemOne.getCode().length()) {
                    if (itemTwo.getCode().substring(0, itemOne.getCode().length()).equals(itemOne.getCode())) {
                        child.add(itemTwo);
                    }
                }
            }
            itemOne.setChild(child);
        }
    }

    @OnItemClick(R.id.lv_add_expense)
    void selectExpense(int position) {
        // Relies on levelOneItems matching the adapter order; this holds because the adapter was
        // filled from it once and never changed.
        if (levelOneItems.get(position).getChild() != null) {
            if (levelOneItems.get(position).getChild().size() > 0) {
                // The child screen looks for level-three descendants in "dataALL", so both deeper
                // levels are sent together.
                List<ExpenseTypeListBean> allItems = new ArrayList<>(levelTwoItems);
                allItems.addAll(levelThreeItems);
                Bundle bundle = new Bundle();
                // The child screen reads "name" for its toolbar title, "data" as its list and
                // "dataALL" for level-three matches.
                bundle.putString("code", levelOneItems.get(position).getCode());
                bundle.putSerializable("name", levelOneItems.get(position).getName());
                bundle.putSerializable("data", (Serializable) levelOneItems.get(position).getChild());
                bundle.putSerializable("dataALL", (Serializable) allItems);
                navigateTo(AddSelectExpenseChildActivity.class,false,bundle);
            } else {
                // Sends the chosen item to subscribers of AddSelectExpenseEvent. selected is true,
                // so picker screens that subscribe also close.
                EventBus.getDefault().post(new AddSelectExpenseEvent(levelOneItems.get(position), true));
                finish();
            }
        } else {
            EventBus.getDefault().post(new AddSelectExpenseEvent(levelOneItems.get(position), true));
            finish();
        }
    }

    /**
     * Lets a choice made on a deeper screen close this one too, since those screens post the event
     * with selected set to true.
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

    @OnClick(R.id.tv_search_top)
    void goSearch(){
        // Without the filter the dialog gets expenseTypes itself, not a copy. With the filter it
        // gets a new list holding only items with a non-zero referrer type.
        List<ExpenseTypeListBean> searchTypes = expenseTypes;
        if (referrerFilter && expenseTypes != null) {
            searchTypes = new ArrayList<>();
            for (ExpenseTypeListBean item : expenseTypes) {
                if (item.getReferrer_type() != 0) {
                    searchTypes.add(item);
                }
            }
        }
        final SearchETypeDialog dialog = new SearchETypeDialog(activity, searchTypes, false);
        // The search label is hidden while the dialog is up and shown again when it is dismissed,
        // however the dialog is closed.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                tvSearch.setVisibility(View.GONE);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvSearch.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
        // new Handler() binds to the current thread's looper, here the main thread, so
        // showKeyboard runs there about 200 ms after show() is called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.showKeyboard();
            }
        },200);
    }
}
