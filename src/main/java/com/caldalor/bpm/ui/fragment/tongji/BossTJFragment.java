/*
 * Fills a dashboard of company figures: account totals with a monthly balance line chart, monthly
 * income and payment bars, per-department payments, expense approval totals, and a per-project
 * monthly expense chart. loadData fills in the current year and first sub-company, then
 * loadProjects fetches the project list, and loadAll merges five requests whose replies are
 * dispatched by data type to fill each section. The project reply then starts loadProjectExpense.
 * Picker screens reply through EventBus; each handler stores the chosen year, company or project
 * and reloads only its own section. An eye toggle masks or reveals every amount, and the
 * visibility of ivClose is the shared flag that popups and adapters check before showing a figure.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.ChartAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.BossProBean;
import com.caldalor.bpm.bean.pro.DepartmentTJ;
import com.caldalor.bpm.bean.pro.ExpenseAnalyToTalBean;
import com.caldalor.bpm.bean.pro.IncomeAndPay;
import com.caldalor.bpm.bean.pro.Project;
import com.caldalor.bpm.bean.pro.TotalTJ;
import com.caldalor.bpm.event.AddCaigouSelectProjectEvent;
import com.caldalor.bpm.event.SelectCompanyEvent;
import com.caldalor.bpm.event.SelectYearEvent;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.BaseCallModel;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.interf.IChangeRoleListener;
import com.caldalor.bpm.ui.activity.CashFlowActivity;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.ProfitLossActivity;
import com.caldalor.bpm.ui.activity.ZiChanActivity;
import com.caldalor.bpm.ui.activity.login.SplashActivity;
import com.caldalor.bpm.ui.activity.select.SelectCompanyActivity;
import com.caldalor.bpm.ui.activity.select.SelectProjectActivity;
import com.caldalor.bpm.ui.activity.select.SelectYearActivity;
import com.caldalor.bpm.ui.activity.tongji.CanBankActivity;
import com.caldalor.bpm.ui.activity.tongji.ExpenseAnAlyActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.widget.SingleView;
import com.caldalor.bpm.widget.chart.data.GridData;
import com.caldalor.bpm.widget.chart.view.LineChart;
import com.caldalor.bpm.widget.chart.view.base.GridChart;
import com.caldalor.bpm.widget.dialog.ApprovalRemindDialog;
import com.caldalor.library.utils.StringUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.GradationScrollView;
import com.caldalor.library.view.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pull-to-refresh is handled here through onRefresh, which restarts the whole loading chain from
 * the project list.
 */
public class BossTJFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.iv_tongji_img)
    ImageView ivTop;

    @Bind(R.id.scrollView_tj)
    GradationScrollView scrollView;
    @Bind(R.id.tv_tongji_title)
    TextView tvTitle;

    @Bind(R.id.my_chart_view)
    SingleView myChartView;

    @Bind(R.id.linearLayout)
    RelativeLayout relativeLayout;

    @Bind(R.id.rl_pro)
    RelativeLayout rlPro;

    @Bind(R.id.line_chart2)
    LineChart lineChart2;
    @Bind(R.id.tv_boss_total)
    TextView tvTotal;
    @Bind(R.id.tv_boss_zhichu)
    TextView tvZhichu;
    @Bind(R.id.tv_boss_yingli)
    TextView tvYingli;
    @Bind(R.id.tv_boss_income)
    TextView tvIncome;
    @Bind(R.id.tv_boss_incom_curreny)
    TextView tvIncomeCurreny;
    @Bind(R.id.tv_boss_yingli_curreny)
    TextView tvYingliCurrency;
    @Bind(R.id.tv_boss_zhichu_curreny)
    TextView tvZhichuCurrency;
    @Bind(R.id.tv_boss_yue_year)
    TextView tvYueYear;
    @Bind(R.id.tv_boss_shouruzhichu_company)
    TextView tvShouruZhichuCompany;
    @Bind(R.id.tv_boss_shouruzhichu_year)
    TextView tvShouruZhichuYear;
    @Bind(R.id.tv_boss_yingfukuan)
    TextView tvYingfukuan;
    @Bind(R.id.tv_boss_yingfukuan_curreny)
    TextView tvYingfukuanCurrency;
    @Bind(R.id.tv_boss_yingshoukuan)
    TextView tvYingshoukuan;
    @Bind(R.id.tv_boss_yingshoukuan_curreny)
    TextView tvYingShoukuanCurrency;
    @Bind(R.id.tv_boss_depart_year)
    TextView tvDepartYear;
    @Bind(R.id.tv_boss_project)
    TextView tvSelectPro;
    @Bind(R.id.tv_boss_pro_year)
    TextView tvSelectproyear;

    @Bind(R.id.my_single_chart_view_pro)
    SingleView proChart;

    @Bind(R.id.iv_eye_close)
    ImageView ivClose;
    @Bind(R.id.iv_eye_open)
    ImageView ivOpen;

    @Bind(R.id.ll_caiwu)
    LinearLayout llCaiwu;

    @Bind(R.id.lv_depart_chart)
    NoScrollListView nlvDepartChart;

    @Bind(R.id.ll_boss_sp)
    LinearLayout llSP;
    @Bind(R.id.tv_boss_sp1_curreny)
    TextView tvCurrency1;
    @Bind(R.id.tv_boss_sp2_curreny)
    TextView tvCurrency2;
    @Bind(R.id.tv_boss_sp3_curreny)
    TextView tvCurrency3;
    @Bind(R.id.tv_boss_sp4_curreny)
    TextView tvCurrency4;
    @Bind(R.id.tv_boss_sp1)
    TextView tvMoney1;
    @Bind(R.id.tv_boss_sp2)
    TextView tvMoney2;
    @Bind(R.id.tv_boss_sp3)
    TextView tvMoney3;
    @Bind(R.id.tv_boss_sp4)
    TextView tvMoney4;
    @Bind(R.id.ll_bottom_boss)
    LinearLayout llBottom;

    @Bind(R.id.tv_change)
    TextView tvSwichRole;

    @Bind(R.id.ll_boss_cashflow)
    LinearLayout llCashflow;
    @Bind(R.id.ll_boss_zichan)
    LinearLayout llZichan;

    @Bind(R.id.iv_girl)
    ImageView ivGirl;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * These popup labels stay null until the first bar tap builds a popup. close() and show()
     * update them only when they are non-null.
     */
    private TextView shouruTip, zhichuTip,proExpenseTip;
    /**
     * Height of the header image in pixels. It is read once layout has run and sets how far the
     * user must scroll before the title bar becomes fully opaque.
     */
    private int topHeight;
    /**
     * Twenty-four entries: for month index i, income sits at 2*i and payment at 2*i+1. Each entry
     * is scaled so the largest of all 24 becomes 90.
     */
    private List<Float> monthlyValues = new ArrayList<>();
    /**
     * Zero-based month index (0 to 11) of the last tapped bar, in the income chart and the project
     * chart respectively. They let close() and show() redraw an open popup.
     */
    private int selectedMonth, proSelectedIndex;
    /**
     * Request parameters for each section. setupViews sets them, the picker event handlers replace
     * them, and the load methods send them.
     */
    private String companyScid, yueYear, shouruYear, departYear, proPid, proYear;

    private LinearLayout chartPopup,proPopup;

    /**
     * The raw largest amounts behind the two scaled charts. A scaled value turns back into an
     * amount as value / 90 * max.
     */
    private float incomeMax, proMax;
    /**
     * Created in setupViews and cancelled in onDestroy.
     */
    private Animation showAnim = null, hideAnim = null;
    /**
     * Last account totals received. close() reads it to reveal amounts; while it is null the
     * totals show "0".
     */
    private TotalTJ totalTJ;
    /**
     * Last expense approval totals. close() reads it to reveal the four approval amounts.
     */
    private ExpenseAnalyToTalBean expenseAnaly;

    private IncomeAndPay incomeAndPay;
    private List<DepartmentTJ.DataBean> departBeans;
    private ChartAdapter departAdapter;
    /**
     * Count taken from the account totals and shown in the approval reminder dialog; it stays 0
     * until those totals arrive.
     */
    private int pendingTotal = 0;
    /**
     * Null until the project list loads. selectPro and selectProYear check it before opening a
     * picker.
     */
    private List<Project.ListBean> projectBeans;
    /**
     * The twelve scaled project values from the latest bindProChart, kept for close() to turn back
     * into amounts.
     */
    List<Float> proValues = new ArrayList<>();

    /**
     * EventBus throws if the same subscriber registers twice, so the check lets initView run again
     * without failing.
     */
    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * setupViews must run first: it sets the year and company fields that loadProjects, through
     * loadAll, puts into its requests.
     */
    @Override
    protected void loadData() {
        setupViews();
        setupScrollListeners();

        loadProjects();
    }

    /**
     * The cast assumes the host activity is MainActivity. The positive button dismisses the dialog
     * and switches to its tab 1.
     */
    @OnClick(R.id.iv_girl)
    void showApprovalRemind(){
        ivGirl.setVisibility(View.GONE);
        final ApprovalRemindDialog dialog = new ApprovalRemindDialog(activity, pendingTotal + "");
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                ((MainActivity) getActivity()).selectTab(1);
            }
        });
        dialog.show();


    }

    /**
     * While the amounts are masked (ivClose visible), tapping the balance row does nothing.
     */
    @OnClick(R.id.ll_yue)
    void goCompanyBanlance() {
        if (ivClose.getVisibility() == View.VISIBLE) return;

        openActivity(CanBankActivity.class);
    }

    /**
     * flag 0 goes to SelectYearActivity. The chosen year comes back as a SelectYearEvent, which
     * setYear routes by its position.
     */
    @OnClick(R.id.rl_yue_year)
    void selectYuEYear() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 0);
        openActivityWithBundle(SelectYearActivity.class, false, bundle);
    }

    /**
     * Removing any open popup first keeps a tooltip for the old year from staying over the chart
     * that is about to reload.
     */
    @OnClick(R.id.rl_boss_shouru_year)
    void selectShouruZhichuYear() {
        relativeLayout.removeView(chartPopup);
        rlPro.removeView(chartPopup);
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        openActivityWithBundle(SelectYearActivity.class, false, bundle);
    }

    @OnClick(R.id.rl_shouruzhichu_company)
    void selectShouruZhichuCOmpany() {
        relativeLayout.removeView(chartPopup);
        rlPro.removeView(proPopup);

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_boss", true);
        openActivityWithBundle(SelectCompanyActivity.class, false, bundle);
    }

    @OnClick(R.id.rl_depart_year)
    void selectDepartYear() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 2);
        openActivityWithBundle(SelectYearActivity.class, false, bundle);
    }

    /**
     * The year picker opens only once a non-empty project list has loaded; before that, or when
     * the list is empty, a toast explains instead.
     */
    @OnClick(R.id.rl_boss_pro_year)
    void selectProYear() {
        if (projectBeans != null && projectBeans.size() > 0) {
            rlPro.removeView(proPopup);
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 3);
            openActivityWithBundle(SelectYearActivity.class, false, bundle);
        } else {
            SystemUtils.showShortToast(activity, getResources().getString(R.string.not_init_company_toast));
        }
    }

    /**
     * The Serializable cast holds because projectBeans is only ever assigned an ArrayList. A null
     * list does nothing at all, while an empty list shows the toast.
     */
    @OnClick(R.id.rl_boss_select_pro)
    void selectPro() {
        if (projectBeans != null)
            if (projectBeans.size() > 0) {
                rlPro.removeView(proPopup);
                Bundle bundle = new Bundle();
                bundle.putSerializable("project_list", (Serializable) projectBeans);
                bundle.putBoolean("is_boss", true);

                openActivityWithBundle(SelectProjectActivity.class, false, bundle);
            } else {
                SystemUtils.showShortToast(activity, getResources().getString(R.string.not_init_company_toast));
            }
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so it may touch views. Events with
     * selected false are ignored; otherwise only the income and payment section reloads for the
     * new company.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCOmpany(SelectCompanyEvent event) {
        if (event.selected) {
            showProgress();
            companyScid = event.scid;
            tvShouruZhichuCompany.setText(event.companyName);
            loadIncomeAndPay();
        }
    }

    /**
     * Stores the chosen project's pid and reloads only the project expense chart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPro(AddCaigouSelectProjectEvent event) {
        if (event.selected) {
            showProgress();
            proPid = event.project.getPid();
            tvSelectPro.setText(event.project.getProject_name());
            loadProjectExpense();
        }
    }

    /**
     * position picks the section: 0 balance, 1 income and payment, 2 departments, 3 project
     * expense. Each branch stores the year, shows it, and reloads only that section. Other
     * positions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setYear(SelectYearEvent event) {
        if (event.position == 0) {
            showProgress();
            yueYear = event.year;
            tvYueYear.setText(event.year);
            loadBalance();
        } else if (event.position == 1) {
            showProgress();
            shouruYear = event.year;
            tvShouruZhichuYear.setText(event.year);
            loadIncomeAndPay();
        } else if (event.position == 2) {
            showProgress();
            departYear = event.year;
            tvDepartYear.setText(event.year);
            loadDepartments();
        } else if (event.position == 3) {
            showProgress();
            proYear = event.year;
            tvSelectproyear.setText(event.year);
            loadProjectExpense();
        }
    }

    @OnClick(R.id.ll_boss_cashflow)
    void goCashFlow() {
        openActivity(CashFlowActivity.class);
    }

    @OnClick(R.id.ll_boss_zichan)
    void goZhichan() {
        openActivity(ZiChanActivity.class);
    }

    @OnClick(R.id.ll_boss_sunyi)
    void goSunyi() {
        openActivity(ProfitLossActivity.class);
    }

    /**
     * monthlyValues must be cleared before this runs, because buildIncomeValues appends 24 more
     * entries each time.
     */
    private void buildMonthChart() {
        relativeLayout.removeView(chartPopup);
        buildIncomeValues();
        myChartView.setList(monthlyValues);
        myChartView.setListener(new SingleView.getNumberListener() {
            @Override
            public void onNumberSelected(int i, int x, int y) {
                relativeLayout.removeView(chartPopup);
                chartPopup = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_shouru_zhichu, null);
                zhichuTip = (TextView) chartPopup.findViewById(R.id.tv_zhichu);
                shouruTip = (TextView) chartPopup.findViewById(R.id.tv_shouru);
                selectedMonth = i;
                if (ivClose.getVisibility() == View.VISIBLE) {
                    zhichuTip.setText(getResources().getString(R.string.zhichu_wei) + " ****");
                    shouruTip.setText(getMonthName(i + 1) + getResources().getString(R.string.shouru_wei) + " ****");
                } else {
                    // Reverses the scaling. With incomeMax 1800, a stored payment of 45 gives 45 /
                    // 90 * 1800 = 900.
                    zhichuTip.setText(getResources().getString(R.string.zhichu_wei) + " " + formatTwoDecimals(monthlyValues.get(2 * i + 1) / 90 * incomeMax));

                    shouruTip.setText(getMonthName(i + 1) + getResources().getString(R.string.shouru_wei) + " " + formatTwoDecimals(monthlyValues.get(2 * i) / 90 * incomeMax));
                }

                // Measuring with unspecified specs gives the popup's width before it is laid out,
                // so it can be kept inside the container below.
                chartPopup.measure(0, 0);


                RelativeLayout.LayoutParams rpm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                // The popup starts 100 px left of the tap and is clamped to the range 0 to
                // (container width - popup width). For example, with width 1000, popup 300 and x
                // 950, the margin 850 is clamped to 700.
                rpm.leftMargin = x - 100;
                if (rpm.leftMargin < 0) rpm.leftMargin = 0;

                else if (rpm.leftMargin > (relativeLayout.getWidth() - chartPopup.getMeasuredWidth())) {
                    rpm.leftMargin = (relativeLayout.getWidth() - chartPopup.getMeasuredWidth());
                }
                rpm.topMargin = 10;
                chartPopup.setLayoutParams(rpm);
                relativeLayout.addView(chartPopup);
            }
        });
    }

    /**
     * Sets up refresh, visibility by user type, default selections and animations. It must run
     * before any load because the load methods read the fields it sets.
     */
    private void setupViews() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.rgb(32, 140, 89));
        // The refresh spinner shows at once, and loadAll or loadProjectExpense turns it off when
        // data arrives.
        refreshLayout.setRefreshing(true);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivTop.getLayoutParams();
        if (MealUtils.isDemo()) {
            tvSwichRole.setVisibility(View.VISIBLE);
        } else {
            tvSwichRole.setVisibility(View.GONE);
        }
        // The header image takes a third of the screen height minus 50 px; on a 1920 px display
        // that is 640 - 50 = 590.
        params.height = SystemUtils.getDisplayHeight(activity) / 3 - 50;
        ivTop.setLayoutParams(params);

        // All four year pickers default to the current calendar year, both on screen and in the
        // request fields set just below.
        tvYueYear.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
        tvDepartYear.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
        tvSelectproyear.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
        tvShouruZhichuYear.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
        tvShouruZhichuCompany.setText(AppManage.getInstance().getCurrentUser().getCompany_name());

        yueYear = Calendar.getInstance().get(Calendar.YEAR) + "";
        shouruYear = Calendar.getInstance().get(Calendar.YEAR) + "";
        departYear = Calendar.getInstance().get(Calendar.YEAR) + "";
        proYear = Calendar.getInstance().get(Calendar.YEAR) + "";
        // Defaults the income section to the first sub-company, so the current user needs at least
        // one sub-company here.
        companyScid = AppManage.getInstance().getCurrentUser().getSubCompanys().get(0).getScid();

        // company_status 1 shows the finance section; any other value hides it.
        if (AppManage.getInstance().getCurrentUser().getCompany_status() == 1) {
            llCaiwu.setVisibility(View.VISIBLE);
        } else {
            llCaiwu.setVisibility(View.GONE);
        }

        // Job types 1 and 3 see the expense approval section; all others have it hidden.
        if (AppManage.getInstance().getCurrentUser().getJob_type() == 3 || AppManage.getInstance().getCurrentUser().getJob_type() == 1) {
            llSP.setVisibility(View.VISIBLE);
        } else {
            llSP.setVisibility(View.GONE);
        }

        if(AppManage.getInstance().getCurrentUser().getJob_type()==6){
            llCashflow.setVisibility(View.GONE);
            llZichan.setVisibility(View.GONE);
        }else {
            llCashflow.setVisibility(View.GONE);
            llZichan.setVisibility(View.GONE);
        }

        tvTitle.setFocusable(true);
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();


        // showAnim slides a view in from one full width to the right over 800 ms. hideAnim moves
        // it one full width to the left.
        showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        showAnim.setDuration(800);
        hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * createGridData reads totalTJ, so this runs only after account totals are stored. The chart
     * starts masked to match the masked state set by the caller.
     */
    private void setupLineChart(){
        lineChart2.setScrollView(scrollView);
        drawChart(Integer.parseInt(yueYear), new GridChart[]{lineChart2});
        lineChart2.setClose(true);
    }

    /**
     * Reveals the amounts despite the method's name: it hides ivClose, shows ivOpen, and refills
     * every label from the cached data.
     */
    @OnClick(R.id.iv_eye_close)
    void close() {
        ivClose.setVisibility(View.GONE);
        ivOpen.setVisibility(View.VISIBLE);
        if (totalTJ != null) {
            tvTotal.setText(totalTJ.getCompany_currency_str() + " " + formatInteger(totalTJ.getTotal()) + "  >");
            tvYingli.setText(formatInteger(totalTJ.getProfit()));
            tvIncome.setText(formatInteger(totalTJ.getIncome()));
            tvZhichu.setText(formatInteger(totalTJ.getPayment()));
            tvYingfukuan.setText(formatTwoDecimals(totalTJ.getAccount_payable()));
            tvYingshoukuan.setText(formatTwoDecimals(totalTJ.getAccounts_due()));
        } else {
            tvTotal.setText("0");
            tvYingli.setText("0");
            tvIncome.setText("0");
            tvZhichu.setText("0");
            tvYingfukuan.setText("0");
            tvYingshoukuan.setText("0");
        }

        if (expenseAnaly != null) {
            tvMoney1.setText(formatTwoDecimals(expenseAnaly.getTotal_applyed().getTotal()));
            tvMoney2.setText(formatTwoDecimals(expenseAnaly.getTotal_approvaled().getTotal()));
            tvMoney3.setText(formatTwoDecimals(expenseAnaly.getTotal_recorded().getTotal()));
            tvMoney4.setText(formatTwoDecimals(expenseAnaly.getTotal_payed().getTotal()));
        }

        if (departAdapter != null)
            departAdapter.setHideAmount(false);
        // The (int) cast drops any fraction before formatting, so a project amount always shows as
        // a whole number.
        if(proExpenseTip!=null)
            proExpenseTip.setText(getMonthName(proSelectedIndex + 1) + " " + getResources().getString(R.string.zhichu_wei) + " " + formatTwoDecimals((int) (proValues.get(proSelectedIndex) / 90 * proMax)));

        // selectedMonth indexes both halves of the interleaved list; month 2 (March), for example,
        // reads entries 4 and 5.
        if (zhichuTip != null)
            zhichuTip.setText(getResources().getString(R.string.zhichu_wei) + " " + formatTwoDecimals(monthlyValues.get(2 * selectedMonth + 1) / 90 * incomeMax));

        if (shouruTip != null)
            shouruTip.setText(getMonthName(selectedMonth + 1) + getResources().getString(R.string.shouru_wei) + " " + formatTwoDecimals(monthlyValues.get(2 * selectedMonth) / 90 * incomeMax));


        // Lets the line chart show its values again.
        lineChart2.setClose(false);
    }

    /**
     * Masks the amounts: ivClose becomes visible, which is the flag that popups, the department
     * adapter and the bind handlers check.
     */
    @OnClick(R.id.iv_eye_open)
    void show() {
        ivClose.setVisibility(View.VISIBLE);
        ivOpen.setVisibility(View.GONE);

        tvTotal.setText("****");
        tvYingli.setText("****");
        tvIncome.setText("****");
        tvZhichu.setText("****");
        tvYingfukuan.setText("****");
        tvYingshoukuan.setText("****");

        tvMoney1.setText("****");
        tvMoney2.setText("****");
        tvMoney3.setText("****");
        tvMoney4.setText("****");

        if (departAdapter != null)
            departAdapter.setHideAmount(true);

        if (proExpenseTip != null)
            proExpenseTip.setText(getMonthName(proSelectedIndex + 1) + " " + getResources().getString(R.string.zhichu_wei) + "  ****");

        if (zhichuTip != null)
            zhichuTip.setText(getResources().getString(R.string.zhichu_wei) + " ****");

        if (shouruTip != null)
            shouruTip.setText(getMonthName(selectedMonth + 1) + getResources().getString(R.string.shouru_wei) + " ****");

        lineChart2.setClose(true);
    }

    /**
     * Builds one GridData per month, January to December, from the account totals, then hands the
     * same list to every chart passed in.
     */
    private void drawChart(int year, GridChart... charts) {
        List<GridData> dataList = new ArrayList<>();
        dataList.add(createGridData(getMonthName(1), 0));
        dataList.add(createGridData(getMonthName(2), 1));
        dataList.add(createGridData(getMonthName(3), 2));
        dataList.add(createGridData(getMonthName(4), 3));
        dataList.add(createGridData(getMonthName(5), 4));
        dataList.add(createGridData(getMonthName(6), 5));
        dataList.add(createGridData(getMonthName(7), 6));
        dataList.add(createGridData(getMonthName(8), 7));
        dataList.add(createGridData(getMonthName(9), 8));
        dataList.add(createGridData(getMonthName(10), 9));
        dataList.add(createGridData(getMonthName(11), 10));
        dataList.add(createGridData(getMonthName(12), 11));

        List<Double> values = new ArrayList<>();
        for (GridData gridData : dataList) {
            GridData.Entry[] entries = gridData.getEntries();
            for (GridData.Entry entry : entries) {
                values.add(entry.getValue());
            }
        }
        // The list always holds twelve values, so Collections.min never sees an empty list.
        double min = Collections.min(values);
        // shift every value up so the smallest one becomes zero
        if (min < 0) {
            // Example: monthly values -200, 0 and 500 become 0, 200 and 700.
            for (GridData gridData : dataList) {
                GridData.Entry[] entries = gridData.getEntries();
                for (GridData.Entry entry : entries) {
                    entry.setValue(entry.getValue() - min);
                }
            }

        }

        // Each chart receives the shifted data together with the year parsed from yueYear.
        for (GridChart chart : charts) {
            chart.setData(dataList, true, Integer.parseInt(yueYear));
        }
    }

    /**
     * i is the zero-based month and picks the matching total; any index outside 0 to 11 gives 0.
     * With one entry slot, only colors[0] and infos[0] are used.
     */
    private GridData createGridData(String label, int i) {

        GridData.Entry[] entries = new GridData.Entry[1];

        String[] infos = new String[]{getResources().getString(R.string.zhanghuyue)};
        double value;
        int[] colors = new int[]{0xff66d1a3, 0xfff87fa9};
        for (int j = 0; j < entries.length; j++) {
            switch (i) {
                case 0:
                    value = totalTJ.getJanuary();
                    break;
                case 1:
                    value = totalTJ.getFebruary();
                    break;
                case 2:
                    value = totalTJ.getMarch();
                    break;
                case 3:
                    value = totalTJ.getApril();
                    break;
                case 4:
                    value = totalTJ.getMay();
                    break;
                case 5:
                    value = totalTJ.getJune();
                    break;
                case 6:
                    value = totalTJ.getJuly();
                    break;
                case 7:
                    value = totalTJ.getAugust();
                    break;
                case 8:
                    value = totalTJ.getSeptember();
                    break;
                case 9:
                    value = totalTJ.getOctober();
                    break;
                case 10:
                    value = totalTJ.getNovember();
                    break;
                case 11:
                    value = totalTJ.getDecember();
                    break;
                default:
                    value = 0;
                    break;
            }

            entries[j] = new GridData.Entry(colors[j], infos[j], value);
        }
        return new GridData(label, entries);
    }

    /**
     * Both listeners stay attached for the fragment's lifetime.
     */
    private void setupScrollListeners() {
        // ivTop's height is 0 until layout has run, so it is read in a global layout callback.
        // Each layout pass re-reads it and installs a fresh scroll listener.
        ivTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topHeight = ivTop.getHeight();
                scrollView.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // The title bar fades in while scrolling through the header. With
                        // topHeight 590 and y 295, scale is 0.5 and alpha is 127; past 590 it
                        // stays fully opaque.
                        if (y <= 0) {
                            tvTitle.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                        } else if (y > 0 && y <= topHeight) {
                            float scale = (float) y / topHeight;
                            float alpha = (255 * scale);
                            tvTitle.setBackgroundColor(Color.argb((int) alpha, 32, 140, 89));
                        } else {
                            tvTitle.setBackgroundColor(Color.argb((int) 255, 32, 140, 89));
                        }
                    }
                });
            }
        });

        // Pull-to-refresh is allowed only at the very top, so swiping down inside the page scrolls
        // instead of refreshing. While a refresh is running the state is left unchanged.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing()) return;
                    refreshLayout.setEnabled(scrollView.getScrollY() == 0);
                }
            }
        });

    }

    /**
     * Reloads the account totals for yueYear alone and redraws the balance line chart. Each reload
     * returns the amounts to the masked state.
     */
    public void loadBalance() {
        Map<String, Object> map = new HashMap<>();
        map.put("year", yueYear);
        UserAPIService apiService = HttpControl.getInstance().createService(UserAPIService.class);
        BaseRequestModel rmodel = new BaseRequestModel(activity);
        rmodel.setMap(map);
        Observable balanceObs = apiService.getAccountTotal(rmodel.getMap())
                .compose(TransformUtils.applySchedulers());
        // onSuc's object is cast to TotalTJ. A failure hides progress and shows the error text.
        balanceObs.subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuc(Object o) {
                bindTotal((TotalTJ) o);
            }

            public void bindTotal(TotalTJ totalTJ) {
                BossTJFragment.this.totalTJ = totalTJ;
                // The five amount labels show the company currency in parentheses, taken from the
                // same totals.
                tvIncomeCurreny.setText("(" + totalTJ.getCompany_currency_str() + ")");
                tvZhichuCurrency.setText("(" + totalTJ.getCompany_currency_str() + ")");
                tvYingliCurrency.setText("(" + totalTJ.getCompany_currency_str() + ")");
                tvYingfukuanCurrency.setText("(" + totalTJ.getCompany_currency_str() + ")");
                tvYingShoukuanCurrency.setText("(" + totalTJ.getCompany_currency_str() + ")");

                ivClose.setVisibility(View.VISIBLE);
                ivOpen.setVisibility(View.GONE);
                tvTotal.setText("****");
                tvYingli.setText("****");
                tvIncome.setText("****");
                tvZhichu.setText("****");
                tvYingfukuan.setText("****");
                tvYingshoukuan.setText("****");
                show();

                setupLineChart();
                hideProgress();
            }

            @Override
            public void onFail(String errMsg) {
                hideProgress();
                SystemUtils.showShortToast(activity, errMsg);
            }
        });
    }

    /**
     * Reloads only the monthly income and payment bars, for shouruYear and companyScid.
     */
    private void loadIncomeAndPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("year", shouruYear);
        map.put("scid", companyScid);
        UserAPIService apiService = HttpControl.getInstance().createService(UserAPIService.class);
        BaseRequestModel rmodel = new BaseRequestModel(activity);
        rmodel.setMap(map);
        Observable incomeObs = apiService.getIncomeAndPay(rmodel.getMap())
                .compose(TransformUtils.applySchedulers());
        incomeObs.subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuc(Object o) {
                bindPay((IncomeAndPay) o);
            }

            public void bindPay(IncomeAndPay incomeAndPay) {
                BossTJFragment.this.incomeAndPay = incomeAndPay;
                // The list is cleared first because buildMonthChart appends to it; without this
                // the chart would grow by 24 bars on every reload.
                monthlyValues.clear();
                buildMonthChart();
                hideProgress();
            }

            @Override
            public void onFail(String errMsg) {
                hideProgress();
                SystemUtils.showShortToast(activity, errMsg);
            }
        });
    }

    /**
     * Reloads only the per-department list for departYear.
     */
    private void loadDepartments() {
       showProgress();

        Map<String, Object> map = new HashMap<>();
        map.put("year", departYear);
        BaseRequestModel rmodel = new BaseRequestModel(activity);
        rmodel.setMap(map);
        UserAPIService apiService = HttpControl.getInstance().createService(UserAPIService.class);

        apiService.getDepartmentPay(rmodel.getMap()).compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        bindDepartments((DepartmentTJ) o);
                    }

                    public void bindDepartments(DepartmentTJ depart) {
                        departBeans = new ArrayList<>();
                        departBeans.addAll(depart.getDeparment());
                        List<Float> values = new ArrayList<>();
                        for (DepartmentTJ.DataBean bean : departBeans) {
                            values.add(bean.getTotal());
                        }
                        // Dividing the largest total by 0.9 makes the longest bar take 90% of the
                        // width; with a maximum of 900 the adapter scales against 1000.
                        float max = StringUtils.getMax(values);

                        // A new adapter replaces the old one on every load. Whether it masks
                        // amounts follows the current ivClose visibility.
                        departAdapter = new ChartAdapter(activity, departBeans, (float) (max / 0.9));
                        nlvDepartChart.setAdapter(departAdapter);
                        if (ivClose.getVisibility() == View.VISIBLE) {
                            departAdapter.setHideAmount(true);
                        } else {
                            departAdapter.setHideAmount(false);
                        }
                        hideProgress();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        hideProgress();
                        SystemUtils.showShortToast(activity, errMsg);
                    }
                });
    }

    /**
     * Starts the whole load: once the project list arrives, loadAll fetches every section. It is
     * called from loadData and from onRefresh.
     */
    public void loadProjects() {
        BaseRequestModel model = new BaseRequestModel(activity);
        HttpControl.getInstance().createService(UserAPIService.class).getProjectAccountList(model.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        bindProjects((BossProBean) o);
                    }

                    public void bindProjects(BossProBean bean) {
                        projectBeans = new ArrayList<>();
                        projectBeans.addAll(bean.getList());

                        // An empty list leaves proPid and the project label as they were.
                        if (bean.getList().size() > 0) {
                            proPid = bean.getList().get(0).getPid();
                            tvSelectPro.setText(bean.getList().get(0).getProject_name());
                        }

                        loadAll();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        hideProgress();
                        SystemUtils.showShortToast(activity, errMsg);
                    }
                });
    }

    /**
     * Fetches the twelve monthly expenses of project proPid for proYear and ends any running
     * refresh once they are drawn.
     */
    private void loadProjectExpense() {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", proPid);
        map.put("year", proYear);
        BaseRequestModel model = new BaseRequestModel();
        model.setMap(map);

        HttpControl.getInstance().createService(UserAPIService.class).getProjectAccount(model.getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        bindProjectTotal((TotalTJ) o);
                    }

                    public void bindProjectTotal(TotalTJ totalTJ) {
                        bindProChart(totalTJ);
                        hideProgress();
                        if (refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        hideProgress();
                        SystemUtils.showShortToast(activity, errMsg);
                    }
                });
    }

    /**
     * Turns a project's twelve monthly totals into scaled bars and installs the tap listener that
     * shows a single month's amount.
     */
    private void bindProChart(TotalTJ totalTJ) {
        List<Float> values = new ArrayList<>();
        values.add((float) totalTJ.getJanuary());
        values.add((float) totalTJ.getFebruary());
        values.add((float) totalTJ.getMarch());
        values.add((float) totalTJ.getApril());
        values.add((float) totalTJ.getMay());
        values.add((float) totalTJ.getJune());
        values.add((float) totalTJ.getJuly());
        values.add((float) totalTJ.getAugust());
        values.add((float) totalTJ.getSeptember());
        values.add((float) totalTJ.getOctober());
        values.add((float) totalTJ.getNovember());
        values.add((float) totalTJ.getDecember());


        proMax = StringUtils.getMax(values);
        // the largest month fills 90% of the chart height
        final float scale = (float) (proMax / 0.9);
        final List<Float> scaleValues = new ArrayList<>();

        for (Float f : values) {
            // Example: proMax 1800 gives scale 2000. A month of 900 becomes 45, and the largest
            // month becomes 90. A year without costs gives 0s, as in buildIncomeValues, not NaN.
            scaleValues.add(scale == 0 ? 0f : f / scale * 100);
        }
        // Kept so close() can turn the scaled value of an open popup back into an amount.
        this.proValues = scaleValues;
        proChart.setList(scaleValues);
        rlPro.removeView(proPopup);
        proChart.setList(scaleValues);
        proChart.setListener(new SingleView.getNumberListener() {
            @Override
            public void onNumberSelected(int i, int x, int y) {
                rlPro.removeView(proPopup);
                proPopup = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_pro_expense, null);
                proExpenseTip = (TextView) proPopup.findViewById(R.id.tv_shouru_pro);
                proSelectedIndex = i;
                if (ivClose.getVisibility() == View.VISIBLE) {
                    proExpenseTip.setText(getMonthName(i + 1) + " " + getResources().getString(R.string.zhichu_wei) + "  ****");
                } else {
                    // Example: proMax 1800 and a scaled value of 45 show 45 / 90 * 1800 = 900.
                    proExpenseTip.setText(getMonthName(i + 1) + " " + getResources().getString(R.string.zhichu_wei) + " " + formatTwoDecimals((int) (scaleValues.get(i) / 90 * proMax)));
                }

                proPopup.measure(0, 0);


                RelativeLayout.LayoutParams rpm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                // Same placement as the income popup: 100 px left of the tap, clamped using
                // relativeLayout's width. The popup is added to rlPro.
                rpm.leftMargin = x - 100;
                if (rpm.leftMargin < 0) rpm.leftMargin = 0;

                else if (rpm.leftMargin > (relativeLayout.getWidth() - proPopup.getMeasuredWidth())) {
                    rpm.leftMargin = (relativeLayout.getWidth() - proPopup.getMeasuredWidth());
                }
                rpm.topMargin = 30;
                proPopup.setLayoutParams(rpm);
                rlPro.addView(proPopup);
            }
        });
    }

    /**
     * Appends 24 entries to monthlyValues, interleaved income and payment for each month, scaled
     * together against one maximum so the two kinds of bar are comparable.
     */
    private void buildIncomeValues() {
        List<Float> values = new ArrayList<>();

        values.add(incomeAndPay.getJanuary_income());
        values.add(incomeAndPay.getJanuary_pay());
        values.add(incomeAndPay.getFebruary_income());
        values.add(incomeAndPay.getFebruary_pay());
        values.add(incomeAndPay.getMarch_income());
        values.add(incomeAndPay.getMarch_pay());
        values.add(incomeAndPay.getApril_income());
        values.add(incomeAndPay.getApril_pay());
        values.add(incomeAndPay.getMay_income());
        values.add(incomeAndPay.getMay_pay());
        values.add(incomeAndPay.getJune_income());
        values.add(incomeAndPay.getJune_pay());
        values.add(incomeAndPay.getJuly_income());
        values.add(incomeAndPay.getJuly_pay());
        values.add(incomeAndPay.getAugust_income());
        values.add(incomeAndPay.getAugust_pay());
        values.add(incomeAndPay.getSeptember_income());
        values.add(incomeAndPay.getSeptember_pay());
        values.add(incomeAndPay.getOctober_income());
        values.add(incomeAndPay.getOctober_pay());
        values.add(incomeAndPay.getNovember_income());
        values.add(incomeAndPay.getNovember_pay());
        values.add(incomeAndPay.getDecember_income());
        values.add(incomeAndPay.getDecember_pay());

        // With incomeMax 1800, scale is 2000, so an income of 900 becomes 45 and the largest value
        // becomes 90. A maximum of 0 gives all zeros rather than NaN.
        incomeMax = StringUtils.getMax(values);
        final float scale = (float) (incomeMax / 0.9);

        for (Float f : values) {

            if (scale == 0) {
                monthlyValues.add(0f);
            } else {
                monthlyValues.add(f / scale * 100);
            }
        }
    }

    /**
     * Unregistering stops picker events from reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        showAnim.cancel();
        hideAnim.cancel();
    }

    /**
     * The four analysis entries open ExpenseAnAlyActivity and differ only in the flag they pass, 0
     * to 3.
     */
    @OnClick(R.id.ll_boss_analy1)
    void goAnaly1() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 0);
        openActivityWithBundle(ExpenseAnAlyActivity.class, false, bundle);
    }

    @OnClick(R.id.ll_boss_analy2)
    void goAnaly2() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        openActivityWithBundle(ExpenseAnAlyActivity.class, false, bundle);
    }

    @OnClick(R.id.ll_boss_analy3)
    void goAnaly3() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 2);
        openActivityWithBundle(ExpenseAnAlyActivity.class, false, bundle);
    }

    @OnClick(R.id.ll_boss_analy4)
    void goAnaly4() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 3);
        openActivityWithBundle(ExpenseAnAlyActivity.class, false, bundle);
    }

    /**
     * Fires the account, income, department, project list and expense requests together. Each
     * reply is handled as it arrives, and the spinner stops once all have completed.
     */
    private void loadAll() {
        Map<String, Object> map = new HashMap<>();
        map.put("year", yueYear);
        UserAPIService apiService = HttpControl.getInstance().createService(UserAPIService.class);
        BaseRequestModel rmodel = new BaseRequestModel(activity);
        rmodel.setMap(map);
        // These observables carry raw responses; the merge below sets their threads with
        // subscribeOn and observeOn.
        Observable accountObs = apiService.getAccountTotal(rmodel.getMap());

        Map<String, Object> map1 = new HashMap<>();
        map1.put("year", shouruYear);
        map1.put("scid", companyScid);
        BaseRequestModel rmodel1 = new BaseRequestModel(activity);
        rmodel1.setMap(map1);
        Observable incomeObs = apiService.getIncomeAndPay(rmodel1.getMap());

        Map<String, Object> map2 = new HashMap<>();
        map2.put("year", departYear);
        BaseRequestModel rmodel2 = new BaseRequestModel(activity);
        rmodel2.setMap(map2);
        Observable departObs = apiService.getDepartmentPay(rmodel2.getMap());

        BaseRequestModel rmodel5 = new BaseRequestModel(activity);
        Observable projectsObs = apiService.getProjectAccountList(rmodel5.getMap());

        BaseRequestModel rmodel3 = new BaseRequestModel(activity);
        Observable expenseObs = apiService.getExpenseTotal(rmodel3.getMap());

        // results arrive as raw responses and are dispatched by the type of their data
        Observable.merge(accountObs, incomeObs, departObs, projectsObs, expenseObs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Runs after all five requests complete. The project expense request
                        // started by the project list reply runs on its own and may finish later.
                        hideProgress();
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        refreshLayout.setRefreshing(false);

                        SystemUtils.showShortToast(activity, e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // Every reply must be a BaseCallModel; its data field decides which
                        // section the reply fills.
                        BaseCallModel m = (BaseCallModel) o;
                        Object data = m.data;

                        // Only getAccountTotal returns a TotalTJ in this merge, so this branch
                        // always holds the account totals.
                        if (data instanceof TotalTJ) {
                            TotalTJ totalTJ = (TotalTJ) data;

                            BossTJFragment.this.totalTJ = totalTJ;
                            tvIncomeCurreny.setText("(" + totalTJ.getCompany_currency_str() + ")");
                            tvZhichuCurrency.setText("(" + totalTJ.getCompany_currency_str() + ")");
                            tvYingliCurrency.setText("(" + totalTJ.getCompany_currency_str() + ")");
                            tvYingfukuanCurrency.setText("(" + totalTJ.getCompany_currency_str() + ")");
                            tvYingShoukuanCurrency.setText("(" + totalTJ.getCompany_currency_str() + ")");

                            ivClose.setVisibility(View.VISIBLE);
                            ivOpen.setVisibility(View.GONE);
                            tvTotal.setText("****");
                            tvYingli.setText("****");
                            tvIncome.setText("****");
                            tvZhichu.setText("****");
                            tvYingfukuan.setText("****");
                            tvYingshoukuan.setText("****");

                            // Kept for the approval reminder dialog opened from ivGirl.
                            pendingTotal=totalTJ.getPending_total();

                            // Runs after totalTJ is stored, since the chart's monthly values are
                            // read from it.
                            setupLineChart();

                        } else if (data instanceof IncomeAndPay) {
                            IncomeAndPay incomeAndPay = (IncomeAndPay) data;

                            BossTJFragment.this.incomeAndPay = incomeAndPay;
                            // Cleared for the same reason as in loadIncomeAndPay: buildMonthChart
                            // appends.
                            monthlyValues.clear();
                            buildMonthChart();
                        } else if (data instanceof DepartmentTJ) {
                            DepartmentTJ depart = (DepartmentTJ) data;
                            departBeans = new ArrayList<>();
                            departBeans.addAll(depart.getDeparment());
                            List<Float> values = new ArrayList<>();
                            for (DepartmentTJ.DataBean bean : departBeans) {
                                values.add(bean.getTotal());
                            }

                            float max = StringUtils.getMax(values);

                            // Same 90% bar scaling and mask check as loadDepartments.
                            departAdapter = new ChartAdapter(activity, departBeans, (float) (max / 0.9));
                            nlvDepartChart.setAdapter(departAdapter);
                            if (ivClose.getVisibility() == View.VISIBLE) {
                                departAdapter.setHideAmount(true);
                            } else {
                                departAdapter.setHideAmount(false);
                            }

                        } else if (data instanceof ExpenseAnalyToTalBean) {
                            ExpenseAnalyToTalBean bean = (ExpenseAnalyToTalBean) data;

                            expenseAnaly = bean;
                            // Currency codes are shown upper-cased. The amounts stay masked until
                            // close() fills them from expenseAnaly.
                            tvCurrency1.setText("(" + bean.getTotal_applyed().getCurrency().toUpperCase() + ")");
                            tvCurrency2.setText("(" + bean.getTotal_approvaled().getCurrency().toUpperCase() + ")");
                            tvCurrency3.setText("(" + bean.getTotal_recorded().getCurrency().toUpperCase() + ")");
                            tvCurrency4.setText("(" + bean.getTotal_payed().getCurrency().toUpperCase() + ")");

                            tvMoney1.setText("****");
                            tvMoney2.setText("****");
                            tvMoney3.setText("****");
                            tvMoney4.setText("****");

                        } else if (data instanceof BossProBean) {
                            BossProBean bean = (BossProBean) data;

                            projectBeans = new ArrayList<>();
                            projectBeans.addAll(bean.getList());

                            // The first project is selected automatically and its expenses loaded.
                            // With no projects, the spinner is simply hidden.
                            if (bean.getList().size() > 0) {
                                proPid = bean.getList().get(0).getPid();
                                tvSelectPro.setText(bean.getList().get(0).getProject_name());
                                loadProjectExpense();
                            } else {
                                hideProgress();
                            }
                        }
                    }
                });
    }

    /**
     * Restarts the whole chain from the project list, so every section reloads with its current
     * year and company choices.
     */
    @Override
    public void onRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }

        loadProjects();
    }

    /**
     * The role switch entry is visible only in demo mode, as set in setupViews. A role change
     * restarts at SplashActivity and finishes this screen, while a plain selection just shows the
     * role in a toast.
     */
    @OnClick(R.id.tv_change)
    void changeClick() {
        showRoleDialog(new IChangeRoleListener() {
            @Override
            public void onRoleChanged() {
                hideProgress();
                openActivityFinish(SplashActivity.class, true);
            }

            @Override
            public void onRoleSelected(String role) {
                SystemUtils.showShortToast(activity, role);
                hideProgress();
            }
        });
    }

    /**
     * The layout supplies every view id bound to this fragment's fields.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_boss_tj;
    }
}
