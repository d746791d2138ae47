/*
 * Shows a statistics screen with a header image, a total amount, an approvals list of at most
 * three entries and links that lead to version screens. loadData sizes the header, starts the
 * refresh spinner, installs scroll listeners and asks the RecordPresenter for approvals. Results
 * come back through the RecordView callbacks showApprovals or showError, and both of them stop the
 * spinner. The two eye icons switch between real and masked amounts, and both the total text and
 * the list rows read ivOpen's visibility to choose. Pull-to-refresh repeats the approvals request
 * and is enabled only while the scroll view is at the top.
 */
package com.caldalor.bpm.ui.fragment.tongji;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.pro.DirectiorAppravalBean;
import com.caldalor.bpm.bean.pro.TotalTJ;
import com.caldalor.bpm.mvp.BasePresent;
import com.caldalor.bpm.mvp.MvpFragment;
import com.caldalor.bpm.mvp.record.RecordPresenter;
import com.caldalor.bpm.mvp.record.RecordView;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.me.VersionDetailActivity;
import com.caldalor.bpm.ui.activity.other.VersionActivity;
import com.caldalor.bpm.ui.activity.tongji.CanBankActivity;
import com.caldalor.bpm.ui.activity.tongji.DirectorExpenseActivity;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.widget.dialog.ApprovalRemindDialog;
import com.caldalor.library.utils.SystemUtils;
import com.caldalor.library.view.GradationScrollView;
import com.caldalor.library.view.NoScrollListView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossTJFreeFragment extends MvpFragment implements SwipeRefreshLayout.OnRefreshListener,RecordView{

    @Bind(R.id.iv_tongji_img_free)
    ImageView ivTop;
    @Bind(R.id.scrollView_tj_free)
    GradationScrollView scrollView;
    @Bind(R.id.tv_tongji_title_free)
    TextView tvTitle;
    @Bind(R.id.tv_boss_total_free)
    TextView tvTotal;
    @Bind(R.id.iv_eye_close_free)
    ImageView ivClose;
    @Bind(R.id.iv_eye_open_free)
    ImageView ivOpen;

    @Bind(R.id.tv_record_sp_status)
    TextView tvSpStatus;
    @Bind(R.id.nlv_record_sp)
    NoScrollListView nlvDirectoer;
    @Bind(R.id.iv_girl_free)
    ImageView ivGirl;

    @Bind(R.id.swipeRefreshLayout_free)
    SwipeRefreshLayout refreshLayout;


    /**
     * Rebuilt on every showApprovals call. close and show only refresh it, so it is null until the
     * first result arrives.
     */
    private   QuickAdapter<DirectiorAppravalBean.ListBean> adapter;
    /**
     * Header image height in pixels, re-read on each layout pass. It is the scroll distance over
     * which the title background fades in.
     */
    private int topHeight;
    private TotalTJ totalTJ;
    private String year;
    private String companyId;
    private List<Float> amounts=new ArrayList<>();
    private int approvalCount = 0;
    @Override
    public BasePresent createPresenter() {
        // The casts in loadData and onRefresh need getPresenter() to yield a RecordPresenter, so
        // this must keep returning one.
        return createRecordPresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_boss_tj_free;
    }
    @Override
    protected void initView(View view) {

    }

    @Override
    protected void loadData() {
        // setupViews runs first because it turns the spinner on before the request, so that
        // showApprovals or showError has a spinner to stop. It also sets the header height that
        // the layout listener reads.
        setupViews();
        setupScrollListeners();
        ((RecordPresenter)getPresenter()).loadApprovals();

    }



    public RecordPresenter createRecordPresenter() {
        return new RecordPresenter();
    }


    @OnClick(R.id.ll_boss_cashflow)
    void goCashFlow(){
        // Both branches end at VersionActivity. A free package goes straight there, while any
        // other package first gets a confirm dialog with the version_cash_hint text, and only its
        // positive button opens the screen.
        if (MealUtils.isFreePackage()){
            openActivity(VersionActivity.class);
        }else{
            new MaterialDialog.Builder(activity).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    openActivity(VersionActivity.class);
                }
            }).content(getResources().getString(R.string.version_cash_hint))
                    .positiveText(R.string.queding).negativeText(R.string.cancel)
                    .show();
        }
    }

    @OnClick(R.id.ll_boss_zichan)
    void goZichan(){
        // Same flow as goCashFlow, with the version_zichan_hint text in the dialog.
        if (MealUtils.isFreePackage()){
            openActivity(VersionActivity.class);
        }else{
            new MaterialDialog.Builder(activity).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    openActivity(VersionActivity.class);
                }
            }).content(getResources().getString(R.string.version_zichan_hint))
                    .positiveText(R.string.queding).negativeText(R.string.cancel)
                    .show();
        }

    }

    @OnClick(R.id.ll_boss_sunyi)
    void goSunyi(){
        // Same flow as goCashFlow, with the version_sunyi_hint text in the dialog.
        if (MealUtils.isFreePackage()){
            openActivity(VersionActivity.class);
        }else {
            new MaterialDialog.Builder(activity).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    openActivity(VersionActivity.class);
                }
            }).content(getResources().getString(R.string.version_sunyi_hint))
                    .positiveText(R.string.queding).negativeText(R.string.cancel)
                    .show();
        }
    }

    @OnClick(R.id.tv_boss_total_free_know)
    void tvFreeClick(){
        // A free package goes to VersionActivity and any other package to VersionDetailActivity,
        // with no dialog in either case.
        if (MealUtils.isFreePackage()){
            openActivity(VersionActivity.class);
        }else{
            openActivity(VersionDetailActivity.class);
        }
    }


    @OnClick(R.id.tv_record_sp_check_detail)
    void goDetail(){
        openActivity(DirectorExpenseActivity.class);
    }

    @OnClick(R.id.iv_girl_free)
    void showApprovalRemind(){
        // The reminder icon is hidden before the dialog opens, and nothing in this class shows it
        // again.
        ivGirl.setVisibility(View.GONE);
        final ApprovalRemindDialog remindDialog = new ApprovalRemindDialog(activity, approvalCount + "");
        remindDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After dismissing, the host is cast to MainActivity and switched to tab 1. This
                // fragment must therefore be hosted by a MainActivity, because any other host
                // throws ClassCastException.
                remindDialog.dismiss();

                ((MainActivity)getActivity()).selectTab(1);
            }
        });
        remindDialog.show();
    }

    @OnClick(R.id.ll_yue_free)
    void goCompanyBanlance(){
        // ivClose is visible while the amounts are masked (the state show sets). The balance
        // screen therefore opens only after close has revealed the amounts.
        if (ivClose.getVisibility() == View.VISIBLE){
            return;
        }
        openActivity(CanBankActivity.class);
    }
    private void setupViews() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.rgb(32, 140, 89));
        refreshLayout.setRefreshing(true);
        // The cast requires ivTop to sit in a FrameLayout. The height is a quarter of the display
        // minus 50 px, so a 1920 px display gives 480 - 50 = 430 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivTop.getLayoutParams();
        layoutParams.height = SystemUtils.getDisplayHeight(activity) / 4 - 50;
        ivTop.setLayoutParams(layoutParams);

        // Both values are re-read on each loadData. get(0) needs the current user to have at least
        // one sub-company entry.
        year = Calendar.getInstance().get(Calendar.YEAR) + "";
        companyId = AppManage.getInstance().getCurrentUser().getSubCompanys().get(0).getScid();

        tvTitle.setFocusable(true);
        tvTitle.setFocusableInTouchMode(true);
        tvTitle.requestFocus();


    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @OnClick(R.id.iv_eye_close_free)
    void close() {
        // Reveals the amounts by making ivOpen the visible icon, which both this text and the list
        // rows treat as the signal to show real values. With no totalTJ the total reads "0".
        ivClose.setVisibility(View.GONE);
        ivOpen.setVisibility(View.VISIBLE);
        if (totalTJ != null) {
            tvTotal.setText(totalTJ.getCompany_currency_str() + " " + formatInteger(totalTJ.getTotal()) + "  ");
        }else{
            tvTotal.setText("0");
        }
        // notifyDataSetChanged makes every row run convert again and pick up the new icon state.
        // Before the first showApprovals there is no adapter to refresh.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_eye_open_free)
    void show() {
        // Masks the amounts by making ivClose the visible icon and setting the total to "****".
        // The rows redraw masked through the adapter refresh below.
        ivClose.setVisibility(View.VISIBLE);
        ivOpen.setVisibility(View.GONE);
        tvTotal.setText("****");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    private void setupScrollListeners() {
        ivTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is never removed, so it runs on every layout pass, re-reading
                // topHeight and replacing the scroll listener each time. Once unbind has nulled
                // the views, it does nothing.
                if (ivTop == null || scrollView == null) {
                    return;
                }
                topHeight = ivTop.getHeight();
                scrollView.setScrollViewListener(new GradationScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(GradationScrollView scrollView, int x,int y, int oldX,int oldY) {
                        // fade the title background in while the header image scrolls out
                        if (y <= 0) {
                            tvTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                        } else if (y > 0 && y <= topHeight) {
                            // For example, with topHeight 400 and y 100, scale is 0.25 and alpha
                            // 63.75, which is cast to 63. If topHeight is still 0, any y above 0
                            // fails the branch test and takes the opaque branch, so this division
                            // never sees zero.
                            float scale = (float) y / topHeight;
                            float alpha = (255 * scale);
                            tvTitle.setBackgroundColor(Color.argb((int) alpha,32, 140, 89));
                        } else {
                            tvTitle.setBackgroundColor(Color.argb(255, 32, 140, 89));
                        }
                    }
                });
            }
        });

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (refreshLayout != null) {
                    // Refresh is enabled only at scrollY 0. A downward drag while scrolled down
                    // therefore scrolls the content instead of starting a refresh.
                    refreshLayout.setEnabled(scrollView.getScrollY() == 0);
                }
            }
        });

    }

    @Override
    public void showApprovals(final DirectiorAppravalBean approvals) {
        tvSpStatus.setVisibility(View.GONE);
        // convert captures approvals to read its currency, which is shown upper-cased beside each
        // amount while ivOpen is visible. Otherwise the currency is hidden and the money shows
        // "****".
        adapter = new QuickAdapter<DirectiorAppravalBean.ListBean>(activity, R.layout.adapter_record_dorector) {
            @Override
            protected void convert(BaseAdapterHelper helper, DirectiorAppravalBean.ListBean item) {
                helper.setText(R.id.adapter_record_director_name, item.getUser_name());
                if (ivOpen.getVisibility() == View.VISIBLE) {
                    helper.setVisible(R.id.adapter_record_director_cur, true);
                    helper.setText(R.id.adapter_record_director_cur, approvals.getCurrency().toUpperCase());
                    helper.setText(R.id.adapter_record_director_money, formatTwoDecimals(item.getApproved()));
                } else {
                    helper.setVisible(R.id.adapter_record_director_cur, false);
                    helper.setText(R.id.adapter_record_director_money, "****");
                }

            }
        };
        adapter.clear();
        // show at most the first three entries
        if (approvals.getList().size() > 3) {
            // For example, five entries keep indices 0 to 2, and three or fewer are all added. A
            // null list throws here.
            adapter.add(approvals.getList().get(0));
            adapter.add(approvals.getList().get(1));
            adapter.add(approvals.getList().get(2));
        } else {
            adapter.addAll(approvals.getList());
        }
        nlvDirectoer.setAdapter(adapter);
        // Stops the spinner started by setupViews or by a pull.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // refreshLayout is null once the views are unbound, so a late refresh sends no request.
        if (refreshLayout != null){
            ((RecordPresenter)getPresenter()).loadApprovals();
        }
    }

    @Override
    public void showError(String hint) {
        // The list and total keep their previous contents, and only a toast with the hint and the
        // spinner stop happen here.
        SystemUtils.showShortToast(activity, hint);
        refreshLayout.setRefreshing(false);

    }
}
