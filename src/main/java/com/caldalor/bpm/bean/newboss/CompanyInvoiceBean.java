package com.caldalor.bpm.bean.newboss;

import com.caldalor.bpm.bean.BaseBean;

/**
 * Invoicing of one project (or of the whole company): billed, invoiced and not yet invoiced.
 */
public class CompanyInvoiceBean extends BaseBean {

    private String currency;
    private String projectName;
    private double invoiceTotal;
    private double invoicedTotal;
    private double notInvoiceTotal;

    public String getCurrency() {
        return currency;
    }

    public String getProjectName() {
        return projectName;
    }

    public double getInvoiceTotal() {
        return invoiceTotal;
    }

    public double getInvoicedTotal() {
        return invoicedTotal;
    }

    public double getNotInvoiceTotal() {
        return notInvoiceTotal;
    }
}
