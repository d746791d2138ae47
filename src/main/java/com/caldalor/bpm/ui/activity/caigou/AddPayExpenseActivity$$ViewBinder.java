/*
 * Binds the activity's layout views to its fields and sends clicks to its handler methods, and
 * unbind clears those fields again. For each id, bind looks up the view in source through finder,
 * which throws if a required view is missing. It then casts the view to the field's type.
 * Clickable views get a DebouncingOnClickListener that calls the matching method on target. unbind
 * nulls every field that bind set; the save button has only a listener and no field, so unbind
 * leaves it alone.
 */
package com.caldalor.bpm.ui.activity.caigou;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;
import com.caldalor.library.view.NoScrollGridView;

public class AddPayExpenseActivity$$ViewBinder<T extends com.caldalor.bpm.ui.activity.caigou.AddPayExpenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener calls target, not view, so reassigning
    // it does not change listeners already set.
    View view;
    // The quoted description appears only in the exception message when the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.tv_add_pay_expense_date, "field 'tvDate' and method 'showDateDialog'");
    // castView throws if the found view is not of the field's declared type, so the layout and the
    // field types must agree.
    target.tvDate = finder.castView(view, R.id.tv_add_pay_expense_date, "field 'tvDate'");
    // The debouncing listener ignores repeat taps that arrive before the first one has been
    // handled, so one tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDateDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_pay_expense_cate, "field 'tvCate' and method 'showCateDialog'");
    target.tvCate = finder.castView(view, R.id.tv_add_pay_expense_cate, "field 'tvCate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCateDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.et_add_pay_expense_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_add_pay_expense_desc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.et_add_pay_expense_nums, "field 'etNums'");
    target.etNums = finder.castView(view, R.id.et_add_pay_expense_nums, "field 'etNums'");
    view = finder.findRequiredView(source, R.id.et_add_pay_expense_danjia, "field 'etDanjia'");
    target.etDanjia = finder.castView(view, R.id.et_add_pay_expense_danjia, "field 'etDanjia'");
    view = finder.findRequiredView(source, R.id.tv_add_pay_expense_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_add_pay_expense_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_add_pay_expense_currcny, "field 'tvCurrency'");
    target.tvCurrency = finder.castView(view, R.id.tv_add_pay_expense_currcny, "field 'tvCurrency'");
    view = finder.findRequiredView(source, R.id.tv_add_pay_expense_list, "field 'tvExpenseList' and method 'showExpenseListDialog'");
    target.tvExpenseList = finder.castView(view, R.id.tv_add_pay_expense_list, "field 'tvExpenseList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showExpenseListDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_pay_expense_project, "field 'tvProject' and method 'showProjectDialog'");
    target.tvProject = finder.castView(view, R.id.tv_add_pay_expense_project, "field 'tvProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showProjectDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_project_item, "field 'tvProjectTitle'");
    target.tvProjectTitle = finder.castView(view, R.id.tv_project_item, "field 'tvProjectTitle'");
    // The id is cast to TextView here, so the layout must declare a TextView or a subclass at this
    // id.
    view = finder.findRequiredView(source, R.id.iv_add_pay_expense_img, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.iv_add_pay_expense_img, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.rl_add_fp, "field 'rlAddFP' and method 'addImg'");
    target.rlAddFP = finder.castView(view, R.id.rl_add_fp, "field 'rlAddFP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImg();
      }
    });
    view = finder.findRequiredView(source, R.id.gv_pay_receipt, "field 'gvReceipt'");
    target.gvReceipt = finder.castView(view, R.id.gv_pay_receipt, "field 'gvReceipt'");
    // Only a listener is attached, with no field; uploadImg runs the validation, upload and save.
    view = finder.findRequiredView(source, R.id.tv_add_expense_save, "method 'uploadImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadImg();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on their views.
    target.tvDate = null;
    target.tvCate = null;
    target.etDesc = null;
    target.etNums = null;
    target.etDanjia = null;
    target.tvTotal = null;
    target.tvCurrency = null;
    target.tvExpenseList = null;
    target.tvProject = null;
    target.tvProjectTitle = null;
    target.tvAdd = null;
    target.rlAddFP = null;
    target.gvReceipt = null;
  }
}
