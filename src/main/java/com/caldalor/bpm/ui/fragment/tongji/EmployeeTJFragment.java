/*
 * Shows one year of an employee's reimbursement statistics: approved and paid totals with their
 * currency, plus a twelve-month line chart. loadData first lets initHeader size the header and
 * default the year to the current one. It then calls tryLoadData, which requests the totals for
 * that year, and bindTotal writes them to the views and redraws the chart. A SelectYearEvent with
 * position 4, received through EventBus between initView and onDestroy, replaces the shared year
 * field and repeats the request.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.TotalTJ;
import com.caldalor.bpm.event.SelectYearEvent;
import com.caldalor.bpm.http.Api.UserAPIService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.interf.IChangeRoleListener;
import com.caldalor.bpm.ui.activity.login.SplashActivity;
import com.caldalor.bpm.ui.activity.select.SelectYearActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.widget.chart.data.GridData;
import com.caldalor.bpm.widget.chart.view.LineChart;
import com.caldalor.bpm.widget.chart.view.base.GridChart;
import com.caldalor.library.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmployeeTJFragment extends BaseFragment {

    @Bind(R.id.iv_tongji_img)
    ImageView ivTop;
    @Bind(R.id.tv_emploee_year)
    TextView tvYear;
    @Bind(R.id.tv_shenpi_money)
    TextView tvSPMoney;
    @Bind(R.id.tv_shenpi_curreny)
    TextView tvSPCurrency;
    @Bind(R.id.tv_zhifu_money)
    TextView tvZFMoney;
    @Bind(R.id.tv_zhifu_curreny)
    TextView tvZFCurrency;
    @Bind(R.id.tv_tongji_title)
    TextView tvSwichRole;
    @Bind(R.id.line_chart2)
    LineChart lineChart2;


    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView call from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_employee_tj;
    }

    @Override
    protected void loadData() {
        // initHeader must run before tryLoadData because it sets year, which the request sends.
        initHeader();

        //切换角色按钮
        if (MealUtils.isDemo()) {
            tvSwichRole.setVisibility(View.VISIBLE);
        } else {
            tvSwichRole.setVisibility(View.GONE);
        }
        tryLoadData();
    }

    /**
     * Sent as the "year" request parameter; holds the current year after initHeader and the picked
     * year after setYear.
     */
    private String year;

    /**
     * Progress is shown before the request and hidden in bindTotal on success or in onFail, so
     * either outcome clears it. The parameters sent are those returned by requestModel.getMap().
     */
    public void tryLoadData() {
        showProgress();

        Map<String, Object> map = new HashMap<>();
        map.put("year", year);

        BaseRequestModel requestModel = new BaseRequestModel(activity);
        requestModel.setMap(map);

        HttpControl.getInstance().createService(UserAPIService.class)
                .getReimbursementList(requestModel.getMap()).compose(TransformUtils.<TotalTJ>applySchedulers())
                .subscribe(new HttpResultSubscriber<TotalTJ>() {
                    @Override
                    public void onSuc(TotalTJ result) {
                        bindTotal(result);
                    }

                    @Override
                    public void onFail(String msg) {
                        hideProgress();

                        SystemUtils.showShortToast(activity, msg);
                    }
                });
    }

    /**
     * Holds the last totals received; createMonthData reads the monthly amounts from it, so it
     * must be set before the chart is filled.
     */
    private TotalTJ totalTJ;

    /**
     * totalTJ is assigned before refreshChart because createMonthData dereferences it. Both
     * currency labels show the same currency string.
     */
    private void bindTotal(TotalTJ tj) {
        totalTJ = tj;

        String currency = tj.getCurrency();
        tvSPCurrency.setText(currency);
        tvZFCurrency.setText(currency);
        tvSPMoney.setText(formatTwoDecimals(tj.getApprove()));
        tvZFMoney.setText(formatTwoDecimals(tj.getPayed()));
        refreshChart();

        hideProgress();
    }

    private void refreshChart() {
        fillChart(lineChart2);
    }


    /**
     * Builds one GridData per month, with labels for months 1 to 12 paired with type indexes 0 to
     * 11. Every chart passed in receives the same list, and the year argument is taken from
     * Calendar.
     */
    private void fillChart(GridChart... chart) {
        List<GridData> list = new ArrayList<>();
        list.add(createMonthData(getMonthName(1), 0));
        list.add(createMonthData(getMonthName(2), 1));
        list.add(createMonthData(getMonthName(3), 2));
        list.add(createMonthData(getMonthName(4), 3));
        list.add(createMonthData(getMonthName(5), 4));
        list.add(createMonthData(getMonthName(6), 5));
        list.add(createMonthData(getMonthName(7), 6));
        list.add(createMonthData(getMonthName(8), 7));
        list.add(createMonthData(getMonthName(9), 8));
        list.add(createMonthData(getMonthName(10), 9));
        list.add(createMonthData(getMonthName(11), 10));
        list.add(createMonthData(getMonthName(12), 11));
        for (GridChart c : chart) {
            c.setData(list, true, Calendar.getInstance().get(Calendar.YEAR));
        }
    }

    /**
     * The entries array has length i = 1, so the loop runs once with k = 0, and only keys[0] and
     * colors[0] are used. type picks the month getter, 0 for January through 11 for December; any
     * other value gives 0. The int cast truncates fractional amounts, e.g. 1234.56 plots as 1234.
     */
    private GridData createMonthData(String name, int type) {
        int i = 1, k = 0;
        GridData.Entry[] entries = new GridData.Entry[i];
        for (k = 0; k < entries.length; k++) {
            String[] keys = {getResources().getString(R.string.zhanghuyue)};
            int[] colors = {0xFF66D1A3, 0xFFF87FA9};

            int value = 0;
            switch (type) {
                case 0:
                    value = (int) totalTJ.getJanuary();
                    break;
                case 1:
                    value = (int) totalTJ.getFebruary();
                    break;
                case 2:
                    value = (int) totalTJ.getMarch();
                    break;
                case 3:
                    value = (int) totalTJ.getApril();
                    break;
                case 4:
                    value = (int) totalTJ.getMay();
                    break;
                case 5:
                    value = (int) totalTJ.getJune();
                    break;
                case 6:
                    value = (int) totalTJ.getJuly();
                    break;
                case 7:
                    value = (int) totalTJ.getAugust();
                    break;
                case 8:
                    value = (int) totalTJ.getSeptember();
                    break;
                case 9:
                    value = (int) totalTJ.getOctober();
                    break;
                case 10:
                    value = (int) totalTJ.getNovember();
                    break;
                case 11:
                    value = (int) totalTJ.getDecember();
                    break;
                default:
                    value = 0;
                    break;
            }
            entries[k] = new GridData.Entry(colors[k], keys[k], value);
        }
        return new GridData(name, entries);
    }

    private void initHeader() {
        // The cast requires ivTop's parent to supply FrameLayout params. The header becomes a
        // quarter of the display height, e.g. 480 px on a 1920 px tall screen.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivTop.getLayoutParams();
        layoutParams.height = SystemUtils.getDisplayHeight(activity) / 4;
        ivTop.setLayoutParams(layoutParams);

        tvYear.setText(Calendar.getInstance().get(Calendar.YEAR) + "");

        year = Calendar.getInstance().get(Calendar.YEAR) + "";
    }

    @OnClick(R.id.rl_employee_year)
    void selectYear() {
        // The flag 4 passed here is the same value setYear checks as event.position.
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 4);
        openActivityWithBundle(SelectYearActivity.class, false, bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Delivery runs on the main thread, so the TextView can be updated directly. Events with any
     * other position are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setYear(SelectYearEvent event) {
        if (event.position == 4) {
            tvYear.setText(event.year);

            year = event.year;

            tryLoadData();

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @OnClick(R.id.tv_change)
    void changeClick() {
        // Both callbacks hide the progress indicator. A completed role change opens
        // SplashActivity, while a selection alone only toasts the role name.
        showRoleDialog(new IChangeRoleListener() {
            @Override
            public void onRoleChanged() {
                hideProgress();
                openActivityFinish(SplashActivity.class, true);
            }

            @Override
            public void onRoleSelected(String roleName) {
                SystemUtils.showShortToast(activity, roleName);
                hideProgress();
            }
        });
    }


    @Override
    public void onDestroy() {
        // This pairs with the registration in initView, so the bus stops delivering events to this
        // destroyed fragment.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
