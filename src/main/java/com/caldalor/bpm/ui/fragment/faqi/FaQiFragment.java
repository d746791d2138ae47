/*
 * Shows the user's submitted applications with two filter dropdowns, pull-to-refresh and paged
 * loading. loadData builds the adapter and presenter and requests the first page. It then inflates
 * the demo banner or the free-plan banner from a ViewStub, depending on the account package. Every
 * request goes through loadList, which records whether it is a load-more. The presenter answers on
 * showApplyList, which replaces or appends rows, or on showError, which undoes the page step for a
 * failed load-more. The dropdowns, the refresh gesture and RefreshListEvent all reset page to 1
 * and reload. Tapping a row opens an edit or detail screen chosen by its type and status.
 */
package com.caldalor.bpm.ui.fragment.faqi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.RvHomeAdapter;
import com.caldalor.bpm.bean.pro.TravelAndApprovalBean;
import com.caldalor.bpm.core.presenter.GetApplyListPresent;
import com.caldalor.bpm.core.view.IGetApplyListView;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.FABEvent;
import com.caldalor.bpm.event.RefreshListEvent;
import com.caldalor.bpm.interf.IChangeRoleListener;
import com.caldalor.bpm.ui.activity.caigou.CaiGouFaQiDetailActivity;
import com.caldalor.bpm.ui.activity.caigou.UpdateCaigouActivity;
import com.caldalor.bpm.ui.activity.loan.AddLoanActivity;
import com.caldalor.bpm.ui.activity.loan.LoanDetailActivity;
import com.caldalor.bpm.ui.activity.login.LoginActivity;
import com.caldalor.bpm.ui.activity.login.SplashActivity;
import com.caldalor.bpm.ui.activity.other.VersionActivity;
import com.caldalor.bpm.ui.activity.reimburse.EditReimburseActivity;
import com.caldalor.bpm.ui.activity.reimburse.ReimburseSPActivity;
import com.caldalor.bpm.ui.activity.travel.AddTravelActivity;
import com.caldalor.bpm.ui.activity.travel.TravelDetailActivity;
import com.caldalor.bpm.ui.fragment.BaseFragment;
import com.caldalor.bpm.utils.EmptyUtils;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.widget.CustomLoadMoreView;
import com.caldalor.bpm.widget.EmptyLayout;
import com.caldalor.bpm.widget.popwindow.MainSelectPopWindow;
import com.caldalor.library.utils.SystemUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FaQiFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.RequestLoadMoreListener, IGetApplyListView {

    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    @Bind(R.id.tv_change)
    TextView tvSwichRole;

    @Bind(R.id.refresh_apply)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.empty_apply)
    EmptyLayout emptyLayout;

    @Bind(R.id.rv_apply)
    RecyclerView rv;

    @Bind(R.id.vs_demo)
    ViewStub vsDemo;

    @Bind(R.id.vs_free)
    ViewStub vsFree;

    @Bind(R.id.tv_left)
    TextView tvLeft;

    @Bind(R.id.tv_main_right)
    TextView tvRight;

    @Bind(R.id.iv_left)
    ImageView ivLeft;

    @Bind(R.id.iv_main_right)
    ImageView ivRight;

    @Bind(R.id.ll_left)
    LinearLayout llLeft;

    @Bind(R.id.ll_right)
    LinearLayout llRight;

    @Bind(R.id.ll_line)
    LinearLayout llLine;

    @Bind(R.id.line_left)
    View lineLeft;

    @Bind(R.id.line_right)
    View lineRight;

    /**
     * Created in tryLoadData; every list request goes through it via loadList.
     */
    private GetApplyListPresent presenter;
    private RvHomeAdapter adapter;
    /**
     * Taken from each response's page info; onLoadMoreRequested stops asking for pages once page
     * reaches it.
     */
    private int totalPage = 0;
    /**
     * The page last requested, starting at 1. Load-more increments it before the request, and
     * showError decrements it if that request fails.
     */
    private int page = 1;
    /**
     * statusIndex and cateIndex hold the chosen popup position minus one, so -1 means position 0,
     * the 'all' row. Both are sent with every list request.
     */
    private int statusIndex = -1;
    private int cateIndex = -1;
    private int tabIndex = 0;
    /**
     * Loaded from string arrays in tryLoadData. At popup position 0 the label comes from the
     * quanbu string instead of these arrays.
     */
    private String[] cateNames;
    private String[] typeNames;
    private boolean firstLoad = true;
    private int pendingCount = 0;
    private int errorCount = 0;
    /**
     * Set by loadList on each call so that showError can tell a failed load-more from a failed
     * first page.
     */
    private boolean loadingMore = false;

    /**
     * Holds whichever dropdown was opened last; its onSelect callback dismisses it through this
     * field.
     */
    private MainSelectPopWindow popWindow;
    /**
     * Each is set only when its stub is inflated in loadData and stays null otherwise.
     */
    private VSDemoInflate demoInflate;
    private VSFreeInflate freeInflate;

    /**
     * Stores text in the arguments under the key faqi_fg.
     */
    public static FaQiFragment newInstance(String text) {
        FaQiFragment fragment = new FaQiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("faqi_fg", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_faqi;
    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber registers
     * twice. The matching unregister is in onDestroy.
     */
    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupRefreshWithList(rv, refreshLayout, this);
    }

    /**
     * tryLoadData runs first, so it reads vsDemo's visibility before either stub below is inflated
     * or hidden.
     */
    @Override
    protected void loadData() {
        tryLoadData();
        if (MealUtils.isDemo()) {
            // A ViewStub has a parent only until it is inflated, because inflate replaces it with
            // the inflated layout. The check stops a second call from inflating again, which would
            // throw.
            if (vsDemo.getParent() != null) {
                vsDemo.setLayoutResource(R.layout.layout_demo_header);
                demoInflate = new VSDemoInflate(vsDemo.inflate());
                // The role-switch text is shown only in demo mode.
                tvSwichRole.setVisibility(View.VISIBLE);
            }
        } else {
            // Accounts that are not in demo mode hide the demo stub and the role switch. They show
            // the free banner only on the free package.
            vsDemo.setVisibility(View.GONE);
            tvSwichRole.setVisibility(View.GONE);
            if (MealUtils.isFreePackage()) {
                if (vsFree.getParent() != null) {
                    vsFree.setLayoutResource(R.layout.layout_free_header);
                    freeInflate = new VSFreeInflate(vsFree.inflate());
                }
            } else {
                vsFree.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts a FABEvent carrying the title bar rather than opening a screen here; the event's
     * subscriber decides what happens.
     */
    @OnClick(R.id.iv_add_apply)
    void addApply() {
        EventBus.getDefault().post(new FABEvent(rlTitle));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Builds a fresh adapter and presenter on each call, so any earlier rows and load-more state
     * are dropped.
     */
    private void tryLoadData() {
        cateNames = getResources().getStringArray(R.array.menusListCates);
        typeNames = getResources().getStringArray(R.array.menusListTypes);
        adapter = new RvHomeAdapter(activity);
        adapter.setOnItemClickListener(this);
        // Attaching load-more to rv lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, rv);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        rv.setAdapter(adapter);
        presenter = new GetApplyListPresent(this);
        // Tells subscribers whether the demo stub is currently visible.
        if (vsDemo.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new EventMap.ClosedemoEvent(true));
        } else {
            EventBus.getDefault().post(new EventMap.ClosedemoEvent(false));
        }
        // Mode 1 replaces the rows; the page number sent is whatever the page field currently
        // holds.
        loadList(1);
    }

    /**
     * Mode 1 replaces the list and mode 2 appends a page. loadingMore is set before the request so
     * a failure can be told apart. For example, loadList(2) with page 3, statusIndex -1 and
     * cateIndex 0 asks for page 3 of the first category, with no status filter.
     */
    private void loadList(int mode) {
        loadingMore = mode == 2;
        presenter.loadApplyList(page, mode, statusIndex, cateIndex);
    }


    public FaQiFragment() {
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
     * totalPage is refreshed from every response, whatever the mode. Mode 1 replaces the rows and
     * shows the empty layout when the list is empty. Any other mode appends the rows, re-enables
     * load-more and clears the footer's loading state. In every case both the progress indicator
     * and the refresh spinner stop.
     */
    @Override
    public void showApplyList(TravelAndApprovalBean bean, int mode) {
        totalPage = bean.getPageInfo().getTotalPage();
        if (mode == 1) {
            if (bean.getList().size() > 0) {
                adapter.setNewData(bean.getList());
                adapter.notifyDataSetChanged();
                emptyLayout.hide();
            } else {
                // The empty list is still set so that rows from an earlier filter do not remain
                // under the empty layout.
                adapter.setNewData(bean.getList());
                EmptyUtils.showApplyEmpty(emptyLayout, activity);
            }
        } else {
            adapter.addData((Collection) bean.getList());
            adapter.notifyDataSetChanged();
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
        hideProgress();
        refreshLayout.setRefreshing(false);
    }

    /**
     * A first-page failure puts the error layout over the list. A load-more failure steps page
     * back and marks the footer as failed so the page can be retried.
     */
    @Override
    public void showError(String msg) {
        SystemUtils.showShortToast(activity, msg);
        hideProgress();
        refreshLayout.setRefreshing(false);
        // Example: a load-more of page 3 fails and page drops back to 2. When the footer is
        // retried, onLoadMoreRequested increments it and asks for page 3 again.
        if (loadingMore) {
            loadingMore = false;
            page--;
            adapter.loadMoreFail();
        } else {
            emptyLayout.showError();
        }
    }

    /**
     * The reload runs 500 ms later on a Handler bound to the calling thread's looper. page is
     * reset to 1 inside the delayed run, not when the gesture happens.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadList(1);
            }
        }, 500);
    }

    /**
     * Runs on the main thread because it touches views. Only events with type 0 show progress and
     * reload page 1; this fragment ignores other types.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshListEvent event) {
        if (event.type == 0) {
            showProgress();
            page = 1;
            loadList(1);
        }
    }

    /**
     * Pairs with the register in initView, so events stop reaching the fragment once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Highlights the arrow and underline, then opens the category popup under lineLeft. cateIndex
     * + 1 marks the current row, because position 0 is 'all'. Example: with cateIndex 2, row 3 is
     * marked; picking row 0 sets cateIndex to -1 and shows the quanbu label in the normal text
     * color.
     */
    @OnClick(R.id.ll_left)
    void selectLeft() {
        ivLeft.setImageResource(R.drawable.arrow_top_select);
        lineLeft.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        popWindow = new MainSelectPopWindow(getContext(), cateIndex + 1, Arrays.asList(cateNames), new MainSelectPopWindow.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                if (position == 0) {
                    tvLeft.setText(getResources().getString(R.string.quanbu));
                    tvLeft.setTextColor(getResources().getColor(R.color.normal_text_color));
                } else {
                    tvLeft.setText(cateNames[position]);
                    tvLeft.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                cateIndex = position - 1;
                popWindow.dismiss();
                ivLeft.setImageResource(R.drawable.arrow_bottom_normal);
                // An analytics event is recorded for each category pick.
                MobclickAgent.onEvent(activity, "all_type");
                showProgress();
                // Any new filter restarts at page 1 and replaces the rows.
                page = 1;
                loadList(1);
            }
        }, 2);
        popWindow.showAsDropDown(lineLeft);
        // The dismiss listener restores the arrow and the underline color, whether the popup
        // closes through a pick or any other way.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivLeft.setImageResource(R.drawable.arrow_bottom_normal);
                lineLeft.setBackgroundColor(getResources().getColor(R.color.line_bg));
            }
        });
    }

    /**
     * Works like selectLeft but for the status filter. statusIndex + 1 marks the current row, and
     * a pick stores position - 1, shows progress and reloads from page 1.
     */
    @OnClick(R.id.ll_right)
    void selectRight() {

        ivRight.setImageResource(R.drawable.arrow_top_select);
        lineRight.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        popWindow = new MainSelectPopWindow(getContext(), statusIndex + 1, Arrays.asList(typeNames), new MainSelectPopWindow.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                if (position == 0) {
                    tvRight.setText(getResources().getString(R.string.quanbu));
                    tvRight.setTextColor(getResources().getColor(R.color.normal_text_color));
                } else {
                    tvRight.setText(typeNames[position]);
                    tvRight.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                statusIndex = position - 1;
                ivRight.setImageResource(R.drawable.arrow_bottom_normal);
                MobclickAgent.onEvent(activity, "all_status");
                // Here the arrow is reset before dismiss, the reverse of selectLeft; the dismiss
                // listener then resets the arrow and underline either way.
                popWindow.dismiss();
                showProgress();
                page = 1;
                loadList(1);
            }
        }, 2);
        popWindow.showAsDropDown(lineRight);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivRight.setImageResource(R.drawable.arrow_bottom_normal);
                lineRight.setBackgroundColor(getResources().getColor(R.color.line_bg));
            }
        });
    }

    /**
     * Runs 100 ms later. Pull-to-refresh is disabled only while this block decides and sends the
     * request, not until the response arrives. Example: with totalPage 3, page 2 becomes 3 and is
     * requested in mode 2; at page 3 the footer is switched to its end state.
     */
    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setEnabled(false);
                if (page >= totalPage) {
                    // Passing false to loadMoreEnd keeps the end footer visible instead of hiding
                    // it.
                    adapter.loadMoreEnd(false);
                } else {
                    page++;
                    loadList(2);
                }
                refreshLayout.setEnabled(true);
            }
        }, 100);
    }

    /**
     * Passes the row's type id, status, last value and tab_type 1 to the next screen. Types 0 to 3
     * each map to a pair of screens: status 0 opens the first one through openActivityWithBundle,
     * and any other status opens the detail screen with a shared-element transition. Rows with any
     * other type do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TravelAndApprovalBean.ListBean bean = (TravelAndApprovalBean.ListBean) adapter.getItem(position);
        // A null item means there is no row to open, so the click is ignored.
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getType_id());
            bundle.putInt("list_status", bean.getStatus());
            bundle.putInt("last", bean.getLast());
            bundle.putInt("tab_type", 1);
            switch (bean.getType()) {
                case 0:
                    if (bean.getStatus() == 0) {
                        openActivityWithBundle(AddTravelActivity.class, false, bundle);
                    } else {
                        Intent intent = new Intent(activity, TravelDetailActivity.class);
                        intent.putExtras(bundle);
                        // Pairs the tapped row's ll_container with the shared transition name so
                        // the detail screen can animate from that row.
                        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container),
                                activity.getString(R.string.scrollview_detail_transitionName))).toBundle());
                    }
                    break;
                case 1:
                    if (bean.getStatus() == 0) {
                        openActivityWithBundle(EditReimburseActivity.class, false, bundle);
                    } else {
                        Intent intent = new Intent(activity, ReimburseSPActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container),
                                activity.getString(R.string.scrollview_detail_transitionName))).toBundle());
                    }
                    break;
                case 2:
                    if (bean.getStatus() == 0) {
                        // Only type 2's status-0 screen also receives show = true.
                        bundle.putBoolean("show", true);
                        openActivityWithBundle(UpdateCaigouActivity.class, false, bundle);
                    } else {
                        Intent intent = new Intent(activity, CaiGouFaQiDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container),
                                activity.getString(R.string.scrollview_detail_transitionName))).toBundle());
                    }
                    break;
                case 3:
                    if (bean.getStatus() == 0) {
                        openActivityWithBundle(AddLoanActivity.class, false, bundle);
                    } else {
                        Intent intent = new Intent(activity, LoanDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(view.findViewById(R.id.ll_container),
                                activity.getString(R.string.scrollview_detail_transitionName))).toBundle());
                    }
                    break;
            }
        }
    }

    /**
     * Opens the role dialog. A completed role change hides progress and calls openActivityFinish
     * with SplashActivity; a selection only toasts the role name and hides progress.
     */
    @OnClick(R.id.tv_change)
    void swichRole() {
        showRoleDialog(new IChangeRoleListener() {
            @Override
            public void onRoleChanged() {
                hideProgress();
                openActivityFinish(SplashActivity.class, true);
            }

            @Override
            public void onRoleSelected(String role_name) {
                SystemUtils.showShortToast(activity, role_name);
                hideProgress();
            }
        });
    }

    /**
     * Holds the demo banner's click handlers. As an inner class it can reach the fragment's vsDemo
     * and activity.
     */
    public class VSDemoInflate {

        public VSDemoInflate(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Asks for confirmation first; only the positive button sets vsDemo to GONE. On an
         * inflated stub that setting is passed on to the inflated banner.
         */
        @OnClick(R.id.tv_demo_header_close)
        void close() {
            new MaterialDialog.Builder(activity).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    vsDemo.setVisibility(View.GONE);
                }
            }).content(getResources().getString(R.string.close_demo))
                    .positiveText(R.string.queding)
                    .negativeText(R.string.cancel)
                    .show();
        }

        @OnClick(R.id.tv_demo_try)
        void goReg() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("try", true);
            openActivityWithBundle(LoginActivity.class, false, bundle);
        }

    }

    /**
     * Holds the free banner's version text and its two click handlers.
     */
    public class VSFreeInflate {

        @Bind(R.id.tv_more_version)
        TextView tvVersion;

        public VSFreeInflate(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tv_more_version)
        void hintClick() {
            openActivity(VersionActivity.class);
        }

        /**
         * Sets GONE on the stub, which passes the change on to the inflated free banner; no
         * confirmation is asked, unlike the demo banner.
         */
        @OnClick(R.id.tv_free_header_close)
        void hide() {
            vsFree.setVisibility(View.GONE);
        }
    }


}
