/*
 * Shows the settlement balances of one sub-company: a summary with its name, balance and predicted
 * spend, and a list of its accounts. Each account is flagged by whether the predicted spend
 * exceeds its balance. onCreate reads the sub-company id, currency list and starting currency from
 * the intent, then calls loadBalance, whose success path fills the summary and the list. A
 * SelectCurrentEvent handled by setCurrency stores the new code and loads again. A scroll listener
 * fades in the title background as the top image scrolls away.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.bean.pro.SubCompanyBanlanceBean;
import com.caldalor.bpm.bean.pro.SubCompanyListItemBean;
import com.caldalor.bpm.event.SelectCurrentEvent;
import com.caldalor.bpm.http.Api.MainApiService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.expense.SelectCurrentActivity;
import com.caldalor.bpm.utils.CurrencyUtils;
import com.caldalor.bpm.utils.StatusBarUtil;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.GradationScrollView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:子公司结算账户余额
 */
public class SubCompanyBanlanceActivity extends BaseActivity {


    @Bind(R.id.tv_white_titlebar_right_status)
    TextView tvRight;
    @Bind(R.id.tv_sub_com_name)
    TextView tvComName;
    @Bind(R.id.lv_com_banlance_sub_coms)
    ListView lvSubComs;
    @Bind(R.id.tv_sub_com_zhichu)
    TextView tvZhichu;
    @Bind(R.id.tv_sub_com_yue)
    TextView tvYue;
    @Bind(R.id.iv_canbank_top)
    ImageView ivTop;
    @Bind(R.id.scrollView_tj)
    GradationScrollView scrollView;
    @Bind(R.id.tv_canbank_title)
    TextView tvTitle;

    private QuickAdapter<SubCompanyListItemBean> subComAdapter;
    /**
     * Sent as "scid" on every balance request.
     */
    private String subCompanyId;
    /**
     * Set on layout; the scroll distance at which the title background reaches full opacity.
     */
    private int topImageHeight;
    /**
     * -1 means no currency has been chosen, and loadBalance then leaves the key out of the
     * request.
     */
    private int currency;//默认币种为空连接接口时不传
    /**
     * Set from each response before the list is built, and read by every row's convert to pick its
     * status icon.
     */
    private double predictedExpense;
    private List<Currency> currencyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sub_company_banlance);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForView(this,null);
        initTitleFade();
        // EventBus refuses to register the same subscriber twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvRight.setFocusable(true);
        tvRight.setFocusableInTouchMode(true);
        tvRight.requestFocus();
        subCompanyId = this.getIntent().getStringExtra("id");
        currencyList = (List<Currency>) this.getIntent().getSerializableExtra("current_list");
        // -1 when the extra is absent, so the first request is sent without a currency.
        currency = this.getIntent().getIntExtra("currency",-1);
        loadBalance(currency);
    }

    private void initTitleFade() {
        // The listener is never removed, so it runs on every layout pass, refreshing
        // topImageHeight and replacing the scroll listener each time.
        ivTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                topImageHeight = ivTop.getHeight();
                scrollView.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(GradationScrollView scrollView, int x, int y,
                                  int oldx, int oldy) {
                        // Worked example: with topImageHeight 400 and y 100, scale is 0.25 and
                        // alpha 63.75, cast to 63. Once y passes 400 the title is fully opaque,
                        // and at y 0 or below it is fully transparent. If the height is still 0,
                        // any positive y goes straight to opaque.
                        if (y <= 0) {
                            tvTitle.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                        } else if (y > 0 && y <= topImageHeight) {
                            float scale = (float) y / topImageHeight;
                            float alpha = (255 * scale);
                            tvTitle.setBackgroundColor(Color.argb((int) alpha, 32, 140, 89));

                        } else {
                            tvTitle.setBackgroundColor(Color.argb((int) 255, 32, 140, 89));
                        }
                    }
                });
            }
        });
    }
    //请求数据
    private void loadBalance(int currency) {
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        // The parameter shadows the field; setCurrency passes the same value in both.
        if (currency != -1){
            map.put("currency",currency);
        }
        map.put("scid",subCompanyId);
        BaseRequestModel baseRequestModel = new BaseRequestModel(activity);
        baseRequestModel.setMap(map);

        // The success and failure callbacks both dismiss the progress dialog shown above.
        HttpControl.getInstance().createService(MainApiService.class).getSubCompanyBalance(baseRequestModel.getMap())
                .compose(TransformUtils.<SubCompanyBanlanceBean>applySchedulers())
                .subscribe(new HttpResultSubscriber<SubCompanyBanlanceBean>() {
                    @Override
                    public void onSuc(SubCompanyBanlanceBean bean) {
                        handleResult(bean);
                    }

                    // predictedExpense must be stored before showSubCompanyList, because each row
                    // compares its balance against it.
                    public void handleResult(SubCompanyBanlanceBean bean) {
                        predictedExpense = bean.getTotal_subcompany().getSubcompany_predict();
                        showSummary(bean);
                        showSubCompanyList(bean);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFail(String message) {
                        // On failure the previous summary and list stay on screen unchanged.
                        SystemUtils.showShortToast(activity,message);
                        dismissProgressDialog();
                    }
                });

    }

    private void showSummary(SubCompanyBanlanceBean bean) {
        tvComName.setText(bean.getTotal_subcompany().getSubcompany_name());
        // Both the balance and the predicted spend are formatted in the sub-company's settlement
        // currency, which tvRight also shows.
        tvYue.setText(formatCurrencyInteger(bean.getTotal_subcompany().getSubcompany_balance(), bean.getTotal_subcompany().getSub_settlement_currency()));
        tvRight.setText(CurrencyUtils.getCurrencyText(bean.getTotal_subcompany().getSub_settlement_currency()));
        tvZhichu.setText(formatCurrencyInteger(bean.getTotal_subcompany().getSubcompany_predict(),bean.getTotal_subcompany().getSub_settlement_currency()));
    }

    private void showSubCompanyList(SubCompanyBanlanceBean bean) {
        // A new adapter is built on each load, so the rows see the predictedExpense from the
        // latest response.
        subComAdapter = new QuickAdapter<SubCompanyListItemBean>(activity,
                R.layout.adapter_subcom_banlance_item) {

            @Override
            protected void convert(BaseAdapterHelper helper,
                             SubCompanyListItemBean item) {
                helper.setText(R.id.tv_adapter_sub_com_currency, item.getCurrency().toUpperCase());
                helper.setText(R.id.tv_adapter_sub_com_banlance, BaseActivity.formatMoney(item.getBalance()));
                //根据预计支出是否大于余额显示相应图标
                if (predictedExpense > item.getBalance()){
                    helper.setImageResource(R.id.iv_adapter_sub_com_status,R.drawable.low_battery);
                }else {
                    helper.setImageResource(R.id.iv_adapter_sub_com_status,R.drawable.full_battery);
                }
                ImageView ivIcon = helper.getView(R.id.iv_adapter_sub_com);
                // Only account types 1 to 3 set the icon and name; any other type sets neither.
                switch (item.getAccount_type()){
                    case 1:
                        ivIcon.setImageResource(R.drawable.credit_card);//银行账户
                        helper.setText(R.id.tv_adapter_sub_com_name, item.getBank_name());
                        helper.setText(R.id.tv_adapter_sub_com_bank_num, item.getNumber());
                        break;
                    case 2:
                        // A third-party type of 1 shows the weichat string; every other value
                        // shows alipay.
                        if (item.getThird_party_account_type() == 1){//微信
                            helper.setText(R.id.tv_adapter_sub_com_name,
                                    SubCompanyBanlanceActivity.this.getResources().getString(R.string.weichat));
                        }else {
                            helper.setText(R.id.tv_adapter_sub_com_name,
                                    SubCompanyBanlanceActivity.this.getResources().getString(R.string.alipay));
                        }
                        helper.setText(R.id.tv_adapter_sub_com_bank_num, item.getNumber());
                        ivIcon.setImageResource(R.drawable.mobile_payment);//第三方接口
                        break;
                    // Type 3 sets no account number, only the charger's short name.
                    case 3:
                        ivIcon.setImageResource(R.drawable.wallet);//备用金账户
                        helper.setText(R.id.tv_adapter_sub_com_name, item.getAccount_charger_short());
                        break;
                }

            }

        };
        // The adapter is new, so clear leaves it empty; addAll then makes the list exactly the
        // response's items.
        subComAdapter.clear();
        subComAdapter.addAll(bean.getList());
        lvSubComs.setAdapter(subComAdapter);
    }

    @OnClick(R.id.tv_white_titlebar_right_status)
    void selectCurrency(){
        Bundle bundle = new Bundle();
        // Sent as text, so with no currency chosen the value is "-1".
        bundle.putString("currency",currency+"");
        bundle.putSerializable("current_list", (Serializable) currencyList);
        navigateTo(SelectCurrentActivity.class,false,bundle);
    }

    //币种被选择
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrency(SelectCurrentEvent currentEvent){
        // loadBalance shows the progress dialog again itself.
        showProgressDialog();
        currency = currentEvent.currency.getCode();
        loadBalance(currentEvent.currency.getCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in onCreate, so no events reach this activity after it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.icon_back)
    void finishAC(){
        this.finish();
    }
}
