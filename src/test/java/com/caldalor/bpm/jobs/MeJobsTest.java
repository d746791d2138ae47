package com.caldalor.bpm.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.loan.LoanDetailActivity;
import com.caldalor.bpm.ui.activity.login.LoginActivity;
import com.caldalor.bpm.ui.activity.me.AboutActivity;
import com.caldalor.bpm.ui.activity.me.CorrectPwdActivity;
import com.caldalor.bpm.ui.activity.me.UpdateAccountActivity;
import com.caldalor.bpm.ui.activity.me.UpdatePersonActivity;
import com.caldalor.bpm.ui.activity.me.VersionDetailActivity;
import com.caldalor.bpm.ui.activity.other.CodeActivity;
import com.caldalor.bpm.ui.activity.other.PayActivity;
import com.caldalor.bpm.ui.activity.other.QuestionActivity;
import com.caldalor.bpm.ui.activity.other.VersionActivity;
import com.caldalor.bpm.utils.LanguageUtil;
import com.caldalor.library.sp.MySP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import static com.caldalor.bpm.jobs.Backend.BOSS;
import static com.caldalor.bpm.jobs.Backend.EMPLOYEE;
import static com.caldalor.bpm.jobs.Backend.FINANCE;
import static com.caldalor.bpm.jobs.Backend.MANAGER;
import static com.caldalor.bpm.jobs.Backend.MANAGER_UID;
import static com.caldalor.bpm.jobs.Backend.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab and its settings (jobs 66-79), driven from the app's start through its own screens
 * against the stand-in server: one test per job, then the rules and gates they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class MeJobsTest {

    private AppDriver app;

    @Before
    public void start() throws IOException {
        app = new AppDriver();
    }

    @After
    public void end() {
        app.close();
    }

    // ---- jobs -------------------------------------------------------------------------------

    /** Job 66: name, phone and avatar (from the gallery) saved, seen in the header and on reload. */
    @Test
    public void editPersonalInfo() throws IOException {
        personalInfo(BOSS);
        app.click(R.id.ll_person_name);
        app.type(R.id.et_update_msg, "Wang Leiming");
        app.click(R.id.tv_update);
        assertEquals(app.string(R.string.subimt_success_toast), app.toast());
        app.click(R.id.ll_person_tel);
        app.type(R.id.et_update_msg, "13800000099");
        app.click(R.id.tv_update);
        pickAvatar(0xFFFF8800);
        app.back();
        assertTrue(app.texts().contains("Wang Leiming"));
        app.waitFor("the new avatar in the header", () -> near(centrePixel(app.view(R.id.iv_usericon)), 0xFFFF8800));
        app.click(R.id.tv_person_info);
        app.waitFor("the saved name and phone", () -> app.texts().contains("Wang Leiming") && app.texts().contains("13800000099"));
    }

    /** Job 67: the payout account is saved and shown masked; the form reopens with it. */
    @Test
    public void bindBankAccount() {
        personalInfo(EMPLOYEE);
        app.click(R.id.ll_person_account);
        app.type(R.id.et_update_num, "6222001234567890");
        app.type(R.id.et_update_bank, "Bank of China");
        app.type(R.id.et_update_branch, "Beijing Haidian");
        app.click(R.id.tv_update);
        assertTrue(app.texts().contains("**** **** **** 7890"));
        app.back();
        app.click(R.id.tv_person_info);
        app.waitFor("the saved account", () -> app.texts().contains("**** **** **** 7890"));
        app.click(R.id.ll_person_account);
        assertEquals("6222001234567890", app.text(R.id.et_update_num).replace("-", ""));
        assertEquals("6222-0012-3456-7890", app.text(R.id.et_update_num));
        assertEquals("Bank of China", app.text(R.id.et_update_bank));
        assertEquals("Beijing Haidian", app.text(R.id.et_update_branch));
    }

    /** Job 68: a new password ends the session; only the new one logs in. */
    @Test
    public void changePassword() {
        personalInfo(EMPLOYEE);
        app.click(R.id.tv_person_set_pwd);
        submitPassword(PASSWORD, "newpass99", "newpass99");
        assertTrue(app.current instanceof LoginActivity);
        assertEquals("", MySP.getToken(app.current));
        app.launch();
        app.logIn(EMPLOYEE, "+86", PASSWORD);
        assertTrue(app.current instanceof LoginActivity);
        app.type(R.id.et_pwd, "newpass99");
        app.click(R.id.btn_login);
        assertTrue(app.current instanceof MainActivity);
    }

    /** Job 69: a manager adds an agent; the list of agents shows both after saving. */
    @Test
    public void chooseAgents() {
        personalInfo(MANAGER);
        assertTrue(app.texts().contains("Chen Jie"));
        assertFalse(app.texts().contains("Li Na"));
        app.click(R.id.ll_person_daili);
        app.pickRow(R.id.lv_select_agent, "Li Na");
        app.click(R.id.tv_tool_bar_right);
        assertEquals(app.string(R.string.subimt_success_toast), app.toast());
        app.waitFor("both agents", () -> app.texts().contains("Li Na") && app.texts().contains("Chen Jie"));
    }

    /** Job 70: an approver's message opens the document; read, it loses its unread mark. */
    @Test
    public void readMessage() throws IOException {
        new Backend(app, EMPLOYEE).loan("Taxi to the airport", "100", MANAGER_UID);
        me(MANAGER);
        app.click(R.id.tv_person_msg);
        app.waitFor("the message", () -> app.texts().contains("To approve: loan of Chen Jie"));
        assertEquals(View.VISIBLE, firstMessage().findViewById(R.id.tip_new_friend).getVisibility());
        firstMessage().performClick();
        app.settle();
        assertTrue(app.current instanceof LoanDetailActivity);
        app.waitFor("the loan", () -> app.texts().contains("Taxi to the airport"));
        app.back();
        app.back();
        app.click(R.id.tv_person_msg);
        app.waitFor("the message", () -> app.texts().contains("To approve: loan of Chen Jie"));
        assertEquals(View.GONE, firstMessage().findViewById(R.id.tip_new_friend).getVisibility());
    }

    /** Job 71: switching approval reminders, then all notifications, off is saved and kept. */
    @Test
    public void notificationSettings() throws IOException {
        me(FINANCE);
        app.click(R.id.tv_person_setting);
        app.click(R.id.rl_set_msg);
        assertTrue(toggleOn(R.id.tb_msg_shenpi));
        app.tap(R.id.tb_msg_shenpi);
        assertFalse(toggleOn(R.id.tb_msg_shenpi));
        app.tap(R.id.tb_msg_zong);
        assertEquals(View.GONE, app.view(R.id.ll_zong).getVisibility());
        app.back();
        app.click(R.id.rl_set_msg);
        assertFalse(toggleOn(R.id.tb_msg_zong));
        assertEquals(View.GONE, app.view(R.id.ll_zong).getVisibility());
        String set = new Backend(app, FINANCE).call("user/current").toString();
        assertTrue(set, set.contains("{\"type\":\"email\",\"total\":0,\"apply\":1,\"approval\":0}"));
        assertTrue(set, set.contains("{\"type\":\"phone\",\"total\":0,"));
    }

    /**
     * Job 72: English is chosen; the app restarts into the main screen in English, and the Me tab
     * is English too. Then 繁體中文 shows them in Traditional Chinese.
     */
    @Test
    public void switchLanguage() {
        me(FINANCE);
        chooseLanguage(3, "English");
        assertTrue(app.current instanceof MainActivity);
        assertEquals(3, MySP.getLanguage(app.current));
        assertEquals(Locale.ENGLISH, app.current.getResources().getConfiguration().locale);
        assertEquals("en", LanguageUtil.languageCode);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Apply", "Approvals", "Stats", "Me")));
        openMe();
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Personal info", "Settings", "Log out")));
        chooseLanguage(2, "繁體中文");
        assertEquals("tw", LanguageUtil.languageCode);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("申請", "審批", "統計", "我的")));
        openMe();
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("個人信息", "設置", "登出")));
    }

    /** Job 73: the cache size is shown and cleared after confirming; About shows the version. */
    @Test
    public void clearCacheAndAbout() throws IOException {
        me(BOSS);
        try (FileOutputStream out = new FileOutputStream(new File(app.current.getCacheDir(), "pictures.tmp"))) {
            out.write(new byte[3 * 1024]);
        }
        app.click(R.id.tv_person_setting);
        assertEquals("3.00KB", app.text(R.id.tv_set_cache));
        app.click(R.id.rl_set_clear);
        app.click(R.id.md_buttonDefaultPositive);
        assertEquals("0KB", app.text(R.id.tv_set_cache));
        app.click(R.id.rl_set_about);
        assertTrue(app.current instanceof AboutActivity);
        assertTrue(app.texts().contains(app.string(R.string.version) + "V1.0"));
    }

    /** Job 74: feedback reaches the server; support is called or mailed; a FAQ page opens. */
    @Test
    public void feedbackAndSupport() {
        me(BOSS);
        app.click(R.id.tv_person_feedback);
        app.type(R.id.et_feedback_msg, "Please add a dark theme");
        assertTrue(app.texts().contains("177"));
        app.click(R.id.tv_feedback);
        assertEquals(app.string(R.string.thanks_feed), app.toast());
        assertTrue(app.server.log().contains("feedback from 10001: Please add a dark theme"));
        app.click(R.id.tv_person_feedback);
        Intent dial = started(R.id.tv_feedback_call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        assertEquals(Intent.ACTION_SEND, started(R.id.tv_feedback_email).getAction());
        app.click(R.id.rl_feedback_daili);
        assertTrue(app.current instanceof QuestionActivity);
        assertTrue(app.texts().contains(app.string(R.string.question3)));
        String page = shadowOf((android.webkit.WebView) app.view(R.id.wb_question)).getLastLoadedUrl();
        assertTrue(page, page.contains("/site/agent/1/"));
    }

    /** Job 75: the current plan with its price, term, total and days left. */
    @Test
    public void viewCurrentPlan() {
        me(BOSS);
        app.click(R.id.tv_person_version);
        assertTrue(app.current instanceof VersionDetailActivity);
        app.waitFor("the plan", () -> app.texts().contains(app.string(R.string.version_now) + " Professional (599.00/月)"));
        long days = (1798675200L - System.currentTimeMillis() / 1000) / 86400;
        assertTrue(app.texts().toString(), app.texts().contains("剩余 " + days + " 天"));
        assertTrue(app.texts().contains(app.string(R.string.version_total) + " CNY 7,188.00"));
        assertEquals("购买时长 12 个月", app.text(R.id.tv_version_time));
        assertEquals(View.VISIBLE, app.view(R.id.tv_version_update).getVisibility());
        // In English the server names the unit in English (the app sends its language in the lang header).
        app.back();
        chooseLanguage(3, "English");
        openMe();
        app.click(R.id.tv_person_version);
        app.waitFor("the plan in English", () -> "Duration 12 month".equals(app.text(R.id.tv_version_time)));
    }

    /**
     * Job 76: a lower plan is refused; renewing the same plan is confirmed and goes to payment,
     * which answers unpaid and leaves the plan as it was.
     */
    @Test
    public void choosePlanAnswersUnpaid() {
        me(BOSS);
        app.click(R.id.tv_person_version);
        app.click(R.id.tv_version_update);
        assertTrue(app.current instanceof VersionActivity);
        RecyclerView plans = app.view(R.id.rv);
        plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_version_price).performClick();
        assertEquals(app.string(R.string.version_update_toast), app.toast());
        plans.smoothScrollToPosition(2);
        app.settle();
        plans.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_version_price).performClick();
        app.settle();
        assertTrue(app.texts().contains(app.string(R.string.version_update_high_toast)));
        app.click(R.id.md_buttonDefaultPositive);
        assertTrue(app.current instanceof PayActivity);
        assertTrue(app.texts().contains("Professional"));
        app.click(R.id.tv_pay_submit);
        app.click(R.id.tv_alipay);
        assertEquals(app.string(R.string.pay_unavailable), app.toast());
        app.back();
        app.back();
        app.back();
        app.click(R.id.tv_person_version);
        app.waitFor("the plan", () -> app.texts().contains(app.string(R.string.version_now) + " Professional (599.00/月)"));
    }

    /** Job 77: rating opens the app market; sharing offers the app's link to other apps. */
    @Test
    public void rateAndShare() {
        me(BOSS);
        Intent market = started(R.id.tv_person_score);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString().startsWith("market://"));
        Intent chooser = started(R.id.tv_person_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.app.example/"));
    }

    /**
     * Job 78: seven quick taps reveal the server list (six do not); choosing this machine's
     * server signs out, and signing in again works against it.
     */
    @Test
    public void switchServer() {
        me(BOSS);
        app.click(R.id.tv_person_setting);
        tap(R.id.tv_code, 6);
        assertEquals(View.GONE, app.view(R.id.tv_code_way).getVisibility());
        tap(R.id.tv_code, 1);
        assertEquals(View.VISIBLE, app.view(R.id.tv_code_way).getVisibility());
        app.click(R.id.tv_code_way);
        assertTrue(app.current instanceof CodeActivity);
        RecyclerView servers = app.view(R.id.rv_url);
        View mine = servers.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(app.server.apiUrl(), ((TextView) mine.findViewById(R.id.tv_adapter_url)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_adapter_url).getVisibility());
        mine.performClick();
        app.settle();
        assertTrue(app.current instanceof LoginActivity);
        assertEquals("", MySP.getToken(app.current));
        assertEquals(app.server.apiUrl(), MySP.get("", String.class));
        app.logIn(BOSS, "+86", PASSWORD);
        assertTrue(app.current instanceof MainActivity);
    }

    /** Job 79: logging out (confirmed) clears the login; the next start asks to log in. */
    @Test
    public void logOut() {
        me(EMPLOYEE);
        app.click(R.id.tv_person_logout);
        app.click(R.id.md_buttonDefaultPositive);
        assertEquals(app.string(R.string.yizhuxiao), app.toast());
        assertTrue(app.current instanceof LoginActivity);
        assertTrue(MainActivity.instance == null || MainActivity.instance.isFinishing());
        app.launch();
        assertTrue(app.current instanceof LoginActivity);
    }

    // ---- rules and gates ---------------------------------------------------------------------

    /** An empty name is refused by the screen; a phone of another account by the server. */
    @Test
    public void personalInfoRefusals() {
        personalInfo(BOSS);
        app.click(R.id.ll_person_name);
        app.click(R.id.iv_update_clear);
        app.click(R.id.tv_update);
        assertEquals(app.string(R.string.enter_content_toast), app.toast());
        assertTrue(app.current instanceof UpdatePersonActivity);
        app.back();
        app.click(R.id.ll_person_tel);
        app.type(R.id.et_update_msg, FINANCE);
        app.click(R.id.tv_update);
        assertEquals("This phone number belongs to another account", app.toast());
        assertTrue(app.current instanceof UpdatePersonActivity);
    }

    /** The account form refuses a missing card number before asking the server. */
    @Test
    public void bankAccountNeedsCardNumber() {
        personalInfo(BOSS);
        app.click(R.id.ll_person_account);
        app.type(R.id.et_update_bank, "Bank of China");
        app.click(R.id.tv_update);
        assertEquals(app.string(R.string.enter_card_num), app.toast());
        assertTrue(app.current instanceof UpdateAccountActivity);
    }

    /** Different repeats and a short password are refused on screen; a wrong old one by the server. */
    @Test
    public void passwordRules() {
        personalInfo(EMPLOYEE);
        app.click(R.id.tv_person_set_pwd);
        submitPassword(PASSWORD, "newpass99", "newpass98");
        assertEquals(app.string(R.string.old_new_same), app.toast());
        submitPassword(PASSWORD, "abc", "abc");
        assertEquals(app.string(R.string.pwd_text_hint), app.toast());
        submitPassword("wrongpass1", "newpass99", "newpass99");
        assertEquals("The current password is wrong", app.toast());
        assertTrue(app.current instanceof CorrectPwdActivity);
    }

    /** Agents are offered to managers and bosses only. */
    @Test
    public void employeeHasNoAgents() {
        personalInfo(EMPLOYEE);
        assertEquals(View.GONE, app.view(R.id.ll_person_daili).getVisibility());
    }

    /** Empty feedback is refused before asking the server. */
    @Test
    public void emptyFeedbackRefused() {
        me(BOSS);
        app.click(R.id.tv_person_feedback);
        app.type(R.id.et_feedback_msg, "   ");
        app.click(R.id.tv_feedback);
        assertEquals(app.string(R.string.feedback_content), app.toast());
        assertFalse(app.server.log().toString().contains("feedback from"));
    }

    /** On the free plan the Me tab has no plan row. */
    @Test
    public void freePlanHasNoPlanRow() {
        app.signIn("61000003", "+852", PASSWORD);
        openMe();
        assertEquals(View.GONE, app.view(R.id.tv_person_version).getVisibility());
    }

    /** On the free plan (its upgrade prompt on the approvals tab) a paid plan goes straight to payment. */
    @Test
    public void freePlanGoesStraightToPayment() {
        app.signIn("61000003", "+852", PASSWORD);
        openTab(R.id.ll_tab_shenpi);
        app.click(R.id.rl_daisp_pro);
        app.click(R.id.tv_more_version);
        RecyclerView plans = app.view(R.id.rv);
        plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_version_price).performClick();
        app.settle();
        assertTrue(app.current instanceof PayActivity);
        assertTrue(app.texts().contains("Basic"));
        assertEquals(View.GONE, app.view(R.id.tv_pay_current).getVisibility());
    }

    // ---- steps ---------------------------------------------------------------------------------

    /** Signs in from the start and opens the Me tab. */
    private void me(String phone) {
        app.signIn(phone, PASSWORD);
        openMe();
    }

    /** Signs in from the start and opens the personal info of the Me tab. */
    private void personalInfo(String phone) {
        me(phone);
        app.click(R.id.tv_person_info);
    }

    private void openMe() {
        openTab(R.id.ll_tab_me);
    }

    /** Closes the first-start notice and opens a tab of the main screen. */
    private void openTab(int tab) {
        app.closeServiceNotice();
        app.click(tab);
    }

    /** Me -> settings -> language: picks the entry at the given place of the list. */
    private void chooseLanguage(int position, String name) {
        app.click(R.id.tv_person_setting);
        app.click(R.id.rl_set_lang);
        ListView langs = app.view(R.id.lv_lang);
        assertEquals(name, langs.getItemAtPosition(position));
        langs.performItemClick(langs.getChildAt(position), position, position);
        app.settle();
    }

    /** The password form: the current password, the new one and its repeat, then "done". */
    private void submitPassword(String old, String fresh, String again) {
        app.type(R.id.et_correct_pwd, old);
        app.type(R.id.et_correct_pw_new, fresh);
        app.type(R.id.et_correct_pwd_new_again, again);
        app.click(R.id.tv_tool_bar_right);
    }

    /** Taps a view n times in quick succession (the click debouncer is let go between taps). */
    private void tap(int id, int times) {
        for (int i = 0; i < times; i++) {
            app.view(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Whether a switch shows "on": its track is green left of the knob. */
    private boolean toggleOn(int id) {
        View button = app.view(id);
        return AppDriver.drawing(button).getPixel(button.getWidth() / 4, button.getHeight() / 2) == 0xFF4CD964;
    }

    /** The intent a click starts outside the app (dialer, mail, market, chooser). */
    private Intent started(int id) {
        app.view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app.current).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private View firstMessage() {
        RecyclerView list = app.view(R.id.rv_msg);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Picks a one-colour picture in the gallery for the avatar, and waits for its upload. */
    private void pickAvatar(int colour) throws IOException {
        shadowOf(app.current.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.click(R.id.rl_person_setting_icon);
        app.click(R.id.tv_select_img_gallery);
        File picture = app.picture("avatar.png", colour);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        shadowOf(app.current).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.waitFor("the upload", () -> app.server.log().toString().contains("stored /yun-img-app/"));
        app.settle();
    }

    private static int centrePixel(View view) {
        return AppDriver.drawing(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Whether two colours differ by little in each channel (a JPEG upload shifts them slightly). */
    private static boolean near(int a, int b) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((a >> shift & 0xFF) - (b >> shift & 0xFF)) > 12) {
                return false;
            }
        }
        return true;
    }
}
