/*
 * Finds the lv_lang view in the source and stores it in the target's lvLang field, failing if it
 * is absent; unbind sets the field back to null.
 */
package com.caldalor.bpm.ui.activity.select;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class SelectLangActivity$$ViewBinder<T extends SelectLangActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_lang, "field 'lvLang'");
    target.lvLang = finder.castView(view, R.id.lv_lang, "field 'lvLang'");
  }

  @Override public void unbind(T target) {
    target.lvLang = null;
  }
}
