/*
 * Shows a profit-and-loss report for one sub-company over a date range. onCreate picks the company
 * from ReportMemUtils or the user's first sub-company, sets the default range from the start of
 * the current month up to now, and calls loadProfitLoss. The same loader runs again when a
 * date-range event arrives or a company is chosen from the popup. Each run shows the progress
 * dialog first and the request callbacks dismiss it; bindProfitLoss then turns the returned
 * SunYiModel into grouped income and expense lists, flat other and tax lists, and totals.
 * companyScid, currency and the two range timestamps are shared state that every reload reads.
 */
package com.caldalor.bpm.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.MyExpandableListAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.SubCompany;
import com.caldalor.bpm.bean.pro.SunYiModel;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.other.DateRangeActivity;
import com.caldalor.bpm.utils.ReportMemUtils;
import com.caldalor.bpm.widget.popwindow.SelectCashPopWindow;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.NoScrollListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profit&Loss
 */

public class ProfitLossActivity extends BaseActivity implements SelectCashPopWindow.ICashOnItemClick {

    /**
     * These view fields are filled when ButterKnife.bind runs in onCreate. Each one is required,
     * so an id missing from the layout makes that call fail.
     */
    @Bind(R.id.tv_time_range)
    TextView tvTime;

    @Bind(R.id.ll_top)
    LinearLayout llTop;

    @Bind(R.id.tv_shouru_total)
    TextView tvShouruTotal;

    @Bind(R.id.elv_shouru)
    ExpandableListView elvShouru;

    @Bind(R.id.elv_feiyong)
    ExpandableListView elvFeyong;

    @Bind(R.id.tv_feiyong_total)
    TextView tvExpenseTotal;

    @Bind(R.id.tv_shuiqian)
    TextView tvShuiqian;

    @Bind(R.id.tv_close_banlance)
    TextView tvSunyi;

    @Bind(R.id.tv_white_titlebar_title)
    TextView tvTitle;

    @Bind(R.id.tv_cash_flow_company)
    TextView tvCompany;

    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;

    @Bind(R.id.lv_tax)
    NoScrollListView lvTax;

    @Bind(R.id.lv_other)
    NoScrollListView lvOther;

    /**
     * Sub-company id sent as the scid parameter. It stays null if neither a saved report company
     * nor any sub-company is available, and the request is then still sent with a null scid.
     */
    private String companyScid;

    private MyExpandableListAdapter shouruAdapter;
    private MyExpandableListAdapter feiyongAdapter;

    /**
     * Range bounds as whole Unix seconds kept as decimal strings, because they go straight into
     * the request map. The default range in onCreate and setDaterange both write them.
     */
    private String shenqingshijianStart;
    private String shenqingshijianEnd;
    /**
     * Latest response. Each callback replaces it, even with null; in that case the views keep
     * showing the previous content.
     */
    private SunYiModel sunYiModel;

    /**
     * Settlement currency of the selected company. It is passed to formatCurrency for the income
     * and expense totals only; all other amounts use formatMoney.
     */
    private int currency;
    private QuickAdapter<SunYiModel.PlSheetBean.IncomeBean> qitaAdapter;
    private QuickAdapter<SunYiModel.PlSheetBean.IncomeBean> taxAdapter;

    /**
     * Shows the scroll view with all items while the box is checked and removes it from the layout
     * otherwise. The binder calls this on every change, and onCreate calls it once so the initial
     * state is applied before any change happens.
     */
    @OnCheckedChanged(R.id.cb_show_all_items)
    void updateItemContentVisibility(){
        if(cbShowAllItems.isChecked()){
            svItemContent.setVisibility(View.VISIBLE);
        }else{
            svItemContent.setVisibility(View.GONE);
        }
    }

    @Bind(R.id.cb_show_all_items)
    CheckBox cbShowAllItems;

    @Bind(R.id.sv_item_content)
    ScrollView svItemContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind so that every required view lookup can find
        // its id.
        setContentView(R.layout.activity_profit_loss);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The isRegistered check prevents a second register call, which EventBus would reject.
        // onDestroy performs the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvTitle.setText(getResources().getString(R.string.sunyibiao));
        // A company saved earlier through onItemSelected takes priority. Otherwise the first
        // sub-company is used, and if that list is null or empty no company, currency or name is
        // set.
        if (ReportMemUtils.getProfit() != null) {
            companyScid = ReportMemUtils.getProfit().getScid();
            currency = ReportMemUtils.getProfit().getSettlement_currency();
            tvCompanyName.setText(ReportMemUtils.getProfit().getCompany_name());
        } else if(AppManage.getInstance().getCurrentUser().getSubCompanys() != null
                && !AppManage.getInstance().getCurrentUser().getSubCompanys().isEmpty()){
            companyScid = AppManage.getInstance().getCurrentUser().getSubCompanys().get(0).getScid();
            currency = AppManage.getInstance().getCurrentUser().getSubCompanys().get(0).getSettlement_currency();
            tvCompanyName.setText(AppManage.getInstance().getCurrentUser().getSubCompanys().get(0).getCompany_name());
        }

        updateItemContentVisibility();
        findViewById(R.id.ll_select_company).setVisibility(View.VISIBLE);
        tvCompany.getPaint().setFakeBoldText(true);
        // The start is the 1st of the current month at the current time of day, because hours and
        // minutes are not reset. For example, at 14:20 on the 15th the start is 14:20 on the 1st.
        // The end is now, and both values are divided by 1000 to turn milliseconds into seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        long date = calendar.getTimeInMillis() / 1000;
        shenqingshijianStart = date + "";
        long date2 = System.currentTimeMillis() / 1000;
        shenqingshijianEnd = date2 + "";
        // Here the label formats both timestamps and joins them with "--". setDaterange instead
        // shows the raw event strings joined with " -- ".
        tvTime.setText(com.caldalor.library.utils.DateUtils.formatTimestampDate(date + "") + "--" + com.caldalor.library.utils.DateUtils.formatTimestampDate(date2 + ""));
        showProgressDialog();
        loadProfitLoss(companyScid, shenqingshijianStart, shenqingshijianEnd);

    }

    /**
     * Sends the scid, applyStart and applyEnd values to UserAPIService.getProfitLoss. The
     * parameters shadow the fields, so the values come from whatever the caller passes, and
     * callers pass the current fields. Every caller shows the progress dialog first, and both
     * callbacks dismiss it.
     */
    private void loadProfitLoss(String companyScid, String shenqingshijianStart, String shenqingshijianEnd) {
        Map<String, Object> params = new HashMap<>();
        params.put("scid", companyScid);
        params.put("applyStart", shenqingshijianStart);
        params.put("applyEnd", shenqingshijianEnd);
        BaseRequestModel baseRequestModel = new BaseRequestModel(activity);
        baseRequestModel.setMap(params);
        HttpControl.getInstance().createService(UserAPIService.class)
                .getProfitLoss(baseRequestModel.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object returnParams) {
                        // The result is cast straight to SunYiModel, so this subscriber expects
                        // the service to deliver that type.
                        handleSunYiResult((SunYiModel) returnParams);
                    }

                    public void handleSunYiResult(SunYiModel returnParams) {
                        dismissProgressDialog();
                        sunYiModel = returnParams;
                        // A null response only hides the dialog and leaves the previously bound
                        // lists and totals on screen.
                        if (sunYiModel != null) {
                            bindProfitLoss();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        dismissProgressDialog();
                        // On failure the old content stays and the server or transport message is
                        // shown as a short toast.
                        SystemUtils.showShortToast(activity, message);
                    }
                });
    }

    /**
     * Rebuilds every adapter and label from sunYiModel. It is only called with a non-null model,
     * and it reads getPlSheet and getSummary without further null checks.
     */
    private void bindProfitLoss() {

        // Level-1 items are groups; their children are the non-zero items whose code / 100 equals the group's code
        List<SunYiModel.PlSheetBean.IncomeBean> shouruList = new ArrayList<>();
        // For each level-1 row, every row in the same list becomes a child if its code,
        // integer-divided by 100, equals the group's code and its amount is not zero. For example,
        // group 11 takes 1101 and 1105 but not 1203, and not a 1102 whose amount is 0. The
        // children are stored on the group with setData, and the scan is quadratic in the list
        // size.
        for (int i = 0; i < sunYiModel.getPlSheet().getIncome().size(); i++) {
            if (sunYiModel.getPlSheet().getIncome().get(i).getLevel() == 1) {
                List<SunYiModel.PlSheetBean.IncomeBean> shouruItems = new ArrayList<>();
                for (int j = 0; j < sunYiModel.getPlSheet().getIncome().size(); j++) {
                    SunYiModel.PlSheetBean.IncomeBean incomeBean = sunYiModel.getPlSheet().getIncome().get(j);
                    if (incomeBean.getCode() / 100 == sunYiModel.getPlSheet().getIncome().get(i).getCode() && incomeBean.getAmount() != 0) {
                        shouruItems.add(incomeBean);
                    }
                }
                sunYiModel.getPlSheet().getIncome().get(i).setData(shouruItems);
                shouruList.add(sunYiModel.getPlSheet().getIncome().get(i));
            }
        }

        shouruAdapter = new MyExpandableListAdapter(shouruList, activity);
        elvShouru.setAdapter(shouruAdapter);

        // The total adds only the level-1 rows' own amounts; the child amounts are not added
        // again.
        double shouruTotal = 0;
        for (SunYiModel.PlSheetBean.IncomeBean shouruBean : shouruList) {
            shouruTotal += shouruBean.getAmount();
        }
        tvShouruTotal.setText(formatCurrency(shouruTotal,currency));

        // Expenses use the same grouping rule as income, and the child lists are set on the
        // expense groups.
        List<SunYiModel.PlSheetBean.IncomeBean> feiyongList = new ArrayList<>();
        for (int i = 0; i < sunYiModel.getPlSheet().getExpenses().size(); i++) {
            if (sunYiModel.getPlSheet().getExpenses().get(i).getLevel() == 1) {
                List<SunYiModel.PlSheetBean.IncomeBean> feiyongItems = new ArrayList<>();
                for (int j = 0; j < sunYiModel.getPlSheet().getExpenses().size(); j++) {
                    SunYiModel.PlSheetBean.IncomeBean incomeBean = sunYiModel.getPlSheet().getExpenses().get(j);
                    if (incomeBean.getCode() / 100 == sunYiModel.getPlSheet().getExpenses().get(i).getCode() && incomeBean.getAmount() != 0) {
                        feiyongItems.add(incomeBean);
                    }
                }
                sunYiModel.getPlSheet().getExpenses().get(i).setData(feiyongItems);
                feiyongList.add(sunYiModel.getPlSheet().getExpenses().get(i));
            }
        }
        feiyongAdapter = new MyExpandableListAdapter(feiyongList, activity);
        elvFeyong.setAdapter(feiyongAdapter);

        double feiyongTotal = 0;
        for (SunYiModel.PlSheetBean.IncomeBean feiyongBean : feiyongList) {
            feiyongTotal += feiyongBean.getAmount();
        }
        tvExpenseTotal.setText(formatCurrency(feiyongTotal,currency));

        // Other rows are kept flat: only level-1 rows are shown and no children are attached.
        List<SunYiModel.PlSheetBean.IncomeBean> otherList = new ArrayList<>();
        List<SunYiModel.PlSheetBean.IncomeBean> other = sunYiModel.getPlSheet().getOther();
        for (SunYiModel.PlSheetBean.IncomeBean incomeBean : other){
            if(incomeBean.getLevel() == 1){
                otherList.add(incomeBean);
            }
        }

        // Both quick adapters inflate the same row layout and show each row's name next to its
        // formatMoney amount.
        qitaAdapter = new QuickAdapter<SunYiModel.PlSheetBean.IncomeBean>(activity, R.layout.adapter_liudong) {
            @Override
            protected void convert(BaseAdapterHelper helper, SunYiModel.PlSheetBean.IncomeBean incomeBean) {
                helper.setText(R.id.id_treenode_label, incomeBean.getName());
                helper.setText(R.id.tv_money, "" + formatMoney(incomeBean.getAmount()));
            }
        };
        qitaAdapter.addAll(otherList);
        lvOther.setAdapter(qitaAdapter);
        // The before-tax and period results come from the summary, not from sums of the list rows.
        tvShuiqian.setText("" + (formatMoney(sunYiModel.getSummary().getProfit_loss_before_tax())));

        taxAdapter = new QuickAdapter<SunYiModel.PlSheetBean.IncomeBean>(activity, R.layout.adapter_liudong) {
            @Override
            protected void convert(BaseAdapterHelper helper, SunYiModel.PlSheetBean.IncomeBean incomeBean) {
                helper.setText(R.id.id_treenode_label, incomeBean.getName());
                helper.setText(R.id.tv_money, "" + formatMoney(incomeBean.getAmount()));
            }
        };
        // Tax rows are added without any level filter, unlike the other list.
        taxAdapter.addAll(sunYiModel.getPlSheet().getTax());
        lvTax.setAdapter(taxAdapter);
        tvSunyi.setText("" + (formatMoney(sunYiModel.getSummary().getProfit_loss_for_period())));
    }

    @OnClick(R.id.ll_select_time)
    void selectDateRange() {
        // The type value 2 is passed to DateRangeActivity unchanged. A posted SelectDateRangeEvent
        // is handled in setDaterange.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        navigateTo(DateRangeActivity.class, false, bundle);
    }

    /**
     * Runs on the main thread because it updates tvTime and shows the dialog. It converts both
     * date strings to Unix seconds and keeps them, so later company changes reuse this range, then
     * reloads for the current company.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDaterange(EventMap.SelectDateRangeEvent event) {
        shenqingshijianStart = DateUtils.dateStringToUnixSeconds(event.startDate);
        shenqingshijianEnd = DateUtils.dateStringToUnixSeconds(event.endDate);
        tvTime.setText(event.startDate + " -- " + event.endDate);
        showProgressDialog();
        loadProfitLoss(companyScid, shenqingshijianStart, shenqingshijianEnd);
    }

    @OnClick(R.id.ll_select_company)
    void showCompany() {
        List<String> companyList = new ArrayList<>();
        // With no sub-company list there is nothing to choose, so no popup opens.
        if (AppManage.getInstance().getCurrentUser().getSubCompanys() == null) {
            return;
        }
        // Names are added in list order, so a popup position equals the index into getSubCompanys
        // that onItemSelected uses.
        for (SubCompany company : AppManage.getInstance().getCurrentUser().getSubCompanys()) {
            companyList.add(company.getCompany_name());
        }
        new SelectCashPopWindow(activity, llTop, companyList, this);
    }

    @Override
    public void onItemSelected(int pos, String name) {
        tvCompanyName.setText(name);
        companyScid = AppManage.getInstance().getCurrentUser().getSubCompanys().get(pos).getScid();
        currency = AppManage.getInstance().getCurrentUser().getSubCompanys().get(pos).getSettlement_currency();
        ReportMemUtils.saveProfit(AppManage.getInstance().getCurrentUser().getSubCompanys().get(pos));
        showProgressDialog();
        loadProfitLoss(companyScid, shenqingshijianStart, shenqingshijianEnd);
    }

    @OnClick(R.id.iv_white_titlebar_back)
    void finshAc() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in onCreate, so SelectDateRangeEvent is no longer
        // delivered to this activity after it is destroyed.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
