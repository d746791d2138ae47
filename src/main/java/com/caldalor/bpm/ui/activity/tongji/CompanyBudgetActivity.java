/*
 * Shows one company's budget per department for a date range. onCreate reads the company id from
 * the "scid" extra, sets a default range and asks the presenter for the list, which answers
 * through showBudgetList or showError; both close the progress dialog. A new range comes back from
 * ReportManager's picker as an EventBus event, and selectDateCallBack stores it in startDate and
 * endDate and reloads.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.newboss.CompanyBudgetBean;
import com.caldalor.bpm.bean.newboss.CompanyBudgetListBean;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.manage.ReportManager;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpActivity;
import com.caldalor.bpm.mvp.boss.CompanyBudgetPresenter;
import com.caldalor.bpm.mvp.boss.CompanyBudgetView;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * << 预算明细 >>
 */
public class CompanyBudgetActivity extends MvpActivity implements CompanyBudgetView {
    @Bind(R.id.lv_company_budget)
    ListView lvBudget;
    @Bind(R.id.tv_company_budget_date)
    TextView tvDate;
    @Bind(R.id.empty)
    EmptyLayout emptyLayout;

    private QuickAdapter<CompanyBudgetBean> budgetAdapter;
    private String companyId;
    private String startDate;
    private String endDate;

    @Override
    public BasePresent createPresenter() {
        // This class casts getPresenter's result to CompanyBudgetPresenter, so newPresenter must
        // keep returning that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_company_budget);
        super.onCreate(savedInstanceState);
        // The bound fields stay null until this bind runs, so it must follow setContentView and
        // come before every use of tvDate below.
        ButterKnife.bind(this);
        // EventBus throws on a second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        companyId = getIntent().getStringExtra("scid");
        // The default range runs from the current year's start to the current month's start, both
        // as strings passed unchanged to the presenter.
        startDate = DateUtils.getYearStartSeconds(new Date());
        endDate = DateUtils.getMonthStartSecondsOf(new Date());
        tvDate.setText(DateUtils.formatLocalizedDate(new Date()
                , activity) + "--" + DateUtils.formatLocalizedMonthYear(new Date(), activity));
        ((CompanyBudgetPresenter) getPresenter()).loadBudgetList(companyId, AppManage.getInstance().getJobType(), startDate, endDate);
        showProgressDialog();
    }

    public CompanyBudgetPresenter newPresenter() {
        return new CompanyBudgetPresenter();
    }

    /**
     * A fresh adapter is built for every response; the final listBean is captured so each row
     * takes its currency from the whole response rather than from its own bean.
     */
    private void bindBudgetList(final CompanyBudgetListBean listBean) {
        budgetAdapter = new QuickAdapter<CompanyBudgetBean>(activity, R.layout.adapter_company_budget) {
            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper, CompanyBudgetBean companyBudgetBean) {
                // only the first three rows show their rank number
                if (baseAdapterHelper.getPosition() < 3) {
                    // The int addition runs before the string join, so position 0 shows "1", not
                    // "01".
                    baseAdapterHelper.setText(R.id.tv_adapter_company_budget_index, baseAdapterHelper.getPosition() + 1 + "");
                    baseAdapterHelper.setVisible(R.id.tv_adapter_company_budget_index, true);
                } else {
                    // ListView reuses row views, so rows past the third must hide the index
                    // explicitly or a recycled top row's number would show.
                    baseAdapterHelper.setVisible(R.id.tv_adapter_company_budget_index, false);
                }
                baseAdapterHelper.setText(R.id.tv_adapter_company_budget_dep, companyBudgetBean.getDepartmentName());
                baseAdapterHelper.setText(R.id.tv_company_budget_total_cur, listBean.getCurrency());
                baseAdapterHelper.setText(R.id.tv_company_budget_total_amount, BaseActivity.formatMoney(companyBudgetBean.getBudgetTotal()));
                baseAdapterHelper.setText(R.id.tv_company_budget_actual_cur, listBean.getCurrency());
                baseAdapterHelper.setText(R.id.tv_company_budget_actual_amount, BaseActivity.formatMoney(companyBudgetBean.getActualExpenseAmount()));
                baseAdapterHelper.setText(R.id.tv_company_budget_remian_cur, listBean.getCurrency());
                baseAdapterHelper.setText(R.id.tv_company_budget_remian_amount, BaseActivity.formatMoney(companyBudgetBean.getRemainAmount()));
            }
        };
        // On a null or empty list only the empty hint is shown; the new adapter is not set, so
        // lvBudget keeps whatever adapter an earlier result gave it.
        if (listBean.getList() == null || listBean.getList().size() <= 0) {
            EmptyUtils.showEmptyMessage(emptyLayout, getResources().getString(R.string.empty_data_hint_budget_boss));
        } else {
            budgetAdapter.addAll(listBean.getList());
            lvBudget.setAdapter(budgetAdapter);
            emptyLayout.hide();
        }
    }


    @OnClick(R.id.iv_white_titlebar_back)
    void finishAc() {
        finish();
    }

    @OnClick(R.id.tv_company_budget_date)
    void dateClick() {
        // The picker opens at the current startDate; its choice returns later through
        // selectDateCallBack, not as a return value.
        ReportManager.showDateRangePicker(activity, startDate, ReportManager.SELECT_DATE_TYPE.TYPE_COMPANY_BUDGET_LIST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectDateCallBack(EventMap.SelectDateEvent event) {
        // The event type is shared, so only events tagged with this screen's type change the range
        // here.
        if (event.dateType == ReportManager.SELECT_DATE_TYPE.TYPE_COMPANY_BUDGET_LIST) {
            // The range picker posts start seconds, start label, end seconds, end label, in the
            // event's startDate, endDate, startTime and endTime, as NewBossFragment reads them.
            tvDate.setText(event.endDate + "--" + event.endTime);
            startDate = event.startDate;
            endDate = event.startTime;
            showProgressDialog();
            ((CompanyBudgetPresenter) getPresenter()).loadBudgetList(companyId, AppManage.getInstance().getJobType(), startDate, endDate);
        }
    }

    @Override
    public void showError(String error) {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, error);
    }

    @Override
    public void showBudgetList(CompanyBudgetListBean bean) {
        // bean must be non-null, since bindBudgetList reads its list directly.
        bindBudgetList(bean);
        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops range events from reaching a destroyed activity; the check keeps a
        // repeat call harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
