/*
 * Shows approval lists as pages of a pager under a custom tab header, in one of two layouts chosen
 * by the user's job type. Job type 1 gets a four-tab finance header; every other value gets two
 * tabs. loadData builds the pages, and selectTab keeps header colours, underlines and the current
 * page in step on every click. Count updates arrive over EventBus and set the badge numbers, with
 * registration in initView and removal in onDestroy. Every tab change posts a BatchSpEvent.
 */
package com.caldalor.bpm.ui.fragment.sp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.MainFragmentAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.event.BatchSpEvent;
import com.caldalor.bpm.event.UpdateRightNumsEvent;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.widget.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审批
 */
public class ShenPiFragment extends BaseFragment {
    /**
     * Rebuilt on each setupTabs call and handed to the pager adapter; its order defines the page
     * indexes.
     */
    private List<Fragment> fragments;
    private DaiSPFragment daiSPFragment;
    private YiSPFragment yiSPFragment;
    private OtherSpFragment otherSpFragment3;
    private OtherSpFragment otherSpFragment4;
    private OtherSpFragment otherSpFragment5;

    @Bind(R.id.tv_dai_sp)TextView tvDaiSp;
    @Bind(R.id.line_dai)View lineDai;
    @Bind(R.id.tv_yi_sp)TextView tvYiSp;
    @Bind(R.id.line_yi)View lineYi;
    @Bind(R.id.rl_daishenpi) RelativeLayout rlDaiSP;
    @Bind(R.id.rl_yishenpi)RelativeLayout rlYiSP;
    @Bind(R.id.ll_shenpi_contain) NoScrollViewPager llContainer;

    @Bind(R.id.ll_sp_title)LinearLayout llSPTitle;

    @Bind(R.id.tv_expense_analy1) TextView tvAnaly1;
    @Bind(R.id.tv_expense_analy2) TextView tvAnaly2;//待入账发票
    @Bind(R.id.tv_expense_analy3) TextView tvAnaly3;//待付款发票
    @Bind(R.id.tv_expense_analy4) TextView tvAnaly4;//按公司分布

    @Bind(R.id.line1) View line1;
    @Bind(R.id.line2)View line2;//待入账发票
    @Bind(R.id.line3)View line3;//待付款发票
    @Bind(R.id.line4)View line4;//按公司分布

    @Bind(R.id.tv_expense_analy_num1)TextView tvNum1;
    @Bind(R.id.tv_expense_analy_num2)TextView tvNum2;
    @Bind(R.id.tv_expense_analy_num3)TextView tvNum3;
    @Bind(R.id.tv_expense_analy_num4)TextView tvNum4;

    @Bind(R.id.ll_sp_finance_title)LinearLayout llFinanceTitle;

    /**
     * Both colours stay 0 until setupTabs reads them, so selectTab or updateNumVisibility called
     * before loadData would apply colour value 0.
     */
    private int selectedColor;
    private int normalColor;

    /**
     * The tag goes into the arguments under "shenpi_fg"; Fragment arguments survive recreation by
     * the system, unlike constructor parameters.
     */
    public static ShenPiFragment newInstance(String tag) {
        ShenPiFragment fragment = new ShenPiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shenpi_fg", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Guarded because EventBus throws when a subscriber that is already registered registers
     * again.
     */
    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void loadData() {
        setupTabs();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void setupTabs() {
        fragments = new ArrayList<>();
        selectedColor = getResources().getColor(R.color.swipe_green);
        normalColor = getResources().getColor(R.color.normal_text_color);
        // Job type 1 gets the finance header with four pages; any other value gets the two-tab
        // approval header.
        if (AppManage.getInstance().getJobType() == 1) {
            tryLoadData();
        } else {
            setupSpTabs();
        }
    }

    public void tryLoadData() {
        llFinanceTitle.setVisibility(View.VISIBLE);
        llSPTitle.setVisibility(View.GONE);
        // Only the label of the second finance tab depends on the plan; the pages are the same
        // either way.
        if (MealUtils.isFreeOrBasic()) {
            tvAnaly2.setText(getResources().getString(R.string.daiqueren));
        } else {
            tvAnaly2.setText(getResources().getString(R.string.dairuzhang));
        }
        daiSPFragment = DaiSPFragment.newInstance("dai_fg");
        // The ints passed are 3, 4 and 5; 3 and 4 are also the rightNum values that
        // updateRightNums maps to tvNum2 and tvNum3.
        otherSpFragment3 = OtherSpFragment.newInstance("other_fg",3);
        otherSpFragment4 = OtherSpFragment.newInstance("other_fg",4);
        otherSpFragment5 = OtherSpFragment.newInstance("other_fg",5);

        // Pages 0 to 3 follow this order, and selectTab addresses them as tab indexes 2 to 5.
        fragments.add(daiSPFragment);
        fragments.add(otherSpFragment3);
        fragments.add(otherSpFragment4);
        fragments.add(otherSpFragment5);
        llContainer.setAdapter(new MainFragmentAdapter(getChildFragmentManager(), fragments));
        // A limit of 8 exceeds the page count, so ViewPager keeps every page alive instead of
        // recreating pages on each switch.
        llContainer.setOffscreenPageLimit(8);
        // Finance tabs use selectTab indexes 2 to 5, so 2 picks the first finance tab and shows
        // page 0.
        selectTab(2);
    }

    public void setupSpTabs() {
        llFinanceTitle.setVisibility(View.GONE);
        llSPTitle.setVisibility(View.VISIBLE);
        daiSPFragment = DaiSPFragment.newInstance("dai_fg");
        yiSPFragment = YiSPFragment.newInstance("yi_fg");
        fragments.add(daiSPFragment);
        fragments.add(yiSPFragment);
        llContainer.setAdapter(new MainFragmentAdapter(getChildFragmentManager(), fragments));
        llContainer.setOffscreenPageLimit(8);
        // Only this two-tab mode calls setPagingEnabled(false); the finance mode leaves the
        // pager's default.
        llContainer.setPagingEnabled(false);
        selectTab(0);
    }

    /**
     * Both approval tabs also log an analytics event through MobclickAgent after switching.
     */
    @OnClick(R.id.rl_daishenpi) void showDaiSp() {
        selectTab(0);
        MobclickAgent.onEvent(activity,"shenpi_dai");
    }

    /**
     * The finance rows map rows 1 to 4 onto selectTab 2 to 5; for example, the third row calls
     * selectTab(4), which shows page 2 and highlights tvAnaly3 and tvNum3.
     */
    @OnClick(R.id.rl_expense_analy1) void showFDaiSP() {
        selectTab(2);
    }

    @OnClick(R.id.rl_expense_analy2) void showFDaiRZ() {
        selectTab(3);
    }
    @OnClick(R.id.rl_expense_analy3) void showFDaiPay() {
        selectTab(4);
    }

    @OnClick(R.id.rl_expense_analy4) void showCom() {
        selectTab(5);
    }

    @OnClick(R.id.rl_yishenpi) void showYiSp() {
        selectTab(1);
        MobclickAgent.onEvent(activity,"shenpi_yi");
    }

    /**
     * Runs on the main thread because it changes views. rightNum picks the badge: 0 goes to
     * tvNum1, 3 to tvNum2 and 4 to tvNum3, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRightNums(UpdateRightNumsEvent event) {
        switch (event.getRightNum()) {
            case 0:
                // A count is applied only while its page is showing; for example, rightNum 3 with
                // count 7 sets tvNum2 to "7" only when page 1 is current, and otherwise the event
                // changes nothing.
                if (llContainer.getCurrentItem() == 0) {
                    tvNum1.setText(event.getRightCount() + "");
                    updateNumVisibility(tvNum1, event.getRightCount());
                }
                break;
            case 3:
                if (llContainer.getCurrentItem() == 1) {
                    tvNum2.setText(event.getRightCount() + "");
                    updateNumVisibility(tvNum2, event.getRightCount());
                }
                break;
            case 4:
                if (llContainer.getCurrentItem() == 2) {
                    tvNum3.setText(event.getRightCount() + "");
                    updateNumVisibility(tvNum3, event.getRightCount());
                }
                break;
        }
    }

    /**
     * A count of zero hides the badge; any other count shows it in the selected colour, even when
     * its tab is not the selected one.
     */
    private void updateNumVisibility(TextView tvNum, int numCount) {
        if (numCount == 0) {
            tvNum.setVisibility(View.GONE);
        } else {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setTextColor(selectedColor);
        }
    }

    /**
     * Indexes 0 and 1 address the two-tab header and 2 to 5 the finance header, and both sets map
     * onto pager pages counted from 0. An index outside 0 to 5 only resets colours and still posts
     * the event.
     */
    public void selectTab(int index) {
        // Runs in both modes, so the badge colours are reset before the chosen tab re-highlights
        // its own badge.
        resetSpTabs();
        switch (index) {
            case 0:
                tvDaiSp.setTextColor(selectedColor);
                lineDai.setVisibility(View.VISIBLE);
                llContainer.setCurrentItem(0);
                tvNum1.setTextColor(selectedColor);
                break;
            case 1:
                tvYiSp.setTextColor(selectedColor);
                lineYi.setVisibility(View.VISIBLE);
                llContainer.setCurrentItem(1);
                break;
            case 2:
                // Each finance case resets its own header too, since resetSpTabs covers only the
                // two-tab views.
                resetAnalyTabs();
                tvAnaly1.setTextColor(selectedColor);
                line1.setVisibility(View.VISIBLE);
                llContainer.setCurrentItem(0);
                break;
            case 3:
                resetAnalyTabs();
                tvAnaly2.setTextColor(selectedColor);
                line2.setVisibility(View.VISIBLE);
                llContainer.setCurrentItem(1);
                tvNum2.setTextColor(selectedColor);
                break;
            case 4:
                resetAnalyTabs();
                tvAnaly3.setTextColor(selectedColor);
                line3.setVisibility(View.VISIBLE);
                llContainer.setCurrentItem(2);
                tvNum3.setTextColor(selectedColor);
                break;
            case 5:
                resetAnalyTabs();
                tvAnaly4.setTextColor(selectedColor);
                line4.setVisibility(View.VISIBLE);
                llContainer.setCurrentItem(3);
                break;
        }
        // Posted after every selection, including a repeat of the current tab.
        EventBus.getDefault().post(new BatchSpEvent(0,0));
    }

    private void resetAnalyTabs() {
        tvAnaly1.setTextColor(normalColor);
        tvAnaly2.setTextColor(normalColor);
        tvAnaly3.setTextColor(normalColor);
        tvAnaly4.setTextColor(normalColor);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);
    }

    /**
     * Also clears the badge colours of tvNum1 to tvNum3; selection never changes the colour of
     * tvNum4.
     */
    private void resetSpTabs() {
        tvDaiSp.setTextColor(normalColor);
        lineDai.setVisibility(View.GONE);
        lineYi.setVisibility(View.GONE);
        tvYiSp.setTextColor(normalColor);
        tvNum1.setTextColor(normalColor);
        tvNum2.setTextColor(normalColor);
        tvNum3.setTextColor(normalColor);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shenpi;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Pairs with the registration in initView; the guard skips the call when this instance is not
     * registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
