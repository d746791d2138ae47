/*
 * Wires UpdateAccountActivity's views for ButterKnife. bind looks up each required view in the
 * source by id, casts it into the matching field on the target, and attaches debounced click
 * listeners that call the target's clear and save methods. unbind later sets the six view fields
 * back to null. bind must run before any of those fields are read.
 */
package com.caldalor.bpm.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

public class UpdateAccountActivity$$ViewBinder<T extends UpdateAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field, so a layout without this id is reported under that name
    // instead of failing later on a null field.
    view = finder.findRequiredView(source, R.id.et_update_bank, "field 'etBank'");
    target.etBank = finder.castView(view, R.id.et_update_bank, "field 'etBank'");
    view = finder.findRequiredView(source, R.id.et_update_branch, "field 'etBranch'");
    target.etBranch = finder.castView(view, R.id.et_update_branch, "field 'etBranch'");
    view = finder.findRequiredView(source, R.id.et_update_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_update_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.iv_update_bank, "field 'ivBankDelete' and method 'clearBank'");
    target.ivBankDelete = finder.castView(view, R.id.iv_update_bank, "field 'ivBankDelete'");
    // The same view fills ivBankDelete and also takes the click handler, so tapping the icon
    // empties the bank field through clearBank.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearBank();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_update_branch, "field 'ivBranchDelete' and method 'clearBranch'");
    target.ivBranchDelete = finder.castView(view, R.id.iv_update_branch, "field 'ivBranchDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearBranch();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_update_clear_num, "field 'ivNumDelete' and method 'clearNum'");
    target.ivNumDelete = finder.castView(view, R.id.iv_update_clear_num, "field 'ivNumDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearNum();
      }
    });
    // The save button is bound only for its click, so it gets no field and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_update, "method 'saveAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveAccount();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.etBank = null;
    target.etBranch = null;
    target.etNum = null;
    target.ivBankDelete = null;
    target.ivBranchDelete = null;
    target.ivNumDelete = null;
  }
}
