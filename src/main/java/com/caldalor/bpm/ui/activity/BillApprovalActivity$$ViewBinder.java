/*
 * Connects the views in BillApprovalActivity's layout to its fields and click handlers, and clears
 * those fields again. bind looks up each id in source through the Finder, casts the view to the
 * field's type and assigns it on the target. It then attaches debounced click listeners that call
 * finishAc, agree and bohui. unbind sets the same 23 fields back to null. bind has to run after
 * the layout is set and before the activity reads any of these fields, which onCreate arranges by
 * calling ButterKnife.bind(this) right after setContentView.
 */
package com.caldalor.bpm.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

/**
 * T is bounded by BillApprovalActivity, so every assignment below can reach that class's
 * package-private fields and handler methods on the target.
 */
public class BillApprovalActivity$$ViewBinder<T extends BillApprovalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. findRequiredView fails with an error that includes the quoted
    // description when the id is missing. castView then converts the view to the field's declared
    // type, failing with the same description on a mismatch.
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_bill_num, "field 'tvBillNums'");
    target.tvBillNums = finder.castView(view, R.id.tv_bill_num, "field 'tvBillNums'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_bill_detail_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_rec_company, "field 'tvRecCompany'");
    target.tvRecCompany = finder.castView(view, R.id.tv_bill_detail_rec_company, "field 'tvRecCompany'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_rec_address, "field 'tvRecAddress'");
    target.tvRecAddress = finder.castView(view, R.id.tv_bill_detail_rec_address, "field 'tvRecAddress'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_rec_tel, "field 'tvRecTel'");
    target.tvRecTel = finder.castView(view, R.id.tv_bill_detail_rec_tel, "field 'tvRecTel'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_applyer, "field 'tvApplyer'");
    target.tvApplyer = finder.castView(view, R.id.tv_bill_detail_applyer, "field 'tvApplyer'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_zd_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_bill_detail_zd_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_xinyong_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tv_bill_detail_xinyong_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_send_company, "field 'tvSendCompany'");
    target.tvSendCompany = finder.castView(view, R.id.tv_bill_detail_send_company, "field 'tvSendCompany'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_send_address, "field 'tvSendAddress'");
    target.tvSendAddress = finder.castView(view, R.id.tv_bill_detail_send_address, "field 'tvSendAddress'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_send_tel, "field 'tvSendTel'");
    target.tvSendTel = finder.castView(view, R.id.tv_bill_detail_send_tel, "field 'tvSendTel'");
    view = finder.findRequiredView(source, R.id.nlv_bill_expense, "field 'nlvExpense'");
    target.nlvExpense = finder.castView(view, R.id.nlv_bill_expense, "field 'nlvExpense'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_bill_detail_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_zhekou, "field 'tvZhekou'");
    target.tvZhekou = finder.castView(view, R.id.tv_bill_detail_zhekou, "field 'tvZhekou'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_shuijin, "field 'tvShuijin'");
    target.tvShuijin = finder.castView(view, R.id.tv_bill_detail_shuijin, "field 'tvShuijin'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_shiji, "field 'tvShiji'");
    target.tvShiji = finder.castView(view, R.id.tv_bill_detail_shiji, "field 'tvShiji'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_shoukuan_bank_num, "field 'tvShoukuanBankNum'");
    target.tvShoukuanBankNum = finder.castView(view, R.id.tv_bill_detail_shoukuan_bank_num, "field 'tvShoukuanBankNum'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_shoukuan_bank_name, "field 'tvShoukuanBankName'");
    target.tvShoukuanBankName = finder.castView(view, R.id.tv_bill_detail_shoukuan_bank_name, "field 'tvShoukuanBankName'");
    view = finder.findRequiredView(source, R.id.tv_bill_detail_zhangdan, "field 'tvTiaokuan'");
    target.tvTiaokuan = finder.castView(view, R.id.tv_bill_detail_zhangdan, "field 'tvTiaokuan'");
    view = finder.findRequiredView(source, R.id.nlv_bill_detail_flowinfo, "field 'nlvFlowinfo'");
    target.nlvFlowinfo = finder.castView(view, R.id.nlv_bill_detail_flowinfo, "field 'nlvFlowinfo'");
    view = finder.findRequiredView(source, R.id.ll_bill_approval_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bill_approval_bottom, "field 'llBottom'");
    // llBottom and scrollView are bound here, before onCreate applies the bottom-bar visibility
    // and padding to them.
    view = finder.findRequiredView(source, R.id.sc_bill, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sc_bill, "field 'scrollView'");
    // The three click-only views are found but stored in no field, so unbind has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'finishAc'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled in the same frame, so a rapid double tap calls finishAc only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.finishAc();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bill_approval_agree, "method 'agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.agree();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bill_approval_bohui, "method 'bohui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.bohui();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvBillNums = null;
    target.tvMoney = null;
    target.tvRecCompany = null;
    target.tvRecAddress = null;
    target.tvRecTel = null;
    target.tvApplyer = null;
    target.tvDate = null;
    target.tvEnd = null;
    target.tvSendCompany = null;
    target.tvSendAddress = null;
    target.tvSendTel = null;
    target.nlvExpense = null;
    target.tvSum = null;
    target.tvZhekou = null;
    target.tvShuijin = null;
    target.tvShiji = null;
    target.tvShoukuanBankNum = null;
    target.tvShoukuanBankName = null;
    target.tvTiaokuan = null;
    target.nlvFlowinfo = null;
    target.llBottom = null;
    target.scrollView = null;
  }
}
