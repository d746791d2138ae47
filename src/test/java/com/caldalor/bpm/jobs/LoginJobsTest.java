/*
 * Walks the login area's onboarding through the app's screens: the agreement dialog, registration,
 * password reset, company and bank set-up, demo accounts and the free plan's header. Assertions
 * read toasts, visible texts, the current activity and the signed-in user held by AppManage. Each
 * test gets a new AppDriver and a Backend bound to it, and calls server.code() only after a step
 * that asked the server for a code. Several pager pages share view ids, so page(), typeIn, clickIn
 * and pageText look up a view inside a given fragment class rather than the whole activity.
 * Server-side facts are checked through separate Backend sessions made by logsIn and current(),
 * which leave the app's own session alone.
 */
package com.caldalor.bpm.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.login.ApplyDemoActivity;
import com.caldalor.bpm.ui.activity.login.FillCompanyActivity;
import com.caldalor.bpm.ui.activity.login.FillZiyouActivity;
import com.caldalor.bpm.ui.activity.login.InitBankActivity;
import com.caldalor.bpm.ui.activity.login.InitComActivity;
import com.caldalor.bpm.ui.activity.login.LoginActivity;
import com.caldalor.bpm.ui.activity.login.UserServiceActivity;
import com.caldalor.bpm.ui.activity.login.VerifyActivity;
import com.caldalor.bpm.ui.activity.login.WaitActivity;
import com.caldalor.bpm.ui.activity.login.fg.CorrectPwdFragment;
import com.caldalor.bpm.ui.activity.login.fg.InitBankFragment;
import com.caldalor.bpm.ui.activity.login.fg.InitCompanyFragment;
import com.caldalor.bpm.ui.activity.login.fg.PwdFragment;
import com.caldalor.bpm.ui.activity.login.fg.RegFragment;
import com.caldalor.bpm.ui.activity.login.fg.SetPwdFragment;
import com.caldalor.bpm.ui.activity.login.fg.VerfyCodeFragment;
import com.caldalor.bpm.ui.activity.other.VersionActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login area's jobs (survey jobs 2, 5-10, 80-83), driven from the app's start through its
 * screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class LoginJobsTest {

    private AppDriver app;
    /** The stand-in as seen from outside the app: codes it "sent", accounts made elsewhere. */
    private Backend server;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        // The Backend is built without logging in; it is used to read codes and to create accounts
        // directly.
        server = new Backend(app);
    }

    @After
    public void stop() {
        app.close();
    }

    // ---- job 2: the user agreement ----------------------------------------------------------

    @Test
    public void agreementMustBeReadBeforeAgreeingAndIsNotAskedAgain() {
        app.launch();
        // Agreeing before opening either text is refused with a toast, and the dialog stays up.
        app.click(R.id.tv_agree);
        assertEquals("请先阅读《用户协议》和《隐私政策》", app.toast());
        assertNotNull("the agreement still blocks the login screen", app.dialog());

        // Once accepted the dialog closes and the login screen shows.
        app.acceptAgreement();
        assertNull(app.dialog());
        assertTrue(app.texts().contains("登录"));

        // A second launch goes straight to LoginActivity with no dialog, so the acceptance was
        // stored across launches.
        app.launch();
        assertTrue(app.current instanceof LoginActivity);
        assertNull("accepted once, not asked again", app.dialog());
    }

    @Test
    public void agreementNeedsBothTextsAndRefusingClosesTheApp() {
        // The login activity is kept so the test can later check that refusing finishes it.
        Activity login = app.launch();
        TextView text = app.view(R.id.tv_1);
        // The second clickable span of tv_1 opens UserServiceActivity; reading only that text
        // still leaves the agreement blocking.
        clickableSpans(text)[1].onClick(text);
        app.settle();
        assertTrue(app.current instanceof UserServiceActivity);
        assertTrue(app.texts().contains("服务条款与隐私政策"));
        app.back();
        app.click(R.id.tv_agree);
        assertNotNull("the privacy policy alone is not enough", app.dialog());

        // Refusing finishes the login activity, and the next launch asks again because a refusal
        // is not stored.
        app.click(R.id.tv_cancel);
        assertTrue(login.isFinishing());
        app.launch();
        assertNotNull("refused: asked again at the next start", app.dialog());
    }

    // ---- job 5: register a company account --------------------------------------------------

    @Test
    public void registerCompanyAccountThenLogInWithIt() {
        openRegistration();
        fillRegistration("13900000011", "lin@blueriver.example");
        clickIn(RegFragment.class, R.id.btn_reg_submit);
        // A successful submit moves on to the password page, not to the login screen.
        assertEquals("注册成功", app.toast());
        assertTrue(app.texts().contains("设置密码"));

        setPassword("river-2026", "river-2026");
        assertTrue(app.texts().contains("注册成功"));
        assertTrue(app.texts().contains("lin@blueriver.example"));

        // The login page is filled with the account just registered, so only the password is
        // typed.
        app.click(R.id.tv_reg_login_now);
        assertTrue("the login page holds the new account", app.texts().contains("lin@blueriver.example"));
        app.type(R.id.et_pwd, "river-2026");
        app.click(R.id.btn_login);
        assertEquals("登录成功", app.toast());
        List<String> texts = app.texts();
        // A first login for a new company opens the company set-up step, filled from the
        // registration's company and name.
        assertTrue("a new company is set up first: " + texts, texts.contains("完善公司信息（1/2）"));
        assertTrue(texts.contains("Blue River Ltd"));
        assertTrue(texts.contains("Lin Tao"));
    }

    @Test
    public void registrationNeedsTheAgreementBoxTheRightCodeAndAGoodPassword() {
        openRegistration();
        fillRegistration("13900000012", "ho@blueriver.example");
        // fillRegistration ticked the box, so this click unticks it and submit is refused.
        clickIn(RegFragment.class, R.id.cb_user);
        clickIn(RegFragment.class, R.id.btn_reg_submit);
        assertEquals("请阅读并同意用户服务协议", app.toast());
        assertFalse(app.texts().contains("设置密码"));

        // Ticking the box again before the code checks.
        clickIn(RegFragment.class, R.id.cb_user);
        // The real code is read first so otherThan can produce one that certainly differs.
        String code = server.code();
        typeIn(RegFragment.class, R.id.et_code, otherThan(code));
        clickIn(RegFragment.class, R.id.btn_reg_submit);
        // The server's message is shown as the toast, wrapped in brackets.
        assertEquals("[The verification code is wrong or has expired]", app.toast());
        assertFalse(app.texts().contains("设置密码"));

        typeIn(RegFragment.class, R.id.et_code, code);
        clickIn(RegFragment.class, R.id.btn_reg_submit);
        // A mismatched repeat is refused; the page stays, so the next setPassword writes over the
        // same fields.
        setPassword("river-2026", "river-2027");
        assertEquals("两次输入的密码不一致", app.toast());
        // "short1" has 6 characters, fewer than the 8 the message asks for, so the page still
        // stays.
        setPassword("short1", "short1");
        assertEquals("密码至少8位", app.toast());
        assertTrue(app.texts().contains("设置密码"));
    }

    // ---- job 6: reset a forgotten password --------------------------------------------------

    @Test
    public void resetForgottenPasswordLogsInWithTheNewOne() throws Exception {
        openForgotPassword();
        typeIn(PwdFragment.class, R.id.et_pwd_tel, Backend.EMPLOYEE);
        // Asking for the code moves to the code page, which shows the number it was sent to.
        clickIn(PwdFragment.class, R.id.tv_get_code);
        assertTrue(app.texts().contains(Backend.EMPLOYEE));
        typeIn(VerfyCodeFragment.class, R.id.et_code_tel, server.code());
        clickIn(VerfyCodeFragment.class, R.id.btn_next);
        assertTrue(app.texts().contains("设置新密码"));

        // "seven77" has 7 characters; this error shows in the page's text view, not as a toast.
        typeIn(CorrectPwdFragment.class, R.id.et_correct_pwd, "seven77");
        clickIn(CorrectPwdFragment.class, R.id.btn_pwd_next);
        assertEquals("密码至少8位", pageText(CorrectPwdFragment.class, R.id.tv_correct_error));

        typeIn(CorrectPwdFragment.class, R.id.et_correct_pwd, "fresh-pass-1");
        clickIn(CorrectPwdFragment.class, R.id.btn_pwd_next);
        // A reset signs the user in directly and opens the main screen as that user.
        assertTrue(app.current instanceof MainActivity);
        assertEquals("Chen Jie", AppManage.getInstance().getCurrentUser().getUser_name());
        // Separate sessions check the server: the new password is accepted and the old one
        // refused.
        assertTrue("the new password works", logsIn("phone", Backend.EMPLOYEE, "nu", "86", "password", "fresh-pass-1"));
        assertFalse("the old password is gone", logsIn("phone", Backend.EMPLOYEE, "nu", "86", "password", Backend.PASSWORD));
    }

    @Test
    public void resetRefusesUnknownAccountsAndWrongCodes() {
        openForgotPassword();
        clickIn(PwdFragment.class, R.id.tv_get_code);
        // An empty field gives an inline error without asking the server.
        assertEquals("请输入手机号或邮箱", pageText(PwdFragment.class, R.id.tv_pwd_error));

        typeIn(PwdFragment.class, R.id.et_pwd_tel, "nobody@nowhere.example");
        clickIn(PwdFragment.class, R.id.tv_get_code);
        // An unknown e-mail reaches the server, whose message comes back as a toast.
        assertEquals("No account is registered under this e-mail address", app.toast());

        typeIn(PwdFragment.class, R.id.et_pwd_tel, "employee@caldera.example");
        clickIn(PwdFragment.class, R.id.tv_get_code);
        assertTrue(app.texts().contains("验证码已发送至您的邮箱"));
        typeIn(VerfyCodeFragment.class, R.id.et_code_tel, otherThan(server.code()));
        clickIn(VerfyCodeFragment.class, R.id.btn_next);
        // A wrong code is reported inline on the code page, and the new-password page never opens.
        assertEquals("The verification code is wrong or has expired",
                pageText(VerfyCodeFragment.class, R.id.tv_code_error));
        assertFalse(app.texts().contains("设置新密码"));
    }

    // ---- jobs 7 and 8: company and bank set-up ----------------------------------------------

    @Test
    public void newCompanySetsUpCompanyAndBankAfterFirstLogin() throws Exception {
        // The account is made directly on the server, so the app sees it only at sign-in.
        server.register("13900000021", "gao@hill.example", "Hill Tools", "Gao Min", "hill-2026!");
        app.signIn("13900000021", "hill-2026!");
        assertTrue(app.texts().contains("完善公司信息（1/2）"));
        clickIn(InitCompanyFragment.class, R.id.tv_com_currency);
        app.pickRow(R.id.lv_select_reg, "HKD");
        // The picked settlement currency is shown on the company page before moving on.
        assertTrue(app.texts().contains("HKD"));
        clickIn(InitCompanyFragment.class, R.id.tv_init_com_next);
        assertTrue(app.texts().contains("添加银行账户（2/2）"));

        clickIn(InitBankFragment.class, R.id.tv_init_bank_ok);
        // An empty bank form is refused, starting with the account name.
        assertEquals("请输入账户名称", app.toast());
        typeIn(InitBankFragment.class, R.id.et_init_bank_name, "Hill Tools HKD");
        typeIn(InitBankFragment.class, R.id.et_bank_kaihu, "Kowloon branch");
        clickIn(InitBankFragment.class, R.id.tv_bank_currency);
        app.pickRow(R.id.lv_select_reg, "HKD");
        clickIn(InitBankFragment.class, R.id.tv_init_bank_ok);
        assertEquals("初始化成功", app.toast());
        assertTrue(app.current instanceof MainActivity);

        // A separate session reads the saved user: the initialisation flag is 1 and the settlement
        // currency is the one picked.
        JsonObject user = current("phone", "13900000021", "nu", "86", "password", "hill-2026!");
        assertEquals(1, user.get("account_initialization").getAsInt());
        assertEquals("HKD", user.get("company_settlement_text").getAsString());
    }

    @Test
    public void splashSendsAnUnsetCompanyToCompanyThenBankSetUp() throws Exception {
        server.register("13900000022", "qin@lake.example", "Lake Foods", "Qin Yu", "hill-2026!");
        app.signIn("13900000022", "hill-2026!");

        // The splash checks set-up progress, so relaunching an unset company opens the company
        // step directly.
        app.launch();
        assertTrue(app.current instanceof InitComActivity);
        assertTrue(app.texts().contains("Lake Foods"));
        // Clearing the prefilled phone makes the next step refuse.
        app.type(R.id.et_com_tel, "");
        app.click(R.id.tv_init_com_next);
        assertEquals("请输入联系电话", app.toast());
        app.type(R.id.et_com_tel, "13900000022");
        app.click(R.id.tv_init_com_next);
        assertTrue(app.current instanceof InitBankActivity);

        // Relaunching after the company step opens the bank step, so progress is kept per step.
        app.launch();
        assertTrue("company done, bank still open", app.current instanceof InitBankActivity);
        app.type(R.id.et_init_bank_name, "Lake Foods CNY");
        app.type(R.id.et_bank_kaihu, "Hangzhou West Lake");
        app.click(R.id.tv_bank_pro);
        app.pickRow(R.id.lv_select_reg, "基本户");
        app.click(R.id.tv_init_bank_ok);
        assertTrue(app.current instanceof MainActivity);
        // With both steps done, the splash opens the main screen.
        app.launch();
        assertTrue("set up: the splash opens the main screen", app.current instanceof MainActivity);
    }

    // ---- job 9: apply for a demo account ----------------------------------------------------

    @Test
    public void applyForDemoAccountOpensTheDemoCompany() {
        applyForDemo("13900000077");
        assertTrue(app.current instanceof MainActivity);
        assertEquals("注册成功", app.toast());
        // The signed-in user is flagged as demo and carries the company name typed in
        // applyForDemo.
        assertEquals(1, AppManage.getInstance().getCurrentUser().getDemo());
        assertEquals("Wu Trading", AppManage.getInstance().getCurrentUser().getCompany().getCompany_name());
        app.click(R.id.ll_tab_faqi);
        assertTrue(app.texts().contains("当前为演示数据"));
    }

    @Test
    public void demoAskedAgainSkipsTheDetailsAndChecksTheCode() throws Exception {
        // A demo already exists for this phone, made through the server, before the app is
        // started.
        server.call("user/sendSmsDemo", "zone", "86", "phone", "13900000078");
        server.call("user/registerDemo", "zone", "86", "phone", "13900000078", "verify_code", server.code(),
                "user_name", "Xu Li", "email", "xu@demo.example", "company_name", "Xu Print");
        app.launchAgreed();
        app.click(R.id.tv_page_demo);
        app.click(R.id.btn_reg_submit);
        // Submitting with no phone only reveals the phone hint.
        assertEquals(View.VISIBLE, app.view(R.id.tv_reg_tel_hint).getVisibility());
        app.type(R.id.et_tel, "13900000078");
        app.click(R.id.tv_get_code);
        // For a phone with a demo the details fields stay hidden, so only the code is needed.
        assertFalse("a phone with a demo is not asked for details", app.view(R.id.et_reg_name).isShown());
        String code = server.code();
        // A wrong code is refused and the test stays on ApplyDemoActivity.
        app.type(R.id.et_code, otherThan(code));
        app.click(R.id.btn_reg_submit);
        assertEquals("The verification code is wrong or has expired", app.toast());
        assertTrue(app.current instanceof ApplyDemoActivity);

        app.type(R.id.et_code, code);
        app.click(R.id.btn_reg_submit);
        assertTrue(app.current instanceof MainActivity);
        // The right code logs into the earlier demo company, not a new one.
        assertEquals("Xu Print", AppManage.getInstance().getCurrentUser().getCompany().getCompany_name());
    }

    // ---- job 10: older onboarding ------------------------------------------------------------

    @Test
    public void accountWithoutCompanySubmitsItForVerification() throws Exception {
        companylessAccountResetsPassword("13900000055");
        // A reset for an account without a company is routed to WaitActivity.
        assertTrue(app.current instanceof WaitActivity);
        // btn_qiye leads to the company form; btn_ziyou in the next test leads to the freelancer
        // form.
        app.click(R.id.btn_qiye);
        assertTrue(app.current instanceof FillCompanyActivity);
        app.type(R.id.et_fill_company_name, "Old Mill Co");
        app.type(R.id.et_fill_company_address, "1 Mill Road");
        app.type(R.id.et_fill_name, "Ma Rui");
        app.type(R.id.et_fill_email, "ma@oldmill.example");
        app.click(R.id.tv_get_code);
        app.type(R.id.et_code, server.code());
        app.click(R.id.btn_submit);
        assertTrue(app.current instanceof VerifyActivity);
        assertEquals("提交成功，请等待审核", app.toast());
        // Logging in with the reset password also confirms the reset; company_status 0 and the
        // company name are read from the saved user.
        JsonObject user = current("phone", "13900000055", "nu", "86", "password", "second-pass");
        assertEquals(0, user.get("company_status").getAsInt());
        assertEquals("Old Mill Co", user.getAsJsonObject("company").get("company_name").getAsString());
    }

    @Test
    public void freelancerPicksAnIndustryAndSubmits() throws Exception {
        companylessAccountResetsPassword("13900000056");
        app.click(R.id.btn_ziyou);
        assertTrue(app.current instanceof FillZiyouActivity);
        app.type(R.id.et_fill_company_name, "Ye");
        app.type(R.id.et_fill_email, "ye@freelance.example");
        app.click(R.id.btn_submit);
        // Submitting without a code first shows the code prompt.
        assertTrue("the code row comes first", app.texts().contains("请输入验证码"));
        app.click(R.id.tv_fill_ziyou_hangye);
        // The industry is picked by row index 2, since only a chosen row is needed.
        app.pickRow(R.id.lv_select_industry, 2);
        assertTrue(app.current instanceof FillZiyouActivity);
        app.click(R.id.tv_get_code);
        app.type(R.id.et_code, server.code());
        app.click(R.id.btn_submit);
        // A two-character name is refused, so the form stays.
        assertTrue("a name of two characters is refused", app.current instanceof FillZiyouActivity);
        app.type(R.id.et_fill_company_name, "Ye Qing");
        app.click(R.id.btn_submit);
        assertTrue(app.current instanceof VerifyActivity);
        JsonObject user = current("phone", "13900000056", "nu", "86", "password", "second-pass");
        assertEquals(0, user.get("company_status").getAsInt());
        // A freelancer's name is stored at the top level as company_name.
        assertEquals("a freelancer's company bears the name", "Ye Qing", user.get("company_name").getAsString());
    }

    // ---- jobs 80 to 82: demo mode ------------------------------------------------------------

    @Test
    public void switchDemoRoleLogsInAsThatColleague() {
        applyForDemo("13900000081");
        // The first demo user's uid is kept to prove the role switch logs in as someone else.
        String boss = AppManage.getInstance().getCurrentUser().getUid();
        app.click(R.id.ll_tab_faqi);
        app.click(R.id.tv_change);
        app.tap("财务");
        assertTrue(app.current instanceof MainActivity);
        // After the switch the user has job_type 1 and a different uid.
        assertEquals(1, AppManage.getInstance().getCurrentUser().getJob_type());
        assertFalse(boss.equals(AppManage.getInstance().getCurrentUser().getUid()));
        app.click(R.id.ll_tab_me);
        assertTrue(app.texts().contains(AppManage.getInstance().getCurrentUser().getUser_name()));
    }

    @Test
    public void demoHeaderClosesOrStartsARealRegistration() {
        applyForDemo("13900000082");
        app.click(R.id.ll_tab_faqi);
        app.click(R.id.tv_demo_header_close);
        // Cancelling keeps the demo header.
        app.tap("取消");
        assertTrue(app.texts().contains("当前为演示数据"));
        app.click(R.id.tv_demo_header_close);
        app.tap("确定");
        assertFalse(app.texts().contains("当前为演示数据"));
        // Confirming hides the demo header while the role switch stays.
        assertTrue("the role switch stays", app.texts().contains("切换角色"));

        // Relaunching brings back the header, so its try button can be tested.
        app.launch();
        app.click(R.id.ll_tab_faqi);
        app.click(R.id.tv_demo_try);
        assertTrue(app.current instanceof LoginActivity);
        assertTrue("opens on the registration page", app.texts().contains("注册"));
        assertTrue(app.texts().contains("我已阅读并同意"));
        app.click(R.id.iv_login_back);
        // The back arrow on the registration page returns to the demo's main screen.
        assertTrue("the back arrow returns to the demo", app.current instanceof MainActivity);
    }

    @Test
    public void trialUserRegistersARealAccountFromMe() throws Exception {
        applyForDemo("13900000080");
        app.click(R.id.ll_tab_me);
        // The Me tab's trial row opens registration in LoginActivity.
        app.click(R.id.tv_register_try);
        assertTrue(app.current instanceof LoginActivity);
        fillRegistration("13900000090", "real@wu.example");
        clickIn(RegFragment.class, R.id.btn_reg_submit);
        setPassword("real-2026!", "real-2026!");
        assertTrue(app.texts().contains("real@wu.example"));
        // The real account logs in by e-mail from a separate session.
        assertTrue("the real account exists", logsIn("email", "real@wu.example", "password", "real-2026!"));
    }

    @Test
    public void paidUsersHaveNoTrialRowOrDemoHeader() {
        // A paid employee sees none of the trial row, demo header, role switch or free-plan
        // banner.
        app.signIn(Backend.EMPLOYEE, Backend.PASSWORD);
        app.click(R.id.ll_tab_me);
        assertFalse(app.texts().contains("注册正式账号"));
        app.click(R.id.ll_tab_faqi);
        List<String> texts = app.texts();
        assertFalse(texts.contains("当前为演示数据"));
        assertFalse(texts.contains("切换角色"));
        assertFalse(texts.contains("免费版，升级解锁更多功能"));
    }

    // ---- job 83: the free plan's header -------------------------------------------------------

    @Test
    public void freePlanHeaderLeadsToVersionsAndCloses() {
        // This signIn takes a zone as well, for an account on the free plan.
        app.signIn("61000003", "+852", Backend.PASSWORD);
        app.click(R.id.ll_tab_faqi);
        assertTrue(app.texts().contains("免费版，升级解锁更多功能"));
        app.click(R.id.tv_more_version);
        assertTrue(app.current instanceof VersionActivity);
        assertTrue(app.texts().contains("选择版本"));
        app.back();
        app.click(R.id.tv_free_header_close);
        // Closing the free-plan header hides it on this screen.
        assertFalse(app.texts().contains("免费版，升级解锁更多功能"));
    }

    // ---- shared steps -----------------------------------------------------------------------

    private void openRegistration() {
        // launchAgreed skips the agreement dialog, so the registration button can be clicked.
        app.launchAgreed();
        app.click(R.id.btn_go_reg);
    }

    /** Name, company, phone, the code sent to it, e-mail, and the agreement box. */
    private void fillRegistration(String phone, String email) {
        typeIn(RegFragment.class, R.id.et_reg_name, "Lin Tao");
        typeIn(RegFragment.class, R.id.et_reg_company_name, "Blue River Ltd");
        typeIn(RegFragment.class, R.id.et_tel, phone);
        clickIn(RegFragment.class, R.id.tv_get_code);
        // The toast confirms a code was sent before server.code() reads it.
        assertEquals("验证码已发送至您的手机", app.toast());
        typeIn(RegFragment.class, R.id.et_code, server.code());
        typeIn(RegFragment.class, R.id.et_reg_email, email);
        // Ticks the agreement box; a test that clicks it again unticks it.
        clickIn(RegFragment.class, R.id.cb_user);
    }

    /** The registration's password page: the password, its repeat, then "done". */
    private void setPassword(String password, String repeat) {
        typeIn(SetPwdFragment.class, R.id.et_pwd, password);
        typeIn(SetPwdFragment.class, R.id.et_pwd_repeat, repeat);
        clickIn(SetPwdFragment.class, R.id.tv_reg_set_pwd);
    }

    /** A verification code other than this one. */
    private static String otherThan(String code) {
        // Returns a six-digit code unlike the given one: for "000000" it gives "111111", for any
        // other code "000000".
        return "000000".equals(code) ? "111111" : "000000";
    }

    private void openForgotPassword() {
        app.launchAgreed();
        app.click(R.id.tv_login);
        app.click(R.id.tv_login_forget);
        assertTrue(app.texts().contains("找回密码"));
    }

    /** From the start: the guide's demo link, phone, code, the new demo's details, submit. */
    private void applyForDemo(String phone) {
        app.launchAgreed();
        app.click(R.id.tv_page_demo);
        app.type(R.id.et_tel, phone);
        app.click(R.id.tv_get_code);
        // A phone with no demo shows the details fields, which the next steps fill.
        assertTrue("a new demo asks for details", app.view(R.id.et_reg_name).isShown());
        app.type(R.id.et_code, server.code());
        app.type(R.id.et_reg_name, "Wu Fang");
        app.type(R.id.et_reg_email, "wu" + phone + "@demo.example");
        app.type(R.id.et_reg_company_name, "Wu Trading");
        app.click(R.id.btn_reg_submit);
        // Demo sign-in shows a service notice that must be closed before the main screen takes
        // clicks.
        app.closeServiceNotice();
    }

    /**
     * An account of the older registration (company/createAccount, no company yet), made through
     * the server; then its password is reset in the app, which routes it by company_status.
     */
    private void companylessAccountResetsPassword(String phone) throws Exception {
        // The account is created through the server's older registration, so it has no company.
        server.call("user/sendVerifyCode", "reg_type", "1", "act", "1", "zone", "86", "phone", phone);
        server.call("company/createAccount", "zone", "86", "phone", phone, "verify_code", server.code(),
                "password", "first-pass", "password_confirmation", "first-pass");
        // The reset sets the password to second-pass, which later logins in these tests use.
        openForgotPassword();
        typeIn(PwdFragment.class, R.id.et_pwd_tel, phone);
        clickIn(PwdFragment.class, R.id.tv_get_code);
        typeIn(VerfyCodeFragment.class, R.id.et_code_tel, server.code());
        clickIn(VerfyCodeFragment.class, R.id.btn_next);
        typeIn(CorrectPwdFragment.class, R.id.et_correct_pwd, "second-pass");
        clickIn(CorrectPwdFragment.class, R.id.btn_pwd_next);
    }

    /** A view on one page of the login pager (several pages hold views of the same id). */
    private <T extends View> T page(Class<? extends Fragment> page, int id) {
        // The first fragment of the given class whose view holds the id wins; fragments with no
        // view yet are skipped.
        for (Fragment f : ((FragmentActivity) app.current).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        // Failing names both the id's resource entry and the page class, so a missing view is easy
        // to locate.
        throw new AssertionError("no view " + app.current.getResources().getResourceEntryName(id)
                + " on " + page.getSimpleName());
    }

    private void typeIn(Class<? extends Fragment> page, int id, String text) {
        // Text is set directly and no settle follows, so nothing runs until the next click.
        this.<EditText>page(page, id).setText(text);
    }

    private void clickIn(Class<? extends Fragment> page, int id) {
        // The driver settles after each click so screen changes and server replies finish before
        // the next assertion.
        page(page, id).performClick();
        app.settle();
    }

    private String pageText(Class<? extends Fragment> page, int id) {
        return this.<TextView>page(page, id).getText().toString();
    }

    private static android.text.style.ClickableSpan[] clickableSpans(TextView text) {
        // Every ClickableSpan over the whole text is returned, in the order the span lookup gives.
        return ((android.text.Spanned) text.getText()).getSpans(0, text.length(), android.text.style.ClickableSpan.class);
    }

    /** Whether a log-in with these parameters is taken. */
    private boolean logsIn(String... params) throws Exception {
        // A new Backend is used so the check does not change the app's own session.
        return new Backend(app).logIn(params);
    }

    /** The user a log-in with these parameters gets, as the server holds him. */
    private JsonObject current(String... login) throws Exception {
        Backend user = new Backend(app);
        // The login is asserted first so a refusal fails clearly instead of reading a user that
        // isn't signed in.
        assertTrue("log-in refused", user.logIn(login));
        return user.call("user/current").getAsJsonObject();
    }
}
