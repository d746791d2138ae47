/*
 * Shows a company's accounts grouped by subcompany, with each row expanding to its individual
 * accounts and balances, in one selected settlement currency. onCreate reads scid from the intent
 * and the current user's default settlement currency, then asks the presenter to load; the
 * presenter answers through showAccountDetails or showError, and both close the progress dialog.
 * Tapping the currency label opens SelectCurrentActivity. The chosen currency comes back as a
 * SelectCurrentEvent on the EventBus, which updates the label and reloads with the new code. The
 * activity registers on the bus in onCreate and unregisters in onDestroy.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.newboss.CompanyAccountBean;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.event.SelectCurrentEvent;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpActivity;
import com.caldalor.bpm.mvp.boss.AccountDetailPresenter;
import com.caldalor.bpm.mvp.boss.AccountDetailView;
import com.caldalor.bpm.ui.activity.expense.SelectCurrentActivity;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业账户明细页面
 */
public class CompanyAccountDetailActivity extends MvpActivity<AccountDetailView, AccountDetailPresenter> implements AccountDetailView {

    @Bind(R.id.lv_company_account)
    ListView lvAccount;

    private QuickAdapter<CompanyAccountBean> adapter;
    @Bind(R.id.tv_company_detail_currency)
    TextView tvCurrency;
    private String scid;
    private UserBean user;
    private int currency;
    private String currencyText;

    @Override
    public AccountDetailPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_company_account_detail);
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding must happen before tvCurrency is used two lines below, or that field is still
        // null.
        ButterKnife.bind(this);
        scid = getIntent().getStringExtra("scid");
        user = AppManage.getInstance().getCurrentUser();
        tvCurrency.setText(user.getCompany_settlement_text());
        // currency is the numeric code sent to the presenter and handed to the picker; setCurrency
        // later replaces it.
        currency = user.getCompany_settlement_currency();
        // The dialog stays up until the presenter calls showAccountDetails or showError.
        showProgressDialog();
        getPresenter().loadAccountDetail(currency, scid);
    }

    public AccountDetailPresenter newPresenter() {
        return new AccountDetailPresenter();
    }

    /**
     * A new outer adapter is built on every load, so each result fully replaces the previous list
     * rather than merging into it.
     */
    private void bindAccountList(List<CompanyAccountBean> accountList) {
        adapter = new QuickAdapter<CompanyAccountBean>(activity, R.layout.adapter_company_account) {
            @Override
            protected void convert(BaseAdapterHelper helper, CompanyAccountBean item) {
                helper.setText(R.id.tv_adapter_company_account_name, item.getSubcompanyName());
                // The total reads as the subcompany's currency, one space, then the formatMoney
                // result; account rows below use two spaces.
                helper.setText(R.id.tv_account_sum, item.getSub_currency() + " " + formatMoney(item.getSub_total()));
                final ImageView arrow = helper.getView(R.id.iv_adapter_company_account_arrow);
                final ImageView arrowBottom = helper.getView(R.id.iv_adapter_company_account_arrow_bottom);
                final ListView listView = helper.getView(R.id.lv_adapter_company_account);
                final View lineView = helper.getView(R.id.line_company_account);
                // A fresh inner adapter is built each time a row is bound, so a recycled row view
                // shows the accounts of its current item, not those of the item it last showed.
                QuickAdapter<CompanyAccountBean.ListBean> quickAdapter = new QuickAdapter<CompanyAccountBean.ListBean>(activity, R.layout.adapter_company_account_item) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, CompanyAccountBean.ListBean item) {
                        helper.setText(R.id.tv_adapter_account_detail_name, item.getAccountName());
                        helper.setText(R.id.tv_adapter_account_detail_nums, item.getAccountNum());
                        helper.setText(R.id.tv_adapter_account_detail_amount, item.getCurrency() + "  " + formatMoney(item.getBalance()));
                    }
                };
                quickAdapter.clear();
                // A null account list leaves the nested list empty instead of failing.
                if (item.getList() != null) {
                    quickAdapter.addAll(item.getList());
                }
                listView.setAdapter(quickAdapter);
                // The visibility of the right arrow is the only record of the expanded state. If
                // it is visible, the row is collapsed and a tap shows the nested list, down arrow
                // and divider; otherwise the tap hides them again.
                helper.setOnClickListener(R.id.rl_adapter_company_account, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (arrow.getVisibility() == View.VISIBLE) {
                            listView.setVisibility(View.VISIBLE);
                            arrowBottom.setVisibility(View.VISIBLE);
                            arrow.setVisibility(View.GONE);
                            lineView.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.GONE);
                            arrowBottom.setVisibility(View.GONE);
                            arrow.setVisibility(View.VISIBLE);
                            lineView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };

        adapter.clear();
        adapter.addAll(accountList);
        lvAccount.setAdapter(adapter);
    }

    @OnClick(R.id.iv_white_titlebar_back)
    void finishAc() {
        finish();
    }

    /**
     * Closes the dialog so a failed load or reload does not leave the screen blocked.
     */
    @Override
    public void showError(String error) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, error);
    }

    @Override
    public void showAccountDetails(List<CompanyAccountBean> companyAccountBeen) {
        bindAccountList(companyAccountBeen);
        dismissProgressDialog();
    }

    @OnClick(R.id.tv_company_detail_currency)
    void selectCurrency(){
        if (user != null) {
            Bundle bundle = new Bundle();
            // The code is passed as text, so code 1 becomes "1".
            bundle.putString("currency", currency+"");
            // The cast needs the user's currency list to be a Serializable implementation, or it
            // throws ClassCastException here.
            bundle.putSerializable("current_list", (Serializable) user.getCurrency_list());
            navigateTo(SelectCurrentActivity.class, false, bundle);
        }
    }

    /**
     * Delivered on the main thread, because the handler writes to tvCurrency.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrency(SelectCurrentEvent currentEvent) {
        // The label and currency change before the reload finishes, so a later failure leaves the
        // new currency shown with the old list.
        showProgressDialog();
        tvCurrency.setText(currentEvent.currency.getText());
        currency = currentEvent.currency.getCode();
        currencyText = currentEvent.currency.getText();
        getPresenter().loadAccountDetail(currentEvent.currency.getCode(), scid);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from delivering currency events to a destroyed activity and
        // keeping it reachable.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
