/*
 * Hosts one or two budget pages in a ViewPager under a TabLayout. onCreate reads the reimbursement
 * bean, currency code, type and project budget from the launching Intent and settles the page
 * count. BudgetPagerAdapter then creates a BudgetFragment for each position. A second page and the
 * tab bar appear only when type is 1 and a project budget was passed.
 */
package com.caldalor.bpm.ui.activity.reimburse;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.pro.ProjectBudget;
import com.caldalor.bpm.bean.pro.Reimburse;

public class BudgetRemindActivity extends BaseActivity {

    @Bind(R.id.budget_pager)
    ViewPager mViewPager;
    @Bind(R.id.tabs_layout)
    TabLayout mTabLayout;
    @Bind(R.id.iv_white_titlebar_back)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_budget_remind);
        super.onCreate(savedInstanceState);
        // Binding comes after setContentView so the ids resolve, and before tvTitle is first used.
        ButterKnife.bind(this);
        tvTitle.setText(getResources().getString(R.string.budget_detail_titlr));
        budgetBean = (Reimburse.BudgetBean) getIntent().getSerializableExtra("data");
        curCode = getIntent().getStringExtra("cur");
        // Type falls back to 0 when the Intent carries no such extra.
        budgetType = getIntent().getIntExtra("type",0);
        projectBudget= (ProjectBudget) getIntent().getSerializableExtra("budget_bean");
        // Type 1 with a ProjectBudget gives two pages, project first and daily second. Type 0, or
        // type 1 without a ProjectBudget, gives one page and hides the tab bar.
        int pagerCount=1;
        if (budgetType==1&&projectBudget!=null){
            pagerCount=2;
        }
        if (pagerCount<=1){
            mTabLayout.setVisibility(View.GONE);
        }
        pagerAdapter = new BudgetPagerAdapter(getSupportFragmentManager(), pagerCount);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // A zero height removes the indicator drawn under the selected tab.
        mTabLayout.setSelectedTabIndicatorHeight(0);
    }

    @OnClick(R.id.iv_white_titlebar_back)
    void finishAc() {
        finish();
    }

    private BudgetPagerAdapter pagerAdapter;

    private Reimburse.BudgetBean budgetBean;
    private ProjectBudget projectBudget;
    private String curCode;
    private int budgetType=0;

    class BudgetPagerAdapter extends FragmentStatePagerAdapter {

        private int count;

        public BudgetPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            this.count = count;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the project page only when two pages exist. Every other case shows the
            // reimbursement budget as type 0.
            if(count>=2&&position==0){
             return     BudgetFragment.newInstance(1,projectBudget,curCode);
            }
            return BudgetFragment.newInstance(0, budgetBean,curCode);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles use the same position rule as getItem, so each tab label matches its page.
            if (count>=2 && position==0){
                return BudgetRemindActivity.this.getResources().getString(R.string.puchase_related_item);
            }
            else
           return BudgetRemindActivity.this.getResources().getString(R.string.daily_reimb);
        }
    }
}
