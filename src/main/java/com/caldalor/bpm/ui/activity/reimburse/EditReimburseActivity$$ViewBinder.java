/*
 * Wires the reimbursement-editing screen's views and click handlers into an EditReimburseActivity
 * instance. bind looks up each required view in the source through the ButterKnife Finder, casts
 * it into the matching target field, and attaches debounced click or item-click listeners that
 * forward to the target's methods. unbind nulls the same twelve fields afterwards. bind must run
 * before any of those fields are read, and every listener holds the final target reference, so
 * handlers call back into whichever activity was bound.
 */
package com.caldalor.bpm.ui.activity.reimburse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.library.view.NoScrollListView;

/**
 * The type parameter lets one binder serve EditReimburseActivity or a subclass, since fields are
 * assigned directly on the target.
 */
public class EditReimburseActivity$$ViewBinder<T extends EditReimburseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup, and each listener is attached to the view
        // found just before it; moving a lookup away from its listener call would attach the
        // listener to the wrong view.
        View view;
        // findRequiredView fails the whole bind when the id is absent from the layout, and the
        // description string names the field and method in that failure message.
        view = (View)finder.findRequiredView(source, R.id.gv_bx_select_person, "field 'gvSelectPerson'");
        // castView converts the found view to the field's declared type and reports the same field
        // name if the view is of another class.
        target.gvSelectPerson = (RecyclerView) finder.castView(view, R.id.gv_bx_select_person, "field 'gvSelectPerson'");
        view = (View)finder.findRequiredView(source, R.id.tv_add_business_nums, "field 'tvNums' and method 'showNums'");
        target.tvNums = (TextView) finder.castView(view, R.id.tv_add_business_nums, "field 'tvNums'");
        // DebouncingOnClickListener ignores repeated taps in quick succession, so a fast double
        // tap opens the travel picker once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showNums();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.nlv_add_bussiness_expense, "field 'nlvExpense' and method 'expenseListOnItemClick'");
        target.nlvExpense = (NoScrollListView) finder.castView(view, R.id.nlv_add_bussiness_expense, "field 'nlvExpense'");
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.expenseListOnItemClick(p2);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.et_add_business_bx_reason, "field 'etReason'");
        target.etReason = (EditText) finder.castView(view, R.id.et_add_business_bx_reason, "field 'etReason'");
        view = (View)finder.findRequiredView(source, R.id.tv_add_bussiness_total, "field 'tvTotal'");
        target.tvTotal = (TextView) finder.castView(view, R.id.tv_add_bussiness_total, "field 'tvTotal'");
        view = (View)finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
        // The toolbar's right text doubles as the delete action, so it gets both a field and a
        // click handler.
        view = (View)finder.findRequiredView(source, R.id.tv_tool_bar_right, "field 'tvTitleRight' and method 'deleteLoan'");
        target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_tool_bar_right, "field 'tvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteLoan();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_add_travel_shenqingren, "field 'tvApplyer' and method 'selectApplyer'");
        target.tvApplyer = (TextView) finder.castView(view, R.id.tv_add_travel_shenqingren, "field 'tvApplyer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectApplyer();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_applyer_title, "field 'tvApplyerTitle'");
        target.tvApplyerTitle = (TextView) finder.castView(view, R.id.tv_applyer_title, "field 'tvApplyerTitle'");
        view = (View)finder.findRequiredView(source, R.id.tv_edit_bx_ruzhang, "field 'tvRuZhang' and method 'selectCompamy'");
        target.tvRuZhang = (TextView) finder.castView(view, R.id.tv_edit_bx_ruzhang, "field 'tvRuZhang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCompamy();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.ll_add_project_budget, "field 'llPro'");
        target.llPro = (LinearLayout) finder.castView(view, R.id.ll_add_project_budget, "field 'llPro'");
        view = (View)finder.findRequiredView(source, R.id.tv_add_budget_pro, "field 'tvAddProjectReason' and method 'selectPro'");
        target.tvAddProjectReason = (TextView) finder.castView(view, R.id.tv_add_budget_pro, "field 'tvAddProjectReason'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPro();
            }
        });
        // These last four views are bound for clicks only and have no field on the target, so
        // unbind has nothing to clear for them.
        view = (View)finder.findRequiredView(source, R.id.rl_add_shenpi, "method 'addSP'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addSP();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.rl_add_blue, "method 'addExpenseDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addExpenseDetail();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_save_draft, "method 'saveReimburse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveReimburse();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_add_business_upload, "method 'submitReimburse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitReimburse();
            }
        });
    }

    /**
     * unbind clears exactly the twelve fields set in bind so the target no longer holds view
     * references; the listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.gvSelectPerson = null;
        target.tvNums = null;
        target.nlvExpense = null;
        target.etReason = null;
        target.tvTotal = null;
        target.llBottom = null;
        target.tvTitleRight = null;
        target.tvApplyer = null;
        target.tvApplyerTitle = null;
        target.tvRuZhang = null;
        target.llPro = null;
        target.tvAddProjectReason = null;
    }
}
