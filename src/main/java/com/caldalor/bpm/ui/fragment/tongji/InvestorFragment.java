/*
 * Investor dashboard screen that shows a masked or visible account balance, a monthly barometer
 * chart and shortcuts to cash-flow, profit-loss and asset screens. Loading is a chain:
 * loadAccountBalance reports through showAccountBalance, which then requests the barometer, and
 * showBarometer ends the pull-to-refresh spinner. Every reload path starts that chain, whether
 * first load, swipe refresh, date pick or company pick, with companyId and date as the shared
 * query state. Date and company picks arrive as EventBus events, so the fragment registers in
 * initView and unregisters in onDestroy. Visibility of the open-eye icon decides whether amounts
 * show or display as asterisks.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.newboss.AccountBalanceBean;
import com.caldalor.bpm.bean.newboss.BarometerBean;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.manage.ReportManager;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpFragment;
import com.caldalor.bpm.mvp.boss.InvestoeView;
import com.caldalor.bpm.mvp.boss.InvestorPresenter;
import com.caldalor.bpm.ui.activity.CashFlowActivity;
import com.caldalor.bpm.ui.activity.ProfitLossActivity;
import com.caldalor.bpm.ui.activity.ZiChanActivity;
import com.caldalor.bpm.widget.reportchat.TrendView;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.GradationScrollView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:boss Fragment
 */
public class InvestorFragment extends MvpFragment implements SwipeRefreshLayout.OnRefreshListener ,InvestoeView{

    /**
     * Filled by InvestorFragment$$ViewBinder. They stay package-private because the binder assigns
     * them directly.
     */
    @Bind(R.id.scrollView_tj)
    GradationScrollView scrollView;
    @Bind(R.id.refresh_new_boss)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.ll_boss_cashflow)
    LinearLayout llCashFlow;
    @Bind(R.id.ll_boss_sunyi)
    LinearLayout llSunyi;
    @Bind(R.id.rl_header)
    RelativeLayout rlHeader;
    @Bind(R.id.tv_boss_header_cur)
    TextView tvHeaderCur;
    @Bind(R.id.tv_boss_header_account)
    TextView tvHeaderAccount;
    @Bind(R.id.trend)
    TrendView trendView;
    @Bind(R.id.cb_last_month)
    CheckBox cb;
    @Bind(R.id.tv_barometer_click_hint)
    TextView tvBarometerHint;
    @Bind(R.id.iv_eye_close)
    ImageView ivClose;
    @Bind(R.id.iv_eye_open)
    ImageView ivOpen;
    @Bind(R.id.tv_new_boss_barometer_date)
    TextView tvBarometerDate;
    @Bind(R.id.tv_new_boss_account_detail)
    TextView tvDetail;
    @Bind(R.id.tv_barometer_balance)
    TextView tvBarometerBalance;
    @Bind(R.id.tv_barometer_zhichu)
    TextView tvBarometerZhichu;
    @Bind(R.id.ll_boss_not_init_header)
    LinearLayout llNotInit;
    @Bind(R.id.tv_barometer_not_init_hint)
    TextView tvNotInitHint;
    @Bind(R.id.iv_new_boss_barometer_question)
    ImageView ivQuestion;
    @Bind(R.id.tv_boss_company)
    TextView tvCompany;


    /**
     * Company filter passed to both loads, starting at "0" and replaced by each
     * SelectCompanyEvent.
     */
    private String companyId;
    /**
     * Start of the selected month as produced by DateUtils, sent with the barometer request.
     */
    private String date;
    /**
     * Last delivered results, cached so closeClick can reveal amounts without reloading; null
     * until the first response.
     */
    private AccountBalanceBean accountBalance;
    private BarometerBean barometer;

    /**
     * Stores the given string in the arguments bundle under the key "iinvestor".
     */
    public static InvestorFragment newInstance(String investor) {

        InvestorFragment fragment = new InvestorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("iinvestor",investor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_investor;
    }

    @Override
    protected void initView(View view) {
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Routes swipe gestures to onRefresh and ties the scroll position to the refresh layout.
        setupRefresh(refreshLayout,this);
        adjustTitleHeight(rlHeader);
        bindScrollRefresh(scrollView, refreshLayout);
    }

    /**
     * Shows the cash-flow and profit-loss entries only for job type 5, resets the query to company
     * "0" and the current month, then starts the load chain.
     */
    @Override
    protected void loadData() {
        //用户类型为5时显示现金流和损益入口
        if (AppManage.getInstance().getJobType() == 5){
            llCashFlow.setVisibility(View.VISIBLE);
            llSunyi.setVisibility(View.VISIBLE);
        }else {
            llCashFlow.setVisibility(View.GONE);
            llSunyi.setVisibility(View.GONE);
        }
        tvDetail.setVisibility(View.GONE);

        companyId = "0";
        date = DateUtils.getMonthStartSeconds();
        tvBarometerDate.setText(DateUtils.formatYearMonth(new Date()));

        ((InvestorPresenter) getPresenter()).loadAccountBalance(companyId);
    }

    @Override
    public BasePresent createPresenter() {
        return newPresenter();
    }

    /**
     * Separate public factory, so a subclass can swap in another presenter without overriding
     * createPresenter.
     */
    public InvestorPresenter newPresenter() {
        return new InvestorPresenter();
    }

    /**
     * Reloads with the current companyId and date, whichever company or month is selected.
     */
    @Override
    public void onRefresh() {
        ((InvestorPresenter) getPresenter()).loadAccountBalance(companyId);
    }

    /**
     * Stops the spinner here as well, because showBarometer is never reached once a load fails.
     */
    @Override
    public void showError(String error) {
        refreshLayout.setRefreshing(false);
        SystemUtils.showShortToast(activity,error);
    }


    /**
     * Unchecks the last-month box before binding, so a new chart never starts with the comparison
     * series on.
     */
    @Override
    public void showBarometer(BarometerBean barometer) {
        cb.setChecked(false);
        this.barometer = barometer;
        // The chart takes its year label from the text currently shown on the date label.
        trendView.setYear(tvBarometerDate.getText().toString());
        bindBarometerChart(trendView,barometer,cb,tvBarometerHint);

        // Amounts are visible exactly while the open-eye icon shows; after openClick it is GONE,
        // so results arriving then display "****".
        if (isVisibleView(ivOpen)){
            tvBarometerBalance.setText("："+barometer.getCurrency()+" "+formatInteger(barometer.getAccountAmount()));
            tvBarometerZhichu.setText("："+barometer.getCurrency()+" "+formatInteger(barometer.getPredictOutCome()));
        }else {
            tvBarometerBalance.setText("****");
            tvBarometerZhichu.setText("****");
        }
        refreshLayout.setRefreshing(false);
    }
    @Override
    public void showAccountBalance(AccountBalanceBean accountBalance) {
        this.accountBalance = accountBalance;

        if (isVisibleView(ivOpen)){
            tvHeaderAccount.setText(formatInteger(accountBalance.getAccountAmount()));
            tvHeaderCur.setText(accountBalance.getCurrency());
        }else{
            tvHeaderAccount.setText("****");
            tvHeaderCur.setText("****");
        }

        ((InvestorPresenter) getPresenter()).loadBarometer(companyId,date);
    }

    /**
     * Reveals all amounts and switches to the open eye. Amounts not yet delivered are filled in
     * by showBarometer and showAccountBalance when they arrive.
     */
    @OnClick(R.id.iv_eye_close)
    void closeClick(){
        // Either cache can still be null when no response has arrived yet; those fields keep their
        // current text.
        if (barometer != null){
            tvBarometerBalance.setText("  ："+barometer.getCurrency()+" "+formatInteger(barometer.getAccountAmount()));
            tvBarometerZhichu.setText("  ："+barometer.getCurrency()+" "+formatInteger(barometer.getPredictOutCome()));
        }

        if (accountBalance != null){
            tvHeaderAccount.setText(formatInteger(accountBalance.getAccountAmount()));
            tvHeaderCur.setText(accountBalance.getCurrency());
        }

        ivClose.setVisibility(View.GONE);
        ivOpen.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.iv_eye_open)
    void openClick(){

        tvHeaderCur.setText("****");
        tvBarometerBalance.setText("****");
        tvBarometerZhichu.setText("****");
        tvHeaderAccount.setText("****");

        ivClose.setVisibility(View.VISIBLE);
        ivOpen.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_new_boss_barometer_date)
    void barometerDateClick(){
        // Passes the current month start and the TYPE_BAROMETER tag, the only date type
        // selectDateCallBack acts on.
        ReportManager.showYearMonthPicker(activity,date, ReportManager.SELECT_DATE_TYPE.TYPE_BAROMETER);
    }

    @OnClick(R.id.ll_boss_cashflow)
    void goCashFlow(){
        openActivity(CashFlowActivity.class);
    }

    @OnClick(R.id.ll_boss_zichan)
    void goZichan(){
        openActivity(ZiChanActivity.class);
    }

    @OnClick(R.id.ll_boss_sunyi)
    void goSunYi(){
        openActivity(ProfitLossActivity.class);
    }
    @OnClick(R.id.iv_new_boss_barometer_question)
    void showPop() {
        showPopWindow(ivQuestion, R.layout.dialog_barometer_question);
    }

    @OnClick(R.id.ll_new_boss_open)
    void openDrawew(){
        // Asks whichever subscriber listens for OpenDrawEvent to open the drawer, with no direct
        // link to the hosting activity.
        EventBus.getDefault().post(new EventMap.OpenDrawEvent());
    }

    @OnClick(R.id.tv_boss_header_contact)
    void contactUs(){
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
        // Needed when the context starting the intent is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread, so it may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectDateCallBack(EventMap.SelectDateEvent event){

        switch (event.dateType){
            case TYPE_BAROMETER:
                // The label shows the picker's end date while the query uses its start date.
                tvBarometerDate.setText(event.endDate);
                date = event.startDate;
                refreshLayout.setRefreshing(true);

                ((InvestorPresenter) getPresenter()).loadAccountBalance(companyId);
                break;

            default:
                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCompanyCallBack(EventMap.SelectCompanyEvent event){
        companyId = event.company.getScid();
        tvCompany.setText(event.company.getCompany_name());
        refreshLayout.setRefreshing(true);

        // A zero init timestamp shows the not-initialised header and hides the chart hint and the
        // last-month box; any other value does the reverse.
        if (event.company.getAccounting_item_inited_at()==0){
            llNotInit.setVisibility(View.VISIBLE);
            tvNotInitHint.setVisibility(View.VISIBLE);
            tvBarometerHint.setVisibility(View.GONE);
            cb.setVisibility(View.GONE);
        }else {
            tvNotInitHint.setVisibility(View.GONE);
            llNotInit.setVisibility(View.GONE);
            tvBarometerHint.setVisibility(View.VISIBLE);
            cb.setVisibility(View.VISIBLE);
        }
        ((InvestorPresenter) getPresenter()).loadAccountBalance(companyId);
    }

    /**
     * Unregisters after the parent's teardown, so no date or company event reaches this destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
