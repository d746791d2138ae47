/*
 * Connects ApprovalRemindDialog's two text fields to their views in the dialog's layout and sets
 * them back to null on unbind.
 */
package com.caldalor.bpm.widget.dialog;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class ApprovalRemindDialog$$ViewBinder<T extends ApprovalRemindDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with an error naming the quoted field if the id is absent, and
    // castView converts the found view to the field's type.
    target.tvKnow = finder.castView(finder.findRequiredView(source, R.id.tv_approval_remind_know, "field 'tvKnow'"), R.id.tv_approval_remind_know, "field 'tvKnow'");
    target.tvNums = finder.castView(finder.findRequiredView(source, R.id.tv_approval_remind_nums, "field 'tvNums'"), R.id.tv_approval_remind_nums, "field 'tvNums'");
  }

  @Override public void unbind(T target) {
    target.tvKnow = null;
    target.tvNums = null;
  }
}
