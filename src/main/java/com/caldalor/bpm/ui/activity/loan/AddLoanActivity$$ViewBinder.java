/*
 * Connects AddLoanActivity's layout to its fields and click handlers. bind looks up each view by
 * id in source through the Finder, casts it into the matching activity field and, for clickable
 * views, attaches a debouncing listener that calls the activity's handler method. Eleven views get
 * listeners, and three of them (save, submit and add approver) get only a listener and no field.
 * unbind nulls the same seventeen fields that bind assigned but leaves the listeners on the views.
 * bind must run after the content view is set, because every lookup is required.
 */
package com.caldalor.bpm.ui.activity.loan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.library.view.NoScrollGridView;

/**
 * Typed on T so the fields and handler methods can be reached directly; they have no access
 * modifier in the activity, and this class sits in the same package.
 */
public class AddLoanActivity$$ViewBinder<T extends AddLoanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener captures target rather than view, so
        // reassigning view later does not change earlier listeners.
        View view;
        // findRequiredView fails if the id is not in source, and the description text naming the
        // field and, where present, the method becomes part of the failure message.
        view = finder.findRequiredView(source, R.id.et_add_loan_money, "field 'etMoney'");
        // castView checks the view against the field's type and reports the same kind of
        // description on a mismatch.
        target.etMoney = finder.castView(view, R.id.et_add_loan_money, "field 'etMoney'");
        view = finder.findRequiredView(source, R.id.tv_add_loan_apply_date, "field 'tvApplyDate' and method 'showDateDialog'");
        target.tvApplyDate = finder.castView(view, R.id.tv_add_loan_apply_date, "field 'tvApplyDate'");
        // The debouncing listener drops repeat taps that arrive before the previous click is
        // handled, so a double tap opens one date dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDateDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_loan_huankuan_date, "field 'tvHuanDate' and method 'showDateHuanDialog'");
        target.tvHuanDate = finder.castView(view, R.id.tv_add_loan_huankuan_date, "field 'tvHuanDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDateHuanDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_loan_currency, "field 'tvCurrency' and method 'showCurrency'");
        target.tvCurrency = finder.castView(view, R.id.tv_add_loan_currency, "field 'tvCurrency'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCurrency();
            }
        });
        view = finder.findRequiredView(source, R.id.et_add_loan_rate, "field 'etRate'");
        target.etRate = finder.castView(view, R.id.et_add_loan_rate, "field 'etRate'");
        view = finder.findRequiredView(source, R.id.tv_rate_title, "field 'tvRateTitle'");
        target.tvRateTitle = finder.castView(view, R.id.tv_rate_title, "field 'tvRateTitle'");
        view = finder.findRequiredView(source, R.id.tv_add_loan_jiesuan_money, "field 'tvJisuan'");
        target.tvJisuan = finder.castView(view, R.id.tv_add_loan_jiesuan_money, "field 'tvJisuan'");
        view = finder.findRequiredView(source, R.id.et_add_loan_des, "field 'etDesc'");
        target.etDesc = finder.castView(view, R.id.et_add_loan_des, "field 'etDesc'");
        view = finder.findRequiredView(source, R.id.gv_select_person_loan, "field 'ngvPerson'");
        target.ngvPerson = finder.castView(view, R.id.gv_select_person_loan, "field 'ngvPerson'");
        // The toolbar's right view deletes the loan; the activity hides it when no loan id was
        // passed.
        view = finder.findRequiredView(source, R.id.tv_tool_bar_right, "field 'tvTitleRight' and method 'deleteLoan'");
        target.tvTitleRight = finder.castView(view, R.id.tv_tool_bar_right, "field 'tvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteLoan();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_travel_shenqingren, "field 'tvApplyer' and method 'selectApplyer'");
        target.tvApplyer = finder.castView(view, R.id.tv_add_travel_shenqingren, "field 'tvApplyer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectApplyer();
            }
        });
        view = finder.findRequiredView(source, R.id.gv_receipt, "field 'gvReceipt'");
        target.gvReceipt = finder.castView(view, R.id.gv_receipt, "field 'gvReceipt'");
        view = finder.findRequiredView(source, R.id.tv_applyer_title, "field 'tvApplyerTitle'");
        target.tvApplyerTitle = finder.castView(view, R.id.tv_applyer_title, "field 'tvApplyerTitle'");
        view = finder.findRequiredView(source, R.id.tv_add_loan_ruzhang, "field 'tvRuZhang' and method 'selectCompany'");
        target.tvRuZhang = finder.castView(view, R.id.tv_add_loan_ruzhang, "field 'tvRuZhang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCompany();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_loan_jieusan, "field 'tvJiesuan'");
        target.tvJiesuan = finder.castView(view, R.id.tv_add_loan_jieusan, "field 'tvJiesuan'");
        view = finder.findRequiredView(source, R.id.tv_add_loan_project, "field 'tvProject' and method 'showProject'");
        target.tvProject = finder.castView(view, R.id.tv_add_loan_project, "field 'tvProject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProject();
            }
        });
        // addImg is the only handler here that receives the clicked view as its argument.
        view = finder.findRequiredView(source, R.id.rl_fapiao, "field 'rlFapiao' and method 'addImg'");
        target.rlFapiao = finder.castView(view, R.id.rl_fapiao, "field 'rlFapiao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addImg(p0);
            }
        });
        // These three views need no field, only the click, so they are looked up just to attach
        // the listener.
        view = finder.findRequiredView(source, R.id.tv_add_travel_tijiao, "method 'saveLoan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveLoan();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_business_upload, "method 'submitloan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitloan();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_add_shenpi, "method 'addSP'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addSP();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the listeners attached in bind stay on the views and still hold
        // target.
        target.etMoney = null;
        target.tvApplyDate = null;
        target.tvHuanDate = null;
        target.tvCurrency = null;
        target.etRate = null;
        target.tvRateTitle = null;
        target.tvJisuan = null;
        target.etDesc = null;
        target.ngvPerson = null;
        target.tvTitleRight = null;
        target.tvApplyer = null;
        target.gvReceipt = null;
        target.tvApplyerTitle = null;
        target.tvRuZhang = null;
        target.tvJiesuan = null;
        target.tvProject = null;
        target.rlFapiao = null;
    }
}
