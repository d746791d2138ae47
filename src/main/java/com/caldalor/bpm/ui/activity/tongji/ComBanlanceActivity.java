/*
 * Shows the company's balance and payment counts in a chosen currency, with a list of
 * sub-companies below. On startup it registers with EventBus and asks the presenter for init data.
 * showInit stores that data and loads the balance, and the response fills the header and rebuilds
 * the list. Tapping the currency label opens a picker once init data is present, and the picked
 * currency comes back as a SelectCurrentEvent that reloads the balance. currencyCode chooses the
 * currency for each load and is passed to the sub-company screen when a row is tapped.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.AddInitBean;
import com.caldalor.bpm.bean.pro.CompanyBanlanceBean;
import com.caldalor.bpm.bean.pro.SubCompanyBanlanceItemBean;
import com.caldalor.bpm.core.presenter.AddInitPresenter;
import com.caldalor.bpm.core.view.IAddInitView;
import com.caldalor.bpm.event.SelectCurrentEvent;
import com.caldalor.bpm.http.Api.MainApiService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.expense.SelectCurrentActivity;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComBanlanceActivity extends BaseActivity implements IAddInitView {

    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tv_white_titlebar_right_status)
    TextView tvRight;
    @Bind(R.id.tv_com_banlance_company_name)
    TextView tvComName;
    @Bind(R.id.tv_com_banlance_money)
    TextView tvMoney;
    @Bind(R.id.tv_com_banlance_cards)
    TextView tvCards;
    @Bind(R.id.tv_com_banlance_weichats)
    TextView tvWeiChats;
    @Bind(R.id.tv_com_banlance_aliplays)
    TextView tvALiPlays;
    @Bind(R.id.lv_com_banlance_sub_coms)
    ListView lvSubComs;

    private AddInitPresenter presenter;
    private AddInitBean initBean;
    private QuickAdapter<SubCompanyBanlanceItemBean> subComsAdapter;
    private String currencyText;
    /**
     * -1 means no currency has been picked yet. Loads then leave out the currency parameter, and
     * row taps pass -1 on.
     */
    private int currencyCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_com_banlance);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The check skips registering the same instance twice. onDestroy unregisters with the same
        // check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        presenter = new AddInitPresenter(this);
        presenter.requestInit(100);
    }

    private void bindCompanyInfo(CompanyBanlanceBean data) {
        tvComName.setText(data.getCompany_list().getCompany_name());
        // Puts the currency code in upper case before the formatted balance, so "usd" becomes "USD
        // " followed by formatMoney's text.
        tvMoney.setText(data.getCompany_list().getCompany_currency_str().toUpperCase()+" "
                +BaseActivity.formatMoney(data.getCompany_list().getCompany_balance()));

        // Appending an empty string turns each count into text for the view.
        tvCards.setText(data.getCompany_list().getCompany_credit_card() + "");
        tvWeiChats.setText(data.getCompany_list().getCompany_wechat() + "");
        tvALiPlays.setText(data.getCompany_list().getCompany_payment() + "");
        // The title-bar label shows the currency this response carries, so after a pick it
        // reflects what the server returned.
        tvRight.setText(data.getCompany_list().getCompany_currency_str().toUpperCase());
    }

    private void loadBalance(int currency) {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        // -1 leaves the currency out of the request; the first load passes -1.
        if (currency != -1)
            params.put("currency", currency);
        BaseRequestModel requestModel = new BaseRequestModel(activity);
        requestModel.setMap(params);
        HttpControl.getInstance().createService(MainApiService.class)
                .getCompanyBalance(requestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object data) {
                        // Casts the data to CompanyBanlanceBean. handleBalance then fills the
                        // header and the list before hiding the dialog.
                        handleBalance((CompanyBanlanceBean) data);
                    }

                    // A plain helper on the subscriber, not an override. Both bind steps run
                    // before the dialog closes.
                    public void handleBalance(CompanyBanlanceBean companyBanlanceBean) {
                        bindCompanyInfo(companyBanlanceBean);
                        bindSubCompanies(companyBanlanceBean);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFail(String message) {
                        // On failure the screen keeps whatever it last showed.
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity, message);
                    }
                });

    }

    private void bindSubCompanies(CompanyBanlanceBean companyBanlanceBean) {
        // A new adapter is created for each response, so the list holds only the latest
        // sub-companies.
        subComsAdapter = new QuickAdapter<SubCompanyBanlanceItemBean>(activity, R.layout.adapter_company_banlance_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, SubCompanyBanlanceItemBean subCompanyBanlanceItemBean) {
                helper.setText(R.id.tv_com_banlance_company_name, subCompanyBanlanceItemBean.getSubcompany_name());
                helper.setText(R.id.tv_com_banlance_money,
                        subCompanyBanlanceItemBean.getSubcompany_currency_str().toUpperCase()
                        +" "+BaseActivity.formatMoney(subCompanyBanlanceItemBean.getSubcompany_balance()));
                helper.setText(R.id.tv_com_banlance_cards, subCompanyBanlanceItemBean.getSubcompany_credit_card() + "");
                helper.setText(R.id.tv_com_banlance_weichats, subCompanyBanlanceItemBean.getSubcompany_wechat() + "");
                helper.setText(R.id.tv_com_banlance_aliplays, subCompanyBanlanceItemBean.getSubcompany_payment() + "");
            }
        };
        subComsAdapter.addAll(companyBanlanceBean.getSubcompany_list());
        lvSubComs.setAdapter(subComsAdapter);
    }

    @OnItemClick(R.id.lv_com_banlance_sub_coms)
    void subComsItemClick(int position,View view) {
        Bundle bundle = new Bundle();
        // Reads the row from the adapter by position so it matches what the list shows.
        // currencyCode passes the picked currency, or -1 if none was picked.
        bundle.putString("id", subComsAdapter.getItem(position).getScid());
        bundle.putInt("currency",currencyCode);
        bundle.putSerializable("current_list", (Serializable) initBean.getCurrency_list());
        Intent intent = new Intent(activity, SubCompanyBanlanceActivity.class);
        intent.putExtras(bundle);
        // The row's rl_adapter_com_ban view is shared with the next screen under the transition
        // name from resources, so the next screen opens with an animated entry.
        startActivity(intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        Pair.create(view.findViewById(R.id.rl_adapter_com_ban), activity.getString(R.string.scrollview_detail_transitionName)))
                        .toBundle());
    }

    @Override
    public void showInit(AddInitBean initBean) {
        this.initBean = initBean;
        // Loads with currencyCode, which is -1 until a currency is picked.
        loadBalance(currencyCode);
    }

    @Override
    public void showInitError(String message) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, message);
    }

    @OnClick(R.id.iv_white_titlebar_back)
    void goBack() {
        finish();
    }

    @OnClick(R.id.tv_white_titlebar_right_status)
    void selectCurrency() {//货币
        // Does nothing until showInit has stored init data, because the picker needs its currency
        // list.
        if (initBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("current_list", (Serializable) initBean.getCurrency_list());
            navigateTo(SelectCurrentActivity.class, false, bundle);
        }
    }

    /**
     * Delivered on the main thread so the views can be updated directly. The pick is stored before
     * loading so that later row taps pass it on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrency(SelectCurrentEvent event) {
        showProgressDialog();
        currencyCode = event.currency.getCode();
        currencyText = event.currency.getText();
        loadBalance(event.currency.getCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the destroyed activity stops receiving currency events.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
