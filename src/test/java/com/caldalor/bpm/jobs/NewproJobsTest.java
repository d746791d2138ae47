package com.caldalor.bpm.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldalor.bpm.AppDriver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.bpm.R;
import com.caldalor.bpm.bean.other.Photo;
import com.caldalor.bpm.newpro.GerMainActivity;
import com.caldalor.bpm.newpro.ui.GReportDetailActivity;
import com.caldalor.bpm.newpro.ui.OtherMeActivity;
import com.caldalor.bpm.newpro.ui.ReportExpenseActivity;
import com.caldalor.bpm.newpro.ui.expense.AddGexpenseActivity;
import com.caldalor.bpm.newpro.ui.expense.SelectGerExpenseActivity;
import com.caldalor.bpm.newpro.ui.reimburse.AddGReimburseActivity;
import com.caldalor.bpm.newpro.ui.reimburse.GerRimburseActivity;
import com.caldalor.bpm.ui.activity.login.LoginActivity;
import com.caldalor.bpm.ui.activity.other.PhotoPickerActivity;
import com.caldalor.library.sp.MySP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 84-92, the overseas variant (GerMainActivity), from the app's start through its screens,
 * against the stand-in server: the Rheinfeld company's employee (Paul Schneider), his team lead
 * and first approver (Lena Fischer), the managing director and second approver (Anna Becker) and
 * the bookkeeper (Jonas Weber), who checks receipts and pays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewproJobsTest {

    private static final String EMPLOYEE = "berater@rheinfeld.example";
    private static final String LEAD = "teamleitung@rheinfeld.example";
    private static final String DIRECTOR = "chefin@rheinfeld.example";
    private static final String BOOKKEEPER = "buchhaltung@rheinfeld.example";

    private AppDriver app;

    @Before
    public void startServer() throws IOException {
        app = new AppDriver();
    }

    @After
    public void close() {
        app.close();
    }

    // ---- the jobs ---------------------------------------------------------------------------

    /** Job 84: my reimbursements, filtered by status and category; each opens where its status leads. */
    @Test
    public void myReimbursementsAreFilteredAndOpened() throws IOException {
        submitted(EMPLOYEE, "Trip to Hamburg", "20003,20001", expense(EMPLOYEE, "105", "42.50"));
        saved("Office chair", expense(EMPLOYEE, "109", "89.90"));
        signIn(EMPLOYEE);
        assertShown("Trip to Hamburg", "待审批", "Office chair", "已保存");
        assertEquals(4, pages().getAdapter().getCount());
        assertNotShown("付款");

        app.click(R.id.ll_right_ger);
        tapPopup("待审批");
        assertEquals(1, rows(R.id.rv_apply));
        assertShown("Trip to Hamburg");
        app.click(R.id.ll_left_ger);
        tapPopup("电子报销");
        assertTrue(app.view(R.id.empty_apply).isShown());
        app.click(R.id.ll_left_ger);
        tapPopup("全部");
        tap("Trip to Hamburg");
        assertTrue(app.current instanceof GerRimburseActivity);
        assertTrue(app.view(R.id.ll_chexiao).isShown());
        app.back();

        app.click(R.id.ll_right_ger);
        tapPopup("全部");
        assertEquals(2, rows(R.id.rv_apply));
        tap("Office chair");
        assertTrue(app.current instanceof AddGReimburseActivity);
        assertEquals("Office chair", text(R.id.et_add_bx_reason));
        assertEquals("删除", text(R.id.tv_tool_bar_right));
    }

    /** Job 85: a new reimbursement of two expenses, its approvers from the company's rules, submitted. */
    @Test
    public void reimbursementIsCreatedAndSubmitted() throws IOException {
        expense(EMPLOYEE, "105", "42.50");
        expense(EMPLOYEE, "104", "120.00");
        signIn(EMPLOYEE);
        app.click(R.id.iv_add_apply);
        app.type(R.id.et_add_bx_reason, "Client visit Hamburg");
        app.click(R.id.iv_add_expense);
        tap("Local transport");
        tap("Hotels");
        pickResult(R.id.iv_tool_bar_right, SelectGerExpenseActivity.class);
        assertEquals("EUR 162.50", text(R.id.tv_add_ger_money));
        assertShown("Lena Fischer", "Anna Becker");
        app.click(R.id.rl_add_ger_bx_pay);
        tap("银行转账");
        assertEquals("银行转账", text(R.id.tv_add_ger_bx_pay));
        app.click(R.id.tv_add_business_upload);

        assertEquals("提交成功", app.toast());
        assertTrue(app.current instanceof GerMainActivity);
        assertShown("Client visit Hamburg", "待审批", "EUR 162.50");
        String leadsQueue = new Api(LEAD).get("german/pendingApprovalList?listStatus=1");
        assertTrue(leadsQueue, leadsQueue.contains("Client visit Hamburg"));
    }

    /** Job 85: a saved reimbursement is opened from the list, changed and saved, then deleted. */
    @Test
    public void savedReimbursementIsEditedThenDeleted() throws IOException {
        saved("Office chair", expense(EMPLOYEE, "109", "89.90"));
        signIn(EMPLOYEE);
        tap("Office chair");
        assertEquals("EUR 89.90", text(R.id.tv_add_ger_money));
        app.type(R.id.et_add_bx_reason, "Office chair and lamp");
        app.click(R.id.tv_add_ger_save);
        assertEquals("已保存", app.toast());
        assertShown("Office chair and lamp", "已保存");

        tap("Office chair and lamp");
        app.click(R.id.tv_tool_bar_right);
        tap("确定");
        assertEquals("删除成功", app.toast());
        assertTrue(app.view(R.id.empty_apply).isShown());
        assertFalse(new Api(EMPLOYEE).get("german/applyList?limit=1000").contains("Office chair"));
    }

    /**
     * Job 86: an expense with its category, quantity, project, cost split and a receipt photo;
     * over its limit (2 people x 2 x 30.00) it is saved after the warning, the photo uploaded.
     */
    @Test
    public void expenseIsRecordedWithCostSplitOverItsLimit() throws IOException {
        signIn(EMPLOYEE);
        app.click(R.id.rl_tab_write);
        app.click(R.id.iv_write_add);
        assertEquals("EUR", text(R.id.tv_add_gexpense_currency));
        app.click(R.id.rl_add_expense_cate);
        tap("Administrative expenses");
        tap("Meals");
        assertEquals("30.00", text(R.id.tv_add_gexpense_limit));
        app.type(R.id.et_add_gexpense_nums, "2");
        app.type(R.id.et_add_gexpense_amount, "150");
        app.type(R.id.et_add_gexpense_desc, "Dinner with client");
        app.click(R.id.rl_add_expense_pro);
        tap("Hafen Logistik audit");
        app.click(R.id.rl_add_expense_fentan);
        tap("Lena Fischer");
        tap("Paul Schneider");
        app.click(R.id.tv_tool_bar_right);
        assertEquals("Lena Fischer,Paul Schneider", text(R.id.tv_add_gexpense_fentan));
        assertEquals("120.00", text(R.id.tv_add_gexpense_limit));
        assertEquals("超限额", text(R.id.tv_add_gexpense_xiane));
        addReceiptPhoto();
        app.click(R.id.tv_add_expense_baocun);
        assertShown("该费用超出限额，确定继续保存吗？");
        app.click(R.id.btn_alter_ok);
        app.waitFor("the receipt's upload and the save", () -> "已保存".equals(app.toast()));
        app.settle();

        assertShown("Meals", "EUR150.00", "超限额");
        String saved = new Api(EMPLOYEE).get("german/expense/list?is_reimbursed=0");
        assertTrue(saved, saved.contains("\"allocation\":\"20003,20004\"") && saved.contains("\"over_budget\":1")
                && saved.contains("\"currency\":3") && saved.contains("\"pid\":\"5201\"")
                && saved.matches("(?s).*\"pics\":\\[\"[^\"]+\"\\].*"));
    }

    /**
     * Job 87: the expense tab lists what is not yet reimbursed; a tap edits (the stored receipt
     * kept), a long press deletes.
     */
    @Test
    public void expenseListEditsAndDeletes() throws IOException {
        expense(EMPLOYEE, "105", "42.50", "receipt-1.png");
        signIn(EMPLOYEE);
        app.click(R.id.rl_tab_write);
        assertShown("Local transport", "EUR42.50");
        tap("Local transport");
        assertTrue(app.current instanceof AddGexpenseActivity);
        assertEquals("42.50", text(R.id.et_add_gexpense_amount));
        assertEquals(1, ((android.widget.GridView) app.view(R.id.gv_receipt)).getAdapter().getCount());
        app.type(R.id.et_add_gexpense_amount, "55");
        app.click(R.id.tv_add_expense_baocun);
        assertShown("EUR55.00");
        String edited = new Api(EMPLOYEE).get("german/expense/list?is_reimbursed=0");
        assertTrue(edited, edited.contains("\"pics\":[\"receipt-1.png\"]"));

        longTap("Local transport");
        tap("确定");
        assertEquals("删除成功", app.toast());
        assertTrue(app.view(R.id.empty_write).isShown());
        assertFalse(new Api(EMPLOYEE).get("german/expense/list?is_reimbursed=0").contains("Local transport"));
    }

    /**
     * Job 88: the approver's queue, narrowed to one applicant by name; a long press approves with a
     * comment, and the document moves to the decided tab.
     */
    @Test
    public void approverSearchesByNameAndApprovesWithALongPress() throws IOException {
        submitted(EMPLOYEE, "Trip to Hamburg", "20001", expense(EMPLOYEE, "105", "42.50"));
        submitted(BOOKKEEPER, "Accounting software", "20001", expense(BOOKKEEPER, "109", "240.00"));
        signIn(DIRECTOR);
        app.click(R.id.rl_tab_sp);
        assertShown("Trip to Hamburg", "Accounting software");
        assertEquals("2", text(R.id.tv_dai_sp_num));

        tap("按姓名搜索");
        tap("Jonas Weber");
        assertShown("Jonas Weber");
        assertEquals(1, rows(R.id.rv_daisp));
        longTap("Accounting software");
        tap("同意");
        app.type(R.id.text, "Fine");
        tap("通过");
        assertEquals("已同意", app.toast());
        tab(R.id.rl_yishenpi);
        assertShown("Accounting software");
        assertTrue(new Api(BOOKKEEPER).get("german/applyList?limit=1000").contains("\"status\":3"));
    }

    /**
     * Job 89, the applicant's side: a pending reimbursement is revoked (and becomes a draft);
     * a rejected one is edited again and resubmitted.
     */
    @Test
    public void applicantRevokesAndResubmitsARejectedOne() throws IOException {
        submitted(EMPLOYEE, "Trip to Hamburg", "20003,20001", expense(EMPLOYEE, "105", "42.50"));
        String rejected = submitted(EMPLOYEE, "Hotel Munich", "20003", expense(EMPLOYEE, "104", "150.00"));
        new Api(LEAD).post("german/operate", "flow_info_id", pendingStep(LEAD, rejected), "act", "2", "comment", "No receipt");
        signIn(EMPLOYEE);
        tap("Trip to Hamburg");
        app.click(R.id.ll_chexiao);
        tap("确定");
        assertEquals("已撤销", app.toast());
        assertShown("Trip to Hamburg", "已保存");

        tap("Hotel Munich");
        assertEquals("已驳回", text(R.id.tv_greimburse_status));
        scrollDown();
        assertShown("No receipt");
        app.click(R.id.ll_redit);
        assertTrue(app.current instanceof AddGReimburseActivity);
        assertEquals("EUR 150.00", text(R.id.tv_add_ger_money));
        app.type(R.id.et_add_bx_reason, "Hotel Munich, receipt attached");
        app.click(R.id.tv_add_business_upload);
        assertEquals("提交成功", app.toast());
        assertShown("Hotel Munich, receipt attached", "待审批");
    }

    /**
     * Jobs 89 and 90, finance's side: the bookkeeper checks the receipts of an approved
     * reimbursement in his approvals (which books it), then pays it from his payment queues.
     */
    @Test
    public void bookkeeperChecksReceiptsThenPays() throws IOException {
        approved("Trip to Hamburg", expense(EMPLOYEE, "105", "42.50"));
        signIn(BOOKKEEPER);
        assertEquals(5, pages().getAdapter().getCount());
        app.click(R.id.rl_tab_sp);
        assertShown("Trip to Hamburg", "票据审核中");
        tap("Trip to Hamburg");
        assertTrue(app.view(R.id.ll_g_pay).isShown());
        app.type(R.id.et_g_pay_suggest, "Receipts complete");
        app.click(R.id.tv_agree);
        assertEquals("操作成功", app.toast());

        app.click(R.id.rl_tab_fukuan);
        tab(R.id.rl_expense_analy2);
        tap("Trip to Hamburg");
        assertEquals("待付款", text(R.id.tv_greimburse_status));
        app.click(R.id.iv_g_pay);
        tap("已通过银行转账支付");
        tap("确定");
        assertEquals("已通过银行转账支付", text(R.id.et_g_pay_suggest));
        app.click(R.id.tv_bottom_pay);
        assertEquals("已付款", app.toast());
        tab(R.id.rl_expense_analy3);
        assertShown("Trip to Hamburg", "已付款");

        signIn(EMPLOYEE);
        tap("Trip to Hamburg");
        assertShown("已付款", "已通过银行转账支付");
    }

    /** Job 89: the bookkeeper rejects the payment of an approved reimbursement, giving a reason. */
    @Test
    public void bookkeeperRejectsAPaymentWithAReason() throws IOException {
        approved("Trip to Hamburg", expense(EMPLOYEE, "105", "42.50"));
        signIn(BOOKKEEPER);
        app.click(R.id.rl_tab_fukuan);
        tap("Trip to Hamburg");
        app.click(R.id.tv_bohui_pay);
        assertTrue(app.current instanceof GerRimburseActivity);
        app.type(R.id.et_g_pay_suggest, "Receipt unreadable");
        app.click(R.id.tv_bohui_pay);
        assertEquals("已驳回", app.toast());

        signIn(EMPLOYEE);
        assertShown("Trip to Hamburg", "已驳回");
        tap("Trip to Hamburg");
        scrollDown();
        assertShown("Receipt unreadable");
        assertTrue(app.view(R.id.ll_redit).isShown());
    }

    /**
     * Job 91: a project's report of what is applied for, one member's expenses by type, and the
     * report narrowed to a member (over the filter's default period, today).
     */
    @Test
    public void projectReportShowsMembersAndTheirExpenses() throws IOException {
        submitted(EMPLOYEE, "Trip to Hamburg", "20003", expense(EMPLOYEE, "105", "42.50"), expense(EMPLOYEE, "104", "120.00"));
        submitted(LEAD, "Workshop", "20001", expense(LEAD, "104", "300.00"));
        signIn(LEAD);
        app.click(R.id.rl_tab_me);
        app.click(R.id.rl_pro);
        tap("Hafen Logistik audit");
        assertTrue(app.current instanceof GReportDetailActivity);
        assertEquals("462.50", text(R.id.tv_report_total));
        assertEquals("11,537.50", text(R.id.tv_report_total_yue));
        assertShown("Paul Schneider", "162.50", "Lena Fischer", "300.00");

        tap("Paul Schneider");
        assertTrue(app.current instanceof ReportExpenseActivity);
        assertShown("Local transport", "42.50", "Hotels", "120.00");
        app.back();
        app.click(R.id.iv_tool_bar_right);
        app.click(R.id.tv_filter_member);
        tap("Paul Schneider");
        app.click(R.id.tv_tool_bar_right);
        app.click(R.id.iv_tool_bar_right);
        assertTrue(app.current instanceof GReportDetailActivity);
        assertEquals("162.50", text(R.id.tv_report_total));
        assertNotShown("Lena Fischer");
    }

    /** Job 92: "more" -> "other" shows the profile and the personal menu, and logs out. */
    @Test
    public void otherMenuShowsTheProfileAndLogsOut() {
        signIn(EMPLOYEE);
        app.click(R.id.rl_tab_me);
        app.click(R.id.rl_other);
        assertTrue(app.current instanceof OtherMeActivity);
        assertShown("Paul Schneider", "Berater",
                "Rheinfeld Consulting GmbH-(Consulting)", "个人信息", "版本与升级", "设置", "退出登录");
        assertFalse(app.view(R.id.tv_register_try).isShown());
        app.click(R.id.tv_person_logout);
        tap("确定");
        assertEquals("已退出登录", app.toast());
        assertTrue(app.current instanceof LoginActivity);
        assertEquals("", MySP.getToken(RuntimeEnvironment.getApplication()));
    }

    // ---- the rules the jobs rest on ----------------------------------------------------------

    /** The reimbursement form's own checks, in order: reason, expenses. */
    @Test
    public void reimbursementFormRefusesMissingReasonAndExpenses() {
        signIn(EMPLOYEE);
        app.click(R.id.iv_add_apply);
        app.click(R.id.tv_add_business_upload);
        assertEquals("请填写报销事由", app.toast());
        app.type(R.id.et_add_bx_reason, "Client visit");
        app.click(R.id.tv_add_ger_save);
        assertEquals("请添加费用明细", app.toast());
        assertTrue(app.current instanceof AddGReimburseActivity);
    }

    /** The expense form's own checks, in order: category, amount, project. */
    @Test
    public void expenseFormRefusesMissingCategoryAmountAndProject() {
        signIn(EMPLOYEE);
        app.click(R.id.rl_tab_write);
        app.click(R.id.iv_write_add);
        app.click(R.id.tv_add_expense_baocun);
        assertEquals("请选择费用分类", app.toast());
        app.click(R.id.rl_add_expense_cate);
        tap("Selling expenses");
        tap("Advertising");
        app.click(R.id.tv_add_expense_baocun);
        assertEquals("请填写金额", app.toast());
        app.type(R.id.et_add_gexpense_amount, "80");
        app.click(R.id.tv_add_expense_baocun);
        assertEquals("请选择项目", app.toast());
        assertTrue(app.current instanceof AddGexpenseActivity);
    }

    /** A rejection needs a reason (the dialog's check); a revoke the server refuses is shown. */
    @Test
    public void rejectionNeedsAReasonAndServerRefusalsAreShown() throws IOException {
        String id = submitted(EMPLOYEE, "Trip to Hamburg", "20003,20001", expense(EMPLOYEE, "105", "42.50"));
        signIn(LEAD);
        app.click(R.id.rl_tab_sp);
        tap("Trip to Hamburg");
        app.click(R.id.tv_bohui);
        tap("驳回");
        assertEquals("请填写驳回理由", app.toast());
        assertTrue(app.current instanceof GerRimburseActivity);
        app.click(R.id.tv_agree);
        tap("通过");
        assertEquals("已同意", app.toast());

        signIn(EMPLOYEE);
        tap("Trip to Hamburg");
        app.click(R.id.ll_chexiao);
        tap("确定");
        assertEquals("The application can no longer be revoked", app.toast());
        assertTrue(new Api(EMPLOYEE).get("german/reimburse/get?rid=" + id).contains("\"status\":1"));
    }

    // ---- steps -------------------------------------------------------------------------------

    /** Signs in from the app's start and closes the first-start service notice if it shows. */
    private void signIn(String email) {
        assertTrue(app.signIn(email, "pass1234") instanceof GerMainActivity);
        if (find("我知道了") != null) {
            tap("我知道了");
        }
    }

    private void assertShown(String... texts) {
        List<String> shown = app.texts();
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
    }

    private void assertNotShown(String text) {
        List<String> shown = app.texts();
        assertFalse(shown.toString(), shown.contains(text));
    }

    /**
     * Taps a tab of a screen's pager. A pager scrolls to its page frame by frame as it is drawn,
     * which nothing does here: its scroll is brought to its end once the time it takes has passed.
     */
    private void tab(int id) {
        app.click(id);
        showPages(app.current.getWindow().getDecorView());
        app.settle();
    }

    /** Scrolls the screen's scrolling part to its end. */
    private void scrollDown() {
        scrollDown(app.current.getWindow().getDecorView());
        app.settle();
    }

    private static void scrollDown(View v) {
        if (v instanceof android.support.v4.widget.NestedScrollView) {
            ((android.support.v4.widget.NestedScrollView) v).fullScroll(View.FOCUS_DOWN);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollDown(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static void showPages(View v) {
        if (v instanceof ViewPager) {
            v.computeScroll();
            v.computeScroll();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                showPages(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private ViewPager pages() {
        return app.view(R.id.vp_new_main);
    }

    private int rows(int recyclerId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) app.view(recyclerId)).getAdapter()).getData().size();
    }

    private String text(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** The view on screen (in a dialog over it first) showing exactly this text, or null. */
    private View find(String text) {
        View found = null;
        if (app.dialog() != null) {
            found = find(app.dialog().getWindow().getDecorView(), text);
        }
        return found != null ? found : find(app.current.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())
                && v.getGlobalVisibleRect(new Rect())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text shown: the list row or the clickable view that holds it. */
    private void tap(String text) {
        View v = find(text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + app.texts());
        }
        while (v != null) {
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            v = parent instanceof View ? (View) parent : null;
        }
        app.settle();
    }

    private void longTap(String text) {
        View v = find(text);
        while (v != null && !v.hasOnLongClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("nothing to long-press at \"" + text + "\"");
        }
        v.performLongClick();
        app.settle();
    }

    /** Taps a choice in the drop-down list shown last (the list filters). */
    private void tapPopup(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = find(popup.getContentView(), text);
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in the drop-down");
        }
        v.performClick();
        app.settle();
    }

    /**
     * Adds a receipt from the gallery: the photo picker opens; the photo a user ticks there is
     * handed back to the form as the system does.
     */
    private void addReceiptPhoto() throws IOException {
        shadowOf(app.current.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.click(R.id.rl_add_fapiao);
        app.click(R.id.tv_select_img_gallery);
        assertTrue(app.current instanceof PhotoPickerActivity);
        app.back();
        File picture = new File("target", "receipt.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(picture.getAbsolutePath(), Uri.fromFile(picture)));
        shadowOf(app.current).receiveResult(new Intent(app.current, PhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("picker_result", picked));
        app.settle();
    }

    /** Confirms a picker opened for a result, and hands its result to the screen below, as the system does. */
    private void pickResult(int confirmId, Class<? extends Activity> picker) {
        Activity shown = app.current;
        app.click(confirmId);
        ShadowActivity result = shadowOf(shown);
        shadowOf(app.current).receiveResult(new Intent(app.current, picker), result.getResultCode(), result.getResultIntent());
        app.settle();
    }

    // ---- server state, set up through the stand-in's API -------------------------------------

    /** A German expense line of this user on the project Hafen Logistik audit, spent today. */
    private String expense(String user, String type, String sum) throws IOException {
        return expense(user, type, sum, "");
    }

    private String expense(String user, String type, String sum, String pictures) throws IOException {
        String body = new Api(user).post("german/createExpenseInfo", "expensePics", pictures,
                "expense_at", String.valueOf(System.currentTimeMillis() / 1000), "exchange_rate", "1",
                "vat", "0", "quantity", "1", "allocation", uid(user), "pid", "5201", "comment", "", "currency", "3",
                "sum", sum, "original_sum", sum, "expense_type", type, "over_budget", "0");
        return field(body, "info_id");
    }

    private String submitted(String user, String reason, String approvers, String... expenses) throws IOException {
        return reimburse(user, "1", reason, approvers, expenses);
    }

    private String saved(String reason, String... expenses) throws IOException {
        return reimburse(EMPLOYEE, "0", reason, "20003,20001", expenses);
    }

    /** The employee's reimbursement, approved by both approvers: it awaits the bookkeeper. */
    private String approved(String reason, String... expenses) throws IOException {
        String id = submitted(EMPLOYEE, reason, "20003,20001", expenses);
        for (String approver : new String[] {LEAD, DIRECTOR}) {
            new Api(approver).post("german/operate", "flow_info_id", pendingStep(approver, id), "act", "3", "comment", "");
        }
        return id;
    }

    private String reimburse(String user, String status, String reason, String approvers, String... expenses)
            throws IOException {
        String body = new Api(user).post("german/reimburse/create", "status", status, "account_type", "0", "type", "1",
                "description", reason, "flow_uids", approvers, "expense_info_ids", String.join(",", expenses),
                "uid", "0", "authorizer_name", "", "authorizer_id", "0");
        return field(body, "data");
    }

    /** The step of reimbursement id that awaits this approver. */
    private String pendingStep(String approver, String id) throws IOException {
        String queue = new Api(approver).get("german/pendingApprovalList?listStatus=1");
        Matcher m = Pattern.compile("\"type_id\":\"" + id + "\"[^}]*?\"flow_info_id\":\"(\\d+)\"").matcher(queue);
        assertTrue(queue, m.find());
        return m.group(1);
    }

    private static String uid(String user) {
        List<String> users = Arrays.asList(DIRECTOR, BOOKKEEPER, LEAD, EMPLOYEE);
        return String.valueOf(20001 + users.indexOf(user));
    }

    private static String field(String body, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?(\\d+)").matcher(body);
        assertTrue(body, m.find());
        return m.group(1);
    }

    /** A client of the stand-in logged in as one of the seeded users. */
    private class Api {
        private final OkHttpClient http = new OkHttpClient();
        private final String cookie;

        Api(String email) throws IOException {
            try (okhttp3.Response response = http.newCall(new Request.Builder()
                    .url(app.server.apiUrl() + "user/login?email=" + email + "&password=pass1234").build()).execute()) {
                cookie = response.header("Set-Cookie").split(";")[0];
            }
        }

        String get(String path) throws IOException {
            return send(new Request.Builder().url(app.server.apiUrl() + path));
        }

        String post(String path, String... pairs) throws IOException {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < pairs.length; i += 2) {
                form.add(pairs[i], pairs[i + 1]);
            }
            return send(new Request.Builder().url(app.server.apiUrl() + path).post(form.build()));
        }

        private String send(Request.Builder request) throws IOException {
            try (okhttp3.Response response = http.newCall(request.header("Cookie", cookie).build()).execute()) {
                String body = response.body().string();
                assertTrue(body, body.contains("\"errno\":\"0\""));
                return body;
            }
        }
    }
}
