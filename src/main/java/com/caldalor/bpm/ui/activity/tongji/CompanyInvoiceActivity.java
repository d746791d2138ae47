/*
 * Shows one company's invoice totals per project for a single chosen day. onCreate reads the
 * company id from the "scid" extra, sets date to the current month's start and requests the list;
 * the presenter answers through showInvoiceList or showError, and both close the progress dialog.
 * A new day comes back from ReportManager's day picker as an EventBus event, which
 * selectDateCallBack stores in date before reloading.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.newboss.CompanyInvoiceBean;
import com.caldalor.bpm.bean.newboss.CompanyInvoiceListBean;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.manage.ReportManager;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpActivity;
import com.caldalor.bpm.mvp.boss.CompanyInvoicePresenter;
import com.caldalor.bpm.mvp.boss.CompanyInvoiceView;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * << 发票明细 >>
 */
public class CompanyInvoiceActivity extends MvpActivity
        implements CompanyInvoiceView {

    @Bind(R.id.lv_company_invoice)
    ListView lvInvoice;
    @Bind(R.id.tv_company_invoice_date)
    TextView tvDate;
    @Bind(R.id.empty)
    EmptyLayout emptyLayout;

    private QuickAdapter<CompanyInvoiceBean> invoiceAdapter;
    private String companyId;
    private String date;

    @Override
    public BasePresent createPresenter() {
        // Other methods cast getPresenter() to CompanyInvoicePresenter, so newPresenter must
        // return that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_company_invoice);
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView and come before tvDate is used below.
        ButterKnife.bind(this);
        // EventBus throws when one subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The dialog is shown before the request, and showInvoiceList or showError closes it.
        showProgressDialog();
        companyId = getIntent().getStringExtra("scid");

        date = DateUtils.getMonthStartSeconds();
        // The label shows today, as the day picker labels the day it picks; date holds the start
        // of that day's month, whose bills the list shows.
        tvDate.setText(DateUtils.formatFullDate(new Date()));
        ((CompanyInvoicePresenter) getPresenter()).loadInvoiceList(companyId, AppManage.getInstance().getJobType(), date);
    }

    public CompanyInvoicePresenter newPresenter() {
        return new CompanyInvoicePresenter();
    }

    private void bindInvoiceList(final CompanyInvoiceListBean listBean) {
        // A new adapter is made per response, and the final listBean lets every row read the
        // response-wide currency.
        invoiceAdapter = new QuickAdapter<CompanyInvoiceBean>(activity, R.layout.adapter_company_invoice) {
            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper, CompanyInvoiceBean companyInvoiceBean) {
                // only the first three rows show their rank number
                if (baseAdapterHelper.getPosition() < 3) {
                    // The integer addition happens before the join, so position 2 shows "3".
                    baseAdapterHelper.setText(R.id.tv_adapter_invoice_index, baseAdapterHelper.getPosition() + 1 + "");
                    baseAdapterHelper.setVisible(R.id.tv_adapter_invoice_index, true);
                } else {
                    // Row views are recycled, so later rows must hide the index or a reused top
                    // row would keep its number.
                    baseAdapterHelper.setVisible(R.id.tv_adapter_invoice_index, false);
                }
                baseAdapterHelper.setText(R.id.tv_adapter_company_incoice_project, companyInvoiceBean.getProjectName());
                baseAdapterHelper.setText(R.id.tv_adapter_company_incoice_total_cur, listBean.getCurrency());
                baseAdapterHelper.setText(R.id.tv_adapter_company_incoice_actual_cur, listBean.getCurrency());
                baseAdapterHelper.setText(R.id.tv_adapter_company_incoice_remian_cur, listBean.getCurrency());
                // The total view shows getInvoiceTotal, the "actual" view getInvoicedTotal and the
                // "remian" view getNotInvoiceTotal, each passed through formatMoney.
                baseAdapterHelper.setText(R.id.tv_adapter_company_incoice_total_amount, BaseActivity.formatMoney(companyInvoiceBean.getInvoiceTotal()));
                baseAdapterHelper.setText(R.id.tv_adapter_company_incoice_remian_amount, BaseActivity.formatMoney(companyInvoiceBean.getNotInvoiceTotal()));
                baseAdapterHelper.setText(R.id.tv_adapter_company_incoice_actual_amount, BaseActivity.formatMoney(companyInvoiceBean.getInvoicedTotal()));
            }
        };
        // With a null or empty list only the hint is shown and the new adapter is never attached,
        // so lvInvoice keeps any adapter from an earlier result.
        if (listBean.getList() == null || listBean.getList().size() <= 0) {
            EmptyUtils.showEmptyMessage(emptyLayout, getResources().getString(R.string.empty_data_hint_invoice));
        } else {
            invoiceAdapter.addAll(listBean.getList());
            lvInvoice.setAdapter(invoiceAdapter);
            emptyLayout.hide();
        }
    }


    @OnClick(R.id.iv_white_titlebar_back)
    void backFinish() {
        finish();
    }

    @OnClick(R.id.tv_company_invoice_date)
    void dateClick() {
        // The picker opens on the stored month-start value; the chosen day arrives later through
        // selectDateCallBack.
        ReportManager.showDayPicker(activity, date, ReportManager.SELECT_DATE_TYPE.TYPE_COMPANY_INVOICE_LIST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectDateCallBack(EventMap.SelectDateEvent event) {
        // SelectDateEvent is a shared event type, so the dateType check limits handling to this
        // screen's picker.
        if (event.dateType == ReportManager.SELECT_DATE_TYPE.TYPE_COMPANY_INVOICE_LIST) {
            // This is a single-date picker: startDate holds the seconds, endDate the label.
            tvDate.setText(event.endDate);
            date = event.startDate;
            // The dialog is closed again by showInvoiceList or showError.
            showProgressDialog();
            ((CompanyInvoicePresenter) getPresenter()).loadInvoiceList(companyId, AppManage.getInstance().getJobType(), date);
        }
    }

    @Override
    public void showError(String error) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, error);
    }

    @Override
    public void showInvoiceList(CompanyInvoiceListBean bean) {
        // A null bean gets the same hint as an empty list, and the dialog is closed either way.
        if (bean != null) {
            bindInvoiceList(bean);
        } else {
            EmptyUtils.showEmptyMessage(emptyLayout, getResources().getString(R.string.empty_data_hint_invoice));
        }
        dismissProgressDialog();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stops date events from arriving after destruction; the check makes a repeated call
        // harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
