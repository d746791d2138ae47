/*
 * Binds the loan detail screen's views and click handlers to a LoanDetailActivity. bind runs a
 * find, cast and assign step for each view field, then attaches a click listener where the view
 * also backs a handler method. unbind reverses only the field half by nulling every field bind
 * assigned. The activity calls bind once its layout is in place, and unbind must come after bind.
 */
package com.caldalor.bpm.ui.activity.loan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

/**
 * Binder typed to LoanDetailActivity or a subclass of it, so the fields and handler methods it
 * touches must stay visible to this package.
 */
public class LoanDetailActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.loan.LoanDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the views one by one and shares the single view local between them. Each entry first
   * calls findRequiredView, which fails the whole bind with the quoted description if the layout
   * lacks that id. castView then converts the view to the field's declared type, so changing a
   * field type or a layout element must keep the two compatible. The entries only assign fields
   * and listeners, so their order does not matter for the result.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; after each entry it still holds the last view found, which the
    // following setOnClickListener call relies on.
    View view;
    // The description string is used only in the error message when the id is missing, so it
    // should name the field it feeds.
    view = finder.findRequiredView(source, R.id.tv_loan_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_loan_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_loan_apply_date, "field 'tvApplyDate'");
    target.tvApplyDate = finder.castView(view, R.id.tv_loan_apply_date, "field 'tvApplyDate'");
    view = finder.findRequiredView(source, R.id.tv_huankuan_date, "field 'tvHuankuanData'");
    target.tvHuankuanData = finder.castView(view, R.id.tv_huankuan_date, "field 'tvHuankuanData'");
    view = finder.findRequiredView(source, R.id.tv_loan_nums, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tv_loan_nums, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.tv_loan_currency, "field 'tvCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tv_loan_currency, "field 'tvCurrency'");
    view = finder.findRequiredView(source, R.id.tv_loan_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_loan_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_loan_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_loan_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.ll_opertaion, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.ll_opertaion, "field 'llOperate'");
    // This id feeds both a field and a click method, so the description names both. The listener
    // below is attached to the same view that was cast into llResubmit.
    view = finder.findRequiredView(source, R.id.ll_reimburse_resubmit, "field 'llResubmit' and method 'resubmit'");
    target.llResubmit = finder.castView(view, R.id.ll_reimburse_resubmit, "field 'llResubmit'");
    // ButterKnife's debouncing listener ignores a second tap that arrives before its reset runs on
    // the main thread, so a double tap on resubmit opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.nlv_flow_info, "field 'nlvFlowInfo'");
    target.nlvFlowInfo = finder.castView(view, R.id.nlv_flow_info, "field 'nlvFlowInfo'");
    view = finder.findRequiredView(source, R.id.tr_loan_rate, "field 'trRate'");
    target.trRate = finder.castView(view, R.id.tr_loan_rate, "field 'trRate'");
    // The title text both holds a field and closes the screen when tapped, through goBackTitle.
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle' and method 'goBackTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBackTitle();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_white_titlebar_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_right_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_white_titlebar_right_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_loan_yuanbi, "field 'tvYuanbi'");
    target.tvYuanbi = finder.castView(view, R.id.tv_loan_yuanbi, "field 'tvYuanbi'");
    // The view with id ll_chexiao is stored as rlRevoke, so the field name and the id do not
    // match. A tap opens the revoke confirmation through chexiaoClick.
    view = finder.findRequiredView(source, R.id.ll_chexiao, "field 'rlRevoke' and method 'chexiaoClick'");
    target.rlRevoke = finder.castView(view, R.id.ll_chexiao, "field 'rlRevoke'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chexiaoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tr_loan_agent, "field 'trAgent'");
    target.trAgent = finder.castView(view, R.id.tr_loan_agent, "field 'trAgent'");
    view = finder.findRequiredView(source, R.id.tv_loan_agent, "field 'tvAgent'");
    target.tvAgent = finder.castView(view, R.id.tv_loan_agent, "field 'tvAgent'");
    view = finder.findRequiredView(source, R.id.tr_loan_author, "field 'trAuthor'");
    target.trAuthor = finder.castView(view, R.id.tr_loan_author, "field 'trAuthor'");
    view = finder.findRequiredView(source, R.id.tv_loan_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_loan_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_loan_ruzhang, "field 'tvRuZhang'");
    target.tvRuZhang = finder.castView(view, R.id.tv_loan_ruzhang, "field 'tvRuZhang'");
    view = finder.findRequiredView(source, R.id.tv_travel_project, "field 'tvPro'");
    target.tvPro = finder.castView(view, R.id.tv_travel_project, "field 'tvPro'");
    view = finder.findRequiredView(source, R.id.gv_look_receipt, "field 'gvReceipt'");
    target.gvReceipt = finder.castView(view, R.id.gv_look_receipt, "field 'gvReceipt'");
    view = finder.findRequiredView(source, R.id.tv_no_fapiao, "field 'tvNoFapiao'");
    target.tvNoFapiao = finder.castView(view, R.id.tv_no_fapiao, "field 'tvNoFapiao'");
    view = finder.findRequiredView(source, R.id.ll_reimburse_pay, "field 'llPay'");
    target.llPay = finder.castView(view, R.id.ll_reimburse_pay, "field 'llPay'");
    view = finder.findRequiredView(source, R.id.ll_bottom_pay, "field 'llBottomPay'");
    target.llBottomPay = finder.castView(view, R.id.ll_bottom_pay, "field 'llBottomPay'");
    // Tapping the pay time text opens the date picker; the chosen date comes back later as an
    // event, not as a return value.
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime' and method 'selectPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPayTime();
      }
    });
    // Tapping the pay account text opens the account picker through selectPayAccount.
    view = finder.findRequiredView(source, R.id.tv_pay_account, "field 'tvPayAccount' and method 'selectPayAccount'");
    target.tvPayAccount = finder.castView(view, R.id.tv_pay_account, "field 'tvPayAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPayAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_balance, "field 'tvPayBalance'");
    target.tvPayBalance = finder.castView(view, R.id.tv_pay_balance, "field 'tvPayBalance'");
    // The two arrow views toggle the flow list. Each one's handler hides itself and shows the
    // other, so only one of them is visible at a time.
    view = finder.findRequiredView(source, R.id.iv_reimburse_arrow_bottom, "field 'ivArrowBottom' and method 'showFlow'");
    target.ivArrowBottom = finder.castView(view, R.id.iv_reimburse_arrow_bottom, "field 'ivArrowBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFlow();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_reimburse_arrow_top, "field 'ivArrowTop' and method 'hideFlow'");
    target.ivArrowTop = finder.castView(view, R.id.iv_reimburse_arrow_top, "field 'ivArrowTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideFlow();
      }
    });
    view = finder.findRequiredView(source, R.id.et_pay_approval_opinions, "field 'etPayOptions'");
    target.etPayOptions = finder.castView(view, R.id.et_pay_approval_opinions, "field 'etPayOptions'");
    // Tapping this text opens the company picker, whose result resets the list of payable accounts
    // in the activity.
    view = finder.findRequiredView(source, R.id.tv_pay_ruzhang, "field 'tvRuZhangCompany' and method 'selectRuZhangCompany'");
    target.tvRuZhangCompany = finder.castView(view, R.id.tv_pay_ruzhang, "field 'tvRuZhangCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectRuZhangCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.tr_rz_company_show, "field 'tbCompany'");
    target.tbCompany = finder.castView(view, R.id.tr_rz_company_show, "field 'tbCompany'");
    view = finder.findRequiredView(source, R.id.tv_rz_compang_show, "field 'tvRZCompanyShow'");
    target.tvRZCompanyShow = finder.castView(view, R.id.tv_rz_compang_show, "field 'tvRZCompanyShow'");
    view = finder.findRequiredView(source, R.id.tr_pay_time, "field 'tbPayTime'");
    target.tbPayTime = finder.castView(view, R.id.tr_pay_time, "field 'tbPayTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_time_show, "field 'tvPayTimeShow'");
    target.tvPayTimeShow = finder.castView(view, R.id.tv_pay_time_show, "field 'tvPayTimeShow'");
    view = finder.findRequiredView(source, R.id.tr_pay_company, "field 'tbPayCompany'");
    target.tbPayCompany = finder.castView(view, R.id.tr_pay_company, "field 'tbPayCompany'");
    view = finder.findRequiredView(source, R.id.tv_pay_company_show, "field 'tvPayCompanyShow'");
    target.tvPayCompanyShow = finder.castView(view, R.id.tv_pay_company_show, "field 'tvPayCompanyShow'");
    view = finder.findRequiredView(source, R.id.tv_loan_com_title, "field 'tvRZComTitle'");
    target.tvRZComTitle = finder.castView(view, R.id.tv_loan_com_title, "field 'tvRZComTitle'");
    // Views from here to the end back handler methods only, with no field. unbind therefore does
    // not touch them, and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'goBackTitleIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBackTitleIv();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reject, "method 'bohui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bohui();
      }
    });
    // Both ll_reject and tv_loan_bohui end in the same reject dialog, because bohui1 just calls
    // bohui.
    view = finder.findRequiredView(source, R.id.tv_loan_bohui, "method 'bohui1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bohui1();
      }
    });
    // Approve and pay buttons; each handler checks its own input before it sends a request.
    view = finder.findRequiredView(source, R.id.ll_passed, "method 'agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agree();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pay, "method 'pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
  }

  /**
   * Clears each field that bind assigned, so the activity stops holding views after unbinding.
   * Click listeners set on the views are not removed here. Any later use of these fields in the
   * activity would hit null.
   */
  @Override
  public void unbind(T target) {
    target.tvMoney = null;
    target.tvApplyDate = null;
    target.tvHuankuanData = null;
    target.tvNums = null;
    target.tvCurrency = null;
    target.tvRate = null;
    target.tvDesc = null;
    target.llOperate = null;
    target.llResubmit = null;
    target.nlvFlowInfo = null;
    target.trRate = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvStatus = null;
    target.tvYuanbi = null;
    target.rlRevoke = null;
    target.trAgent = null;
    target.tvAgent = null;
    target.trAuthor = null;
    target.tvAuthor = null;
    target.tvRuZhang = null;
    target.tvPro = null;
    target.gvReceipt = null;
    target.tvNoFapiao = null;
    target.llPay = null;
    target.llBottomPay = null;
    target.tvPayTime = null;
    target.tvPayAccount = null;
    target.tvPayBalance = null;
    target.ivArrowBottom = null;
    target.ivArrowTop = null;
    target.etPayOptions = null;
    target.tvRuZhangCompany = null;
    target.tbCompany = null;
    target.tvRZCompanyShow = null;
    target.tbPayTime = null;
    target.tvPayTimeShow = null;
    target.tbPayCompany = null;
    target.tvPayCompanyShow = null;
    target.tvRZComTitle = null;
  }
}
