/*
 * Wires the views of the purchase re-payment screen into its activity: each required view is
 * looked up by id in the given source, cast to the field's type and stored on the target. Three
 * views also get listeners that call back into the activity. bind must run before the activity
 * touches any of these fields, and unbind clears the fields afterwards. Each description string
 * names the field or method that needed the view, so a lookup that fails reports which member
 * could not be bound.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class AddCaiGouAgainActivity$$ViewBinder<T extends AddCaiGouAgainActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView fails when an id is absent from source, so a layout missing any of these
	 * ids stops binding instead of leaving a field null. The single local view variable is reused
	 * for every lookup.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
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
		// The expense list is bound both as a field and as the source of item clicks. The cast to
		// AdapterView is what makes setOnItemClickListener available on the plain View that the
		// lookup returns.
		view = finder.findRequiredView(source, R.id.nlv_caigou_detail_expense_list, "field 'nlvExpenseList' and method 'goPayExpenseLitDetail'");
		target.nlvExpenseList = finder.castView(view, R.id.nlv_caigou_detail_expense_list, "field 'nlvExpenseList'");
		((AdapterView<?>)view).setOnItemClickListener(
			new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(
					AdapterView<?> parent,
					View itemView,
					int position,
					long id
				) {
					// Only the row position is forwarded, and the activity uses it as an index
					// into the list that backs the adapter.
					target.goPayExpenseLitDetail(position);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_add_caigou_total, "field 'tvTotal'");
		target.tvTotal = finder.castView(view, R.id.tv_add_caigou_total, "field 'tvTotal'");
		view = finder.findRequiredView(source, R.id.et_add_caigou_current_pay, "field 'etCurrentPay'");
		target.etCurrentPay = finder.castView(view, R.id.et_add_caigou_current_pay, "field 'etCurrentPay'");
		view = finder.findRequiredView(source, R.id.tv_add_caigou_not_pay, "field 'tvUnPay'");
		target.tvUnPay = finder.castView(view, R.id.tv_add_caigou_not_pay, "field 'tvUnPay'");
		view = finder.findRequiredView(source, R.id.gv_select_person_caigou, "field 'ngvSelectPerson'");
		target.ngvSelectPerson = finder.castView(view, R.id.gv_select_person_caigou, "field 'ngvSelectPerson'");
		view = finder.findRequiredView(source, R.id.tb_current, "field 'tbCurrent'");
		target.tbCurrent = finder.castView(view, R.id.tb_current, "field 'tbCurrent'");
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
		// The last two views are looked up only to attach click handlers, so no field holds them
		// and unbind has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.rl_add_shenpi, "method 'addSP'");
		// DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
		// quick double tap runs addSP once; the save button below gets the same treatment.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View v
				) {
					target.addSP();
				}
			});
		view = finder.findRequiredView(source, R.id.tv_add_expense_save, "method 'save'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View v
				) {
					target.save();
				}
			});
	}

	/**
	 * Clears only the fields set in bind; the listeners already attached to the views are left in
	 * place.
	 */
	@Override
	public void unbind(T target) {
		target.tvReason = null;
		target.tvSupplier = null;
		target.tvDate = null;
		target.tvCurrency = null;
		target.tvRate = null;
		target.tvDepartment = null;
		target.nlvExpenseList = null;
		target.tvTotal = null;
		target.etCurrentPay = null;
		target.tvUnPay = null;
		target.ngvSelectPerson = null;
		target.tbCurrent = null;
		target.trAgent = null;
		target.tvAgent = null;
		target.tvAuthor = null;
		target.trAuthor = null;
		target.tvRuZhang = null;
	}
}
