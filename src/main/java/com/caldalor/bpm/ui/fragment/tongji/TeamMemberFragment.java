/*
 * Drives a yearly summary screen: a header of expense counts and amounts, a monthly trend chart, a
 * year selector and a row of shortcuts that open creation screens. Data comes from a
 * ManagerPresenter in two chained steps. loadData asks for the employee figures;
 * showEmployeeExpense fills the header and then asks for the year total; showYearTotal fills the
 * chart. Both steps share the year string, which starts as the current calendar year. A
 * SelectYearEvent tagged 5 over EventBus replaces it and reloads the chart. Pull-to-refresh
 * reloads only the chart.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.newboss.DirectorApprovalBean;
import com.caldalor.bpm.bean.newboss.EmplyeeExpenseBean;
import com.caldalor.bpm.bean.pro.TotalTJ;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.SelectYearEvent;
import com.caldalor.bpm.manage.ReportManager;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpFragment;
import com.caldalor.bpm.mvp.boss.ManagerPresenter;
import com.caldalor.bpm.mvp.boss.ManagerView;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.caigou.AddCaiGouActivity;
import com.caldalor.bpm.ui.activity.expense.AddExpenseListActivity;
import com.caldalor.bpm.ui.activity.loan.AddLoanActivity;
import com.caldalor.bpm.ui.activity.reimburse.AddApplyBXActivity;
import com.caldalor.bpm.ui.activity.travel.AddTravelActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.widget.reportchat.IChartContract;
import com.caldalor.bpm.widget.reportchat.AbsChartView;
import com.caldalor.bpm.widget.reportchat.SingleTrendView;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.GradationScrollView;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamMemberFragment extends MvpFragment implements SwipeRefreshLayout.OnRefreshListener,
        ManagerView {
    @Bind(R.id.tv_tongji_title)
    TextView tvTitle;
    @Bind(R.id.tv_manager_year)
    TextView tvYear;
    @Bind(R.id.trend)
    SingleTrendView trendView;
    @Bind(R.id.refresh_new_boss)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.rl_header)
    RelativeLayout rlHeader;
    @Bind(R.id.tv_header_not_expense_nums)
    TextView tvHeaderNotExpense;
    @Bind(R.id.tv_header_expense_nums)
    TextView tvHeaderExpense;
    @Bind(R.id.tv_header_not_approval_amount)
    TextView tvHeaderNotApprovalAmount;
    @Bind(R.id.tv_header_not_approval_cur)
    TextView tvHeaderNotApprovalCur;
    @Bind(R.id.tv_header_reimbursed__amount)
    TextView tvHeaderReimbursedAmount;
    @Bind(R.id.tv_header_reimbursed_cur)
    TextView tvHeaderReimbursedCur;
    @Bind(R.id.scrollView_tj)
    GradationScrollView scrollView;
    /**
     * Year as text, passed to the presenter and parsed back to an int for the chart, so it must
     * stay numeric.
     */
    private String year;
    /**
     * Last year total received; showYearTotal sets it before setupChart installs the tip formatter
     * that reads its currency.
     */
    private TotalTJ totalData;
    @Override
    public BasePresent createPresenter() {
        // The casts to ManagerPresenter elsewhere in this class rely on newPresenter returning
        // that type.
        return newPresenter();
    }

    public static TeamMemberFragment newInstance(String param1) {
        TeamMemberFragment fragment = new TeamMemberFragment();
        Bundle args = new Bundle();
        args.putString("team_member", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View v) {
        // The guard keeps a second run of initView from registering again, which EventBus rejects
        // with an exception; onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adjustTitleHeight(rlHeader);
        bindScrollRefresh(scrollView,refreshLayout);
        setupRefresh(refreshLayout ,this);
        UserBean user = AppManage.getInstance().getCurrentUser();
        tvTitle.setText(user.getCompany_name());
        tvYear.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
        year = Calendar.getInstance().get(Calendar.YEAR) +"";
    }

    @Override
    protected void loadData() {

        ((ManagerPresenter) getPresenter()).loadEmployeeExpense(AppManage.getInstance().getJobType());
    }

    public ManagerPresenter newPresenter() {
        return new ManagerPresenter();
    }

    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);
        SystemUtils.showShortToast(activity, msg);
    }

    @Override
    public void showYearTotal(TotalTJ data) {
        totalData = data;
        trendView.setData(ReportManager.buildMonthlyChartData(data));
        // Passed as an int so the chart knows the selected year; a non-numeric year would throw
        // NumberFormatException here.
        trendView.setSelectYear(Integer.parseInt(year));
        // Runs on every year-total reply, so the chart's axis format, tap and tip listeners are
        // installed again each time.
        setupChart(trendView);
        // Chart positions start at 0, so the month value is lowered by one: a value of 3 selects
        // position 2.
        trendView.setDefaultSelected(DateUtils.getCurrentMonth() - 1);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmployeeExpense(EmplyeeExpenseBean data) {
        tvHeaderNotApprovalAmount.setText(formatInteger(data.getNotApporvalAmout()));
        tvHeaderReimbursedAmount.setText(formatInteger(data.getReimbursedAmount()));
        tvHeaderNotApprovalCur.setText(data.getCurrency());
        tvHeaderReimbursedCur.setText(data.getCurrency());
        tvHeaderExpense.setText(data.getExpenseApplyNums() + "");
        tvHeaderNotExpense.setText(data.getNotExpenseApplyNums() + "");
        ((ManagerPresenter) getPresenter()).loadYearTotal(year);
    }

    /**
     * Reloads only the year total; the header keeps the figures from the first load, and
     * showYearTotal or showError stops the spinner.
     */
    @Override
    public void onRefresh() {
        ((ManagerPresenter) getPresenter()).loadYearTotal(year);
    }

    @Override
    public void showDirectorApproval(DirectorApprovalBean data) {

    }

    @OnClick(R.id.tv_manager_year)
    void selectYear() {
        // The tag 5 lets setYear react only to selections made from this picker.
        ReportManager.showYearPicker(activity,5);
    }

    @OnClick(R.id.ll_add_purchase)
    void goAddPurchase() {
        openActivity(AddCaiGouActivity.class);
    }

    @OnClick(R.id.ll_add_travel)
    void goAddtravel() {
        Bundle bundle = new Bundle();
        bundle.putInt("travel_flag", MainActivity.TRAVEL_FLAG);
        openActivityWithBundle(AddTravelActivity.class, false, bundle);
    }

    @OnClick(R.id.ll_add_reimburse)
    void goAddreimburse() {
        Bundle bundle = new Bundle();
        bundle.putInt("travel_flag", MainActivity.TRAVEL_FLAG);
        openActivityWithBundle(AddApplyBXActivity.class, false, bundle);
    }

    @OnClick(R.id.ll_add_loan)
    void goAddLoan() {
        openActivity(AddLoanActivity.class);
    }

    @OnClick(R.id.ll_team_apporval_expense)
    void goApply() {
        // Posts an event rather than opening a screen; whoever subscribes to GoApplyEvent decides
        // what follows.
        EventBus.getDefault().post(new EventMap.GoApplyEvent());
    }

    @OnClick(R.id.ll_team_not_approval_expense)
    void goApproval() {
        // Posts the same event as goApply, so both header rows reach the same handler.
        EventBus.getDefault().post(new EventMap.GoApplyEvent());
    }

    @OnClick(R.id.ll_add_fapiao)
    void goExpense() {
        openActivity(AddExpenseListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_member;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setYear(SelectYearEvent eventMsg){
        // Ignores events from pickers opened with another tag; a matching event turns on the
        // spinner, updates the label and year, and reloads the chart.
        if (eventMsg.position == 5) {
            refreshLayout.setRefreshing(true);
            tvYear.setText(eventMsg.year);
            year = eventMsg.year;
            ((ManagerPresenter) getPresenter()).loadYearTotal(year);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setupChart(AbsChartView chartView) {
        chartView.setFormatAxis(new IChartContract.IFormatAxis() {
            @Override
            public String formatValue(float value) {
                // Axis values get two decimals: 1234.5 shows as "1234.50" and 0.5 as "0.50".
                return new DecimalFormat("##0.00").format(value);
            }

            @Override
            public String formatLabel(String label, int Position) {
                return label;
            }
        });

        chartView.setOnTapListener(new IChartContract.OnTapListener() {
            @Override
            public void onTapAt(int position, float x, float y) {
                Log.v(className, "onTapEvent: " + " " + position + "  " + x);
            }

            @Override
            public void onTap() {

            }
        });

        chartView.setMaxMin(new IChartContract.IMaxMin() {
            @Override
            public float max(float max, float min) {
                // Widens the range by its own span on each side: with max 100 and min 40 the span
                // is 60, so the axis runs from -20 to 160.
                float disSave = max - min;
                return max + disSave;
            }

            @Override
            public float min(float max, float min) {
                float disSave = max - min;
                return min - disSave;
            }
        });

        chartView.setTipsShow(new IChartContract.ITipShow() {

            @Override
            public String formatTip(int position, String label, float x, float y) {
                // The tip shows the hint text, the currency of the last year total and x passed
                // through formatInteger; y is not shown.
                return getResources().getString(R.string.employee_trend_hint)
                        + " " + totalData.getCurrency() + " " + BaseFragment.formatInteger(x);

            }
        });
    }
}
