/*
 * Connects CustomInputDialog's cancel, titleLimit, text, bohui and tvTitle fields to their layout
 * views by id, and sets all five to null on unbind.
 */
package com.caldalor.bpm.widget.dialog;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class CustomInputDialog$$ViewBinder<T extends CustomInputDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView reports the quoted field name if the id is missing, and castView does the
    // same if the view cannot be cast to the field's type. Either failure throws and stops binding
    // at that field.
    target.cancel = finder.castView(finder.findRequiredView(source, R.id.dialog_button_cancel, "field 'cancel'"), R.id.dialog_button_cancel, "field 'cancel'");
    target.titleLimit = finder.castView(finder.findRequiredView(source, R.id.dialog_title_limit, "field 'titleLimit'"), R.id.dialog_title_limit, "field 'titleLimit'");
    target.text = finder.castView(finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
    target.bohui = finder.castView(finder.findRequiredView(source, R.id.dialog_button_bohui, "field 'bohui'"), R.id.dialog_button_bohui, "field 'bohui'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvTitle'"), R.id.tv_dialog_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.cancel = null;
    target.titleLimit = null;
    target.text = null;
    target.bohui = null;
    target.tvTitle = null;
  }
}
