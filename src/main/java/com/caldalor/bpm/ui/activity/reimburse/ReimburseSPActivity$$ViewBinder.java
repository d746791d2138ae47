/*
 * Connects the views in ReimburseSPActivity's layout to its fields and sends their clicks to its
 * handler methods. bind looks up each view by resource id in the given source through the Finder,
 * casts it to the field's type and stores it on the target. For views that have a handler, it then
 * attaches a listener that calls that method on the target. unbind sets back to null every field
 * that bind assigned, so bind must run before the activity reads any of these fields.
 */
package com.caldalor.bpm.ui.activity.reimburse;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

/**
 * Typed to the activity or a subclass, which lets it write the target's package-private fields and
 * call its package-private handlers directly by name.
 */
public class ReimburseSPActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.reimburse.ReimburseSPActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each block reassigns it first. A listener
    // attached in a block therefore always lands on the view found at the top of that same block.
    View view;
    // findRequiredView fails with an exception whose message contains the description string when
    // the id is missing from source. A layout that lacks any of these ids stops binding outright
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_reimburse_reason, "field 'tvReason'");
    // castView converts the found view to the field's declared type, inferred from the assignment.
    // A view of the wrong widget type fails here and names the field from the description.
    target.tvReason = finder.castView(view, R.id.tv_reimburse_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tv_reimburse_username, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_reimburse_username, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_reimburse_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_reimburse_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_reimburse_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_reimburse_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_reimburse_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_reimburse_total, "field 'tvTotal'");
    // The description names both the field and the handler method because this one view is stored
    // and also given an item-click listener below.
    view = finder.findRequiredView(source, R.id.lv_expense_detail, "field 'lvExpenseDetail' and method 'OnItemClickLvExpense'");
    target.lvExpenseDetail = finder.castView(view, R.id.lv_expense_detail, "field 'lvExpenseDetail'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the row position is forwarded. The parent, item view and row id are dropped, so
          // the handler must find the row's data through its own adapter.
          target.OnItemClickLvExpense(position);
        }
      });
    // The rv_line id fills the field named lvFlowInfo, which the activity declares as a
    // RecyclerView. castView therefore needs a RecyclerView in the layout at this id.
    view = finder.findRequiredView(source, R.id.rv_line, "field 'lvFlowInfo'");
    target.lvFlowInfo = finder.castView(view, R.id.rv_line, "field 'lvFlowInfo'");
    view = finder.findRequiredView(source, R.id.ll_operate, "field 'llOperate'");
    target.llOperate = finder.castView(view, R.id.ll_operate, "field 'llOperate'");
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'agree'");
    target.btnAgree = finder.castView(view, R.id.btn_agree, "field 'btnAgree'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled and clicks are re-enabled on the next main-loop pass. A rapid second tap on
    // agree in that window does not open a second dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.agree();
        }
      });
    // The reject button is wired the same way as agree: the field keeps the view and a debounced
    // listener calls the target's bohui handler.
    view = finder.findRequiredView(source, R.id.btn_bohui, "field 'btnBoHui' and method 'bohui'");
    target.btnBoHui = finder.castView(view, R.id.btn_bohui, "field 'btnBoHui'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.bohui();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_travel_apply, "field 'llApply'");
    target.llApply = finder.castView(view, R.id.ll_travel_apply, "field 'llApply'");
    // tvNums is both a displayed field and a click target. The activity writes the travel summary
    // into it and opens the travel detail when it is tapped.
    view = finder.findRequiredView(source, R.id.tv_add_business_nums, "field 'tvNums' and method 'goTravelDetail'");
    target.tvNums = finder.castView(view, R.id.tv_add_business_nums, "field 'tvNums'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.goTravelDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_reimburse_resubmit, "field 'llResubmit'");
    target.llResubmit = finder.castView(view, R.id.ll_reimburse_resubmit, "field 'llResubmit'");
    // The resubmit text view is bound to btnResumbit. Its listener calls goEdit, which reads the
    // activity's loaded record, so it only works after that record has arrived.
    view = finder.findRequiredView(source, R.id.tv_reimburse_resumbit, "field 'btnResumbit' and method 'goEdit'");
    target.btnResumbit = finder.castView(view, R.id.tv_reimburse_resumbit, "field 'btnResumbit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.goEdit();
        }
      });
    // The ll_chexiao container is stored as rlRevoke, a RelativeLayout in the activity. The whole
    // container, not a child button, receives the click.
    view = finder.findRequiredView(source, R.id.ll_chexiao, "field 'rlRevoke' and method 'cheXiaoClick'");
    target.rlRevoke = finder.castView(view, R.id.ll_chexiao, "field 'rlRevoke'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.cheXiaoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_expense_status, "field 'rlExpenseStatus'");
    target.rlExpenseStatus = finder.castView(view, R.id.rl_expense_status, "field 'rlExpenseStatus'");
    // The divider stays a plain View, so it is assigned directly without castView; any widget type
    // at this id is accepted.
    view = finder.findRequiredView(source, R.id.view_line_expense, "field 'line'");
    target.line = view;
    // The title text gets its own click listener, so tapping the title runs goBackTitle in
    // addition to the separate back icon bound further down.
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle' and method 'goBackTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.goBackTitle();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_white_titlebar_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_right_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_white_titlebar_right_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tr_reimburse_project_budget, "field 'trProjectBudget'");
    target.trProjectBudget = finder.castView(view, R.id.tr_reimburse_project_budget, "field 'trProjectBudget'");
    view = finder.findRequiredView(source, R.id.tv_reimburse_budget_name, "field 'tvReimburseBudgetName'");
    target.tvReimburseBudgetName = finder.castView(view, R.id.tv_reimburse_budget_name, "field 'tvReimburseBudgetName'");
    view = finder.findRequiredView(source, R.id.tr_reimburse_agent, "field 'trAgent'");
    target.trAgent = finder.castView(view, R.id.tr_reimburse_agent, "field 'trAgent'");
    view = finder.findRequiredView(source, R.id.tv_reimburse_agent, "field 'tvAgent'");
    target.tvAgent = finder.castView(view, R.id.tv_reimburse_agent, "field 'tvAgent'");
    view = finder.findRequiredView(source, R.id.tr_reimburse_author, "field 'trAuthor'");
    target.trAuthor = finder.castView(view, R.id.tr_reimburse_author, "field 'trAuthor'");
    view = finder.findRequiredView(source, R.id.tv_reimburse_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_reimburse_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_reimburse_ruzhang, "field 'tvRuZhang'");
    target.tvRuZhang = finder.castView(view, R.id.tv_reimburse_ruzhang, "field 'tvRuZhang'");
    view = finder.findRequiredView(source, R.id.ll_reimburse_pay, "field 'llPay'");
    target.llPay = finder.castView(view, R.id.ll_reimburse_pay, "field 'llPay'");
    view = finder.findRequiredView(source, R.id.ll_bottom_pay, "field 'llBottomPay'");
    target.llBottomPay = finder.castView(view, R.id.ll_bottom_pay, "field 'llBottomPay'");
    view = finder.findRequiredView(source, R.id.ll_bottom_ruzhang, "field 'llBottomRZ'");
    target.llBottomRZ = finder.castView(view, R.id.ll_bottom_ruzhang, "field 'llBottomRZ'");
    // tvBottomRZ is kept as a field so the activity can relabel it, and it is also the tap target
    // that submits through ruZhang.
    view = finder.findRequiredView(source, R.id.tv_bottom_ruzhang, "field 'tvBottomRZ' and method 'ruZhang'");
    target.tvBottomRZ = finder.castView(view, R.id.tv_bottom_ruzhang, "field 'tvBottomRZ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.ruZhang();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_reimburse_rz, "field 'llRz'");
    target.llRz = finder.castView(view, R.id.ll_reimburse_rz, "field 'llRz'");
    // Tapping the displayed date opens the picker through selectRZTime. The activity later parses
    // this same text view's contents into the submitted timestamp.
    view = finder.findRequiredView(source, R.id.tv_rz_time, "field 'tvRZTime' and method 'selectRZTime'");
    target.tvRZTime = finder.castView(view, R.id.tv_rz_time, "field 'tvRZTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.selectRZTime();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_rz_time_title, "field 'tvRZTimeTitle'");
    target.tvRZTimeTitle = finder.castView(view, R.id.tv_rz_time_title, "field 'tvRZTimeTitle'");
    view = finder.findRequiredView(source, R.id.tv_rz_company, "field 'tvRZCompany' and method 'selectCompany'");
    target.tvRZCompany = finder.castView(view, R.id.tv_rz_company, "field 'tvRZCompany'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.selectCompany();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_rz_com_title, "field 'tvRZCompanyTitle'");
    target.tvRZCompanyTitle = finder.castView(view, R.id.tv_rz_com_title, "field 'tvRZCompanyTitle'");
    // The pay date view works like the booking date view: its text is both shown to the user and
    // parsed back when paying, and tapping it reopens the picker.
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime' and method 'selectPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.selectPayTime();
        }
      });
    // The account label opens account selection on tap. Its text and tvPayBalance are filled later
    // by the activity's account event handler, not here.
    view = finder.findRequiredView(source, R.id.tv_pay_account, "field 'tvPayAccount' and method 'selectPayAccount'");
    target.tvPayAccount = finder.castView(view, R.id.tv_pay_account, "field 'tvPayAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.selectPayAccount();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_pay_balance, "field 'tvPayBalance'");
    target.tvPayBalance = finder.castView(view, R.id.tv_pay_balance, "field 'tvPayBalance'");
    // The two arrow icons are bound separately, each with its own handler. The activity toggles
    // their visibility so only one is shown at a time.
    view = finder.findRequiredView(source, R.id.iv_reimburse_arrow_bottom, "field 'ivArrowBottom' and method 'showFlow'");
    target.ivArrowBottom = finder.castView(view, R.id.iv_reimburse_arrow_bottom, "field 'ivArrowBottom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.showFlow();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_reimburse_arrow_top, "field 'ivArrowTop' and method 'hideFlow'");
    target.ivArrowTop = finder.castView(view, R.id.iv_reimburse_arrow_top, "field 'ivArrowTop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.hideFlow();
        }
      });
    // The two opinion EditTexts are read directly by the activity's submit handlers when the user
    // acts. Nothing here attaches a listener to them.
    view = finder.findRequiredView(source, R.id.et_rz_approval_opinions, "field 'etRZOptions'");
    target.etRZOptions = finder.castView(view, R.id.et_rz_approval_opinions, "field 'etRZOptions'");
    view = finder.findRequiredView(source, R.id.et_pay_approval_opinions, "field 'etPayOptions'");
    target.etPayOptions = finder.castView(view, R.id.et_pay_approval_opinions, "field 'etPayOptions'");
    view = finder.findRequiredView(source, R.id.tr_rz_company, "field 'tbCompany'");
    target.tbCompany = finder.castView(view, R.id.tr_rz_company, "field 'tbCompany'");
    view = finder.findRequiredView(source, R.id.tr_rz_time, "field 'tbRZTime'");
    target.tbRZTime = finder.castView(view, R.id.tr_rz_time, "field 'tbRZTime'");
    view = finder.findRequiredView(source, R.id.tv_rz_company_show, "field 'tvRZCompanyShow'");
    target.tvRZCompanyShow = finder.castView(view, R.id.tv_rz_company_show, "field 'tvRZCompanyShow'");
    view = finder.findRequiredView(source, R.id.tv_rz_com_show_title, "field 'tvRZCompanyShowTitle'");
    target.tvRZCompanyShowTitle = finder.castView(view, R.id.tv_rz_com_show_title, "field 'tvRZCompanyShowTitle'");
    view = finder.findRequiredView(source, R.id.tv_rz_time_show, "field 'tvRZTimeShow'");
    target.tvRZTimeShow = finder.castView(view, R.id.tv_rz_time_show, "field 'tvRZTimeShow'");
    view = finder.findRequiredView(source, R.id.tv_rz_time_show_title, "field 'tvRZTimeShowTitle'");
    target.tvRZTimeShowTitle = finder.castView(view, R.id.tv_rz_time_show_title, "field 'tvRZTimeShowTitle'");
    view = finder.findRequiredView(source, R.id.tr_pay_time, "field 'tbPayTime'");
    target.tbPayTime = finder.castView(view, R.id.tr_pay_time, "field 'tbPayTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_time_show, "field 'tvPayTimeShow'");
    target.tvPayTimeShow = finder.castView(view, R.id.tv_pay_time_show, "field 'tvPayTimeShow'");
    view = finder.findRequiredView(source, R.id.tr_pay_company, "field 'tbPayCompany'");
    target.tbPayCompany = finder.castView(view, R.id.tr_pay_company, "field 'tbPayCompany'");
    view = finder.findRequiredView(source, R.id.tv_pay_company_show, "field 'tvPayCompanyShow'");
    target.tvPayCompanyShow = finder.castView(view, R.id.tv_pay_company_show, "field 'tvPayCompanyShow'");
    view = finder.findRequiredView(source, R.id.ll_budget_remind, "field 'llBudgetRemind'");
    target.llBudgetRemind = finder.castView(view, R.id.ll_budget_remind, "field 'llBudgetRemind'");
    // This view is looked up only to attach a listener; no field stores it. The lookup is still
    // required, so a layout without the back icon fails binding just like a missing field.
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'goBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.goBack();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_question_reimburse_detail, "method 'goQuestion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.goQuestion();
        }
      });
    // The bottom pay button is method-only. Its visible state is controlled through the container
    // field llBottomPay instead of a field of its own.
    view = finder.findRequiredView(source, R.id.tv_bottom_pay, "method 'pay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.pay();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_layout_budget_remind_look, "method 'goBudgetRemind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.goBudgetRemind();
        }
      });
    // The reject action inside the booking panel is method-only and calls rzRejected, which uses
    // the booking opinion text rather than a dialog.
    view = finder.findRequiredView(source, R.id.tv_rz_bohui, "method 'rzRejected'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.rzRejected();
        }
      });
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order. Listeners attached in bind
   * stay on their views, and the activity must not touch these fields after this runs.
   */
  @Override
  public void unbind(T target) {
    target.tvReason = null;
    target.tvUserName = null;
    target.tvDate = null;
    target.tvRemark = null;
    target.tvTotal = null;
    target.lvExpenseDetail = null;
    target.lvFlowInfo = null;
    target.llOperate = null;
    target.btnAgree = null;
    target.btnBoHui = null;
    target.llApply = null;
    target.tvNums = null;
    target.llResubmit = null;
    target.btnResumbit = null;
    target.rlRevoke = null;
    target.rlExpenseStatus = null;
    target.line = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvStatus = null;
    target.trProjectBudget = null;
    target.tvReimburseBudgetName = null;
    target.trAgent = null;
    target.tvAgent = null;
    target.trAuthor = null;
    target.tvAuthor = null;
    target.tvRuZhang = null;
    target.llPay = null;
    target.llBottomPay = null;
    target.llBottomRZ = null;
    target.tvBottomRZ = null;
    target.llRz = null;
    target.tvRZTime = null;
    target.tvRZTimeTitle = null;
    target.tvRZCompany = null;
    target.tvRZCompanyTitle = null;
    target.tvPayTime = null;
    target.tvPayAccount = null;
    target.tvPayBalance = null;
    target.ivArrowBottom = null;
    target.ivArrowTop = null;
    target.etRZOptions = null;
    target.etPayOptions = null;
    target.tbCompany = null;
    target.tbRZTime = null;
    target.tvRZCompanyShow = null;
    target.tvRZCompanyShowTitle = null;
    target.tvRZTimeShow = null;
    target.tvRZTimeShowTitle = null;
    target.tbPayTime = null;
    target.tvPayTimeShow = null;
    target.tbPayCompany = null;
    target.tvPayCompanyShow = null;
    target.llBudgetRemind = null;
  }
}
