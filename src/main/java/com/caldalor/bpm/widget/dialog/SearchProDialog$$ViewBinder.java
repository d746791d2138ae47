/*
 * Binds the six views a SearchProDialog uses from an inflated layout, by resource ID, assigning
 * each to the dialog's package-visible field; unbind nulls them again. findRequiredView fails the
 * binding, naming the quoted field, if an ID is absent. castView reports the same name when the
 * found view's class does not fit the field.
 */
package com.caldalor.bpm.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;
import com.caldalor.library.view.ClearableEditText;

public class SearchProDialog$$ViewBinder<T extends com.caldalor.bpm.widget.dialog.SearchProDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_pro, "field 'etKey'");
    target.etKey = (ClearableEditText) finder.castView(view, R.id.et_search_pro, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.tv_search_pro_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_search_pro_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.rl_search_pro, "field 'llSearch'");
    target.llSearch = (LinearLayout) finder.castView(view, R.id.rl_search_pro, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.lv_pop_pro, "field 'lvPro'");
    target.lvPro = (ListView) finder.castView(view, R.id.lv_pop_pro, "field 'lvPro'");
    // Besides the search box, cancel text, search bar, list and result panel, this binder also
    // fills the label that sits above the matches.
    view = finder.findRequiredView(source, R.id.tv_search_pipei, "field 'tvPipei'");
    target.tvPipei = (TextView) finder.castView(view, R.id.tv_search_pipei, "field 'tvPipei'");
    view = finder.findRequiredView(source, R.id.ll_search_result, "field 'll'");
    target.ll = (LinearLayout) finder.castView(view, R.id.ll_search_result, "field 'll'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field releases the dialog's hold on its views once binding ends.
    target.etKey = null;
    target.tvCancel = null;
    target.llSearch = null;
    target.lvPro = null;
    target.tvPipei = null;
    target.ll = null;
  }
}
