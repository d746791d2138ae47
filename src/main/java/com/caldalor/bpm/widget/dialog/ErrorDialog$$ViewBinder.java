package com.caldalor.bpm.widget.dialog;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class ErrorDialog$$ViewBinder<T extends ErrorDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_dialog_error, "field 'tvContent'"), R.id.tv_dialog_error, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
  }
}
