/*
 * Shows four expense-analysis pages in a pager, with a row of four tab labels that pick among
 * them. onCreate reads the starting tab and two colors, then initFragments builds the pages in a
 * fixed order and calls selectTab for the starting tab. Afterwards, each label's click handler
 * calls selectTab with that label's index. selectTab relies on the colors being read first and on
 * the page order matching the tab indexes 0 to 3.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.MainFragmentAdapter;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.ui.fragment.tongji.ApprovalNotRZFragment;
import com.caldalor.bpm.ui.fragment.tongji.ApprovalNotSPFragment;
import com.caldalor.bpm.ui.fragment.tongji.PayedFragment;
import com.caldalor.bpm.ui.fragment.tongji.RZNotPayFragment;
import com.caldalor.bpm.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExpenseAnAlyActivity extends BaseActivity {

    @Bind(R.id.tv_expense_analy1)
    TextView tvAnaly1;
    @Bind(R.id.tv_expense_analy2)
    TextView tvAnaly2;
    @Bind(R.id.tv_expense_analy3)
    TextView tvAnaly3;
    @Bind(R.id.tv_expense_analy4)
    TextView tvAnaly4;
    @Bind(R.id.container)
    NoScrollViewPager nSvContent;

    private ApprovalNotSPFragment approvalNotSPFragment;
    private ApprovalNotRZFragment approvalNotRZFragment;
    private RZNotPayFragment rzNotPayFragment;
    private PayedFragment payedFragment;

    /**
     * Index i in this list is the page shown for tab i, so the add order in initFragments must
     * match the order of the tab labels.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Read from the "flag" intent extra, and 0 when the extra is missing, so the first tab shows
     * by default.
     */
    private int initialTab;//跳转最开始要显示的标签

    /**
     * Both are read in onCreate before initFragments, because the selectTab call at its end
     * already paints the labels with them.
     */
    private int primaryColor, unselTabColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_expense_an_aly);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupToolbar(getResources().getString(R.string.expense_analy));
        initialTab = getIntent().getIntExtra("flag",0);
        primaryColor = this.getResources().getColor(R.color.colorPrimary);
        unselTabColor = this.getResources().getColor(R.color.unsel_tab_color);
        initFragments(savedInstanceState);
    }

    private void initFragments(Bundle savedInstanceState) {

        approvalNotSPFragment = ApprovalNotSPFragment.newInstance("approval_not_sp");
        approvalNotRZFragment = ApprovalNotRZFragment.newInstance("approval_not_ruzhang");
        rzNotPayFragment = RZNotPayFragment.newInstance("ruzhang_not_pay");
        payedFragment = PayedFragment.newInstance("payed");

        fragments.add(approvalNotSPFragment);
        fragments.add(approvalNotRZFragment);
        fragments.add(rzNotPayFragment);
        fragments.add(payedFragment);
        nSvContent.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(),
                fragments));
        // With four pages, a limit of 4 on each side keeps every page alive, so switching tabs
        // does not rebuild fragments.
        nSvContent.setOffscreenPageLimit(4);
        nSvContent.setPagingEnabled(false);
        // Runs after the adapter is set, so the pager has pages to move to.
        selectTab(initialTab);
    }


    @OnClick(R.id.tv_expense_analy1)
    void show1() {
        selectTab(0);
    }

    @OnClick(R.id.tv_expense_analy2)
    void show2() {
        selectTab(1);
    }

    @OnClick(R.id.tv_expense_analy3)
    void show3() {
        selectTab(2);
    }

    @OnClick(R.id.tv_expense_analy4)
    void show4() {
        selectTab(3);
    }

    /**
     * Resets all labels to the unselected look, then marks one label and jumps the pager to that
     * page without animation (the false argument). For example, position 2 gives the third label
     * primaryColor on white and shows page 2. A position outside 0 to 3 leaves every label
     * unselected and the page unchanged.
     */
    private void selectTab(int position) {
        resetTabs();
        switch (position) {
            case 0:
                tvAnaly1.setTextColor(primaryColor);
                // The two end labels take their own left and right drawables, while the middle two
                // take a plain background color.
                tvAnaly1.setBackground(getResources().getDrawable(
                        R.drawable.bg_sp_left_normal));
                nSvContent.setCurrentItem(0, false);
                break;
            case 1:
                tvAnaly2.setTextColor(primaryColor);
                tvAnaly2.setBackgroundColor(getResources().getColor(
                        R.color.white));
                nSvContent.setCurrentItem(1, false);
                break;
            case 2:
                tvAnaly3.setTextColor(primaryColor);
                tvAnaly3.setBackgroundColor(getResources().getColor(
                        R.color.white));
                nSvContent.setCurrentItem(2, false);
                break;
            case 3:
                tvAnaly4.setTextColor(primaryColor);
                tvAnaly4.setBackground(getResources().getDrawable(
                        R.drawable.bg_sp_right_normal));
                nSvContent.setCurrentItem(3, false);
                break;
        }
    }

    /**
     * Puts all four labels into the unselected color and background, so that after selectTab
     * exactly one label looks selected.
     */
    private void resetTabs() {
        tvAnaly1.setTextColor(unselTabColor);
        tvAnaly1.setBackground(getResources().getDrawable(
                R.drawable.bg_sp_left_selected));
        tvAnaly2.setTextColor(unselTabColor);
        tvAnaly2.setBackgroundColor(getResources().getColor(
                R.color.sp_item_selected));
        tvAnaly3.setTextColor(unselTabColor);
        tvAnaly3.setBackgroundColor(getResources().getColor(
                R.color.sp_item_selected));
        tvAnaly4.setTextColor(unselTabColor);
        tvAnaly4.setBackground(getResources().getDrawable(
                R.drawable.bg_sp_right_selected));

    }
}
