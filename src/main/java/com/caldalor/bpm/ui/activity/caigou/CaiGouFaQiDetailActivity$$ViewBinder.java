/*
 * Binds CaiGouFaQiDetailActivity's views: bind finds each id in source, casts the view into the
 * matching target field and attaches listeners that forward clicks to target methods, and unbind
 * nulls those same fields. Both list views pass only the tapped position, dropping parent, row
 * view and id. Four click targets (revoke, back, repay and resubmit) use debouncing listeners, and
 * three of them, back, repay and resubmit, get no field. bind must run after the content view is
 * set, because every lookup here is required.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class CaiGouFaQiDetailActivity$$ViewBinder<T extends CaiGouFaQiDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails when the id is not in the inflated layout, naming the field
    // or method from its description string; castView then fails if the view's class does not
    // match the field's type.
    view = finder.findRequiredView(source, R.id.tv_caigou_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_caigou_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tv_caigou_supplier, "field 'tvSupplier'");
    target.tvSupplier = finder.castView(view, R.id.tv_caigou_supplier, "field 'tvSupplier'");
    view = finder.findRequiredView(source, R.id.tv_caigou_pay_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_caigou_pay_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_caigou_currency, "field 'tvCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tv_caigou_currency, "field 'tvCurrency'");
    view = finder.findRequiredView(source, R.id.tv_caigou_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_caigou_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_caigou_department, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.tv_caigou_department, "field 'tvDepartment'");
    // The view at this id becomes the nlvExpenseList field and is also cast to AdapterView to
    // receive item clicks, so it must be an AdapterView.
    view = finder.findRequiredView(source, R.id.nlv_caigou_detail_expense_list, "field 'nlvExpenseList' and method 'goPayExpenseLitDetail'");
    target.nlvExpenseList = finder.castView(view, R.id.nlv_caigou_detail_expense_list, "field 'nlvExpenseList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
          // Only the position reaches goPayExpenseLitDetail, which indexes expenseList with it.
          target.goPayExpenseLitDetail(position
          );
        }
      });
    view = finder.findRequiredView(source, R.id.nlv_caigou_detail_pay_list, "field 'nlvPayList' and method 'goPayListDetail'");
    target.nlvPayList = finder.castView(view, R.id.nlv_caigou_detail_pay_list, "field 'nlvPayList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
          // The tapped position refers to the order of the activity's flowInfos list, which backs
          // the pay adapter.
          target.goPayListDetail(position
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_repay, "field 'rlRepay'");
    target.rlRepay = finder.castView(view, R.id.rl_repay, "field 'rlRepay'");
    // Here field names don't follow their ids (rlResubmit from ll_reimburse_resubmit, rlRevoke
    // from ll_chexiao); search by id, not by field name, when changing the layout.
    view = finder.findRequiredView(source, R.id.ll_reimburse_resubmit, "field 'rlResubmit'");
    target.rlResubmit = finder.castView(view, R.id.ll_reimburse_resubmit, "field 'rlResubmit'");
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_white_titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_white_titlebar_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_white_titlebar_right_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_white_titlebar_right_status, "field 'tvStatus'");
    // The revoke row is both a field, so showSupplier can toggle its visibility, and a click
    // target whose handler opens the confirmation dialog.
    view = finder.findRequiredView(source, R.id.ll_chexiao, "field 'rlRevoke' and method 'chexiaoClick'");
    target.rlRevoke = finder.castView(view, R.id.ll_chexiao, "field 'rlRevoke'");
    // DebouncingOnClickListener drops a tap that arrives right after another handled one, so a
    // quick double tap calls chexiaoClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.chexiaoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tr_caigou_agent, "field 'trAgent'");
    target.trAgent = finder.castView(view, R.id.tr_caigou_agent, "field 'trAgent'");
    view = finder.findRequiredView(source, R.id.tv_caigou_agengt, "field 'tvAgent'");
    target.tvAgent = finder.castView(view, R.id.tv_caigou_agengt, "field 'tvAgent'");
    view = finder.findRequiredView(source, R.id.tv_caigou_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_caigou_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tr_caigou_author, "field 'trAuthor'");
    target.trAuthor = finder.castView(view, R.id.tr_caigou_author, "field 'trAuthor'");
    view = finder.findRequiredView(source, R.id.tv_caigou_ruzhang, "field 'tvRuZhang'");
    target.tvRuZhang = finder.castView(view, R.id.tv_caigou_ruzhang, "field 'tvRuZhang'");
    // The back, repay and resubmit views are looked up only to attach listeners; no field keeps
    // them.
    view = finder.findRequiredView(source, R.id.iv_white_titlebar_back, "method 'goBackTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goBackTitle();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_repay, "method 'goRepay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goRepay();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_reimburse_resumbit, "method 'goReSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goReSubmit();
        }
      });
  }

  /**
   * unbind clears only the nineteen field references, and the listeners set in bind stay on the
   * views; after it runs, any code touching these fields gets null.
   */
  @Override public void unbind(T target) {
    target.tvReason = null;
    target.tvSupplier = null;
    target.tvDate = null;
    target.tvCurrency = null;
    target.tvRate = null;
    target.tvDepartment = null;
    target.nlvExpenseList = null;
    target.nlvPayList = null;
    target.rlRepay = null;
    target.rlResubmit = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvStatus = null;
    target.rlRevoke = null;
    target.trAgent = null;
    target.tvAgent = null;
    target.tvAuthor = null;
    target.trAuthor = null;
    target.tvRuZhang = null;
  }
}
