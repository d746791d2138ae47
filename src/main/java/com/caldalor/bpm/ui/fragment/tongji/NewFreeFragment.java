/*
 * Shows a statistics screen of company expense approvals for the current month. initView sizes the
 * header to a quarter of the screen height, hooks pull-to-refresh to the scroll view, and shows or
 * hides the account summary depending on whether the job type is 1. loadData asks
 * BossFreePresenter for approvals using companyId and the month-start value. The result is handled
 * by showFreeApproval or showError from BossFreeView, which fill the list and the summary or show
 * a toast, and both stop the refresh spinner. onRefresh simply reruns loadData, and the click
 * handlers open other screens or post a GoApprovalEvent on EventBus.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.newboss.CompanyExpenseApprovalBean;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.manage.UserManager;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpFragment;
import com.caldalor.bpm.mvp.boss.BossFreePresenter;
import com.caldalor.bpm.mvp.boss.BossFreeView;
import com.caldalor.bpm.ui.activity.other.VersionActivity;
import com.caldalor.bpm.ui.activity.tongji.CompanyApprovalDetailActivity;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.GradationScrollView;
import com.caldalor.library.view.NoScrollListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import org.greenrobot.eventbus.EventBus;

public class NewFreeFragment extends MvpFragment implements SwipeRefreshLayout.OnRefreshListener,
        BossFreeView {

    @Bind(R.id.ll_free_header)
    LinearLayout llFreeHeader;
    @Bind(R.id.rl_report_free)
    RelativeLayout rlFree;
    @Bind(R.id.iv_tongji_img)
    ImageView ivTop;
    @Bind(R.id.scrollView_tj)
    GradationScrollView scrollView;
    @Bind(R.id.tv_tongji_title)
    TextView tvTitle;
    @Bind(R.id.refresh_new_boss)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.nlv_report_company_approval)
    NoScrollListView nlvApproval;
    @Bind(R.id.tv_approval_fincal_title)
    TextView tvFinaclTitle;
    @Bind(R.id.tv_com_approval_more1)
    TextView tvMore;

    @Bind(R.id.tv_company_approval_currency)
    TextView tvAccountTitleCurrency;
    @Bind(R.id.tv_company_approval_will_amount)
    TextView tvAccountWillAmount;
    @Bind(R.id.tv_company_approval_finacal_not_approval_amount)
    TextView tvAccountNoApproval;
    @Bind(R.id.tv_company_approval_finacal_not_pay_amount)
    TextView tvAccountNoPay;
    @Bind(R.id.ll_company_approval_account)
    LinearLayout llAccount;

    /**
     * Month start from DateUtils.getMonthStartSeconds, set in initView and sent with every load.
     */
    private String currentDate;

    private QuickAdapter<CompanyExpenseApprovalBean.ListBean> adapter;
    /**
     * Set to "0" in initView and never changed here; it goes both to the presenter and, as "scid",
     * to the detail screen.
     */
    private String companyId;

    /**
     * Delegates to newPresenter; loadData casts getPresenter() to BossFreePresenter, so an
     * override of newPresenter must still return that type.
     */
    @Override
    public BasePresent createPresenter() {
        return newPresenter();
    }

    /**
     * The tag is stored under "new_free"; nothing in this class reads it back.
     */
    public static NewFreeFragment newInstance(String tag) {
        NewFreeFragment fragment = new NewFreeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("new_free", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        setupRefresh(refreshLayout, this);
        // The image and the header share one height: with a 1920 pixel display both become 1920 /
        // 4 = 480 pixels, and rlFree is centered vertically within its frame.
        FrameLayout.LayoutParams payout = (FrameLayout.LayoutParams) ivTop.getLayoutParams();
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) rlFree.getLayoutParams();
        RelativeLayout.LayoutParams rLayout = (RelativeLayout.LayoutParams) llFreeHeader.getLayoutParams();
        payout.height = SystemUtils.getDisplayHeight(activity) / 4;
        rLayout.height = SystemUtils.getDisplayHeight(activity) / 4;
        llFreeHeader.setLayoutParams(rLayout);
        frame.gravity = Gravity.CENTER_VERTICAL;
        rlFree.setLayoutParams(frame);
        ivTop.setLayoutParams(payout);
        bindScrollRefresh(scrollView, refreshLayout);
        // loadData reads companyId and currentDate, so both need to be set before the first load.
        companyId = "0";
        currentDate = DateUtils.getMonthStartSeconds();
        // Only job type 1 sees the finance title, the more link and the account block;
        // showFreeApproval fills that block under the same check.
        if (AppManage.getInstance().getJobType() == 1) {
            tvFinaclTitle.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
            llAccount.setVisibility(View.VISIBLE);
        } else {
            tvFinaclTitle.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            llAccount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        BossFreePresenter presenter = (BossFreePresenter) getPresenter();
        presenter.loadFreeApproval(companyId, AppManage.getInstance().getJobType(), currentDate);
    }

    public BossFreePresenter newPresenter() {
        return new BossFreePresenter();
    }

    /**
     * Builds a new adapter on every result and sets it on the list, so each load replaces the rows
     * instead of adding to them. Both currency labels on every row come from the outer approval,
     * not from the item.
     */
    private void setupApprovalAdapter(final CompanyExpenseApprovalBean approval) {
        adapter = new QuickAdapter<CompanyExpenseApprovalBean.ListBean>(activity, R.layout.adater_new_boss_company_approval) {
            @Override
            protected void convert(BaseAdapterHelper helper, CompanyExpenseApprovalBean.ListBean item) {
                helper.setText(R.id.tv_adapter_company_approval_name, item.getName());
                helper.setText(R.id.tv_adapter_company_approval_postion, UserManager.getJobTypeName(item.getJob_type(), activity));
                helper.setText(R.id.tv_adapter_company_approval_month_money_cur, approval.getCurrency());
                helper.setText(R.id.tv_adapter_company_not_approval_total_cur, approval.getCurrency());
                helper.setText(R.id.tv_adapter_company_approval_cur_month_money, formatInteger(item.getApprovaledAmount()));
                helper.setText(R.id.tv_adapter_company_not_approval_total, formatInteger(item.getNotApprovaledAmount()));
            }
        };
        adapter.addAll(approval.getList());
        nlvApproval.setAdapter(adapter);
    }

    @Override
    public void showError(String errMsg) {
        // The spinner is stopped here as well, or a failed pull-to-refresh would keep spinning.
        refreshLayout.setRefreshing(false);
        SystemUtils.showShortToast(activity, errMsg);
    }

    @Override
    public void showFreeApproval(CompanyExpenseApprovalBean approval) {
        if (AppManage.getInstance().getJobType() == 1) {
            // The not-approved and not-paid texts put the currency in front with a space, while
            // the will-pay amount leaves it out because tvAccountTitleCurrency shows it
            // separately.
            tvAccountNoApproval.setText(approval.getCurrency() + " " + formatInteger(approval.getNotApprovalAmount()));
            tvAccountWillAmount.setText(formatInteger(approval.getWillPayAmount()));
            tvAccountNoPay.setText(approval.getCurrency() + " " + formatInteger(approval.getNotPayAmount()));
            tvAccountTitleCurrency.setText(approval.getCurrency());
        }
        // The list is rebuilt for every job type; only the summary texts depend on job type 1.
        setupApprovalAdapter(approval);
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_free;
    }

    /**
     * A pull-to-refresh reloads with the same companyId and currentDate, so it stays on the month
     * chosen in initView.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Bound to tv_com_approval_more; opens the detail screen with companyId under "scid".
     */
    @OnClick(R.id.tv_com_approval_more)
    void goCompanyApprovalDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("scid", companyId);
        openActivityWithBundle(CompanyApprovalDetailActivity.class, false, bundle);
    }

    @OnClick(R.id.tv_free_update)
    void goUpdate() {
        openActivity(VersionActivity.class);
    }

    @OnClick(R.id.tv_approval_go_approval)
    void goApproval() {
        // Posts 0 for approval; goPay posts 1 for pay, and whoever subscribes to GoApprovalEvent
        // chooses what to show.
        EventBus.getDefault().post(new EventMap.GoApprovalEvent(0));
    }

    @OnClick(R.id.tv_approval_go_pay)
    void goPay() {
        EventBus.getDefault().post(new EventMap.GoApprovalEvent(1));
    }
}
