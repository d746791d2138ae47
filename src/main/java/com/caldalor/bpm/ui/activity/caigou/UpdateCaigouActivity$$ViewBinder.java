/*
 * Wires the views of an UpdateCaigouActivity layout to the activity's fields and click handlers
 * through Butter Knife. bind looks up each id in source, casts the view to the field's declared
 * type and, where the activity has a handler, installs a listener that calls that handler on
 * target. unbind sets the same fields back to null. bind must run after the layout is inflated,
 * because every lookup is required, and unbind clears only fields, so the listeners installed by
 * bind stay on their views.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.library.view.NoScrollListView;

/**
 * T is bounded by UpdateCaigouActivity, so the binder can write the activity's package-private
 * fields and call its package-private handler methods directly from the same package.
 */
public class UpdateCaigouActivity$$ViewBinder<T extends UpdateCaigouActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each id that has both a field and a handler, so a single lookup
        // serves both the cast and the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_add_caigou_supplier, "field 'tvSupplier' and method 'showSupplier'");
        target.tvSupplier = (TextView) finder.castView(view, R.id.tv_add_caigou_supplier, "field 'tvSupplier'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap opens the supplier picker once. The same holds for every
        // click listener below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSupplier();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_add_caigou_pay_date, "field 'tvDate' and method 'showDateDialog'");
        target.tvDate = (TextView) finder.castView(view, R.id.tv_add_caigou_pay_date, "field 'tvDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDateDialog();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_add_caigou_department, "field 'tvDepartment' and method 'showDepartment'");
        target.tvDepartment = (TextView) finder.castView(view, R.id.tv_add_caigou_department, "field 'tvDepartment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDepartment();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_add_caigou_currency, "field 'tvCurrency' and method 'showCurrency'");
        target.tvCurrency = (TextView) finder.castView(view, R.id.tv_add_caigou_currency, "field 'tvCurrency'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCurrency();
            }
        });
        // Fields with no handler are looked up and cast in one expression without going through
        // view.
        target.etDesc = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_add_caigou_desc, "field 'etDesc'"), R.id.et_add_caigou_desc, "field 'etDesc'");
        view = (View) finder.findRequiredView(source, R.id.rl_add_caigou_expense, "field 'rlAddExpense' and method 'addExpense'");
        target.rlAddExpense = (RelativeLayout) finder.castView(view, R.id.rl_add_caigou_expense, "field 'rlAddExpense'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addExpense();
            }
        });
        target.tvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_caigou_total, "field 'tvTotal'"), R.id.tv_add_caigou_total, "field 'tvTotal'");
        target.etCurrentPay = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_add_caigou_current_pay, "field 'etCurrentPay'"), R.id.et_add_caigou_current_pay, "field 'etCurrentPay'");
        target.etRate = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_add_caigou_rate, "field 'etRate'"), R.id.et_add_caigou_rate, "field 'etRate'");
        target.tvRateTiele = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rate_title, "field 'tvRateTiele'"), R.id.tv_rate_title, "field 'tvRateTiele'");
        target.ngvSelectPerson = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.gv_select_person_caigou, "field 'ngvSelectPerson'"), R.id.gv_select_person_caigou, "field 'ngvSelectPerson'");
        // The expense list gets an item click listener rather than a click listener, and only the
        // tapped row's position is passed on to editExpense.
        view = (View) finder.findRequiredView(source, R.id.nlv_add_pay_expense, "field 'nlvExpense' and method 'editExpense'");
        target.nlvExpense = (NoScrollListView) finder.castView(view, R.id.nlv_add_pay_expense, "field 'nlvExpense'");
        ((android.widget.AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.editExpense(position);
            }
        });
        // The toolbar's right-hand text is bound as tvTitleRight, and clicking it runs deleteLoan,
        // which asks for confirmation before deleting the payment.
        view = (View) finder.findRequiredView(source, R.id.tv_tool_bar_right, "field 'tvTitleRight' and method 'deleteLoan'");
        target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_tool_bar_right, "field 'tvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteLoan();
            }
        });
        // tvApplyer is bound and given its handler even for users who are not agents, for whom the
        // activity hides it.
        view = (View) finder.findRequiredView(source, R.id.tv_add_travel_shenqingren, "field 'tvApplyer' and method 'selectApplyer'");
        target.tvApplyer = (TextView) finder.castView(view, R.id.tv_add_travel_shenqingren, "field 'tvApplyer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectApplyer();
            }
        });
        target.tvApplyerTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_applyer_title, "field 'tvApplyerTitle'"), R.id.tv_applyer_title, "field 'tvApplyerTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_add_caigou_ruzhang, "field 'tvRuZhang' and method 'selectCompany'");
        target.tvRuZhang = (TextView) finder.castView(view, R.id.tv_add_caigou_ruzhang, "field 'tvRuZhang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectCompany();
            }
        });
        target.llAddProjectPay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_add_project_pay, "field 'llAddProjectPay'"), R.id.ll_add_project_pay, "field 'llAddProjectPay'");
        view = (View) finder.findRequiredView(source, R.id.tv_add_project_pay, "field 'tvAddProjectPay' and method 'addProjectPay'");
        target.tvAddProjectPay = (TextView) finder.castView(view, R.id.tv_add_project_pay, "field 'tvAddProjectPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addProjectPay();
            }
        });
        // The approver, save and submit rows have handlers but no fields, so they are looked up
        // only to attach listeners, and unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.rl_add_shenpi, "method 'addSP'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addSP();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_add_save, "method 'saveSupplier'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveSupplier();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_add_business_upload, "method 'submitSupplier'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitSupplier();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvSupplier = null;
        target.tvDate = null;
        target.tvDepartment = null;
        target.tvCurrency = null;
        target.etDesc = null;
        target.rlAddExpense = null;
        target.tvTotal = null;
        target.etCurrentPay = null;
        target.etRate = null;
        target.tvRateTiele = null;
        target.ngvSelectPerson = null;
        target.nlvExpense = null;
        target.tvTitleRight = null;
        target.tvApplyer = null;
        target.tvApplyerTitle = null;
        target.tvRuZhang = null;
        target.llAddProjectPay = null;
        target.tvAddProjectPay = null;
    }
}
