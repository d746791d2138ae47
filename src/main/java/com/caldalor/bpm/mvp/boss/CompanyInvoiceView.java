/*
 * Receives the invoice list from CompanyInvoicePresenter, plus errors through BaseView.
 */
package com.caldalor.bpm.mvp.boss;

import com.caldalor.bpm.bean.newboss.CompanyInvoiceListBean;
import com.caldalor.bpm.mvp.BaseView;

public interface CompanyInvoiceView extends BaseView {

    void showInvoiceList(CompanyInvoiceListBean o);
}
