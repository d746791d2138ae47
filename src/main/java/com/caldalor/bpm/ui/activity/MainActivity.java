/*
 * Runs the app's main screen: a pager of fragments chosen by job type and package, switched
 * through a custom bottom tab bar. Alongside it sit a start-side drawer listing companies fetched
 * from the server and an operate bar used for batch approval. onCreate sets up the locale, event
 * bus, permissions, shortcuts and push alias. initTabs then builds the fragment list, whose index
 * order selectTab and selectObserverTab rely on, and defers loadCompanies, which builds the drawer
 * through setupDrawer and setupCompanyList. Other screens steer the activity by posting EventBus
 * events, and company choices go back out as SelectCompanyEvent. The static instance holds the
 * latest activity and is the Context for most calls.
 */
package com.caldalor.bpm.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.bpm.R;
import com.caldalor.bpm.adapter.MainFragmentAdapter;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.base.BaseActivity;
import com.caldalor.bpm.bean.BaseRequestModel;
import com.caldalor.bpm.bean.pro.AgencyCompanyBean;
import com.caldalor.bpm.bean.pro.SubCompany;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.event.BatchSpEvent;
import com.caldalor.bpm.event.EventMap;
import com.caldalor.bpm.event.FABEvent;
import com.caldalor.bpm.event.MainBoHuiEvent;
import com.caldalor.bpm.http.Api.BossApi;
import com.caldalor.bpm.http.HttpControl;
import com.caldalor.bpm.http.HttpResultSubscriber;
import com.caldalor.bpm.http.TransformUtils;
import com.caldalor.bpm.manage.UserManager;
import com.caldalor.bpm.service.UpdateService;
import com.caldalor.bpm.ui.activity.caigou.AddCaiGouActivity;
import com.caldalor.bpm.ui.activity.expense.AddExpenseListActivity;
import com.caldalor.bpm.ui.activity.loan.AddLoanActivity;
import com.caldalor.bpm.ui.activity.reimburse.AddApplyBXActivity;
import com.caldalor.bpm.ui.activity.travel.AddTravelActivity;
import com.caldalor.bpm.ui.fragment.WriteFragment;
import com.caldalor.bpm.ui.fragment.faqi.FaQiFragment;
import com.caldalor.bpm.ui.fragment.me.MeFragment;
import com.caldalor.bpm.ui.fragment.sp.FirstShenPiFragment;
import com.caldalor.bpm.ui.fragment.tongji.InvestorFragment;
import com.caldalor.bpm.ui.fragment.tongji.ManagerFragment;
import com.caldalor.bpm.ui.fragment.tongji.NewBossFragment;
import com.caldalor.bpm.ui.fragment.tongji.NewFreeFragment;
import com.caldalor.bpm.ui.fragment.tongji.TeamMemberFragment;
import com.caldalor.bpm.utils.LanguageUtil;
import com.caldalor.bpm.utils.MealUtils;
import com.caldalor.bpm.utils.NotificationsUtils;
import com.caldalor.bpm.utils.StatusBarUtil;
import com.caldalor.bpm.widget.NoScrollViewPager;
import com.caldalor.bpm.widget.dialog.ServiceDialog;
import com.caldalor.bpm.widget.popwindow.AddApplyPopWindow;
import com.caldalor.library.sp.MySP;
import com.caldalor.library.utils.SystemUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own pop window listener. The AddApplyPopWindow created in showPop reports the chosen
 * entry to onPopItemClick.
 */
public class MainActivity extends BaseActivity implements AddApplyPopWindow.OnPopItemClickListener {

    @Bind(R.id.drawer_main)
    DrawerLayout drawerLayout;
    @Bind(R.id.iv_tab_me_o)
    ImageView ivTabMeO;
    @Bind(R.id.tv_tab_me_o)
    TextView tvMeO;
    @Bind(R.id.rl_tab_me_o)
    RelativeLayout rlMeO;
    @Bind(R.id.iv_tab_tongji_o)
    ImageView ivTabTJO;
    @Bind(R.id.tv_tab_tongji_o)
    TextView tvTJO;
    @Bind(R.id.rl_tab_tj_o)
    RelativeLayout rlTJO;
    @Bind(R.id.iv_tab_tongji)
    ImageView ivTabTJ;
    @Bind(R.id.tv_tab_tongji)
    TextView tvTJ;
    @Bind(R.id.rl_tab_tj)
    RelativeLayout rlTJ;
    @Bind(R.id.ll_bottom_tab_observer)
    LinearLayout llBottomOb;
    @Bind(R.id.ll_bottom_tab)
    LinearLayout llBottom;
    @Bind(R.id.lv_drawer_com)
    ListView lvCom;
    /**
     * This icon sits in the drawer header. Tapping it swaps in another drawable and rebuilds the
     * company list from the same bean.
     */
    private ImageView headerLeft;
    /**
     * 左上角公司列表选择
     **/
    private QuickAdapter<SubCompany> companyAdapter;
    /**
     * Shows the name of whichever company or subcompany was last marked current, whether by
     * setupDrawer or by a click.
     */
    private TextView drawerTitle;
    /**
     * showPop creates a new window for each FABEvent. onPopItemClick dismisses it, so that method
     * relies on showPop having run first.
     */
    private AddApplyPopWindow popWindow;
    @Bind(R.id.rl_tab_shenpi)
    RelativeLayout rlSp;
    @Bind(R.id.rl_tab_write)
    RelativeLayout rlWrite;

    @Bind(R.id.rl_tab_me)
    RelativeLayout rlMe;
    @Bind(R.id.iv_tab_faqi)
    ImageView ivTabFaqi;
    @Bind(R.id.iv_tab_shenpi)
    ImageView ivTabShenpi;
    @Bind(R.id.iv_tab_write)
    ImageView ivTabWrite;
    @Bind(R.id.iv_tab_me)
    ImageView ivTabMe;
    @Bind(R.id.tv_tab_faqi)
    TextView tvFaqi;
    @Bind(R.id.tv_tab_shenpi)
    TextView tvShenpi;
    @Bind(R.id.tv_tab_write)
    TextView tvWrite;
    @Bind(R.id.tv_tab_me)
    TextView tvMe;
    @Bind(R.id.container)
    NoScrollViewPager llContainer;
    @Bind(R.id.rl_tab_faqi)
    RelativeLayout rlFaqi;

    /**
     * Both colours are resolved once in initTabs. Every tab method reads them, so initTabs must
     * run before any selectTab call.
     */
    private int selectedColor, unselectedColor;

    private WriteFragment writeFragment;
    private MeFragment meFragment;
    private FaQiFragment faqiFragment;
    private FirstShenPiFragment shenpiFragment;
    /**
     * The list index of each fragment is the page number passed to setCurrentItem. Observers get 0
     * statistics and 1 me. Everyone else gets 0 faqi, 1 shenpi, 2 a role statistics page, 3 write
     * and 4 me.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private PushAgent pushAgent;

    /**
     * onPopItemClick puts one of these under the "travel_flag" extra: 1000 when opening the travel
     * form, 1001 when opening the reimbursement form.
     */
    public static int TRAVEL_FLAG = 1000, REIMBURSE_FLAG = 1001;
    @Bind(R.id.ll_operate)
    LinearLayout llOperate;
    private InvestorFragment investorFragment;
    /**
     * Stays false until the statistics tab is first selected. After that, choosing any other tab
     * resets the padding and repaints the status bar, undoing the translucent bar that the
     * statistics tab sets.
     */
    private boolean tabSwitched = false;
    /**
     * Reassigned on every onCreate and used as the Context for dialogs, analytics, adapters and
     * toasts.
     */
    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is applied before the layout is inflated on the next line, so the inflated
        // views pick up the chosen language.
        if (!LanguageUtil.isCurrentLocale()) {
            LanguageUtil.applyLocale(this);
        }
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        // Binding needs the content view already set, so it must come after setContentView.
        ButterKnife.bind(this);
        // EventBus rejects a second registration of the same subscriber, hence the check.
        // onDestroy unregisters with the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        instance = this;
        new UpdateService(instance).checkUpdate(false);
        // The returned permission results are ignored. The request only prompts the user and does
        // not gate any later step.
        new RxPermissions(this).requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                    }
                });
        // ShortcutManager exists only from API 25, which is why createShortcuts is called only on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            createShortcuts();
        }
        StatusBarUtil.setTranslucentForDrawerLayout(this, drawerLayout, 0);
        // The Handler is bound to the main looper, so the notification dialog appears on the UI
        // thread 5000 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationsUtils.showNotificationDialog(instance);
            }
        }, 5000);
        //友盟消息推送
        PushAgent.getInstance(this).onAppStart();
        pushAgent = PushAgent.getInstance(this);
        UserBean userBean = AppManage.getInstance().getCurrentUser();
        if (userBean != null) {
            if (!TextUtils.isEmpty(userBean.getUid())) {
                // Registers the user's uid as a push alias of type "appMsg" so pushes can target
                // this user. No alias is set when there is no user or the uid is empty.
                pushAgent.addAlias(userBean.getUid(), "appMsg", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        Log.e("aaa", s);
                    }
                });
                Log.e("alias", userBean.getUid());
            }
        }
        // The service dialog appears only on the first launch. The flag is cleared at once, so
        // later launches skip it.
        if (MySP.isFirstStart(instance)) {
            new ServiceDialog(this).show();
            MySP.setFirstStart(this, false);
        }
        // Runs last, because it needs the bound views and the current user's job type.
        initTabs();
    }

    private void initTabs() {
        selectedColor = getResources().getColor(R.color.colorPrimary);
        unselectedColor = getResources().getColor(R.color.unsel_tab_color);
        // Job types 5 and 6 take the observer branch. Types 0 to 3 choose the statistics page at
        // index 2.
        int jobType = AppManage.getInstance().getJobType();
        if (jobType == 5 || jobType == 6) {//观察者角色
            meFragment = MeFragment.newInstance("me_fg");
            // Observers get exactly two pages: the free statistics page on the free package,
            // otherwise the investor page, followed by me.
            if (MealUtils.isFreePackage()) {
                NewFreeFragment freeFragment = NewFreeFragment.newInstance("new_free");
                fragments.add(freeFragment);
            } else {
                investorFragment = InvestorFragment.newInstance("iinvestor");
                fragments.add(investorFragment);
            }
            fragments.add(meFragment);
        } else {
            faqiFragment = FaQiFragment.newInstance("faqi_fg");
            shenpiFragment = FirstShenPiFragment.newInstance("shenpi_fg");
            writeFragment = WriteFragment.newInstance("write_fg");
            meFragment = MeFragment.newInstance("me_fg");
            // Fixed insert positions pin faqi to page 0 and shenpi to page 1, which selectTab's
            // case numbers assume.
            fragments.add(0, faqiFragment);
            fragments.add(1, shenpiFragment);
            switch (jobType) {
                case 0:
                    TeamMemberFragment memberFragment = TeamMemberFragment.newInstance("team_member");
                    fragments.add(2, memberFragment);
                    break;
                case 1:
                    addRoleFragments(fragments);
                    break;
                case 2:
                    ManagerFragment managerFragment = ManagerFragment.newInstance("manager");
                    fragments.add(2, managerFragment);
                    break;
                case 3:
                    addRoleFragments(fragments);
                    break;
            }
            // add(3, …) needs three entries already in the list. The switch supplies the third one
            // for job types 0 to 3.
            fragments.add(3, writeFragment);
            fragments.add(4, meFragment);
        }
        MainFragmentAdapter mainFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), fragments);
        llContainer.setAdapter(mainFragmentAdapter);
        // With five pages and a limit of 4, every page stays alive once created, so
        // adjustStatusBarPadding usually finds a fragment view to pad.
        llContainer.setOffscreenPageLimit(4);
        llContainer.setPagingEnabled(false);
        // Decides which of the two bottom bars is shown, and with it which tab selector is used
        // for the first page.
        if (UserManager.isInvestorOrMember()) {
            llBottom.setVisibility(View.GONE);
            llBottomOb.setVisibility(View.VISIBLE);
            selectObserverTab(0);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            llBottomOb.setVisibility(View.GONE);
            // On KitKat a tab is always selected explicitly: 2 for privileged job types, else 0.
            // On other versions only privileged users get selectTab(2), and the rest keep the
            // pager's default first page with the bar colours as inflated.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                if (UserManager.isPrivilegedJobType()) {
                    selectTab(2);
                } else {
                    selectTab(0);
                }
            } else {
                if (UserManager.isPrivilegedJobType()) {
                    selectTab(2);
                }
            }
        }
        // Posting delays the company request and the drawer setup until the current main-thread
        // message, and so onCreate, has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.loadCompanies();
            }
        });
    }

    /**
     * 根据套餐动态添加fragment
     */
    private void addRoleFragments(List<Fragment> fragments) {
        // Each case puts a fragment at index 2. Free only gives NewFree; professional only, or
        // neither, gives NewBoss. If both checks hold, NewBoss is inserted ahead of NewFree.
        if (MealUtils.isFreePackage()) {//免费版
            NewFreeFragment freeFragment = NewFreeFragment.newInstance("new_free");
            fragments.add(2, freeFragment);
        }

        if (MealUtils.isProfessional()) {
            NewBossFragment bossFragment2 = NewBossFragment.newInstance("boss");
            fragments.add(2, bossFragment2);
        } else if (!MealUtils.isFreePackage()) {
            NewBossFragment bossFragment3 = NewBossFragment.newInstance("boss");
            fragments.add(2, bossFragment3);
        }
    }

    /**
     * Builds the drawer header and the company list from the server bean, then ties the drawer's
     * lock mode to the visible page.
     */
    private void setupDrawer(final AgencyCompanyBean companyBean) {
        if (MealUtils.isFreePackage()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // The header is inflated against lvCom without attaching it, so it gets ListView layout
        // params. Once added, it takes list position 0.
        View v = LayoutInflater.from(this).inflate(R.layout.layout_main_drawer, lvCom, false);
        drawerTitle = (TextView) v.findViewById(R.id.tv_draw_title);
        headerLeft = (ImageView) v.findViewById(R.id.iv_header_left);
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A header icon tap rebuilds the whole adapter from the same bean list, which also
                // redraws the current highlights.
                headerLeft.setImageResource(R.drawable.icon_drawer_com1);
                setupCompanyList(companyBean.list);
            }
        });
        // The first company is marked current and named in the title, matching the
        // SelectCompanyEvent that loadCompanies posts for it.
        if (companyBean == null || companyBean.list.size() < 1) {
        } else {
            companyBean.list.get(0).setCurrent(true);
            drawerTitle.setText(companyBean.list.get(0).getCompany_name());
        }
        // The header is added before setupCompanyList sets the adapter. Older ListView versions
        // accept headers only before an adapter is set.
        lvCom.addHeaderView(v);
        setupCompanyList(companyBean.list);
        llContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On the free package the drawer stays locked closed on every page.
                if (MealUtils.isFreePackage()) {//免费版
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    return;
                }
                // Page 2 is the role statistics page, where the drawer unlocks only for job types
                // 1 and 3. For example, type 2 on page 2 is locked. Off page 2, only type 5
                // unlocks it, which covers its statistics page at index 0.
                if (position == 2) {
                    if (AppManage.getInstance().getJobType() != 3 && AppManage.getInstance().getJobType() != 1) {
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    } else {
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    }
                } else {
                    if (AppManage.getInstance().getJobType() == 5) {//观察者
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    } else {
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Calls the page-2 fragment's onResume directly when it is selected, so the
                // statistics page refreshes each time it is shown while the pager keeps it alive.
                if (position == 2)
                    fragments.get(2).onResume();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupCompanyList(final List<SubCompany> companies) {
        // A fresh adapter is made on each call. Its anonymous subclass reads the inherited data
        // list, which the click handlers change in place.
        companyAdapter = new QuickAdapter<SubCompany>(instance, R.layout.adapter_company_parent) {
            @Override
            protected void convert(BaseAdapterHelper helper, final SubCompany subCompany) {
                helper.setText(R.id.tv_adapter_company_parent, subCompany.getCompany_name());
                // Black text marks the current parent company and white marks the others.
                // notifyDataSetChanged redraws these colours after a change.
                if (subCompany.isCurrent()) {
                    helper.setTextColor(R.id.tv_adapter_company_parent, getResources().getColor(android.R.color.black));
                } else {
                    helper.setTextColor(R.id.tv_adapter_company_parent, getResources().getColor(R.color.white));
                }
                LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll);
                // Rows are recycled, so the child container is emptied before it is filled again.
                // Otherwise subcompanies from an earlier row would pile up.
                linearLayout.removeAllViews();//删除视图
                // Each child view receives the adapter's list and this row's position, so its
                // click handler can reach the same subcompany entry.
                for (int i = 0; i < subCompany.getSubcompany().size(); i++) {
                    //代表有子公司
                    View view = createChildView(subCompany, i, data, helper.getPosition());
                    linearLayout.addView(view);
                }
                // A parent click clears the current flag on every company and subcompany, then
                // marks only this row. At most one entry is highlighted.
                helper.setOnClickListener(R.id.tv_adapter_company_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (SubCompany bean : data) {
                            bean.setCurrent(false);
                            for (SubCompany child : bean.getSubcompany()) {
                                child.setCurrent(false);
                            }
                        }
                        // helper.getPosition is the adapter position and does not count the
                        // header, so it indexes data directly.
                        data.get(helper.getPosition()).setCurrent(true);
                        drawerTitle.setText(subCompany.getCompany_name());
                        companyAdapter.notifyDataSetChanged();
                        drawerLayout.closeDrawers();
                        EventBus.getDefault().post(new EventMap.SelectCompanyEvent(subCompany));
                    }
                });
            }
        };
        companyAdapter.addAll(companies);
        lvCom.setAdapter(companyAdapter);
        // Item positions include the header at 0, which is ignored, and the rest shift by one. For
        // example, i = 3 selects companies index 2.
        lvCom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) return;
                for (SubCompany bean : companies) {
                    bean.setCurrent(false);
                }
                companies.get(i - 1).setCurrent(true);
                drawerTitle.setText(companies.get(i - 1).getCompany_name());
                companyAdapter.notifyDataSetChanged();
                drawerLayout.closeDrawers();
                EventBus.getDefault().post(new EventMap.SelectCompanyEvent(companies.get(i - 1)));
            }
        });
    }

    /**
     * Makes one subcompany row. Its background shows whether that subcompany is current, and a
     * click marks it current and broadcasts it.
     */
    private View createChildView(final SubCompany parent, final int index, final List<SubCompany> companies, final int parentIndex) {
        View view = LayoutInflater.from(instance).inflate(R.layout.adapter_company_child, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_adapter_company_child);
        if (parent.getSubcompany().get(index).isCurrent()) {
            tv.setBackgroundColor(getResources().getColor(R.color.tab_top_text_1));
        } else {
            tv.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (parent.getSubcompany() != null && parent.getSubcompany().get(index) != null)
            tv.setText(parent.getSubcompany().get(index).getCompany_name());
        // The tag records the subcompany's index within its parent.
        view.setTag(index);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All flags across the whole tree are cleared first. parentIndex and index then
                // mark exactly one subcompany.
                for (SubCompany bean : companies) {
                    bean.setCurrent(false);
                    for (SubCompany child : bean.getSubcompany()) {
                        child.setCurrent(false);
                    }
                }
                companies.get(parentIndex).getSubcompany().get(index).setCurrent(true);
                if (companies.get(parentIndex) != null && companies.get(parentIndex).getSubcompany() != null && companies.get(parentIndex).getSubcompany().get(index) != null)
                    drawerTitle.setText(companies.get(parentIndex).getSubcompany().get(index).getCompany_name());
                companyAdapter.notifyDataSetChanged();
                drawerLayout.closeDrawers();
                // The subcompany is taken from the captured parent, which is the same object the
                // adapter data holds at parentIndex.
                EventBus.getDefault().post(new EventMap.SelectCompanyEvent(parent.getSubcompany().get(index)));
            }
        });
        return view;
    }

    /**
     * Each tab handler pairs a page index for selectTab with an analytics event name. goWrite, for
     * example, shows page 3 and logs "tab_expense".
     */
    @OnClick(R.id.ll_tab_faqi)
    void goFaqi() {
        selectTab(0);
        MobclickAgent.onEvent(instance, "tab_apply");
    }

    @OnClick(R.id.ll_tab_shenpi)
    void goShenpi() {
        selectTab(1);
        MobclickAgent.onEvent(instance, "tab_shenpi");
    }

    @OnClick(R.id.ll_tab_write)
    void goWrite() {
        selectTab(3);
        MobclickAgent.onEvent(instance, "tab_expense");
    }

    @OnClick(R.id.ll_tab_me)
    void goMe() {
        selectTab(4);
        MobclickAgent.onEvent(instance, "tab_me");
    }

    /**
     * The observer bar has only two pages. Me is page 1 here, against page 4 in the regular bar.
     */
    @OnClick(R.id.ll_tab_me_o)
    void goMeO() {
        selectObserverTab(1);
        MobclickAgent.onEvent(instance, "tab_me");
    }

    @OnClick(R.id.ll_tab_tongji)
    void goTj() {
        selectTab(2);
        MobclickAgent.onEvent(instance, "tab_tongji");
    }

    @OnClick(R.id.ll_tab_tongji_o)
    void goTjO() {
        selectObserverTab(0);
        MobclickAgent.onEvent(instance, "tab_tongji");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Maps the pop entry to a form activity. Entries 2 and 5 both open the expense list, and they
     * log no analytics event.
     */
    @Override
    public void onPopItemClick(View v, int pos) {
        Intent i = new Intent();
        switch (pos) {
            case 0://采购
                i.setClass(instance, AddCaiGouActivity.class);
                MobclickAgent.onEvent(instance, "add_fukuan");
                break;
            case 1://借款
                i.setClass(instance, AddLoanActivity.class);
                MobclickAgent.onEvent(instance, "add_loan");
                break;
            case 2://费用
                i.setClass(instance, AddExpenseListActivity.class);
                break;
            case 3://差旅
                i.setClass(instance, AddTravelActivity.class);
                i.putExtra("travel_flag", TRAVEL_FLAG);
                MobclickAgent.onEvent(instance, "add_travel");
                break;
            case 4://报销
                i.setClass(instance, AddApplyBXActivity.class);
                i.putExtra("travel_flag", REIMBURSE_FLAG);
                MobclickAgent.onEvent(instance, "add_reimburse");
                break;
            case 5://费用
                i.setClass(instance, AddExpenseListActivity.class);
                break;
        }
        // The window is dismissed after the activity starts, so returning from the form shows the
        // main screen without the pop.
        startActivity(i);
        popWindow.dismiss();
    }

    @Override
    public void onPopClosed() {

    }

    /**
     * Resets every regular tab to unselected, then highlights the requested one and shows its page
     * without animation. Cases 0 to 4 follow the fragment order built in initTabs.
     */
    public void selectTab(int page) {
        resetTabColors();
        switch (page) {
            case 0:
                // Only after the statistics tab has been shown does this page get the status bar
                // padding and the new_green bar colour.
                if (tabSwitched) {
                    llContainer.setPadding(0, 0, 0, 0);
                    adjustStatusBarPadding(faqiFragment);
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.new_green), 0);
                }
                rlFaqi.setBackgroundColor(getResources().getColor(R.color.tab_selected));
                tvFaqi.setTextColor(selectedColor);
                ivTabFaqi.setImageResource(R.drawable.sel_apply);
                llContainer.setCurrentItem(0, false);
                break;
            case 1:
                if (tabSwitched) {
                    llContainer.setPadding(0, 0, 0, 0);
                    adjustStatusBarPadding(shenpiFragment);
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.new_green), 0);
                }
                rlSp.setBackgroundColor(getResources().getColor(R.color.tab_selected));
                tvShenpi.setTextColor(selectedColor);
                ivTabShenpi.setImageResource(R.drawable.sel_approval);
                llContainer.setCurrentItem(1, false);
                break;
            case 2:
                // Selecting statistics sets tabSwitched and makes the status bar translucent over
                // the page. Any later switch away then repaints the bar.
                tabSwitched = true;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    llContainer.setPadding(0, 0, 0, 0);
                }
                StatusBarUtil.setTranslucentForView(this, null);
                tvTJ.setTextColor(selectedColor);
                rlTJ.setBackgroundColor(getResources().getColor(R.color.tab_selected));
                ivTabTJ.setImageResource(R.drawable.sel_data);
                llContainer.setCurrentItem(2, false);
                break;
            case 3:
                if (tabSwitched) {
                    llContainer.setPadding(0, 0, 0, 0);
                    adjustStatusBarPadding(writeFragment);
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.new_green), 0);
                }
                rlWrite.setBackgroundColor(getResources().getColor(R.color.tab_selected));
                tvWrite.setTextColor(selectedColor);
                ivTabWrite.setImageResource(R.drawable.sel_record);
                llContainer.setCurrentItem(3, false);
                break;
            case 4:
                if (tabSwitched) {
                    llContainer.setPadding(0, 0, 0, 0);
                    adjustStatusBarPadding(meFragment);
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.new_green), 0);
                }
                rlMe.setBackgroundColor(getResources().getColor(R.color.tab_selected));
                tvMe.setTextColor(selectedColor);
                ivTabMe.setImageResource(R.drawable.sel_user);
                llContainer.setCurrentItem(4, false);
                break;
        }
    }

    /**
     * Works like selectTab for the two-page observer layout: page 0 is statistics and page 1 is
     * me.
     */
    public void selectObserverTab(int page) {
        resetObserverTabColors();
        switch (page) {
            case 0:
                tabSwitched = true;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    llContainer.setPadding(0, 0, 0, 0);
                }
                StatusBarUtil.setTranslucentForView(this, null);
                tvTJO.setTextColor(selectedColor);
                rlTJO.setBackgroundColor(getResources().getColor(R.color.tab_selected));
                ivTabTJO.setImageResource(R.drawable.sel_data);
                llContainer.setCurrentItem(0, false);
                break;
            case 1:
                if (tabSwitched) {
                    llContainer.setPadding(0, 0, 0, 0);
                    adjustStatusBarPadding(meFragment);
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.new_green), 0);
                }
                rlMeO.setBackgroundColor(getResources().getColor(R.color.tab_selected));
                tvMeO.setTextColor(selectedColor);
                ivTabMeO.setImageResource(R.drawable.sel_user);
                llContainer.setCurrentItem(1, false);
                break;
        }
    }

    /**
     * Sets the text, icon and background of every regular tab to unselected, so selectTab only has
     * to highlight one.
     */
    private void resetTabColors() {
        tvFaqi.setTextColor(unselectedColor);
        tvShenpi.setTextColor(unselectedColor);
        tvWrite.setTextColor(unselectedColor);
        tvMe.setTextColor(unselectedColor);
        tvTJ.setTextColor(unselectedColor);
        ivTabTJ.setImageResource(R.drawable.unsel_data);
        ivTabFaqi.setImageResource(R.drawable.unsel_apply);
        ivTabShenpi.setImageResource(R.drawable.unsel_approval);
        ivTabWrite.setImageResource(R.drawable.unsel_record);
        ivTabMe.setImageResource(R.drawable.unsel_user);
        rlFaqi.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        rlSp.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        rlTJ.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        rlWrite.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        rlMe.setBackgroundColor(getResources().getColor(R.color.tab_normal));
    }

    private void resetObserverTabColors() {
        tvMeO.setTextColor(unselectedColor);
        tvTJO.setTextColor(unselectedColor);
        ivTabTJO.setImageResource(R.drawable.unsel_data);
        ivTabMeO.setImageResource(R.drawable.unsel_user);
        rlTJO.setBackgroundColor(getResources().getColor(R.color.tab_normal));
        rlMeO.setBackgroundColor(getResources().getColor(R.color.tab_normal));
    }

    /**
     * The flag is static, so it belongs to the class rather than to one activity. It is set on the
     * main thread and cleared by the Timer's own thread.
     */
    private static Boolean exitPending = false;

    /**
     * Back presses go to the double-press exit. Returning false leaves the key unconsumed, but
     * onBackPressed is empty, so Back never just closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnDoubleBack();
        }
        return false;//继续执行后续的操作
    }

    /**
     * A first press shows a toast and opens a 3000 ms window. For example, presses at 0 s and 2 s
     * finish the activity and end the process, while presses at 0 s and 4 s only show the toast
     * twice.
     */
    private void exitOnDoubleBack() {
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, getResources().getString(R.string.click_to_exit), Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 3000);
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Left empty so the default finish on Back does not run. Leaving is handled only by
     * exitOnDoubleBack.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 根据状态栏高度重置paddingTop
     */
    public void adjustStatusBarPadding(Fragment fragment) {
        // Moves the status bar inset from the activity's root layout to the given fragment. The
        // root's top padding is cleared, and the fragment's view is padded by the status bar
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获得视图
            View mContentView = findViewById(Window.ID_ANDROID_CONTENT);
            if (mContentView != null) {
                //获取view容器
                ViewGroup parent = (ViewGroup) mContentView;
                // The first child of the content frame is the root of activity_main. It is cast to
                // ViewGroup.
                ViewGroup child = (ViewGroup) parent.getChildAt(0);
                int paddingTop = child.getPaddingTop();
                if (paddingTop != 0) child.setPadding(0, 0, 0, 0);
            }
            //获取根视图
            if (fragment != null && fragment.getView() != null) {
                // Only the top padding is set here, and any other padding on the fragment's root
                // is replaced by 0.
                fragment.getView().setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters so EventBus stops delivering to a destroyed activity. The check mirrors the
        // registration in onCreate.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPop(FABEvent event) {
        MobclickAgent.onEvent(instance, "home_add");
        popWindow = new AddApplyPopWindow(this, this);
        popWindow.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAC(EventMap.PaySycEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBatch(BatchSpEvent event) {
        // Batch mode is 1 and swaps the bottom tab bar for the operate bar. Any other number
        // restores the tab bar.
        if (event.number == 1) {
            llBottom.setVisibility(View.GONE);
            llOperate.setVisibility(View.VISIBLE);
        } else {
            // If the operate bar is already hidden, nothing changes. This keeps the observer
            // layout's tab bar hidden when a non-batch event arrives.
            if (llOperate.getVisibility() == View.GONE)
                return;
            llBottom.setVisibility(View.VISIBLE);
            llOperate.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openDrawer(EventMap.OpenDrawEvent event) {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * This and bossApproval both subscribe to GoApprovalEvent, so each such event runs both. This
     * one just switches to the approval tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bossHeaderExpense(EventMap.GoApprovalEvent event) {
        selectTab(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bossHeaderExpenseApply(EventMap.GoApplyEvent event) {
        selectTab(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bossApproval(EventMap.GoApprovalEvent event) {
        selectTab(1);
        // Also tells the approval fragment which approval type to open. shenpiFragment is set only
        // for non-observer job types.
        shenpiFragment.selectTabAndRefresh(event.approvalType);
    }

    /**
     * Posts code 1 for the cancel button, and agree posts code 2. Whichever subscriber handles
     * MainBoHuiEvent performs the batch action.
     */
    @OnClick(R.id.cancel)
    void bohui() {
        EventBus.getDefault().post(new MainBoHuiEvent(1));
    }

    @OnClick(R.id.agree)
    void agree() {
        EventBus.getDefault().post(new MainBoHuiEvent(2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // cancelAll removes every notification this app has posted, each time the screen comes to
        // the front.
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * Fetches the company list with the standard request parameters. applySchedulers sets the
     * threading, and the result arrives in onSuc or onFail.
     */
    public void loadCompanies() {
        HttpControl.getInstance().createService(BossApi.class).getAgencyCompany(new BaseRequestModel(this).getMap())
                .compose(TransformUtils.applySchedulers())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuc(Object o) {
                        // The subscriber's result is untyped and is cast to the bean that
                        // getAgencyCompany returns.
                        AgencyCompanyBean agency = (AgencyCompanyBean) o;
                        handleCompanies(agency);
                    }

                    public void handleCompanies(AgencyCompanyBean companies) {
                        setupDrawer(companies);
                        // The first company, if there is one, is announced as the current selection
                        // once the drawer exists.
                        if (!companies.list.isEmpty())
                            EventBus.getDefault().post(new EventMap.SelectCompanyEvent(companies.list.get(0)));
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // On failure the drawer is not built, and the server's message is shown as
                        // a short toast.
                        SystemUtils.showShortToast(instance, errorMsg);
                    }
                });
    }

    /**
     * Registers four dynamic launcher shortcuts: expense, reimburse, loan and purchase. Each has a
     * label, an icon and an intent stack.
     */
    @TargetApi(25)
    private void createShortcuts() {
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        // Each shortcut launches two intents. The first recreates MainActivity in a cleared task
        // as the back stack base, and the last, a custom action, is the screen shown on top.
        shortcutManager.setDynamicShortcuts(Arrays.asList(
                new ShortcutInfo.Builder(this, "expense")
                        .setShortLabel(getResources().getString(R.string.cut_expense))
                        .setLongLabel(getResources().getString(R.string.cut_expense))
                        .setIcon(Icon.createWithResource(this, R.drawable.cut_expense))
                        .setIntents(new Intent[]{
                                new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, MainActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                                new Intent("com.caldalor.bpm.action.DYNAMIC_OPEN")
                        })
                        .build(),
                new ShortcutInfo.Builder(this, "reimburse")
                        .setShortLabel(getResources().getString(R.string.cut_reimburse))
                        .setLongLabel(getResources().getString(R.string.cut_reimburse))
                        .setIcon(Icon.createWithResource(this, R.drawable.cut_reimburse))
                        .setIntents(new Intent[]{
                                new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, MainActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                                new Intent("com.caldalor.bpm.bx.action.DYNAMIC_OPEN")
                        })
                        .build(),
                new ShortcutInfo.Builder(this, "loan")
                        .setShortLabel(getResources().getString(R.string.cut_loan))
                        .setLongLabel(getResources().getString(R.string.cut_loan))
                        .setIcon(Icon.createWithResource(this, R.drawable.cut_loan))
                        .setIntents(new Intent[]{
                                new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, MainActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                                new Intent("com.caldalor.bpm.loan.action.DYNAMIC_OPEN")
                        })
                        .build(),
                new ShortcutInfo.Builder(this, "purchase")
                        .setShortLabel(getResources().getString(R.string.cut_purchase))
                        .setLongLabel(getResources().getString(R.string.cut_purchase))
                        .setIcon(Icon.createWithResource(this, R.drawable.cut_purchase))
                        .setIntents(new Intent[]{
                                new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, MainActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                                new Intent("com.caldalor.bpm.purchase.action.DYNAMIC_OPEN")
                        })
                        .build())
        );
    }
}
