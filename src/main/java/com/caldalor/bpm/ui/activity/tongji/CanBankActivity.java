/*
 * Shows a company's account balance in a chosen currency: totals on three swipeable pages, a
 * twelve-month line chart, and a list of subcompanies that opens a detail screen. Loading runs as
 * a chain. onCreate asks the presenter for init data, showInit stores the currency list and calls
 * loadData, and the balance response reaches onBalanceLoaded, which stores companyBalance and then
 * fills the chart, list and pages from it. Picking a currency is handled through an EventBus event
 * that reloads the balance for that code. The title bar background fades in as the scroll view
 * moves past the top image.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.caldalor.bpm.bean.pro.TotalTJ;
import com.caldalor.bpm.core.presenter.AddInitPresenter;
import com.caldalor.bpm.core.view.IAddInitView;
import com.caldalor.bpm.event.SelectCurrentEvent;
import com.caldalor.bpm.http.Api.MainApiService;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.ui.activity.expense.SelectCurrentActivity;
import com.caldalor.bpm.utils.StatusBarUtil;
import com.caldalor.bpm.widget.chart.data.GridData;
import com.caldalor.bpm.widget.chart.view.LineChart;
import com.caldalor.bpm.widget.chart.view.base.GridChart;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.GradationScrollView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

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

public class CanBankActivity extends BaseActivity implements IAddInitView{

    private AddInitPresenter addInitPresenter;
    private AddInitBean initBean;
    private CompanyBanlanceBean companyBalance;
    private QuickAdapter<SubCompanyBanlanceItemBean> subCompanyAdapter;
    @Bind(R.id.iv_canbank_top) ImageView ivTop;
    @Bind(R.id.scrollView_tj) GradationScrollView scrollView;
    @Bind(R.id.tv_canbank_title)
    TextView tvTitle;
    /**
     * Height of the top image, read only after layout; the scroll listener maps offsets from 0 to
     * this height onto the title's alpha.
     */
    private int ivTopHeight;
    @Bind(R.id.line_chart)
    LineChart lineChart;
    @Bind(R.id.tv_white_titlebar_right_status)
    TextView tvCurrency;
    @Bind(R.id.tv_canbank_com_name)
    TextView tvComName;
    /**
     * With -1 loadData leaves the currency out of the request. After each successful load it holds
     * the group currency from the response, and it is passed to the picker and the detail screen.
     */
    private int currencyCode=-1;
    @Bind(R.id.tv_zhichu)
    TextView tvYuJiZhichu;
    @Bind(R.id.tv_keyong)
    TextView tvKeyong;
    @Bind(R.id.tv_yue)
    TextView tvYueE;
    @Bind(R.id.tv_bank_fact_pay)
    TextView tvFactPay;
    @Bind(R.id.vp)
    ViewPager viewPager;
    /**
     * Filled by buildPages and read by pagerAdapter, so it must hold the three pages before the
     * adapter is attached.
     */
    private List<View> pageViews;
    private String currencyName;
    /**
     * One dot per page in group, with the array index matching the pager position.
     */
    private ImageView[] pageIndicators;
    @Bind(R.id.viewGroup)
    ViewGroup group;

    @Bind(R.id.lv_canbank)
    ListView lv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_can_bank);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForView(this, null);
        // The check skips a second register call for the same subscriber, which EventBus rejects
        // with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        tvTitle.setFocusable(true);
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();
        // The listener only becomes active after the first layout pass, when the image height is
        // known.
        setupScrollListener();
        // English labels get 11sp and other languages 14sp; setTextSize with a single float uses
        // sp units.
        if("en".equals(SystemUtils.getLanguageCode(activity))) {
            tvYueE.setTextSize(11);
            tvYuJiZhichu.setTextSize(11);
            tvKeyong.setTextSize(11);
        }else{
            tvYueE.setTextSize(14);
            tvYuJiZhichu.setTextSize(14);
            tvKeyong.setTextSize(14);
        }
        // The dialog stays up across the whole chain: requestInit → showInit → loadData →
        // onBalanceLoaded. Only onBalanceLoaded, onFail or showInitError dismiss it.
        showProgressDialog();
        // This activity is passed in as the IAddInitView, and its showInit and showInitError
        // methods continue the load.
        addInitPresenter = new AddInitPresenter(this);
        addInitPresenter.requestInit(100);
        //适配器的初始化
        subCompanyAdapter = new QuickAdapter<SubCompanyBanlanceItemBean>(activity,R.layout.adapter_canbank_subcompany) {
            @Override
            protected void convert(BaseAdapterHelper helper, SubCompanyBanlanceItemBean item) {
                helper.setText(R.id.tv_adapter_canbank_bame,item.getSubcompany_name());
                helper.setText(R.id.tv_adapter_canbank_yuji,item.getSubcompany_currency_str()+" "+formatMoney(item.getSubcompany_predict()));
                helper.setText(R.id.tv_adapter_canbank_keyong,item.getSubcompany_currency_str()+" "+formatMoney((item.getSubcompany_balance()-item.getSubcompany_predict())));
                helper.setText(R.id.tv_adapter_canbank_yue,item.getSubcompany_currency_str()+" "+formatMoney(item.getSubcompany_balance()));
                helper.setText(R.id.tv_adapter_canbank_fact,item.getSubcompany_currency_str()+" "+formatMoney(item.getFact_pay()));

            }
        };
        lv.setAdapter(subCompanyAdapter);

    }

    /**
     * 初始化可用余额viewpager
     */
    private void buildPages() {

        // Runs on every load, so it starts from a fresh page list and an empty dot group; without
        // removeAllViews a currency change would add three more dots each time.
        pageViews=new ArrayList<>();
        group.removeAllViews();

        View view1 = LayoutInflater.from(activity).inflate(R.layout.layout_canbank1,null);
        View view2 = LayoutInflater.from(activity).inflate(R.layout.layout_canbank2,null);
        View view3 = LayoutInflater.from(activity).inflate(R.layout.layout_canbank3,null);

        TextView tvYueE1 = (TextView) view1.findViewById(R.id.tv_bank_yue);
        TextView tvXianJin1 = (TextView) view1.findViewById(R.id.tv_bank_xianjin);
        TextView tvZhiChu1 = (TextView) view1.findViewById(R.id.tv_canbank_zhichu);

        TextView tvYueE2 = (TextView) view2.findViewById(R.id.tv_bank_yue2);
        TextView tvXianJin2 = (TextView) view2.findViewById(R.id.tv_bank_xianjin2);
        TextView tvZhiChu2 = (TextView) view2.findViewById(R.id.tv_canbank_zhichu2);

        TextView tvYueE3= (TextView) view3.findViewById(R.id.tv_bank_yue3);
        TextView tvXianJin3 = (TextView) view3.findViewById(R.id.tv_bank_xianjin3);
        TextView tvZhiChu3= (TextView) view3.findViewById(R.id.tv_canbank_zhichu3);



        // Every page pairs balance_app with one outflow: page 1 with predict, page 2 with passed,
        // page 3 with account, and the remaining figure is balance minus that outflow. For
        // example, balance_app 10000 and passed 2500 give page 2 the values 7500, 2500 and 10000,
        // each through formatInteger.
        String current = companyBalance.getCompany_list().getCompany_currency_str()+" ";
        tvXianJin1.setText(current+formatInteger((companyBalance.getCompany_list().getCompany_balance_app()-companyBalance.getCompany_list().getCompany_predict())));
        tvZhiChu1.setText(current+formatInteger(companyBalance.getCompany_list().getCompany_predict()));
        tvYueE1.setText(current+formatInteger(companyBalance.getCompany_list().getCompany_balance_app()));

        tvXianJin2.setText(current+formatInteger((companyBalance.getCompany_list().getCompany_balance_app()-companyBalance.getCompany_list().getCompany_passed())));
        tvZhiChu2.setText(current+formatInteger(companyBalance.getCompany_list().getCompany_passed()));
        tvYueE2.setText(current+formatInteger(companyBalance.getCompany_list().getCompany_balance_app()));

        tvXianJin3.setText(current+formatInteger((companyBalance.getCompany_list().getCompany_balance_app()-companyBalance.getCompany_list().getCompany_account())));
        tvZhiChu3.setText(current+formatInteger(companyBalance.getCompany_list().getCompany_account()));
        tvYueE3.setText(current+formatInteger(companyBalance.getCompany_list().getCompany_balance_app()));

        // Three dots, one per page; the first starts focused to match setCurrentItem(0) below.
        pageIndicators = new ImageView[3];
        for (int i = 0; i < pageIndicators.length; i++) {
            ImageView imageView=new ImageView(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(1, 1);
            imageView.setLayoutParams(lp);
            if(i==0){
                imageView.setBackgroundResource(R.drawable.page_indicator_focused);
            }else {
                imageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            pageIndicators[i]=imageView;
            // The group uses the params passed to addView, with a 20-pixel margin on each side.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin=20;
            params.rightMargin=20;
            group.addView(imageView,params);
        }
        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);
        // The adapter is set only after pageViews holds all three views, since getCount reads its
        // size. setOnPageChangeListener replaces the listener from any earlier load, so only one
        // is active.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }
    /**
     * Only onPageSelected does anything, moving the focused dot to the new page.
     */
    ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {
        //当前页面，及你点击滑动的页面
        @Override
        public void onPageSelected(int position) {
            updateIndicator(position);
        }

        @Override
        public void onPageScrolled(int i, float v, int position) {
        }

        @Override
        public void onPageScrollStateChanged(int position) {
        }

    };
    /**
     * Pages are plain views held in pageViews. instantiateItem adds the view and returns that same
     * view as the page key, which is why isViewFromObject compares by identity.
     */
    PagerAdapter pagerAdapter=new PagerAdapter() {
        @Override
        public int getCount() {
            return pageViews.size();
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //移出某个页面
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeps the base behaviour, which reports POSITION_UNCHANGED for every page.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //添加页面
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position){
            return "title";
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    };

    /**
     * 修改轮播图下面的圆点
     * @param selcPosition
     */
    private void updateIndicator(int selcPosition){
        // For selcPosition 0 to 2 exactly one dot is focused; any other value leaves all three
        // unfocused.
        for(int i=0;i<pageIndicators.length;i++){
            if(i==selcPosition){
                pageIndicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
            }else{
                pageIndicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }


    @OnClick(R.id.tv_white_titlebar_right_status)
    void selectCurrency(){
        // Does nothing until showInit has stored initBean, because the currency list comes from
        // it. A SelectCurrentEvent posted on the bus is handled by setCurrency.
        if(initBean!=null){
            Bundle bundle = new Bundle();
            bundle.putString("currency",currencyCode+"");//当前id
            bundle.putSerializable("current_list",(Serializable)initBean.getCurrency_list());
            navigateTo(SelectCurrentActivity.class,false,bundle);
        }
    }


    /**
     * Runs on the main thread because it shows a dialog and starts a load that ends in view
     * updates. The code stored here is replaced by the group currency from the response once
     * onBalanceLoaded runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrency(SelectCurrentEvent event){
        //选择币种
        showProgressDialog();
        currencyCode = event.currency.getCode();
        currencyName = event.currency.getText();
        loadData(event.currency.getCode());

    }

    @OnItemClick(R.id.lv_canbank)
    void lvOnItemClick(int position,View view){
        Bundle bundle = new Bundle();
        // The detail screen gets the subcompany id, the current currency code and the full
        // currency list.
        bundle.putString("id",subCompanyAdapter.getItem(position).getScid());
        bundle.putInt("currency",currencyCode);
        bundle.putSerializable("current_list",(Serializable) initBean.getCurrency_list());
        Intent intent = new Intent(activity, SubCompanyBanlanceActivity.class);
        intent.putExtras(bundle);
        // The row's rl_root view is the shared element under the named transition, so it animates
        // into the detail screen.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity,Pair.create(view.findViewById(R.id.rl_root),activity.getString(R.string.scrollview_detail_transitionName)));
        startActivity(intent,optionsCompat.toBundle());
    }

    /**
     * 画图表
     * @param year
     * @param charts
     */

    private void drawChart(int year, GridChart... charts) {
        // Builds one GridData per month, and the index 0 to 11 selects which monthly getter
        // buildMonthData reads.
        List<GridData> datas = new ArrayList<>();
        datas.add(buildMonthData(getMonthName(1), 0));
        datas.add(buildMonthData(getMonthName(2), 1));
        datas.add(buildMonthData(getMonthName(3), 2));
        datas.add(buildMonthData(getMonthName(4), 3));
        datas.add(buildMonthData(getMonthName(5), 4));
        datas.add(buildMonthData(getMonthName(6), 5));
        datas.add(buildMonthData(getMonthName(7), 6));
        datas.add(buildMonthData(getMonthName(8), 7));
        datas.add(buildMonthData(getMonthName(9), 8));
        datas.add(buildMonthData(getMonthName(10), 9));
        datas.add(buildMonthData(getMonthName(11), 10));
        datas.add(buildMonthData(getMonthName(12), 11));
        //获取到数据中的最小值
        List<Double> list = new ArrayList<>();
        for (GridData d : datas){
            for (GridData.Entry entry : d.getEntries()){
                list.add(Double.valueOf(entry.getValue()));
            }
        }
        double min = Collections.min(list);
        //有负值时整体上移，使最小值为0
        if(min<0){
            for (GridData d : datas){
                for (GridData.Entry entry : d.getEntries()){
                    entry.setValue(entry.getValue()-min);
                }
            }
        }
        // Every chart passed in receives the same list instance.
        for (GridChart chart : charts) {
            chart.setData(datas, true, 2017);
        }
    }

    /**
     * 获取月份的对应的string资源
     * @param month
     * @return
     */
    public String getMonthName(int month) {
        // Months outside 1 to 12 match no case and return s unchanged.
        String s="";
        switch (month) {
            case 1:
                s= activity.getResources().getString(R.string.January);
                break;
            case 2:
                s= activity.getResources().getString(R.string.February);
                break;
            case 3:
                s= activity.getResources().getString(R.string.March);
                break;
            case 4:
                s= activity.getResources().getString(R.string.April);
                break;
            case 5:
                s= activity.getResources().getString(R.string.May);
                break;
            case 6:
                s= activity.getResources().getString(R.string.June);
                break;
            case 7:
                s= activity.getResources().getString(R.string.July);
                break;
            case 8:
                s= activity.getResources().getString(R.string.August);
                break;
            case 9:
                s= activity.getResources().getString(R.string.September);
                break;
            case 10:
                s= activity.getResources().getString(R.string.October);
                break;
            case 11:
                s= activity.getResources().getString(R.string.November);
                break;
            case 12:
                s= activity.getResources().getString(R.string.December);
                break;
        }
        return s;
    }

    /**
     * 根据月份和data创建bean
     * @param month
     * @return
     */

    private GridData buildMonthData(String month, int value) {
        // move is the balance series and out is the predicted series. Entry 0 is balance, entry 1
        // is predicted, and entry 2 is balance minus predicted, with colours and labels chosen by
        // the same index.
        TotalTJ move = companyBalance.getBalance();
        TotalTJ out = companyBalance.getPredict();
        GridData.Entry[] entries = new GridData.Entry[3];
        //标签
        String[] labels = new String[3];
        labels[0] = getResources().getString(R.string.zhanghuyue);
        labels[1] = getResources().getString(R.string.yujizhichu);
        labels[2] = "";
        //颜色
        int[] selColors = new int[]{0xFF05BE93,0xFFFD5D47,0xFFFCBC44};
        // val starts at 0, so a value outside 0 to 11 makes all three entries 0.
        float val = 0;
        for (int i = 0; i < 3; i++) {
            switch (value){
                case 0:
                    // For example, for March (value 2), balance 9000 and predicted 4000 give the
                    // entries 9000, 4000 and 5000.
                    val = (float) (i == 0 ? move.getJanuary() : i==1?out.getJanuary():move.getJanuary()-out.getJanuary());
                    break;
                case 1:
                    val = (float) (i == 0 ? move.getFebruary() : i==1?out.getFebruary():move.getFebruary()-out.getFebruary());
                    break;
                case 2:
                    val = (float) (i == 0 ? move.getMarch() : i==1?out.getMarch():move.getMarch()-out.getMarch());
                    break;
                case 3:
                    val = (float) (i == 0 ? move.getApril() : i==1?out.getApril():move.getApril()-out.getApril());
                    break;
                case 4:
                    val = (float) (i == 0 ? move.getMay() : i==1?out.getMay():move.getMay()-out.getMay());
                    break;
                case 5:
                    val = (float) (i == 0 ? move.getJune() : i==1?out.getJune():move.getJune()-out.getJune());
                    break;
                case 6:
                    val = (float) (i == 0 ? move.getJuly() : i==1?out.getJuly():move.getJuly()-out.getJuly());
                    break;
                case 7:
                    val = (float) (i == 0 ? move.getAugust() : i==1?out.getAugust():move.getAugust()-out.getAugust());
                    break;
                case 8:
                    val = (float) (i == 0 ? move.getSeptember() : i==1?out.getSeptember():move.getSeptember()-out.getSeptember());
                    break;
                case 9:
                    val = (float) (i == 0 ? move.getOctober() : i==1?out.getOctober():move.getOctober()-out.getOctober());
                    break;
                case 10:
                    val = (float) (i == 0 ? move.getNovember() : i==1?out.getNovember():move.getNovember()-out.getNovember());
                    break;
                case 11:
                    val = (float) (i == 0 ? move.getDecember() : i==1?out.getDecember():move.getDecember()-out.getDecember());
                    break;

            }

            GridData.Entry entry = new GridData.Entry(selColors[i], labels[i], val);
            entries[i] = entry;
        }
        return new GridData(month, entries);
    }

    //下载数据
    private void loadData(int currency){
        Map<String, Object> map = new HashMap<>();
        // With -1 the request carries no currency key; any other code, including 0, is sent.
        if(currency!=-1)
            map.put("currency",currency);
        BaseRequestModel model = new BaseRequestModel(activity);
        model.setMap(map);
        HttpControl.getInstance().createService(MainApiService.class)
                .getCompanyBalance(model.getMap())
                .compose(TransformUtils.<CompanyBanlanceBean>applySchedulers())
                .subscribe(new HttpResultSubscriber<CompanyBanlanceBean>() {
                    @Override
                    public void onSuc(CompanyBanlanceBean bean) {

                        // Success hands off to onBalanceLoaded, which closes the dialog. On
                        // failure the dialog is closed here and the server message is shown.
                        onBalanceLoaded(bean);
                    }

                    @Override
                    public void onFail(String info) {
                        dismissProgressDialog();
                        SystemUtils.showShortToast(activity,info);
                    }
                });
    }

    /**
     * 加载数据之后
     * @param bean
     */
    private void onBalanceLoaded(CompanyBanlanceBean bean){
        // Taking the code from the response keeps the picker and detail screen in step with the
        // currency that was actually loaded.
        currencyCode= bean.getCompany_list().getGroup_currency();
        // companyBalance must be assigned before drawChart and buildPages, because both read
        // it.
        this.companyBalance = bean;
        tvCurrency.setText(companyBalance.getCompany_list().getCompany_currency_str().toUpperCase());
        // Produces the fact_pay label, two spaces, the upper-cased currency string, a space, then
        // the integer-formatted amount.
        String format = getResources().getString(R.string.fact_pay)+"  "+companyBalance.getCompany_list().getCompany_currency_str().toUpperCase()+" "+formatInteger(companyBalance.getCompany_list().getFact_pay());
        tvFactPay.setText(format);
        drawChart(Calendar.getInstance().get(Calendar.YEAR), lineChart);
        //绑定数据到view
        bindData(bean);
        buildPages();
        dismissProgressDialog();
    }

    private void bindData(CompanyBanlanceBean bean) {
        tvComName.setText(bean.getCompany_list().getCompany_name());
        // Clear then addAll replaces the rows, so a reload never appends to the previous list.
        subCompanyAdapter.clear();
        subCompanyAdapter.addAll(bean.getSubcompany_list());
        subCompanyAdapter.notifyDataSetChanged();
    }


    @Override
    public void showInit(AddInitBean bean) {
        this.initBean = bean;
        // Starts the first balance load with code 0, which, unlike -1, is sent as a currency
        // parameter.
        loadData(0);
    }

    @Override
    public void showInitError(String msg) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity,msg);
    }

    @OnClick(R.id.iv_titlebar_clickLeft)
    void finishAC(){
        finish();

    }

    /**
     * 设置滚动监听
     */
    private void setupScrollListener(){
        // The height is 0 before layout, so it is read in a global-layout callback. The callback
        // stays registered, so each layout pass reads the height again and installs a fresh scroll
        // listener.
        ivTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivTopHeight = ivTop.getHeight();
                scrollView.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // At or above the top the title is fully transparent. Past the image
                        // height it is opaque green (32,140,89). In between, alpha grows with
                        // scroll: for a height of 600 and y of 150, the scale is 0.25 and the
                        // alpha is 63.75, which truncates to 63.
                        if (y <= 0) {
                            tvTitle.setBackgroundColor(Color.argb((int) 0, 255 ,255, 255));
                        }else if (y > 0 && y <= ivTopHeight) {
                            float scale = (float) y / ivTopHeight;//算出滑动距离比例
                            float alpha = (255 * scale);//得到透明度
                            tvTitle.setBackgroundColor(Color.argb((int) alpha, 32 ,140 , 89));

                        } else {
                            tvTitle.setBackgroundColor(Color.argb((int) 255, 32 ,140 , 89));
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering SelectCurrentEvent to a destroyed activity.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
