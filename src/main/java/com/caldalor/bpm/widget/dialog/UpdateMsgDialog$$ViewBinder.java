/*
 * Wires UpdateMsgDialog's seven view fields to the views of its content by resource id, and clears
 * them again. bind looks up each id in the source and casts the view to the field's declared type,
 * while unbind sets the same fields back to null. UpdateMsgDialog calls bind from its own setup,
 * so the fields can be used right after construction.
 */
package com.caldalor.bpm.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class UpdateMsgDialog$$ViewBinder<T extends UpdateMsgDialog> implements ButterKnife.ViewBinder<T> {
  

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field text
    // names the field in that failure. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.number_progress, "field 'numberProgressBar'");
    target.numberProgressBar = finder.castView(view, R.id.number_progress, "field 'numberProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_alter_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_alter_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btn_update_now_single, "field 'btnUpdateSingle'");
    target.btnUpdateSingle = finder.castView(view, R.id.btn_update_now_single, "field 'btnUpdateSingle'");
    view = finder.findRequiredView(source, R.id.btn_update_now, "field 'btnUpdate'");
    target.btnUpdate = finder.castView(view, R.id.btn_update_now, "field 'btnUpdate'");
    view = finder.findRequiredView(source, R.id.btn_update_later, "field 'btnNoUpdate'");
    target.btnNoUpdate = finder.castView(view, R.id.btn_update_later, "field 'btnNoUpdate'");
    view = finder.findRequiredView(source, R.id.ll_update, "field 'll'");
    target.ll = finder.castView(view, R.id.ll_update, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
  }

  public void unbind(T target) {

    // Dropping each reference lets the views be released while the dialog object itself stays
    // alive.
    target.numberProgressBar = null;
    target.tvContent = null;
    target.btnUpdateSingle = null;
    target.btnUpdate = null;
    target.btnNoUpdate = null;
    target.ll = null;
    target.iv = null;
  }
}
