/*
 * Shows, for one company and one month, each person's approved and not-yet-approved expense
 * amounts with a ratio bar, plus the totals in the header. onCreate fits the header under a
 * translucent status bar, sizes the top image, reads scid, starts on the current month and asks
 * the presenter to load. The presenter replies through showApprovalDetail, showUpdateSuccess or
 * showError, and each one closes the progress dialog. A month chosen in ReportManager's picker
 * returns as a SelectDateEvent on the EventBus and triggers a reload, and each row's remind action
 * calls the presenter's updateUser.
 */
package com.caldalor.bpm.ui.activity.tongji;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.library.ScreenUtils;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.newboss.CompanyExpenseApprovalBean;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.manage.ReportManager;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpActivity;
import com.caldalor.bpm.mvp.boss.CompanyApprovalDetailPresenter;
import com.caldalor.bpm.mvp.boss.CompanyApprovalDetailView;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.utils.StatusBarUtil;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.bpm.widget.reportchat.SectionRectView;
import com.caldalor.library.utils.DateUtils;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.math.BigDecimal;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业审批详情页面
 */
public class CompanyApprovalDetailActivity extends MvpActivity<CompanyApprovalDetailView, CompanyApprovalDetailPresenter> implements CompanyApprovalDetailView {

    @Bind(R.id.tv_company_approval_detail_not_approval_cur)
    TextView tvNotApprovalCur;
    @Bind(R.id.tv_company_approval_detail_approvaled_total)
    TextView tvApprovaledAmount;
    @Bind(R.id.tv_company_approval_detail_not_approval_total)
    TextView tvNotApprovalAmount;
    @Bind(R.id.tv_company_approval_detail_approvaled_cur)
    TextView tvApprovaledCur;
    @Bind(R.id.lv_company_arrpoval)
    ListView lvApproval;
    @Bind(R.id.tv_company_approval_date)
    TextView tvDate;
    @Bind(R.id.empty)
    EmptyLayout emptyLayout;
    @Bind(R.id.ll_com_header)
    LinearLayout llComheader;
    @Bind(R.id.iv_com_top)
    ImageView ivTop;

    QuickAdapter<CompanyExpenseApprovalBean.ListBean> adapter;
    private String scid;
    private String date;

    @Override
    public CompanyApprovalDetailPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_company_approval_detail);
        super.onCreate(savedInstanceState);
        // Binding runs before llComheader and ivTop are used below.
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showProgressDialog();
        StatusBarUtil.setTranslucentForView(this, llComheader);
        // The cast requires ivTop's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
        // Integer division: on a 1920-pixel-high screen the image is 1920 / 4 - 20 = 460 pixels
        // tall.
        layoutParams.height = ScreenUtils.getScreenHeight(activity) / 4 - 20;
        ivTop.setLayoutParams(layoutParams);
        scid = getIntent().getStringExtra("scid");
        // date holds the selected month's start value from DateUtils. It goes to the presenter and
        // the picker, and selectDateCallBack replaces it.
        date = DateUtils.getMonthStartSeconds();
        tvDate.setText(DateUtils.formatYearMonth(new Date()));
        getPresenter().loadApprovalDetail(scid, AppManage.getInstance().getJobType(), date);
    }

    private void bindApprovalList(final CompanyExpenseApprovalBean approval) {
        // The adapter is rebuilt on each load, and its rows read the currency from the captured
        // approval, so all rows share the response-level currency.
        adapter = new QuickAdapter<CompanyExpenseApprovalBean.ListBean>(this.activity, R.layout.adapter_company_approval_detail) {
            @Override
            protected void convert(BaseAdapterHelper helper, final CompanyExpenseApprovalBean.ListBean item) {
                //初始化占比图
                SectionRectView sectionView = helper.getView(R.id.sectionView);
                // Both amounts are turned into BigDecimal values, and the bar shows the split
                // between them.
                sectionView.updateRatio(new BigDecimal(item.getApprovaledAmount()), new BigDecimal(item.getNotApprovaledAmount()));
                helper.setText(R.id.tv_adapter_company_approval_name, item.getName());
                helper.setText(R.id.tv_adapter_company_approvaled_cur, approval.getCurrency());
                helper.setText(R.id.tv_adapter_company_not_approval_cur, approval.getCurrency());
                helper.setText(R.id.tv_adapter_company_approvaled_amount, formatMoney(item.getApprovaledAmount()));
                helper.setText(R.id.tv_adapter_company_not_approval_amount, formatMoney(item.getNotApprovaledAmount()));
                helper.setOnClickListener(R.id.tv_adapter_remind_approval, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed by showUpdateSuccess or showError when the
                        // presenter answers the remind request.
                        showProgressDialog();
                        getPresenter().updateUser(item.getUid(), item.getName());
                    }
                });

            }
        };
        // With a null or empty list the adapter is not set, and the empty hint is shown over the
        // list instead (until a month with approvals is picked).
        if (approval.getList() != null && approval.getList().size() > 0) {
            // The adapter is brand new, so addAll yields exactly this response's rows.
            adapter.addAll(approval.getList());
            lvApproval.setAdapter(adapter);
            emptyLayout.hide();
        } else {
            EmptyUtils.showEmptyMessage(emptyLayout, getResources().getString(R.string.empty_data_hint_approval_boss));
        }
    }

    public CompanyApprovalDetailPresenter newPresenter() {
        return new CompanyApprovalDetailPresenter();
    }

    @Override
    public void showApprovalDetail(CompanyExpenseApprovalBean approval) {
        tvApprovaledCur.setText(approval.getCurrency());
        tvNotApprovalCur.setText(approval.getCurrency());
        tvApprovaledAmount.setText(formatMoney(approval.getTotalApprovaledAmount()));
        tvNotApprovalAmount.setText(formatMoney(approval.getTotalNotApprovalAmount()));
        bindApprovalList(approval);
        dismissProgressDialog();
    }

    @Override
    public void showUpdateSuccess() {
        dismissProgressDialog();
        SystemUtils.showShortToast(activity, getResources().getString(R.string.remind_suc));
    }

    @Override
    public void showError(String error) {
        SystemUtils.showShortToast(activity, error);
        dismissProgressDialog();
    }

    @OnClick(R.id.tv_com_approval_back)
    void backCilck() {
        finish();
    }

    @OnClick(R.id.tv_company_approval_date)
    void dateClick() {
        // The picker gets the current date so it opens on the month already shown.
        // TYPE_COMPANY_APPROVAL marks its result for this screen.
        ReportManager.showYearMonthPicker(activity, date, ReportManager.SELECT_DATE_TYPE.TYPE_COMPANY_APPROVAL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectDateCallBack(EventMap.SelectDateEvent event) {
        // Date events from pickers on other screens share this event class, so only this screen's
        // type is handled.
        if (event.dateType == ReportManager.SELECT_DATE_TYPE.TYPE_COMPANY_APPROVAL) {
            // The label shows the event's endDate text, while the query uses its startDate.
            tvDate.setText(event.endDate);
            date = event.startDate;
            getPresenter().loadApprovalDetail(scid, AppManage.getInstance().getJobType(), date);
            showProgressDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops date events from reaching a destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
