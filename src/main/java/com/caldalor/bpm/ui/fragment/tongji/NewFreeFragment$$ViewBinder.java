/*
 * Connects the views of the inflated layout to fields of the NewFreeFragment target and wires four
 * click targets to its methods. bind looks each id up with findRequiredView, which fails the bind
 * when the id is missing instead of leaving a null field, and then castView converts it to the
 * field's type. The quoted string names the field or method so that a failure can say which
 * binding broke. unbind clears only the fields, so bind has to run before the fragment reads any
 * of them.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caldalor.bpm.R;

/**
 * The type bound of T lets bind write the fragment's package-private fields and call its
 * package-private click methods directly.
 */
public class NewFreeFragment$$ViewBinder<T extends com.caldalor.bpm.ui.fragment.tongji.NewFreeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for every lookup; each view is assigned to its field right after it is
    // found, so reuse loses nothing.
    View view;
    // Each field takes two steps: a required lookup by id, then a cast to the declared field type,
    // which fails the bind if the layout holds a different widget class.
    view = finder.findRequiredView(source, R.id.ll_free_header, "field 'llFreeHeader'");
    target.llFreeHeader = finder.castView(view, R.id.ll_free_header, "field 'llFreeHeader'");
    view = finder.findRequiredView(source, R.id.rl_report_free, "field 'rlFree'");
    target.rlFree = finder.castView(view, R.id.rl_report_free, "field 'rlFree'");
    view = finder.findRequiredView(source, R.id.iv_tongji_img, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_tongji_img, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.scrollView_tj, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView_tj, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_tongji_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_tongji_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.refresh_new_boss, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_new_boss, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.nlv_report_company_approval, "field 'nlvApproval'");
    target.nlvApproval = finder.castView(view, R.id.nlv_report_company_approval, "field 'nlvApproval'");
    view = finder.findRequiredView(source, R.id.tv_approval_fincal_title, "field 'tvFinaclTitle'");
    target.tvFinaclTitle = finder.castView(view, R.id.tv_approval_fincal_title, "field 'tvFinaclTitle'");
    view = finder.findRequiredView(source, R.id.tv_com_approval_more1, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_com_approval_more1, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.tv_company_approval_currency, "field 'tvAccountTitleCurrency'");
    target.tvAccountTitleCurrency = finder.castView(view, R.id.tv_company_approval_currency, "field 'tvAccountTitleCurrency'");
    view = finder.findRequiredView(source, R.id.tv_company_approval_will_amount, "field 'tvAccountWillAmount'");
    target.tvAccountWillAmount = finder.castView(view, R.id.tv_company_approval_will_amount, "field 'tvAccountWillAmount'");
    view = finder.findRequiredView(source, R.id.tv_company_approval_finacal_not_approval_amount, "field 'tvAccountNoApproval'");
    target.tvAccountNoApproval = finder.castView(view, R.id.tv_company_approval_finacal_not_approval_amount, "field 'tvAccountNoApproval'");
    view = finder.findRequiredView(source, R.id.tv_company_approval_finacal_not_pay_amount, "field 'tvAccountNoPay'");
    target.tvAccountNoPay = finder.castView(view, R.id.tv_company_approval_finacal_not_pay_amount, "field 'tvAccountNoPay'");
    view = finder.findRequiredView(source, R.id.ll_company_approval_account, "field 'llAccount'");
    target.llAccount = finder.castView(view, R.id.ll_company_approval_account, "field 'llAccount'");
    // The click goes on tv_com_approval_more, a separate id from tv_com_approval_more1, which is
    // bound to the tvMore field above.
    view = finder.findRequiredView(source, R.id.tv_com_approval_more, "method 'goCompanyApprovalDetail'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.goCompanyApprovalDetail();
      }
    });
    // Same pattern for the update link; the view itself is not kept in a field, only its listener
    // holds the target.
    view = finder.findRequiredView(source, R.id.tv_free_update, "method 'goUpdate'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.goUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_approval_go_approval, "method 'goApproval'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.goApproval();
      }
    });
    // The pay button gets its own listener; goApproval and goPay differ only in the value they
    // post.
    view = finder.findRequiredView(source, R.id.tv_approval_go_pay, "method 'goPay'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.goPay();
      }
    });
  }

  /**
   * Only the fourteen fields are nulled; the four click listeners stay on their views and still
   * refer to the target.
   */
  @Override
  public void unbind(T target) {
    target.llFreeHeader = null;
    target.rlFree = null;
    target.ivTop = null;
    target.scrollView = null;
    target.tvTitle = null;
    target.refreshLayout = null;
    target.nlvApproval = null;
    target.tvFinaclTitle = null;
    target.tvMore = null;
    target.tvAccountTitleCurrency = null;
    target.tvAccountWillAmount = null;
    target.tvAccountNoApproval = null;
    target.tvAccountNoPay = null;
    target.llAccount = null;
  }
}
