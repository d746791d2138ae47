/*
 * Hosts the pending and processed project-approval lists as two tabs in a NoScrollViewPager, or
 * shows an upgrade prompt leading to VersionActivity for plans that MealUtils reports as free,
 * basic or level 2. Control runs from loadData to tryLoadData, which loads the tab colours and
 * picks the branch, then to initPages, which builds both child fragments and calls selectTab(0).
 * The fragments list guards against building the pages twice. It is registered on EventBus from
 * initView to onDestroy, and setNums keeps the pending-count badge current.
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

public class ShenPiProFragment extends BaseFragment {

    /**
     * The number its pending project list reports its count under (UpdateRightNumsEvent.rightNum);
     * the other approval lists report theirs under other numbers.
     */
    static final int PENDING_COUNT = 1;
    @Bind(R.id.tv_dai_sp)
    TextView tvDaiSp;
    @Bind(R.id.line_dai)
    View lineDai;
    @Bind(R.id.tv_yi_sp)
    TextView tvYiSp;
    @Bind(R.id.line_yi)
    View lineYi;
    /**
     * Holds the two child pages; tabs are switched only through selectTab.
     */
    @Bind(R.id.ll_shenpi_contain_pro)
    NoScrollViewPager llContainer;
    @Bind(R.id.ll_more_version)
    LinearLayout llVersion;
    @Bind(R.id.tv_content)
    TextView tvHint;
    @Bind(R.id.ll_pro_con)
    LinearLayout llCon;
    /**
     * Count badge next to the pending tab: setNums sets its text and visibility, and selectTab
     * colours it along with that tab.
     */
    @Bind(R.id.tv_dai_sp_num)
    TextView tv_dai_sp_num;


    private DaiSPProFragment daiFragment;
    private  YiSProFragment yiFragment;

    /**
     * Pages in pager order, pending at index 0 and processed at 1; tryLoadData treats a non-empty
     * list as already built.
     */
    private List<Fragment> fragments;

    /**
     * Both colours are resolved in tryLoadData and read only by selectTab and resetTabs; until
     * then they are 0.
     */
    private int selectedColor;
    private int normalColor;


    /**
     * 新建实例,带参数
     *
     * @param param1 参数1
     * @return ShenPiProFragment实例
     */
    public static ShenPiProFragment newInstance(String param1) {
        // param1 is kept in the arguments Bundle under "shenpi_fg_pro", which the platform
        // restores when it recreates the fragment.
        ShenPiProFragment fragment = new ShenPiProFragment();
        Bundle args = new Bundle();
        args.putString("shenpi_fg_pro", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shenpi_zd_pro;
    }

    @Override
    protected void initView(View view) {
        // EventBus throws when a subscriber that is already registered registers again, so the
        // check makes a repeated initView harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * 设置待审批数量，为0时隐藏
     *
     * @param event 数量更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNums(UpdateRightNumsEvent event) {
        // Delivered on the main thread, which the view calls below need. Events from the other
        // approval lists use this same type, so any rightNum other than PENDING_COUNT is ignored.
        if (event.getRightNum() != PENDING_COUNT) {
            return;
        }
        // For example rightNum 1 with rightCount 3 shows the badge with "3", while rightCount 0
        // hides it.
        if (event.getRightCount()==0){
            tv_dai_sp_num.setVisibility(View.GONE);
        }else {
            tv_dai_sp_num.setVisibility(View.VISIBLE);
            // Appending "" turns the int into its decimal text; passing the int directly would
            // make setText treat it as a string resource id.
            tv_dai_sp_num.setText(event.getRightCount()+"");
        }
    }

    @Override
    protected void loadData() {
        tryLoadData();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    private void tryLoadData() {
        // Once pages exist a later loadData keeps the current pages and tab. On the upgrade-prompt
        // branch the list stays empty, so the next call checks the plan again and can still switch
        // to the tabs.
        if (null != fragments && !fragments.isEmpty()) {
            return;
        }
        fragments = new ArrayList<>();
        // The colours are loaded before initPages because its selectTab(0) applies them.
        selectedColor = getResources().getColor(R.color.colorPrimary);
        normalColor = getResources().getColor(R.color.normal_text_color);
        // Free, basic and level-2 plans get the upgrade prompt with the project hint text; any
        // other plan gets the tab pages.
        if (MealUtils.isFreeOrBasic() || MealUtils.getMealLevel()==2) {
            llVersion.setVisibility(View.VISIBLE);
            tvHint.setText(getResources().getString(R.string.version_pro_hint));
            llCon.setVisibility(View.GONE);
        } else {
            llVersion.setVisibility(View.GONE);
            llCon.setVisibility(View.VISIBLE);
            initPages();
        }
    }

    /**
     * 更多版本跳转
     */
    @OnClick(R.id.tv_more_version)
    void goVersion() {
        openActivity(VersionActivity.class);
    }

    private void initPages() {
        // The order in which the pages are added fixes the pager indexes that selectTab uses:
        // pending is 0, processed is 1.
        daiFragment = DaiSPProFragment.newInstance("dai_fg_pro");
        yiFragment = YiSProFragment.newInstance("yi_fg_pro");
        
        fragments.add(daiFragment);
        fragments.add(yiFragment);

        // The child fragment manager nests both pages inside this fragment rather than in the
        // activity.
        llContainer.setAdapter(new MainFragmentAdapter(getChildFragmentManager(), fragments));
        // With only two pages, a limit of 4 keeps both alive, so switching tabs does not rebuild
        // either list.
        llContainer.setOffscreenPageLimit(4);
        llContainer.setPagingEnabled(false);
        selectTab(0);
    }

    @OnClick(R.id.rl_daishenpi)
    void showDaiSp() {
        selectTab(0);
        // Records a named analytics event after switching; showYiSp does the same under its own
        // event name.
        MobclickAgent.onEvent(activity, "shenpi_dai");

    }


    @OnClick(R.id.rl_yishenpi)
    void showYiSp() {
        selectTab(1);
        MobclickAgent.onEvent(activity, "shenpi_yi");

    }

    public void selectTab(int position) {
        // Resetting first leaves only the chosen tab highlighted; a position other than 0 or 1
        // leaves both tabs in the normal colour and the pager where it was.
        resetTabs();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Only pages that already exist are added to the transaction; before initPages both are
        // null and nothing is added.
        hideFragments(transaction);
        switch (position) {
            case 0:
                // The pending tab also colours its count badge; the processed tab has no badge.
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
            default:
                break;
        }
    }

    private void resetTabs() {
        tv_dai_sp_num.setTextColor(normalColor);
        tvDaiSp.setTextColor(normalColor);
        lineDai.setVisibility(View.GONE);
        tvYiSp.setTextColor(normalColor);
        lineYi.setVisibility(View.GONE);
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (null != daiFragment) {
            transaction.hide(daiFragment);
        }
        if (null != yiFragment) {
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
        // Unregistering here matches the registration made in initView, so the bus stops
        // delivering events to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    
    /**
     * 直接更新
     */
    @OnClick(R.id.tv_version_update)
    void goUpdate() {
        // Leads to the same VersionActivity as goVersion, from the tv_version_update view.
        openActivity(VersionActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
