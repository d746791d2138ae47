/*
 * Gives fragments a lazy first load and a set of shared helpers. Subclasses supply a layout id,
 * initView and loadData; onCreateView inflates the layout, binds views with ButterKnife, calls
 * initView, then tries the first load. loadData runs once, when the view exists and
 * setUserVisibleHint(true) has been seen, in whichever order those two arrive. The other helpers
 * format numbers and amounts, set up pull-to-refresh, open activities and show a shared progress
 * dialog. They also switch the user's job type through a server call followed by a fresh login,
 * and wire a barometer trend chart. Many helpers use the host Activity captured in onAttach as
 * their Context.
 */
package com.caldalor.bpm.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.newboss.BarometerBean;
import com.caldalor.bpm.bean.other.apibean.LoginBean;
import com.caldalor.bpm.bean.pro.Currency;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.core.presenter.LoginPresenter;
import com.caldalor.bpm.core.view.ILoginView;
import com.caldalor.bpm.http.Api.RegApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.interf.IChangeRoleListener;
import com.caldalor.bpm.utils.Base64;
import com.caldalor.bpm.utils.StatusBarUtil;
import com.caldalor.bpm.utils.StringUtils;
import com.caldalor.bpm.widget.dialog.ProgressDialog;
import com.caldalor.bpm.widget.popwindow.BarmeteorPopWindow;
import com.caldalor.bpm.widget.reportchat.AbsChartView;
import com.caldalor.bpm.widget.reportchat.IChartContract;
import com.caldalor.bpm.widget.reportchat.TrendView;
import com.caldalor.library.utils.DisplayUtils;
import com.caldalor.library.view.GradationScrollView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFragment extends Fragment {

    /**
     * Host activity, set in both onAttach overloads; helpers that use it need the fragment to be
     * attached.
     */
    protected Activity activity;

    protected LayoutInflater layoutInflater;

    //Fragment的View加载完毕的标记
    private boolean viewCreated;

    //Fragment对用户可见的标记
    private boolean visible = false;

    //Fragment第一次直接加载数据
    private boolean firstLoadPending = true;

    /**
     * Simple name of the concrete subclass, set only in onAttach(Context) and used as the log tag
     * in the chart tap callback.
     */
    protected String className;

    private boolean dataLoaded = false;

    private ViewGroup container;

    private View rootView;

    private ProgressDialog progressDialog;

    /**
     * Layout resource that onCreateView inflates for every subclass.
     */
    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    /**
     * Runs at most once per fragment instance, through tryLoadData, once the view exists and the
     * fragment has been marked visible.
     */
    protected abstract void loadData();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        className = this.getClass().getSimpleName();
        // The cast assumes the Context passed here is an Activity; any other Context type throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        // The flag must be set before tryLoadData; otherwise a fragment already marked visible
        // would skip its load here and wait for another setUserVisibleHint(true).
        viewCreated = true;
        tryLoadData();
        return view;
    }

    //记录Fragment是否对用户可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a true hint can trigger the first load; the flag is updated before super is called.
        if (isVisibleToUser) {
            visible = true;
            tryLoadData();
        } else {
            visible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    //View已创建且对用户可见时，只加载一次数据
    private void tryLoadData() {
        // Both onCreateView and setUserVisibleHint(true) call this, and whichever comes second
        // finds both flags set and loads. For example, if the hint arrives before the view, that
        // first call returns without loading and onCreateView does the load. A fragment that never
        // gets setUserVisibleHint(true) never calls loadData.
        if (!firstLoadPending) return;
        if (viewCreated && visible) {
            loadData();
            // Cleared only after loadData returns and never reset, so a later re-created view does
            // not load again.
            firstLoadPending = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Drops view-related references when the view goes away, since the fragment itself can
        // outlive its view.
        super.onDestroyView();
        rootView = null;
        container = null;
        layoutInflater = null;
    }

    /**
     * 正Double类型的数字格式化：###,##0
     */
    public static String formatAbsInteger(double dValue) {
        // Drops the sign and rounds to a whole number with grouping; for example, -1234567.8 gives
        // "1,234,568". Zero, including -0.0, short-circuits to "0".
        DecimalFormat df = new DecimalFormat();
        String style = "###,##0";//定义要显示的数字的格式
        df.applyPattern(style);//将格式应用于格式化器
        if (dValue != 0d) return df.format(Math.abs(dValue));
        return "0";
    }

    /**
     * Double类型的数字格式化：###,##0
     */
    public static String formatInteger(double dValue) {
        // Same pattern but keeps the sign; for example, -1234.6 gives "-1,235", and zero returns
        // "0".
        DecimalFormat df = new DecimalFormat();
        String style = "###,##0";//定义要显示的数字的格式
        df.applyPattern(style);//将格式应用于格式化器
        if (dValue != 0d) return df.format(dValue);
        return "0";
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Uses reflection to set the support Fragment's private mChildFragmentManager field to
        // null after detaching. If the field does not exist under that name, or access is refused,
        // the error propagates as a RuntimeException out of onDetach.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void showProgress() {
        // The dialog is created lazily against the attached activity, then reused for every later
        // show.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // Does nothing if showProgress was never called.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    public void openActivity(Class<?> pClass) {
        openActivityWithBundle(pClass, false, null);
    }

    public void openActivityFinish(Class<?> pClass, boolean flag) {
        openActivityWithBundle(pClass, flag, null);
    }

    /**
     * Extras are copied into the intent only when a bundle is given; with flag true, the host
     * activity is finished right after the new one is started.
     */
    public void openActivityWithBundle(Class<?> pClass, boolean flag, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
        if (flag)
            getActivity().finish();
    }

    /**
     * 金额格式化：AED ###,##0.00
     */
    public static String formatSettlementAmount(double dValue) {
        // Needs a current user to be set. The company's settlement text becomes a literal prefix
        // of the pattern, so with text AED, 1234.5 gives "AED 1,234.50" and zero gives "AED 0.00".
        String settlementName = AppManage.getInstance().getCurrentUser().getCompany_settlement_text();
        DecimalFormat df = new DecimalFormat();
        String style = settlementName + " ###,##0.00";//定义要显示的数字的格式
        df.applyPattern(style);//将格式应用于格式化器
        if (dValue != 0d) return df.format(dValue);
        return settlementName + " 0.00";
    }

    /**
     * 币种格式化：CNY ###,##0.00
     */
    public static String formatCurrencyAmount(double dValue, int code) {
        // With no current user, the list stays empty and so does the name.
        List<Currency> currencyList = new ArrayList<Currency>();
        String currencyName = "";
        if (null != AppManage.getInstance().getCurrentUser()) {
            currencyList.addAll(AppManage.getInstance().getCurrentUser().getCurrency_list());
        }
        // Every entry is checked without breaking, so if several currencies share the code, the
        // last one's text wins; no match leaves the name empty.
        for (Currency currency : currencyList) {
            if (currency.getCode() == code) {
                currencyName = currency.getText();
            }
        }
        DecimalFormat df = new DecimalFormat();
        // An empty name still leaves the separating space; for example, 1234.5 with no match gives
        // " 1,234.50".
        String style = currencyName + " ###,##0.00";//定义要显示的数字的格式
        df.applyPattern(style);//将格式应用于格式化器
        if (dValue != 0d) return df.format(dValue);
        return currencyName + " 0.00";
    }

    /**
     * Double类型的数字格式化：###,##0.00
     */
    public static String formatTwoDecimals(double dValue) {
        // Always two decimals with grouping; for example, 1234.5 gives "1,234.50" and zero gives
        // "0.00".
        DecimalFormat df = new DecimalFormat();
        String style = "###,##0.00";//定义要显示的数字的格式
        df.applyPattern(style);//将格式应用于格式化器
        if (dValue != 0d) return df.format(dValue);
        return "0.00";
    }

    /**
     * 设置下拉刷新的风格
     */
    protected void setupRefresh(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        // The spinner starts showing immediately and keeps showing until setRefreshing(false) is
        // called; the colour is a fixed green.
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setColorSchemeColors(Color.rgb(32, 140, 89));
        refreshLayout.setRefreshing(true);
    }

    /**
     * 设置下拉刷新的风格
     */
    protected void setupRefreshWithList(RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setColorSchemeColors(Color.rgb(32, 140, 89));
        refreshLayout.setRefreshing(true);

        // Same refresh setup as above, plus a default vertical LinearLayoutManager built from the
        // host activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }


    /**********************************************************************************************
     *
     * 角色切换
     *
     **********************************************************************************************
     */
    /**
     * 转换用户角色的Type
     */
    public void changeJobType(int type, final IChangeRoleListener listener) {
        // Sends the chosen job_type to the role-switch endpoint. On success, the locally stored
        // user gets the same job type and is saved, then the credentials returned by the server
        // are used for a fresh login whose outcome reaches the listener. A server failure goes
        // straight to listener.onRoleSelected with the message.
        showProgress();
        final Map<String, Object> map = new HashMap<>();
        map.put("job_type", type);
        BaseRequestModel baseRequestModel = new BaseRequestModel(activity);
        baseRequestModel.setMap(map);
        HttpControl.getInstance().createService(RegApi.class)
                .switchRoles(baseRequestModel.getMap())
                .compose(TransformUtils.<UserBean>applySchedulers())
                .subscribe(new HttpResultSubscriber<UserBean>() {
                    @Override
                    public void onSuc(UserBean userBean) {
                        // The stored user is updated here, not the returned one; the returned
                        // UserBean only supplies the login credentials.
                        UserBean user = AppManage.getInstance().getCurrentUser();
                        user.setJob_type(type);
                        AppManage.getInstance().saveUser(user, activity);
                        loginWithCredentials(userBean.getUser_name(), userBean.getPassword(), listener);
                    }

                    @Override
                    public void onFail(String message) {
                        listener.onRoleSelected(message);
                    }
                });
    }

    /**
     * 转换用户角色，提示框
     */
    public void showRoleDialog(final IChangeRoleListener listener) {
        // Lists the entries of R.array.change_status and maps the tapped position to a job type
        // before calling changeJobType.
        new MaterialDialog.Builder(activity)
                .items(R.array.change_status)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        int jobType = 0;
                        // Position 0 maps to 3, 1 to 1, 2 to 2 and 4 to 5. Any other position,
                        // including 3, keeps 0, which is still sent.
                        switch (position) {
                            case 0:
                                jobType = 3;
                                break;
                            case 1:
                                jobType = 1;
                                break;
                            case 2:
                                jobType = 2;
                                break;
                            case 4:
                                jobType = 5;
                                break;
                        }
                        changeJobType(jobType, listener);
                    }

                })
                .show();
    }

    /**
     * Base64-decodes the user name and password into strings and logs in with them through
     * LoginPresenter, putting the decoded user name in the email field. Success calls
     * listener.onRoleChanged; an error calls listener.onRoleSelected with the error text.
     */
    private void loginWithCredentials(String userName, String password, final IChangeRoleListener listener) {
        // new String(byte[]) decodes with the platform default charset.
        final String userNameDe = new String(Base64.decode(userName));
        final String psw = new String(Base64.decode(password));
        LoginPresenter loginPresenter = new LoginPresenter(new ILoginView() {
            @Override
            public void onLoginSuccess() {
                listener.onRoleChanged();
            }

            @Override
            public void showLoginError(String error) {
                listener.onRoleSelected(error);
            }
        });
        LoginBean registerModel = new LoginBean();
        registerModel.setEmail(userNameDe);
        registerModel.setPassword(psw);
        loginPresenter.login(registerModel);
    }

    /**
     * 设置scrollView的滑动监听
     */
    public void bindScrollRefresh(final GradationScrollView scrollView, final SwipeRefreshLayout swipe) {
        // Pull-to-refresh is enabled only when the scroll view is at its top, so a downward drag
        // elsewhere scrolls the content instead of refreshing. While a refresh runs, the enabled
        // state is left as it is; a null swipe layout makes the listener do nothing.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (swipe != null) {
                    if (swipe.isRefreshing()) {
                        return;
                    }
                    swipe.setEnabled((scrollView.getScrollY() == 0));
                }
            }
        });
    }

    public void adjustTitleHeight(RelativeLayout mainTitle) {
        // The title's layout params must be LinearLayout params, or the cast throws. The height
        // becomes status bar plus 48dp; for example, a 72px status bar at density 3.0 gives 72 +
        // 144 = 216px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainTitle.getLayoutParams();
        int statusBar = StatusBarUtil.getStatusBarHeight((Context) activity);
        int titleHeight = DisplayUtils.dpToPx(48, activity);
        params.height = statusBar + titleHeight;
        mainTitle.setLayoutParams(params);
    }

    /**
     * Fills the trend view with two series, current month and last month, with each point labelled
     * by its index as a string, and passes the month-end value as the third argument to setData.
     * The current-month list must not be empty, because its last value is formatted as the
     * predicted amount. The checkbox toggles chart visibility and the hint text.
     */
    public void bindBarometerChart(final TrendView trendView, BarometerBean barometerBean, CheckBox checkBox, final TextView tvHide) {
        trendView.setVis(true);
        trendView.tipShow = barometerBean.getCurrency();
        // The box is checked before the listener below is attached, so this call does not run that
        // listener, and tvHide keeps its text until the user toggles.
        checkBox.setChecked(true);
        List<IChartContract.ChartSingleData> datas1 = new ArrayList<>();
        List<IChartContract.ChartSingleData> datas2 = new ArrayList<>();
        for (int i = 0; i < barometerBean.getCurrentMonth().size(); i++) {
            // Each value goes through BigDecimal and its string form into a float; for example,
            // 12.5 becomes 12.5f, and precision is limited to what a float holds.
            IChartContract.ChartSingleData chartSingleData = new IChartContract.ChartSingleData("" + i, Float.parseFloat(new BigDecimal(barometerBean.getCurrentMonth().get(i)).toString()));
            datas1.add(chartSingleData);
        }
        for (int i = 0; i < barometerBean.getLastMonth().size(); i++) {
            IChartContract.ChartSingleData chartSingleData = new IChartContract.ChartSingleData("" + i, Float.parseFloat(new BigDecimal(barometerBean.getLastMonth().get(i)).toString()));
            datas2.add(chartSingleData);
        }
        setupChartCallbacks(trendView);

        // The real-time label gets only the currency and a space. The predicted label gets the
        // currency, a space and the last current-month value with two decimals, so a last value of
        // 1234.5 shows "1,234.50" after the currency.
        trendView.setRealTimeAmount(barometerBean.getCurrency()+" ");
        trendView.setPredictAmount(barometerBean.getCurrency()+" "+formatTwoDecimals(barometerBean.getCurrentMonth().get(barometerBean.getCurrentMonth().size() - 1)));

        trendView.setData(datas1, datas2, Float.parseFloat(new BigDecimal(barometerBean.getMonthEnd()).toString()));
        trendView.setTapDrawable(getResources().getDrawable(R.drawable.line_dot));
        trendView.refresh();
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    trendView.setVis(true);
                    tvHide.setText(getResources().getString(R.string.report_barometer_hint_hide));
                } else {
                    trendView.setVis(false);
                    tvHide.setText(getResources().getString(R.string.report_barometer_hint));
                }
            }
        });
    }

    /**
     * Installs the axis formatter, tap, range and tip callbacks on the chart.
     */
    private void setupChartCallbacks(AbsChartView mTrendScroll) {
        mTrendScroll.setFormatAxis(new IChartContract.IFormatAxis() {
            @Override
            public String formatValue(float value) {
                // Negative values get a "-" placed before whatever StringUtils.formatCompact
                // returns for them.
                if(value<0){
                    return "-"+StringUtils.formatCompact(value);
                }else {
                    return StringUtils.formatCompact(value);
                }
            }

            @Override
            public String formatLabel(String dates, int count) {
                // Labels pass through unchanged.
                return dates;
            }
        });
        mTrendScroll.setOnTapListener(new IChartContract.OnTapListener() {
            @Override
            public void onTapAt(int x, float y, float v1) {
                // Taps are only logged at verbose level, tagged with the subclass name.
                Log.v(className, "onTapEvent:  " + x + "  " + y);
            }

            @Override
            public void onTap() {
            }
        });

        mTrendScroll.setMaxMin(new IChartContract.IMaxMin() {
            @Override
            public float max(float max, float real) {
                // The upper bound keeps the max passed in, while the lower bound below comes from
                // the second argument, real, rather than from min.
                return max;
            }

            @Override
            public float min(float min, float real) {
                return real;
            }
        });

        mTrendScroll.setTipsShow(new IChartContract.ITipShow() {
            @Override
            public String formatTip(int id, String title, float x, float y) {
                // The tip text is "Y:", then x, a comma and y; for example, x 3.0 and y 12.5 give
                // "Y:3.0,12.5".
                return "Y:" + (x) + "," + y;
            }
        });
    }

    /**
     * Maps 1 to 12 to the localized month name from resources; any other value returns an empty
     * string. Needs the fragment attached, because it reads resources through activity.
     */
    public String getMonthName(int month) {
        String monthName = "";
        switch (month) {
            case 1:
                monthName = this.activity.getResources().getString(R.string.January);
                break;
            case 2:
                monthName = this.activity.getResources().getString(R.string.February);
                break;
            case 3:
                monthName = this.activity.getResources().getString(R.string.March);
                break;
            case 4:
                monthName = this.activity.getResources().getString(R.string.April);
                break;
            case 5:
                monthName = this.activity.getResources().getString(R.string.May);
                break;
            case 6:
                monthName = this.activity.getResources().getString(R.string.June);
                break;
            case 7:
                monthName = this.activity.getResources().getString(R.string.July);
                break;
            case 8:
                monthName = this.activity.getResources().getString(R.string.August);
                break;
            case 9:
                monthName = this.activity.getResources().getString(R.string.September);
                break;
            case 10:
                monthName = this.activity.getResources().getString(R.string.October);
                break;
            case 11:
                monthName = this.activity.getResources().getString(R.string.November);
                break;
            case 12:
                monthName = this.activity.getResources().getString(R.string.December);
                break;
        }
        return monthName;
    }

    /**
     * 判断View是否可见
     */
    public boolean isVisibleView(ImageView view){
        // Only VISIBLE counts; INVISIBLE and GONE both return false.
        return view.getVisibility()==View.VISIBLE?true:false;
    }

    public void showPopWindow(View showAs, int height) {
        // Builds a new pop window with the given height on every call and shows it below the
        // anchor, shifted 100px left.
        BarmeteorPopWindow barmeteorPopWindow = new BarmeteorPopWindow(activity, height);
        PopupWindowCompat.showAsDropDown(barmeteorPopWindow, showAs, -100, 0, 3);
    }

}
