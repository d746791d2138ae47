package com.caldalor.bpm.jobs;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.newpro.GerMainActivity;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.login.ApplyDemoActivity;
import com.caldalor.bpm.ui.activity.login.LoginActivity;
import com.caldalor.bpm.ui.activity.login.SplashActivity;
import com.caldalor.bpm.ui.fragment.me.MeFragment;
import com.caldalor.bpm.ui.fragment.tongji.InvestorFragment;
import com.caldalor.bpm.ui.fragment.tongji.ManagerFragment;
import com.caldalor.bpm.ui.fragment.tongji.NewBossFragment;
import com.caldalor.bpm.ui.fragment.tongji.TeamMemberFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static com.caldalor.bpm.jobs.Backend.BOSS;
import static com.caldalor.bpm.jobs.Backend.EMPLOYEE;
import static com.caldalor.bpm.jobs.Backend.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1, 3, 4 and 65 from the app's start: the splash's routes (those of a company not set up are
 * LoginJobsTest's, with its set-up), the login screen's guide page, logging in with the role's
 * tabs, and the Me tab's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private AppDriver app;

    @Before
    public void startServer() throws IOException {
        app = new AppDriver();
    }

    @After
    public void close() {
        app.close();
    }

    /** Job 3: with no login the splash opens the login screen; its guide page leads on. */
    @Test
    public void guidePageLeadsToLogInRegisterAndDemo() {
        assertTrue(app.launchAgreed() instanceof LoginActivity);
        ViewPager pages = app.view(R.id.vp);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("登录", "注册", "申请演示")));
        app.click(R.id.tv_login);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(app.view(R.id.et_tel).isShown());
        app.back();
        assertEquals(0, pages.getCurrentItem());
        app.click(R.id.btn_go_reg);
        assertEquals(2, pages.getCurrentItem());
        app.back();
        assertTrue(app.click(R.id.tv_page_demo) instanceof ApplyDemoActivity);
    }

    /** Job 4: by phone and area code; a boss lands on the statistics tab of five. */
    @Test
    public void logInByPhoneOpensTheRolesTabs() {
        assertTrue(app.signIn(BOSS, PASSWORD) instanceof MainActivity);
        assertEquals("登录成功", app.toast());
        ViewPager pages = app.view(R.id.container);
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
        assertTrue(page(pages, 2) instanceof NewBossFragment);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("申请", "审批", "统计", "记账", "我的")));
    }

    /** Job 4 by e-mail, and the stats page each role gets; investors and members get two tabs. */
    @Test
    public void eachRoleGetsItsStatisticsPage() {
        assertStatsPage("employee@caldera.example", 5, TeamMemberFragment.class);
        assertStatsPage("manager@caldera.example", 5, ManagerFragment.class);
        assertStatsPage("finance@caldera.example", 5, NewBossFragment.class);
        assertStatsPage("investor@caldera.example", 2, InvestorFragment.class);
        assertTrue(app.view(R.id.ll_bottom_tab_observer).isShown());
    }

    private void assertStatsPage(String email, int pageCount, Class<?> statsPage) {
        assertTrue(app.signIn(email, PASSWORD) instanceof MainActivity);
        ViewPager pages = app.view(R.id.container);
        assertEquals(pageCount, pages.getAdapter().getCount());
        assertTrue(statsPage.isInstance(page(pages, pageCount == 5 ? 2 : 0)));
    }

    /** Job 4's refusals: the code's own check of an empty field, and a wrong password. */
    @Test
    public void logInRefusesEmptyFieldsAndWrongPasswords() {
        app.launchAgreed();
        app.logIn("", "+86", PASSWORD);
        assertEquals("请输入手机号或邮箱", app.text(R.id.tv_login_error));
        app.logIn(EMPLOYEE, "+86", "wrong-password");
        assertTrue(app.current instanceof LoginActivity);
        assertEquals(app.string(R.string.error_pwd), app.toast());
    }

    /** Job 1: a stored login goes to the main screen after the splash; overseas users to theirs. */
    @Test
    public void storedLoginRoutesFromTheSplash() {
        app.signIn(EMPLOYEE, PASSWORD);
        assertTrue(app.launch() instanceof MainActivity);
        // Backed out of before its 1.5 s are up, the splash opens no main screen afterwards.
        AppManage.getInstance().user = null;
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        app.waitFor("the current user", () -> AppManage.getInstance().user != null);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        app.signIn("chefin@rheinfeld.example", PASSWORD);
        assertTrue(app.current instanceof GerMainActivity);
        assertTrue(app.launch() instanceof GerMainActivity);
    }

    /** Job 65: the Me tab shows name, job title, company and department. */
    @Test
    public void meTabShowsTheProfile() {
        app.signIn(EMPLOYEE, PASSWORD);
        app.click(R.id.ll_tab_me);
        ViewPager pages = app.view(R.id.container);
        assertTrue(page(pages, pages.getCurrentItem()) instanceof MeFragment);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Chen Jie"));
        assertTrue(texts.toString(), texts.contains("Sales Representative"));
        assertTrue(texts.toString(), texts.contains("Caldera Trading Co., Ltd.-(Sales)"));
    }

    private static Object page(ViewPager pages, int index) {
        return ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(index);
    }
}
