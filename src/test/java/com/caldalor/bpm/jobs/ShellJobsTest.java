/*
 * Checks the app's shell from sign-in onward under Robolectric. It covers the company drawer, the
 * "+" menu, the home-screen shortcuts, a tapped push notice, the update check, the first-start
 * notice, the back key, notifications and the own-applications list. Each test makes a fresh
 * AppDriver, sets up server data through Backend before the app starts, signs in (usually through
 * startAs), and asserts on the current activity, dialogs, toasts and views. Where the outcome
 * leaves the app, it checks what Robolectric's shadows record of system services, such as
 * downloads, started activities, popups and notifications. The private helpers read list rows,
 * filter popups and server messages, tapNotice replays a push click, and ExitTrap turns
 * System.exit into a catchable exception.
 */
package com.caldalor.bpm.jobs;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.caigou.AddCaiGouActivity;
import com.caldalor.bpm.ui.activity.expense.AddExpenseListActivity;
import com.caldalor.bpm.ui.activity.loan.AddLoanActivity;
import com.caldalor.bpm.ui.activity.loan.LoanDetailActivity;
import com.caldalor.bpm.ui.activity.other.QuestionActivity;
import com.caldalor.bpm.ui.activity.reimburse.AddApplyBXActivity;
import com.caldalor.bpm.ui.activity.travel.AddTravelActivity;
import com.caldalor.bpm.ui.activity.travel.TravelDetailActivity;
import com.caldalor.library.sp.MySP;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.caldalor.bpm.jobs.Backend.BOSS;
import static com.caldalor.bpm.jobs.Backend.EMPLOYEE;
import static com.caldalor.bpm.jobs.Backend.MANAGER;
import static com.caldalor.bpm.jobs.Backend.MANAGER_UID;
import static com.caldalor.bpm.jobs.Backend.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app shell and the apply tab (jobs 11-18 of the survey), run from the launcher against the
 * stand-in server: the company drawer, the "+" menu, the home-screen shortcuts, a tapped push
 * notice, the update check, the first-start service notice, the back key and notifications, and
 * the list of one's own applications with its filters.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class ShellJobsTest {

    /**
     * Robolectric's application, used to reach system services and their shadows, and to send
     * broadcasts.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    // ---- job 11: switch company -----------------------------------------------------------------

    @Test
    public void bossSwitchesTheDashboardToASubCompanyInTheDrawer() throws Exception {
        // The boss lands on the dashboard, whose company title starts at the parent company.
        startAs(BOSS);
        assertEquals("Caldera Trading Co., Ltd.", app.text(R.id.tv_boss_company));
        app.click(R.id.ll_new_boss_open);
        DrawerLayout drawer = app.view(R.id.drawer_main);
        // The drawer is drawn on each poll before asking whether the start drawer is visible.
        app.waitFor("the company drawer", () -> {
            app.draw();
            return drawer.isDrawerVisible(GravityCompat.START);
        });
        // The drawer list's shown texts, depth first; the parent company's name appears twice, as
        // two separate rows.
        assertEquals(Arrays.asList("Caldera Trading Co., Ltd.", "Caldera Trading Co., Ltd.",
                "Caldera Trading (Shenzhen) Branch", "Caldera Trading (Hong Kong) Ltd."), texts(app.view(R.id.lv_drawer_com)));

        // Tapping a sub-company switches both the dashboard title and the drawer title.
        app.tap("Caldera Trading (Hong Kong) Ltd.");
        assertEquals("Caldera Trading (Hong Kong) Ltd.", app.text(R.id.tv_boss_company));
        assertEquals("Caldera Trading (Hong Kong) Ltd.", app.text(R.id.tv_draw_title));
        // Its books are not set up, so the dashboard says so instead of showing its money.
        assertEquals(View.VISIBLE, app.view(R.id.tv_barometer_not_init_hint).getVisibility());

        // The drawer is reopened to read how the now-current sub-company's row is styled.
        app.click(R.id.ll_new_boss_open);
        // The current sub-company's row reads (4.5:1) on a background of its own (the others' is white).
        TextView child = (TextView) ((ViewGroup) app.view(R.id.lv_drawer_com).findViewById(R.id.ll)).getChildAt(1);
        assertEquals("Caldera Trading (Hong Kong) Ltd.", child.getText().toString());
        int background = ((ColorDrawable) child.getBackground()).getColor();
        assertNotEquals(Color.WHITE, background);
        // 4.5:1 is the contrast ratio WCAG sets for normal-size text.
        assertTrue(ColorUtils.calculateContrast(child.getCurrentTextColor(), background) >= 4.5);
        app.pickRow(R.id.lv_drawer_com, "Caldera Trading Co., Ltd.");
        assertEquals("Caldera Trading Co., Ltd.", app.text(R.id.tv_boss_company));
        assertEquals("Caldera Trading Co., Ltd.", app.text(R.id.tv_draw_title));
        // Switching back to the parent company hides the not-set-up hint again.
        assertEquals(View.GONE, app.view(R.id.tv_barometer_not_init_hint).getVisibility());
        // The current company reads on the drawer's green (4.5:1) in a colour of its own (the others' is white).
        View list = app.view(R.id.lv_drawer_com);
        // The parent company's row is read for its text colour against the list's own background
        // colour.
        int current = ((TextView) list.findViewById(R.id.tv_adapter_company_parent)).getCurrentTextColor();
        assertNotEquals(Color.WHITE, current);
        assertTrue(ColorUtils.calculateContrast(current, ((ColorDrawable) list.getBackground()).getColor()) >= 4.5);
    }

    @Test
    public void theCompanyDrawerStaysShutOnTheFreePlan() throws Exception {
        // This sign-in uses a +852 number, not the default region, and belongs to a free-plan
        // owner.
        app.signIn("61000001", "+852", PASSWORD);
        app.closeServiceNotice();
        // The owner lands on his dashboard, where a paid plan's owner opens the drawer.
        assertEquals(2, ((ViewPager) app.view(R.id.container)).getCurrentItem());
        DrawerLayout drawer = app.view(R.id.drawer_main);
        // The lock mode is set after the screen starts, so this polls until the start drawer is
        // locked closed.
        app.waitFor("the drawer set up", () -> drawer.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    // ---- job 12: the "+" menu -------------------------------------------------------------------

    @Test
    public void eachEntryOfThePlusMenuOpensItsForm() throws Exception {
        startAs(EMPLOYEE);
        // entries, forms and titles are matched by index, so the three lists must keep the same
        // order and length.
        int[] entries = {R.id.ll_pop5, R.id.ll_pop3, R.id.ll_pop_fapiao, R.id.ll_pop4, R.id.ll_pop2, R.id.ll_pop1};
        List<Class<?>> forms = Arrays.asList(AddApplyBXActivity.class, AddExpenseListActivity.class,
                AddExpenseListActivity.class, AddTravelActivity.class, AddLoanActivity.class, AddCaiGouActivity.class);
        List<String> titles = Arrays.asList("报销申请", "记一笔", "发票识别", "出差申请", "借款", "采购付款");
        for (int i = 0; i < entries.length; i++) {
            // The menu is reopened on every round, since each entry closes it.
            app.click(R.id.iv_add_apply);
            Dialog menu = app.dialog();
            assertNotNull("the menu", menu);
            assertTrue(app.texts().containsAll(titles));
            app.click(entries[i]);
            // The title is used as the failure message, naming which entry opened the wrong form.
            assertEquals(titles.get(i), forms.get(i), app.current.getClass());
            assertFalse("the menu closes", menu.isShowing());
            // Returns to the main screen so the next round's "+" button exists.
            leaveForm();
        }
    }

    // ---- job 13: home-screen shortcuts ----------------------------------------------------------

    @Test
    public void theFourShortcutsOpenTheirFormsOverTheHomeScreen() throws Exception {
        startAs(EMPLOYEE);
        // The shortcuts are published by the app once it has started, so they are read after
        // sign-in.
        List<ShortcutInfo> shortcuts = app.current.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        Map<String, Class<?>> opened = new TreeMap<>();
        for (ShortcutInfo shortcut : shortcuts) {
            Intent[] intents = shortcut.getIntents();
            // The first intent of each shortcut is the main screen, so the form opens over it and
            // backing out lands there.
            assertEquals(MainActivity.class.getName(), intents[0].getComponent().getClassName());
            // The last intent is the form's; its component is filled in from the package manager's
            // resolution before it is opened.
            Intent target = intents[intents.length - 1];
            target.setComponent(context.getPackageManager().resolveActivity(target, 0).getComponentInfo().getComponentName());
            app.open(target);
            // The map is keyed by label, so two shortcuts with one label would keep only the last.
            opened.put(shortcut.getShortLabel().toString(), app.current.getClass());
            leaveForm();
            assertEquals(MainActivity.class, app.current.getClass());
        }
        Map<String, Class<?>> expected = new TreeMap<>();
        expected.put("记一笔", AddExpenseListActivity.class);
        expected.put("报销", AddApplyBXActivity.class);
        expected.put("借款", AddLoanActivity.class);
        expected.put("采购付款", AddCaiGouActivity.class);
        // Map equality requires exactly these four labels, with none missing and none extra.
        assertEquals(expected, opened);
    }

    // ---- job 14: a tapped push notice -----------------------------------------------------------

    @Test
    public void aTappedNoticeOpensTheLoanToApproveWithTheApprovalBar() throws Exception {
        // The loan waits on the manager, so the manager's messages hold a notice about it.
        String lid = new Backend(app, EMPLOYEE).loan("Trade fair deposit", "1200", MANAGER_UID);
        startAs(MANAGER);
        // The notice is read from the manager's own message list, as the server would push it.
        tapNotice(notice(new Backend(app, MANAGER), lid));
        assertEquals(LoanDetailActivity.class, app.current.getClass());
        app.waitFor("the loan", () -> app.texts().contains("Trade fair deposit"));
        assertTrue(app.texts().contains("CNY 1,200.00"));
        // The approver's view shows the approve/reject bar.
        assertEquals(View.VISIBLE, app.view(R.id.ll_opertaion).getVisibility());
    }

    @Test
    public void aNoticeOfADecisionOpensTheApplicantsOwnViewWithoutTheApprovalBar() throws Exception {
        Backend employee = new Backend(app, EMPLOYEE);
        String tid = employee.trip("Client visit", "Shenzhen", MANAGER_UID);
        // The manager decides the trip before the employee starts, so the employee's message is
        // the decision.
        new Backend(app, MANAGER).act(tid, 2, "Too early in the year");
        startAs(EMPLOYEE);
        tapNotice(notice(employee, tid));
        assertEquals(TravelDetailActivity.class, app.current.getClass());
        app.waitFor("the trip", () -> app.texts().contains("Client visit"));
        // tab_type 1 marks the applicant's own view, which shows no approve action.
        assertEquals(1, app.current.getIntent().getIntExtra("tab_type", 0));
        assertFalse(app.texts().contains("同意"));
    }

    // ---- job 15: update check -------------------------------------------------------------------

    @Test
    public void anOlderReleaseIsOfferedTheUpdateAndDownloadsIt() throws Exception {
        // The installed version is set before start, because the update check runs as the app
        // starts.
        installedVersion("0.9.5");
        startAs(EMPLOYEE);
        assertTrue(app.texts().containsAll(Arrays.asList("发现新版本", "First release", "以后再说", "立即更新")));
        app.click(R.id.btn_update_now);
        // The app keeps its download id as a string in its preferences; it is parsed here to look
        // up the request.
        long download = Long.parseLong(MySP.getDownloadId(context));
        DownloadManager.Request request = shadowOf(context.getSystemService(DownloadManager.class)).getRequest(download);
        // The APK's URL is derived from the API URL by replacing "/api/" with the download path.
        assertEquals(app.server.apiUrl().replace("/api/", "/download/bpm-1.0.apk"), shadowOf(request).getUri().toString());
        // Once downloading starts, the progress bar replaces the two buttons.
        assertEquals(View.VISIBLE, app.view(R.id.number_progress).getVisibility());
        assertEquals(View.GONE, app.view(R.id.ll_update).getVisibility());

        // The system's download manager reports the file done (Robolectric's fetches nothing; its
        // public Download folder lies outside its external storage, so that is set to hold it).
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // The success status must be set before the broadcast, since the app reads it when the
        // broadcast arrives.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download));
        // Idling the main looper delivers the broadcast to the app's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed to the installer through the app's FileProvider authority.
        assertEquals("com.caldalor.bpm.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void aFailedUpdateDownloadInstallsNothing() throws Exception {
        installedVersion("0.9.5");
        startAs(EMPLOYEE);
        app.click(R.id.btn_update_now);
        long download = Long.parseLong(MySP.getDownloadId(context));
        DownloadManager.Request request = shadowOf(context.getSystemService(DownloadManager.class)).getRequest(download);
        // A failed status is reported through the same broadcast as a success.
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download));
        shadowOf(Looper.getMainLooper()).idle();
        // No activity is started, so no installer is opened.
        assertNull(shadowOf(app.current).getNextStartedActivity());
    }

    @Test
    public void aForcedUpdateHasNoLaterAndIgnoresTheBackKey() throws Exception {
        // This older version gets the forced form of the notice: a single update button and no
        // later option.
        installedVersion("0.9");
        startAs(EMPLOYEE);
        assertEquals("First release", app.text(R.id.tv_alter_content));
        assertEquals(View.GONE, app.view(R.id.ll_update).getVisibility());
        assertEquals(View.VISIBLE, app.view(R.id.btn_update_now_single).getVisibility());
        // Both the down and the up event of the back key are sent, as a real press would send
        // them.
        app.dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The dialog is checked only after pending work has run, so a delayed dismiss would also
        // be caught.
        app.settle();
        assertNotNull("the update notice stays", app.dialog());
    }

    @Test
    public void theCurrentReleaseSeesNoNoticeAndTheSettingsCheckSaysItIsUpToDate() throws Exception {
        startAs(EMPLOYEE);
        // The current release shows no update notice on start.
        assertNull(app.dialog());
        app.click(R.id.ll_tab_me);
        app.click(R.id.tv_person_setting);
        app.click(R.id.rl_set_update);
        assertEquals("已是最新版本", app.toast());
        assertNull(app.dialog());
    }

    // ---- job 16: the first-start service notice -------------------------------------------------

    @Test
    public void theServiceNoticeShowsOnTheFirstStartOnlyAndLinksToTheTerms() throws Exception {
        // The notice is left open here, unlike in startAs, to test it.
        app.signIn(EMPLOYEE, PASSWORD);
        assertTrue(app.texts().containsAll(Arrays.asList("服务协议", "服务条款与隐私政策", "我知道了")));
        // The link opens the terms in the question screen, titled as the link.
        app.click(R.id.tv_service_link);
        assertEquals(QuestionActivity.class, app.current.getClass());
        assertEquals("服务条款与隐私政策", app.text(R.id.tv_tool_bar_title));
        app.back();
        app.click(R.id.tv_service_confirm);
        assertNull(app.dialog());
        // A second start after confirming shows no notice, so it appears on the first start only.
        app.launch();
        assertEquals(MainActivity.class, app.current.getClass());
        assertNull(app.dialog());
    }

    // ---- job 17: back key, notifications --------------------------------------------------------

    @Test
    public void backTwiceWithinThreeSecondsEndsTheApp() throws Exception {
        startAs(EMPLOYEE);
        // Saved so the JVM's manager can be restored in finally.
        SecurityManager before = System.getSecurityManager();
        boolean trapped = false;
        try {
            app.back();
            // The first press only shows a toast and leaves the main screen running.
            assertEquals("再按一次退出", app.toast());
            assertFalse(app.current.isFinishing());
            try {
                // Newer Java versions refuse to install a SecurityManager by default and throw
                // UnsupportedOperationException.
                System.setSecurityManager(new ExitTrap());
                trapped = true;
            } catch (UnsupportedOperationException e) {
                // On such a JVM the test is skipped rather than failed.
                Assume.assumeNoException("this Java cannot catch System.exit", e);
            }
            // The second press within the window calls System.exit, which ExitTrap turns into an
            // Exit thrown out of back().
            app.back();
            throw new AssertionError("the app did not exit");
        } catch (ExitTrap.Exit exit) {
            // The app must exit with status 0 and finish its main screen first.
            assertEquals(0, exit.status);
            assertTrue(app.current.isFinishing());
        } finally {
            // The old manager is restored only if this test installed its own.
            if (trapped) {
                System.setSecurityManager(before);
            }
            // The exit would have ended the process, and with it the armed second press; this
            // JVM goes on to other tests.
            Field armed = MainActivity.class.getDeclaredField("exitPending");
            // exitPending is a static field, hence set(null, …).
            armed.setAccessible(true);
            armed.set(null, false);
        }
    }

    @Test
    public void notificationsAreClearedOnReturnAndTurnedOffOnesAreAskedForOnce() throws Exception {
        // Marking posting as ignored in AppOps makes the app see notifications as turned off.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_POST_NOTIFICATION,
                context.getApplicationInfo().uid, context.getPackageName(), AppOpsManager.MODE_IGNORED);
        startAs(EMPLOYEE);
        assertEquals("通知未开启，是否前往设置开启？", askedText());
        // The negative button declines going to settings.
        app.click(com.afollestad.materialdialogs.R.id.md_buttonDefaultNegative);
        // A second start must not ask again.
        app.launch();
        assertNull(app.dialog());

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // A notification posted while the app runs, on the "push" channel with id 7.
        notifications.notify(7, new Notification.Builder(context, "push").setContentTitle("To approve").build());
        app.click(R.id.ll_tab_me);
        app.click(R.id.tv_person_setting);
        // Returning to the main screen is what must clear the app's notifications.
        app.back();
        assertEquals(MainActivity.class, app.current.getClass());
        // No notification is left.
        assertEquals(0, shadowOf(notifications).size());
    }

    // ---- job 18: my applications ----------------------------------------------------------------

    @Test
    public void myApplicationsAreListedAndFilteredByCategoryAndStatus() throws Exception {
        Backend employee = new Backend(app, EMPLOYEE);
        // The three are created in this order, so the newest-first list reads them in reverse.
        employee.loan("Trade fair deposit", "1200", MANAGER_UID);
        employee.draftLoan("Taxi float", "300");
        employee.trip("Client visit", "Shenzhen", MANAGER_UID);
        startAs(EMPLOYEE);
        // newest first
        assertEquals(Arrays.asList("Client visit", "Taxi float", "Trade fair deposit"), reasons());
        // A category label, two statuses and a loan's budget line must all appear among the rows.
        assertTrue(app.texts().containsAll(Arrays.asList("出差申请", "待审批", "已保存", "预算：CNY 1,200.00")));

        app.click(R.id.ll_left);
        // The left filter picks a category; only the two loans remain.
        pick("借款");
        assertEquals("借款", app.text(R.id.tv_left));
        assertEquals(Arrays.asList("Taxi float", "Trade fair deposit"), reasons());
        app.click(R.id.ll_right);
        // The right filter picks a status, which narrows within the chosen category: one saved
        // loan.
        pick("已保存");
        assertEquals(Arrays.asList("Taxi float"), reasons());

        // A saved application opens in its editor, a submitted one in its detail.
        app.click(R.id.ll_right);
        // Resets the status filter so both loans are tappable.
        pick("全部");
        app.tap("Taxi float");
        assertEquals(AddLoanActivity.class, app.current.getClass());
        // leaveForm is needed because a new-document form may warn on the first back press.
        leaveForm();
        app.tap("Trade fair deposit");
        assertEquals(LoanDetailActivity.class, app.current.getClass());
        assertEquals(1, app.current.getIntent().getIntExtra("tab_type", 0));
    }

    @Test
    public void theListLoadsItsNextPageAtItsEnd() throws Exception {
        Backend employee = new Backend(app, EMPLOYEE);
        // 21 drafts, one more than the first page of 20 that the assert below expects.
        for (int i = 1; i <= 21; i++) {
            employee.draftLoan("Float " + i, "10");
        }
        startAs(EMPLOYEE);
        RecyclerView list = app.view(R.id.rv_apply);
        assertEquals(20, rows(list));
        // Scrolling to the last item asks the list for its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The second page adds the one remaining draft.
        app.waitFor("the second page", () -> rows(list) == 21);
        // Scrolling to the end again finds no further page, and the list shows its end text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.settle();
        assertTrue(app.texts().contains("没有更多了"));
    }

    @Test
    public void aFailedListRequestShowsTheErrorInsteadOfTheList() throws Exception {
        startAs(EMPLOYEE);
        // Stopping the server before the filter makes the list request fail.
        app.server.stop();
        app.click(R.id.ll_right);
        pick("待审批");
        assertEquals(context.getString(R.string.network_error), app.toast());
        // The progress dialog from the request must be gone once the error shows.
        assertNull("no progress left over the error", app.dialog());
        // The empty view is shown instead of rows.
        assertEquals(View.VISIBLE, app.view(R.id.empty_apply).getVisibility());
    }

    // ---- steps ----------------------------------------------------------------------------------

    /** Signs in from the app's start and closes the first-start service notice. */
    private void startAs(String phone) {
        // Every test using this starts on the main screen with no notice open.
        app.signIn(phone, PASSWORD);
        app.closeServiceNotice();
    }

    /** Leaves a new-document form: back twice (the first only warns). */
    private void leaveForm() {
        // If the form is still on top after one back, the first press only warned, so back is
        // pressed again.
        Activity form = app.current;
        app.back();
        if (app.current == form) {
            app.back();
        }
    }

    private void installedVersion(String version) throws Exception {
        // Changes the version name that the package manager reports for the app, which the update
        // check compares.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = version;
    }

    /** The question the main screen asks 5 s (of the app's clock) after it starts. */
    private String askedText() {
        // The question comes from a delayed post, so this polls until a dialog exists.
        app.waitFor("the question about notifications", () -> app.dialog() != null);
        return ((TextView) app.dialog().findViewById(com.afollestad.materialdialogs.R.id.md_content)).getText().toString();
    }

    /** The reasons on the rows of the apply list, top down. */
    private List<String> reasons() {
        // Only the recycler's attached children are read, so rows scrolled out of view are not
        // included.
        List<String> out = new ArrayList<>();
        ViewGroup list = app.view(R.id.rv_apply);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView reason = list.getChildAt(i).findViewById(R.id.tv_content_desc);
            // Rows without a shown reason view are skipped.
            if (reason != null && reason.isShown()) {
                out.add(reason.getText().toString());
            }
        }
        return out;
    }

    /** The applications in the list (the footer row aside). */
    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not its items, so a load-more footer is not counted.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }



    /** Picks a row of the filter popup shown last. */
    private void pick(String row) {
        // The popup must be showing before the tap and closed after it.
        PopupWindow popup = shadowOf(context).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        app.tap(row);
        assertFalse(popup.isShowing());
    }

    /**
     * Collects the shown, non-empty text views of a view tree, depth first.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Taps a notice as the push SDK hands it over: to the click handler the application set. Its
     * launch of the app's start screen only brings the running app to the front, so the screen
     * it opens for the notice is followed.
     */
    private void tapNotice(JsonObject message) throws Exception {
        // Copies into the SDK message's extra the keys the app's click handler reads from server
        // messages.
        JSONObject extra = new JSONObject();
        for (String key : new String[] {"type", "type_id", "status", "flow_info_id", "purchase_type_id"}) {
            extra.put(key, message.get(key).getAsString());
        }
        // msg_type is fixed at "0" for every notice replayed here.
        extra.put("msg_type", "0");
        JSONObject json = new JSONObject();
        json.put("msg_id", message.get("id").getAsString());
        json.put("display_type", "notification");
        json.put("body", new JSONObject().put("after_open", "go_app").put("title", message.get("title").getAsString())
                .put("text", message.get("reason").getAsString()));
        json.put("extra", extra);
        UMessage notice = new UMessage(json);
        // Marks the message as clicked, not dismissed, for the handler.
        notice.clickOrDismiss = true;
        PushAgent.getInstance(context).getNotificationClickHandler().handleMessage(context, notice);
        Intent started, opened = null;
        // Drains every started activity, keeping the last one not aimed at the launcher, so none
        // is left for later asserts.
        while ((started = shadowOf(context).getNextStartedActivity()) != null) {
            if (!started.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                opened = started;
            }
        }
        assertNotNull("the notice opens a screen", opened);
        // The followed screen is opened by the driver, so app.current becomes it.
        app.open(opened);
    }

    /** The newest notice the server holds for a person about a document. */
    private static JsonObject notice(Backend person, String documentId) throws Exception {
        // Only page 1 is searched, and the first matching message is returned.
        for (JsonElement m : person.call("msgList", "page", "1").getAsJsonObject().getAsJsonArray("list")) {
            if (m.getAsJsonObject().get("type_id").getAsString().equals(documentId)) {
                return m.getAsJsonObject();
            }
        }
        // Fails the test if no message names the document.
        throw new AssertionError("no notice about " + documentId);
    }

    /** Turns System.exit into an exception the test can catch. */
    private static final class ExitTrap extends SecurityManager {

        /**
         * Extends SecurityException so it passes unchecked out of the app's back handling up to
         * the test's catch.
         */
        static final class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }

        @Override
        public void checkExit(int status) {
            // Every exit attempt, whatever its status, is turned into an Exit carrying that
            // status.
            throw new Exit(status);
        }

        /**
         * Left empty so every other permission check passes; only exits are trapped.
         */
        @Override
        public void checkPermission(Permission perm) {
        }
    }
}
