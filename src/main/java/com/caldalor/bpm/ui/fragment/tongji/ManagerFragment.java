/*
 * Shows a manager dashboard: header figures from an employee-expense bean, a monthly trend chart
 * for a chosen year, approval counts and amounts, and shortcuts that open activities. Data arrives
 * from a ManagerPresenter as a chain. onResume requests employee expense, showEmployeeExpense
 * requests the year total, showYearTotal requests director approval, and showDirectorApproval
 * finishes by stopping the refresh spinner. Pull-to-refresh and the year picker re-enter the chain
 * at the year total. The fragment subscribes on the default EventBus for picked years and posts
 * navigation events for its team and approval tiles.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.annotation.SuppressLint;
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

/**
 * Acts as its own refresh listener and as the view the presenter reports to. Every getPresenter
 * result is cast to ManagerPresenter, which holds because createPresenter builds one.
 */
public class ManagerFragment extends MvpFragment implements SwipeRefreshLayout.OnRefreshListener, ManagerView {

    @Bind(R.id.rl_header)
    RelativeLayout rlHeader;
    @Bind(R.id.scrollView_tj)
    GradationScrollView scrollView;
    @Bind(R.id.tv_tongji_title)
    TextView tvTitle;
    @Bind(R.id.refresh_new_boss)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.tv_manage_approval_apply_total)
    TextView tvApprovalTotal;
    @Bind(R.id.tv_manage_approval_apply_total_amount)
    TextView tvApprovalAmount;
    @Bind(R.id.tv_manage_approval_apply_total_amount_currency)
    TextView tvApprovalAmountCur;
    @Bind(R.id.tv_manage_project_approval)
    TextView tvProApproval;
    @Bind(R.id.tv_manage_project_approvaled)
    TextView tvProApprovaled;
    @Bind(R.id.tv_manage_bill_approval)
    TextView tvBillAproval;
    @Bind(R.id.tv_manage_bill_approvaled)
    TextView tvBillApprovaled;
    @Bind(R.id.tv_manage_bill_approval_amount)
    TextView tvBillApprovalAmount;
    @Bind(R.id.tv_manage_bill_approval_amount_currency)
    TextView tvBillApprovalAmountCur;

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

    @Bind(R.id.trend)
    SingleTrendView trendView;

    @Bind(R.id.tv_manager_year)
    TextView tvYear;

    /**
     * Last year total passed to showYearTotal. The chart tip formatter reads its currency, so it
     * must be set before setupChart runs.
     */
    private TotalTJ totalData;

    /**
     * Selected year as text. It starts as the current year and is replaced only by picker events
     * tagged 5. It is sent to loadYearTotal and parsed with Integer.parseInt for the chart.
     */
    private String year;

    public static ManagerFragment newInstance(String s) {
        ManagerFragment fragment = new ManagerFragment();
        Bundle args = new Bundle();
        args.putString("manager", s);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager;
    }

    /**
     * The guard stops a repeated call from registering the same subscriber twice, which EventBus
     * rejects.
     */
    @Override
    protected void initView(View rootView) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);        //EventBus的注册
        }
        adjustTitleHeight(rlHeader);
        bindScrollRefresh(scrollView, refreshLayout);
        setupRefresh(refreshLayout, this);
        AppManage.getInstance().getCurrentUser();
        // Both the label and the year field start at the current calendar year, so the first chart
        // request uses it.
        tvYear.setText("" + Calendar.getInstance().get(Calendar.YEAR));
        year = "" + Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Restarts the whole load chain on every resume, not only the first, so the header, chart and
     * approvals reload when the fragment comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ManagerPresenter)getPresenter()).loadEmployeeExpense(
                AppManage.getInstance().getJobType()
        );
    }

    public ManagerPresenter newPresenter() {
        return new ManagerPresenter();
    }

    /**
     * Delegates to newPresenter, so the presenter is always a ManagerPresenter, as the casts
     * elsewhere require.
     */
    @Override
    public BasePresent createPresenter() {
        return newPresenter();
    }

    /**
     * Stops the spinner so a failed step does not leave it running. The chain halts here, because
     * only the show methods request the next load.
     */
    @Override
    public void showError(String msg) {
        refreshLayout.setRefreshing(false);
        SystemUtils.showShortToast(activity,msg);
    }

    /**
     * A pull restarts at the year total, so the header figures filled by showEmployeeExpense are
     * not reloaded.
     */
    @Override
    public void onRefresh() {
        ((ManagerPresenter)getPresenter()).loadYearTotal(year);
    }

    /**
     * Saves totalData first because setupChart's tip formatter reads it. The highlighted index is
     * DateUtils.getCurrentMonth() minus one, so a value of 3 selects index 2. Stopping the spinner
     * here and then requesting director approval makes the approval section update after the
     * chart.
     */
    @Override
    public void showYearTotal(TotalTJ totalData) {
        this.totalData = totalData;
        trendView.setData(ReportManager.buildMonthlyChartData(totalData));
        trendView.setSelectYear(Integer.parseInt(year));
        setupChart(trendView);
        trendView.setDefaultSelected(DateUtils.getCurrentMonth() - 1);
        refreshLayout.setRefreshing(false);
        ((ManagerPresenter)getPresenter()).loadDirectorApproval();
    }

    /**
     * Each count is formatted with the manage_nums string resource, and the lint suppression
     * covers those format calls. Amounts go through formatInteger, and both currency labels show
     * the bean's single currency. This is the last step of the chain, so it stops the spinner.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void showDirectorApproval(DirectorApprovalBean bean) {
        String manage_nums = getResources().getString(R.string.manage_nums);
        tvApprovalAmount.setText(formatInteger(bean.getExpenseApply().getNotExpenseAmount()));
        tvApprovalAmountCur.setText(bean.getCurrency());
        tvApprovalTotal.setText(String.format(manage_nums,bean.getExpenseApply().getNotExpenseCount()));

        tvProApproval.setText(String.format(manage_nums,bean.getProject().getApprovalPid()));
        tvProApprovaled.setText(String.format(manage_nums,bean.getProject().getNotApprovalPid()));

        tvBillApprovalAmount.setText(formatInteger(bean.getIncome().getIncomeAmount()));
        tvBillApprovalAmountCur.setText(bean.getCurrency());
        tvBillApprovaled.setText(String.format(manage_nums,bean.getIncome().getApprovalIncome()));
        tvBillAproval.setText(String.format(manage_nums,bean.getIncome().getNotApprovalIncome()));
        refreshLayout.setRefreshing(false);
    }

    /**
     * Counts become text by joining them with an empty string, while amounts go through
     * formatInteger. After filling the header, it requests the year total to continue the chain.
     */
    @Override
    public void showEmployeeExpense(EmplyeeExpenseBean bean) {
        tvHeaderNotApprovalAmount.setText(formatInteger(bean.getNotApporvalAmout()));
        tvHeaderReimbursedAmount.setText(formatInteger(bean.getReimbursedAmount()));
        tvTitle .setText(bean.getCompany_name());
        tvHeaderNotApprovalCur.setText(bean.getCurrency());
        tvHeaderReimbursedCur.setText(bean.getCurrency());
        tvHeaderExpense.setText(""+bean.getExpenseApplyNums());
        tvHeaderNotExpense.setText(""+bean.getNotExpenseApplyNums());
        ((ManagerPresenter)getPresenter()).loadYearTotal(year);
    }


    /**
     * Opens the shared year picker with tag 5. setYear handles only events carrying that tag.
     */
    @OnClick(R.id.tv_manager_year)
    void selectYear() {
        ReportManager.showYearPicker(activity, 5);
    }

    @OnClick(R.id.ll_add_purchase)
    void goAddPurchase() {
        openActivity(AddCaiGouActivity.class);
    }

    /**
     * Both the travel and reimbursement shortcuts pass MainActivity.TRAVEL_FLAG under
     * "travel_flag". The other shortcuts open their activity with no extras.
     */
    @OnClick(R.id.ll_add_travel)
    void goAddtravel() {
        Bundle bundle = new Bundle();
        bundle.putInt("travel_flag", MainActivity.TRAVEL_FLAG);
        openActivityWithBundle(AddTravelActivity.class,false,bundle);
    }

    @OnClick(R.id.ll_add_reimburse)
    void goAddreimburse() {
        Bundle bundle = new Bundle();
        bundle.putInt("travel_flag", MainActivity.TRAVEL_FLAG);
        openActivityWithBundle(AddApplyBXActivity.class,false,bundle);
    }

    @OnClick(R.id.ll_add_loan)
    void goAddLoan() {
        openActivity(AddLoanActivity.class);
    }

    @OnClick(R.id.ll_add_fapiao)
    void goExpense() {
        openActivity(AddExpenseListActivity.class);
    }

    /**
     * Delivered on the main thread, so it can update the label directly. For position 5 it stores
     * the year and reruns the chart and approval steps; events with any other position change
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setYear(SelectYearEvent event) {
        if (event.position == 5) {
            tvYear.setText(event.year);
            year = event.year;
            ((ManagerPresenter)getPresenter()).loadYearTotal(year);
        }
    }

    /**
     * Unregisters so the bus stops delivering picked years to the destroyed fragment. The guard
     * mirrors the one in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setupChart(AbsChartView mChart) {


        mChart.setFormatAxis(new IChartContract.IFormatAxis() {
            @Override
            public String formatValue(float value) {
                // Always two decimals and no grouping: 1234.5 becomes "1234.50" and 0.5 becomes
                // "0.50".
                DecimalFormat df = new DecimalFormat("##0.00");
                return df.format(value);
            }

            @Override
            public String formatLabel(String label, int index) {
                return label;
            }
        });
        mChart.setOnTapListener(new IChartContract.OnTapListener() {
            @Override
            public void onTap() {

            }

            @Override
            public void onTapAt(int index, float x, float y) {
                // Taps are only logged with index and x.
                Log.v(className, "onTapEvent:  " + index + "  " + x);
            }
        });
        // Pads the axis by the data range on each side, so the values sit in the middle third. For
        // example, max 100 and min 40 give a range of 60, so the axis runs from -20 to 160. When
        // all values are equal the range is 0 and both bounds equal that value.
        mChart.setMaxMin(new IChartContract.IMaxMin() {
            @Override
            public float max(float maxValue, float minValue) {
                return  maxValue + (maxValue - minValue);
            }

            @Override
            public float min(float maxValue, float minValue) {
                return  minValue -(maxValue-minValue);
            }
        });
        mChart.setTipsShow(new IChartContract.ITipShow() {
            @Override
            public String formatTip(int index, String label, float value, float max) {
                // Joins the employee_trend_hint text, the currency of the last year total and the
                // formatted point value, separated by spaces. This needs totalData to be non-null,
                // which showYearTotal ensures before installing this formatter.
                return ManagerFragment.this.getResources().getString(R.string.employee_trend_hint)+" "+
                        totalData.getCurrency()+" "+BaseFragment.formatInteger(value);
            }
        });
    }

    /**
     * Both team tiles post the same GoApplyEvent on the default bus.
     */
    @OnClick(R.id.ll_team_apporval_expense)
    void goApply() {
        EventBus.getDefault().post(new EventMap.GoApplyEvent());
    }

    @OnClick(R.id.ll_team_not_approval_expense)
    void goApproval() {
        EventBus.getDefault().post(new EventMap.GoApplyEvent());
    }

    /**
     * The three approval labels post GoApprovalEvent with 0, 2 and 3 respectively. Subscribers can
     * tell them apart only by that number.
     */
    @OnClick(R.id.tv_manager_expense_approval)
    void manageExpenseClick() {
        EventBus.getDefault().post(new EventMap.GoApprovalEvent(0));
    }

    @OnClick(R.id.tv_manager_project_approval)
    void manageProCLick() {
        EventBus.getDefault().post(new EventMap.GoApprovalEvent(2));
    }

    @OnClick(R.id.tv_manager_bill_approval)
    void manageBillClick() {
        EventBus.getDefault().post(new EventMap.GoApprovalEvent(3));
    }
}
