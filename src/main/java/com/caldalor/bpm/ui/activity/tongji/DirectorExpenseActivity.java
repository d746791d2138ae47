/*
 * Shows the expense lines and total for one director chosen from a list. onCreate attaches an
 * empty adapter and asks the presenter for the list; showCharList keeps it and loads the first
 * entry's expenses, and selectDir lets the user pick another entry through a dialog. Each result
 * lands in showDirectorExpense, which refills the adapter and the total label; the progress dialog
 * opened in onCreate or on a pick stays up until showDirectorExpense, showError or an empty list
 * closes it.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.pro.CharListBean;
import com.caldalor.bpm.bean.pro.DirectorExpenseBean;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpActivity;
import com.caldalor.bpm.mvp.record.DirectorExpensePresenter;
import com.caldalor.bpm.mvp.record.DirectorExpenseView;
import com.caldalor.bpm.utils.StringUtils;
import com.caldalor.bpm.widget.SelectDirDialogFragment;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;

/**
 * << 统计 >>
 */
public class DirectorExpenseActivity extends MvpActivity
        implements DirectorExpenseView {

    @Bind(R.id.lv_sp)
    ListView lv;
    @Bind(R.id.tv_dir_total)
    TextView tvTotal;
    @Bind(R.id.tv_dir_name)
    TextView tvName;
    private QuickAdapter<DirectorExpenseBean.ListBean> expenseAdapter;
    private CharListBean directorList;
    private DirectorExpenseBean expenseBean;

    @Override
    public BasePresent createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_director_expense);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.record_7_days_sp));
        expenseAdapter = new QuickAdapter<DirectorExpenseBean.ListBean>(activity, R.layout.adapter_dir_expense) {
            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper, DirectorExpenseBean.ListBean listBean) {
                baseAdapterHelper.setText(R.id.tv_adapter_dir_expense_name, listBean.getExpense_name());
                baseAdapterHelper.setText(R.id.tv_adapter_dir_expense_money
                        , expenseBean.getCurrency().toUpperCase() + " "
                                + StringUtils.formatAmount(listBean.getExpense_amount()));
            }
        };
        // The adapter starts empty, so convert, which reads expenseBean's currency, first runs
        // after showDirectorExpense has set it.
        expenseAdapter.addAll(new ArrayList<DirectorExpenseBean.ListBean>());
        lv.setAdapter(expenseAdapter);
        showProgressDialog();
        ((DirectorExpensePresenter) getPresenter()).loadCharList();
    }

    @OnClick(R.id.rl_select_dir)
    void selectDir() {
        // Until showCharList has stored the list, taps on the selection row do nothing.
        if (directorList == null) {
            return;
        }
        final SelectDirDialogFragment dialog
                = SelectDirDialogFragment.newInstance("dir", directorList.getList());
        dialog.setListener(new SelectDirDialogFragment.OnSelectDirListener() {
            @Override
            public void onDirSelected(String uid, String name) {
                dialog.dismiss();
                tvName.setText(name);
                showProgressDialog();
                ((DirectorExpensePresenter) getPresenter()).loadDirectorExpense(uid);
            }
        });
        dialog.show(getFragmentManager(), "select");
    }


    public DirectorExpensePresenter newPresenter() {
        return new DirectorExpensePresenter();
    }

    @Override
    public void showCharList(CharListBean charList) {
        directorList = charList;
        // The first entry is loaded by default, with list entries cast to UserBean to reach uid
        // and user_name; on an empty list no expense request follows, so the dialog is closed
        // here.
        if (charList.getList().size() > 0) {
            ((DirectorExpensePresenter) getPresenter()).loadDirectorExpense(((UserBean) charList.getList().get(0)).getUid());
            tvName.setText(((UserBean) charList.getList().get(0)).getUser_name());
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void showDirectorExpense(DirectorExpenseBean expense) {
        // expenseBean is set before the rows are added, so convert formats them with this
        // response's currency.
        expenseBean = expense;
        // Clearing first drops the previous director's rows even when the new list is null.
        expenseAdapter.clear();
        if (expense.getList() != null) {
            expenseAdapter.addAll(expense.getList());
            expenseAdapter.notifyDataSetChanged();
        }
        // The currency is upper-cased and followed by a space, so "cny" gives a label starting
        // "CNY ".
        tvTotal.setText(expense.getCurrency().toUpperCase() + " " + StringUtils.formatAmount(expense.getTotal()));
        dismissProgressDialog();
    }

    @Override
    public void showError(String error) {
        SystemUtils.showShortToast(activity, error);
        dismissProgressDialog();
    }
}
