/*
 * Hosts four child list fragments in a pager whose page is chosen through four header rows, and
 * keeps those rows' styles and counts and a scrolling message row in step with EventBus events.
 * loadData builds the pager, selects page 0 and, a second later, asks the three other children to
 * load. selectTab restyles the headers, switches the page and posts a BatchSpEvent.
 * UnReadNumsEvent updates the counts, DanmuEvent fills or hides the message row until closeDanmu
 * latches it off, and selectTabAndRefresh jumps to a page and then a sub-tab of that child. The
 * fragment stays registered with EventBus from initView until onDestroy.
 */
package com.caldalor.bpm.ui.fragment.sp;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.MainFragmentAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.event.BatchSpEvent;
import com.caldalor.bpm.event.DanmuEvent;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.event.UnReadNumsEvent;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstShenPiFragment extends BaseFragment {

    @Bind(R.id.ll_first_shenpi_contain)
    NoScrollViewPager llContainer;
    @Bind(R.id.tv_expense_list)
    TextView tvExpenseTitle;
    @Bind(R.id.tv_expense_list_num)
    TextView tvExpenseTitleNum;
    @Bind(R.id.rl_expense_list)
    RelativeLayout rlExpenseTitle;
    @Bind(R.id.tv_daisp_zd)
    TextView tvZDTitle;
    @Bind(R.id.tv_dai_sp_zd_num)
    TextView tvZDTitleNum;
    @Bind(R.id.rl_daisp_zd)
    RelativeLayout rlZDTitle;
    @Bind(R.id.tv_daisp_pro)
    TextView tvProTitle;
    @Bind(R.id.tv_daisp_pro_num)
    TextView tvProTitleNum;
    @Bind(R.id.rl_daisp_pro)
    RelativeLayout rlProTitle;

    @Bind(R.id.tv_daisp_budget)
    TextView tvBudgetTitle;
    @Bind(R.id.tv_dai_sp_budget_num)
    TextView tvBudgetNums;
    @Bind(R.id.rl_daisp_budget)
    RelativeLayout rlBudget;

    @Bind(R.id.iv_bill_header)
    ImageView ivBillHeader;

    /**
     * Pager pages in adapter order: 0 ShenPiFragment, 1 ShenPiProFragment, 2 ShenPiBudgetFragment,
     * 3 ShenPiZDFragment; the indices in selectTab and selectTabAndRefresh rely on this order.
     */
    private List<Fragment> fragments;
    /**
     * Cached text colors read in tryLoadData; they stay 0 until then, so resetTabs and selectTab
     * must not run earlier.
     */
    private int colorNormalText;
    private int colorWhite;
    private ShenPiFragment shenPiFragment;
    private ShenPiProFragment shenPiProFragment;
    private ShenPiBudgetFragment shenPiBudgetFragment;
    private ShenPiZDFragment shenPiZDFragment;

    @Bind(R.id.iv_danmu_moving)
    ImageView iv;
    @Bind(R.id.rl_danmu)
    RelativeLayout llDanmu;
    @Bind(R.id.tv_danmu)
    TextView tvDanmu;

    /**
     * Set only by closeDanmu and never cleared, so once the user closes the message row it stays
     * hidden for this instance's lifetime.
     */
    private boolean danmuClosed;

    public static FirstShenPiFragment newInstance(String title) {
        FirstShenPiFragment firstShenPiFragment = new FirstShenPiFragment();
        Bundle params = new Bundle();
        params.putString("first_shenpi_fg", title);
        firstShenPiFragment.setArguments(params);
        return firstShenPiFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shenpi_first;
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initView from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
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

    /**
     * The two colors must be read before setupPager, because it calls selectTab(0), whose
     * resetTabs applies colorNormalText and colorWhite. Each call builds a fresh list, fresh child
     * fragments and a new adapter.
     */
    private void tryLoadData() {
        fragments = new ArrayList<>();
        colorWhite = getResources().getColor(R.color.white);
        colorNormalText = getResources().getColor(R.color.normal_text_color);
        setupPager();
        // Job type 3 picks boss_header; any other value picks employeee_header.
        if (AppManage.getInstance().getJobType() == 3) {
            ivBillHeader.setImageResource(R.drawable.boss_header);
        } else {
            ivBillHeader.setImageResource(R.drawable.employeee_header);
        }
    }

    /**
     * Runs after a tab is highlighted and, when MealUtils reports a free or basic plan, overrides
     * the Pro, ZD and Budget rows with the deep grey style, the selected one included; otherwise
     * it changes nothing.
     */
    private void applyDeepGreyTabs() {
        if (MealUtils.isFreeOrBasic()) {        //免费版和基础版的样式暗一点
            rlProTitle.setBackground(getResources().getDrawable(R.drawable.bg_deep_grey_circle));
            tvProTitle.setTextColor(getResources().getColor(R.color.bill_select_text_grey));
            tvProTitleNum.setTextColor(getResources().getColor(R.color.bill_select_text_grey));
            rlZDTitle.setBackground(getResources().getDrawable(R.drawable.bg_deep_grey_circle));
            tvZDTitle.setTextColor(getResources().getColor(R.color.bill_select_text_grey));
            tvZDTitleNum.setTextColor(getResources().getColor(R.color.bill_select_text_grey));
            rlBudget.setBackground(getResources().getDrawable(R.drawable.bg_deep_grey_circle));
            tvBudgetTitle.setTextColor(getResources().getColor(R.color.bill_select_text_grey));
            tvBudgetNums.setTextColor(getResources().getColor(R.color.bill_select_text_grey));
        }
    }

    private void setupPager() {
        shenPiFragment = ShenPiFragment.newInstance("shenpi_fg");
        shenPiProFragment = ShenPiProFragment.newInstance("shenpi_fg_pro");
        shenPiBudgetFragment = ShenPiBudgetFragment.newInstance("shenpi_fg_budget");
        shenPiZDFragment = ShenPiZDFragment.newInstance("shenpi_fg_zd");

        fragments.add(shenPiFragment);
        fragments.add(shenPiProFragment);
        fragments.add(shenPiBudgetFragment);
        fragments.add(shenPiZDFragment);

        MainFragmentAdapter adapter = new MainFragmentAdapter(getChildFragmentManager(), fragments);
        llContainer.setAdapter(adapter);
        // A limit of 10 exceeds the four pages, so no child page is destroyed when the user
        // switches between them.
        llContainer.setOffscreenPageLimit(10);
        llContainer.setPagingEnabled(false);
        selectTab(0);
        // Only the three pages other than page 0 are loaded here, one second later through the
        // root view's message queue; getView() must be non-null at this point.
        getView().postDelayed(new Runnable() {      //延迟预加载其余三个tab的数据
            @Override
            public void run() {
                shenPiProFragment.loadData();
                shenPiBudgetFragment.loadData();
                shenPiZDFragment.loadData();
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNums(UnReadNumsEvent event) {    //分别表示 不同状态下的数字所代表的文本更改
        // Each event updates only the count named by its type and leaves the other three
        // untouched; for example, a PRO event with proNum 7 shows "7" on the Pro row.
        switch (event.type) {
            case EXPENSE:
                tvExpenseTitleNum.setText(event.expenseNum + "");
                break;
            case PRO:
                tvProTitleNum.setText(event.proNum + "");
                break;
            case ZD:
                tvZDTitleNum.setText(event.zdNum + "");
                break;
            case BUDGET:
                tvBudgetNums.setText(event.budgetNum + "");
                break;
        }
    }

    /**
     * The ticker runs the news the approval list brings (the titles of unread messages) until the
     * user closes it; with no news it stays blank.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDanmu(DanmuEvent event) {
        // Once closed, later events are ignored, so new messages cannot reopen the row.
        if (danmuClosed) {
            return;
        }
        if (event.messages == null || event.messages.isEmpty()) {
            // INVISIBLE rather than GONE keeps the row's space, so the views around it do not move
            // as messages come and go.
            llDanmu.setVisibility(View.INVISIBLE);
            return;
        }
        llDanmu.setVisibility(View.VISIBLE);
        // Messages are joined with four spaces, so ["a", "b"] becomes "a    b".
        tvDanmu.setText(TextUtils.join("    ", event.messages));
        // Selection lets a marquee TextView scroll if the layout gives it that ellipsizing. The
        // next line assumes iv's drawable is an AnimationDrawable and starts it.
        tvDanmu.setSelected(true);
        ((AnimationDrawable) iv.getDrawable()).start();
    }

    @OnClick(R.id.rl_expense_list)
    void setHeaderTabExpense() {
        selectTab(0);
    }

    @OnClick(R.id.rl_daisp_zd)
    void setHeaderTabZD() {
        // ZD maps to page 3 because ShenPiZDFragment is added last in setupPager.
        selectTab(3);
    }

    @OnClick(R.id.rl_daisp_budget)
    void setHeaderTabBudget() {
        selectTab(2);
    }

    @OnClick(R.id.rl_daisp_pro)
    void setHeaderTabPro() {
        selectTab(1);
    }

    @OnClick(R.id.iv_danmu_cancel)
    void closeDanmu() {
        // The animation is stopped before the row is hidden so its frames don't keep running
        // unseen. danmuClosed then makes setDanmu return early from now on.
        AnimationDrawable aniDrawable = (AnimationDrawable) iv.getDrawable();
        aniDrawable.stop();
        llDanmu.setVisibility(View.INVISIBLE);
        danmuClosed = true;
    }

    /**
     * Each case clears all four headers with resetTabs, then highlights one row and moves the
     * pager. Cases 1 to 3 end with applyDeepGreyTabs, so on free or basic plans the row just
     * selected is greyed too. Case 0 skips that call, which leaves the other three rows white. Any
     * other position changes nothing on screen, but the BatchSpEvent below is still posted.
     */
    public void selectTab(int position) {
        switch (position) {
            case 0: //选择费用
                resetTabs();
                tvExpenseTitle.setTextColor(colorWhite);
                tvExpenseTitleNum.setTextColor(getResources().getColor(R.color.bill_select_text_green));
                rlExpenseTitle.setBackground(getResources().getDrawable(R.drawable.bg_coprimary_circle));
                llContainer.setCurrentItem(0);
                break;
            case 1: //选择项目
                resetTabs();
                tvProTitle.setTextColor(colorWhite);
                tvProTitleNum.setTextColor(getResources().getColor(R.color.bill_select_text_green));
                rlProTitle.setBackground(getResources().getDrawable(R.drawable.bg_coprimary_circle));
                llContainer.setCurrentItem(1);
                applyDeepGreyTabs();
                break;
            case 2: //选择预算
                resetTabs();
                tvBudgetTitle.setTextColor(colorWhite);
                tvBudgetNums.setTextColor(getResources().getColor(R.color.bill_select_text_green));
                rlBudget.setBackground(getResources().getDrawable(R.drawable.bg_coprimary_circle));
                llContainer.setCurrentItem(2);
                applyDeepGreyTabs();
                break;
            case 3:
                resetTabs();
                tvZDTitle.setTextColor(colorWhite);
                tvZDTitleNum.setTextColor(getResources().getColor(R.color.bill_select_text_green));
                rlZDTitle.setBackground(getResources().getDrawable(R.drawable.bg_coprimary_circle));
                llContainer.setCurrentItem(3);
                applyDeepGreyTabs();
                break;
        }
        EventBus.getDefault().post(new BatchSpEvent(0, 0)); //通知重置批量审批状态
    }

    /**
     * Puts every header row in its unselected style, which selectTab relies on so that only one
     * row looks selected afterward.
     */
    private void resetTabs() {
        tvExpenseTitle.setTextColor(colorNormalText);
        tvExpenseTitleNum.setTextColor(getResources().getColor(R.color.bill_select_text_grey));
        rlExpenseTitle.setBackground(getResources().getDrawable(R.drawable.bg_white_circle));

        tvZDTitle.setTextColor(colorNormalText);
        tvZDTitleNum.setTextColor(getResources().getColor(R.color.bill_select_text_grey));
        rlZDTitle.setBackground(getResources().getDrawable(R.drawable.bg_white_circle));

        tvProTitle.setTextColor(colorNormalText);
        tvProTitleNum.setTextColor(getResources().getColor(R.color.bill_select_text_grey));
        rlProTitle.setBackground(getResources().getDrawable(R.drawable.bg_white_circle));

        tvBudgetTitle.setTextColor(colorNormalText);
        tvBudgetNums.setTextColor(getResources().getColor(R.color.bill_select_text_grey));
        rlBudget.setBackground(getResources().getDrawable(R.drawable.bg_white_circle));
    }

    /**
     * Needs setupPager to have run, because it calls the child fragments directly. Code 0 switches
     * ShenPiFragment to its tab 2 at once. Codes 1 to 3 delay the child's selectTab by 500 ms; for
     * example, code 1 shows page 0 and, half a second later, ShenPiFragment's tab 4. Any other
     * code does nothing.
     */
    public void selectTabAndRefresh(int requestCode) {
        switch (requestCode) {
            case 0:
                selectTab(0);
                shenPiFragment.selectTab(2);
                break;
            case 1:
                selectTab(0);
                // new Handler() binds to the calling thread's Looper, so this method must be
                // called from a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shenPiFragment.selectTab(4);
                    }
                }, 500);
                break;
            case 2:
                selectTab(1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shenPiProFragment.selectTab(0);
                    }
                }, 500);
                break;
            case 3:
                selectTab(3);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shenPiZDFragment.selectTab(0);
                    }
                }, 500);
                break;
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
        // Counterpart of the register in initView, guarded the same way.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Posted each time the fragment becomes visible, including repeat visits, and never when
        // it is hidden.
        if (isVisibleToUser) {
            EventBus.getDefault().post(new RefreshListEvent(1));//可见时通知刷新列表
        }
    }
}
