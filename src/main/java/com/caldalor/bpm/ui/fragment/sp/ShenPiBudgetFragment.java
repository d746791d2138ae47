/*
 * Shows the budget approval screen, which holds either a hint with a link to the version screen or
 * a two-page pager of pending and done budget lists switched by tab headers. loadData calls
 * tryLoadData, which picks one of the two according to the MealUtils plan checks, and initPager
 * fills the pager and selects tab 0. While registered on EventBus, it takes UpdateRightNumsEvent
 * events and shows the pending count on a badge, but only for events numbered PENDING_COUNT. Tab
 * clicks also record an analytics event through MobclickAgent.
 */
package com.caldalor.bpm.ui.fragment.sp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.MainFragmentAdapter;
import com.caldalor.bpm.event.UpdateRightNumsEvent;
import com.caldalor.bpm.ui.activity.other.VersionActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.widget.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShenPiBudgetFragment extends BaseFragment {

    /**
     * The number its pending budget list reports its count under (UpdateRightNumsEvent.rightNum);
     * the other approval lists report theirs under other numbers.
     */
    static final int PENDING_COUNT = 2;
    @Bind(R.id.ll_sp_budget)
    LinearLayout llZD;
    @Bind(R.id.ll_more_version)
    LinearLayout llVersion;
    @Bind(R.id.tv_content)
    TextView tvHint;
    @Bind(R.id.tv_dai_sp)
    TextView tvDaiSp;
    @Bind(R.id.line_dai)
    View lineDai;
    @Bind(R.id.tv_yi_sp)
    TextView tvYiSp;
    @Bind(R.id.line_yi)
    View lineYi;
    @Bind(R.id.tv_dai_sp_num)
    TextView tv_dai_sp_num;
    /**
     * Paging is turned off in initPager, so only the tab headers change the page.
     */
    @Bind(R.id.ll_shenpi_contain_budget)
    NoScrollViewPager llContainer;
    /**
     * Null until tryLoadData runs, and it stays empty when the hint is shown.
     */
    private List<Fragment> fragments;
    private DaiSPBudgetFragment daiFragment;
    private YiSPBudgetFragment yiFragment;
    /**
     * Read in tryLoadData; selectTab and resetTabColors use them, so they must be set before the
     * first tab is selected.
     */
    private int selectedColor, normalColor;

    public static ShenPiBudgetFragment newInstance(String tag) {
        ShenPiBudgetFragment fragment = new ShenPiBudgetFragment();
        Bundle args = new Bundle();
        args.putString("shenpi_fg_budget", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shenpi_budget;
    }

    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void loadData() {
        // In the hint branch the list stays empty, so every call to loadData runs tryLoadData
        // again; once the pager is built, later calls do nothing.
        if (fragments == null || fragments.isEmpty()) {
            tryLoadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void tryLoadData() {
        this.fragments = new ArrayList<>();
        selectedColor = getResources().getColor(R.color.swipe_green);
        normalColor = getResources().getColor(R.color.normal_text_color);
        // The hint and version link are shown when the plan is free or basic or its level is 2;
        // only the other plans build the pager.
        if (MealUtils.isFreeOrBasic() || MealUtils.getMealLevel() == 2) {
            llVersion.setVisibility(View.VISIBLE);
            tvHint.setText(getResources().getString(R.string.version_zd_hint));
            llZD.setVisibility(View.GONE);
        } else {
            llVersion.setVisibility(View.GONE);
            llZD.setVisibility(View.VISIBLE);
            initPager();
        }
    }

    @OnClick(R.id.tv_more_version)
    void goVersion() {
        openActivity(VersionActivity.class);
    }

    private void initPager() {
        this.daiFragment = DaiSPBudgetFragment.newInstance("dai_fg_budget");
        yiFragment = YiSPBudgetFragment.newInstance("yi_fg_budget");
        fragments.add(daiFragment);
        fragments.add(yiFragment);
        llContainer.setAdapter(new MainFragmentAdapter(getChildFragmentManager(), fragments));
        // The limit of 4 is more than the two pages, so neither page fragment is destroyed when
        // the tabs are switched.
        llContainer.setOffscreenPageLimit(4);
        llContainer.setPagingEnabled(false);
        selectTab(0);
    }

    @OnClick(R.id.rl_daishenpi)
    void showDaiSp() {
        selectTab(0);
        MobclickAgent.onEvent(activity, "shenpi_dai");
    }

    @OnClick(R.id.rl_yishenpi)
    void showYiSp() {
        selectTab(1);
        MobclickAgent.onEvent(activity, "shenpi_yi");
    }

    /**
     * Clears every header's highlight and then highlights one. Position 0 also colours the count
     * badge; any position other than 0 or 1 leaves all headers plain and keeps the current page.
     */
    public void selectTab(int position) {
        resetTabColors();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        hideFragments(fragmentTransaction);
        switch (position) {
            case 0:
                tv_dai_sp_num.setTextColor(selectedColor);
                tvDaiSp.setTextColor(selectedColor);
                lineDai.setVisibility(View.VISIBLE);
                llContainer.setCurrentItem(0);
                break;
            case 1:
                tvYiSp.setTextColor(selectedColor);
                lineYi.setVisibility(View.VISIBLE);
                llContainer.setCurrentItem(1);
                break;
        }
    }

    /**
     * Also hides both underlines, so exactly one underline is visible after a valid selectTab.
     */
    private void resetTabColors() {
        tv_dai_sp_num.setTextColor(normalColor);
        tvDaiSp.setTextColor(normalColor);
        tvYiSp.setTextColor(normalColor);
        lineDai.setVisibility(View.GONE);
        lineYi.setVisibility(View.GONE);

    }

    private void hideFragments(FragmentTransaction transaction) {
        if (daiFragment != null) {
            transaction.hide(daiFragment);
        }
        if (yiFragment != null) {
            transaction.hide(yiFragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Opens the same VersionActivity as goVersion, but from the separate tv_version_update view.
     */
    @OnClick(R.id.tv_version_update)
    void goUpdate() {
        openActivity(VersionActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNums(UpdateRightNumsEvent event) {
        // Counts reported by the other approval lists carry other numbers and are ignored here.
        if (event.getRightNum() != PENDING_COUNT) {
            return;
        }
        // A zero count from its pending list hides the badge. A nonzero count shows it with the
        // count.
        if (event.getRightCount() == 0) {
            tv_dai_sp_num.setVisibility(View.GONE);
        } else {
            tv_dai_sp_num.setText(String.valueOf(event.getRightCount()));
            tv_dai_sp_num.setVisibility(View.VISIBLE);
        }
    }
}
