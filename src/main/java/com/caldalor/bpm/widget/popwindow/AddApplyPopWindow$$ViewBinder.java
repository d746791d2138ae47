/*
 * Binds AddApplyPopWindow's six entry layouts, looking them up inside the inflated root view that
 * the window passes as the source. Each lookup fails with the quoted field text if its id is
 * missing, and the view is then cast to the field's type. unbind nulls all six fields. These
 * fields must be set before the window attaches its click listeners and animators to them.
 */
package com.caldalor.bpm.widget.popwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.caldalor.bpm.R;

public class AddApplyPopWindow$$ViewBinder<T extends AddApplyPopWindow> implements ButterKnife.ViewBinder<T> {
  

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.ll_pop1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll_pop1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.ll_pop2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll_pop2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.ll_pop3, "field 'll3'");
    target.ll3 = finder.castView(view, R.id.ll_pop3, "field 'll3'");
    view = finder.findRequiredView(source, R.id.ll_pop4, "field 'll4'");
    target.ll4 = finder.castView(view, R.id.ll_pop4, "field 'll4'");
    view = finder.findRequiredView(source, R.id.ll_pop5, "field 'll5'");
    target.ll5 = finder.castView(view, R.id.ll_pop5, "field 'll5'");
    view = finder.findRequiredView(source, R.id.ll_pop_fapiao, "field 'llFapiao'");
    target.llFapiao = finder.castView(view, R.id.ll_pop_fapiao, "field 'llFapiao'");
  }

  public void unbind(T target) {

    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.ll5 = null;
    target.llFapiao = null;
  }
}
