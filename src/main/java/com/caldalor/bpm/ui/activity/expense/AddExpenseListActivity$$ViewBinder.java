/*
 * Connects the views of the add-expense layout to fields and click handlers of an
 * AddExpenseListActivity. bind looks up each view id through the ButterKnife finder, casts the
 * view into the matching field of the target, and attaches click listeners that call the target's
 * handler methods. unbind later clears the same fields. Every lookup is required, so bind must run
 * after the target's layout is inflated; a missing id makes bind fail rather than leave a field
 * null.
 */
package com.caldalor.bpm.ui.activity.expense;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.library.view.NoScrollGridView;

/**
 * The type parameter lets one binder serve AddExpenseListActivity and its subclasses. The fields
 * and handlers it touches must stay non-private in the activity, because they are assigned and
 * called directly from this class in the same package.
 */
public class AddExpenseListActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.expense.AddExpenseListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. Each block reassigns it before casting or
        // attaching a listener, so each listener goes on the view found just above it.
        View view;
        // The third argument is only the description used in the error if the id is missing from
        // the layout. It does not affect which view is found.
        view = finder.findRequiredView(source, R.id.gv_receipt, "field 'gvReceipt'");
        target.gvReceipt = finder.castView(view, R.id.gv_receipt, "field 'gvReceipt'");
        view = finder.findRequiredView(source, R.id.et_add_expense_money, "field 'etMoney'");
        target.etMoney = finder.castView(view, R.id.et_add_expense_money, "field 'etMoney'");
        view = finder.findRequiredView(source, R.id.tv_add_expense_category, "field 'tvCategory' and method 'showCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_add_expense_category, "field 'tvCategory'");
        // The debouncing listener stops a rapid double tap from running the handler twice, so one
        // tap on the category field opens the selector only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCategory();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_expense_date, "field 'tvDate' and method 'showDateDialog'");
        target.tvDate = finder.castView(view, R.id.tv_add_expense_date, "field 'tvDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDateDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.et_add_expense_des, "field 'etDes'");
        target.etDes = finder.castView(view, R.id.et_add_expense_des, "field 'etDes'");
        view = finder.findRequiredView(source, R.id.tv_add_expense_project, "field 'tvProject' and method 'showProject'");
        target.tvProject = finder.castView(view, R.id.tv_add_expense_project, "field 'tvProject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProject();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_budget_item, "field 'tvBudgetItem'");
        target.tvBudgetItem = finder.castView(view, R.id.tv_budget_item, "field 'tvBudgetItem'");
        view = finder.findRequiredView(source, R.id.tv_add_expense_currency, "field 'tvCurrency' and method 'showCurrency'");
        target.tvCurrency = finder.castView(view, R.id.tv_add_expense_currency, "field 'tvCurrency'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCurrency();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_expense_jiesuan_money, "field 'tvJiesuanMoney'");
        target.tvJiesuanMoney = finder.castView(view, R.id.tv_add_expense_jiesuan_money, "field 'tvJiesuanMoney'");
        view = finder.findRequiredView(source, R.id.et_rate, "field 'etRate'");
        target.etRate = finder.castView(view, R.id.et_rate, "field 'etRate'");
        view = finder.findRequiredView(source, R.id.tv_rate_title, "field 'tvRateTitle'");
        target.tvRateTitle = finder.castView(view, R.id.tv_rate_title, "field 'tvRateTitle'");
        view = finder.findRequiredView(source, R.id.rl_add_expense_invoice, "field 'rlFapiao' and method 'addImg'");
        target.rlFapiao = finder.castView(view, R.id.rl_add_expense_invoice, "field 'rlFapiao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The invoice handler is the only one that receives the clicked view, matching
                // addImg's View parameter. The other handlers take no arguments.
                target.addImg(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_photo_delete, "field 'ivDelete' and method 'deleteFapiao'");
        target.ivDelete = finder.castView(view, R.id.iv_photo_delete, "field 'ivDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteFapiao();
            }
        });
        view = finder.findRequiredView(source, R.id.imageView, "field 'ivFapiao'");
        target.ivFapiao = finder.castView(view, R.id.imageView, "field 'ivFapiao'");
        view = finder.findRequiredView(source, R.id.photo_progressbar, "field 'mProgress'");
        target.mProgress = finder.castView(view, R.id.photo_progressbar, "field 'mProgress'");
        view = finder.findRequiredView(source, R.id.ll_fapiao, "field 'llFapiao'");
        target.llFapiao = finder.castView(view, R.id.ll_fapiao, "field 'llFapiao'");
        // From here on, views are bound for clicks only. No field is assigned, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_how_to_use, "method 'howToUse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.howToUse();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_fapiao, "method 'recognizeFapiao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recognizeFapiao();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_expense_save, "method 'saveExpense'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveExpense();
            }
        });
    }

    /**
     * Sets each bound field back to null so the activity no longer holds the views. The click
     * listeners set in bind stay on the views themselves, and the order of the clears does not
     * matter.
     */
    @Override
    public void unbind(T target) {
        target.gvReceipt = null;
        target.etMoney = null;
        target.tvCategory = null;
        target.tvDate = null;
        target.etDes = null;
        target.tvProject = null;
        target.tvBudgetItem = null;
        target.tvCurrency = null;
        target.tvJiesuanMoney = null;
        target.etRate = null;
        target.tvRateTitle = null;
        target.rlFapiao = null;
        target.ivDelete = null;
        target.ivFapiao = null;
        target.mProgress = null;
        target.llFapiao = null;
    }
}
