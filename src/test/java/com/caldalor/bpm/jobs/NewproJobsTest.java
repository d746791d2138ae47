package com.caldalor.bpm.jobs;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.caldalor.bpm.AppDriver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldalor.bpm.R;
import com.caldalor.bpm.newpro.GerMainActivity;
import com.caldalor.bpm.newpro.ui.GReportDetailActivity;
import com.caldalor.bpm.newpro.ui.OtherMeActivity;
import com.caldalor.bpm.newpro.ui.ReportExpenseActivity;
import com.caldalor.bpm.newpro.ui.expense.AddGexpenseActivity;
import com.caldalor.bpm.newpro.ui.reimburse.AddGReimburseActivity;
import com.caldalor.bpm.newpro.ui.reimburse.GerRimburseActivity;
import com.caldalor.bpm.ui.activity.login.LoginActivity;
import com.caldalor.library.sp.MySP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 84-92, the overseas variant (GerMainActivity), from the app's start through its screens,
 * against the stand-in server: the Rheinfeld company's employee (Paul Schneider), his team lead
 * and first approver (Lena Fischer), the managing director and second approver (Anna Becker) and
 * the bookkeeper (Jonas Weber), who checks receipts and pays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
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
        app.assertShown("Trip to Hamburg", "待审批", "Office chair", "已保存");
        assertEquals(4, pages().getAdapter().getCount());
        app.assertNotShown("付款");

        app.click(R.id.ll_right_ger);
        app.tap("待审批");
        assertEquals(1, rows(R.id.rv_apply));
        app.assertShown("Trip to Hamburg");
        app.click(R.id.ll_left_ger);
        app.tap("电子报销");
        assertTrue(app.view(R.id.empty_apply).isShown());
        app.click(R.id.ll_left_ger);
        app.tap("全部");
        app.tap("Trip to Hamburg");
        assertTrue(app.current instanceof GerRimburseActivity);
        assertTrue(app.view(R.id.ll_chexiao).isShown());
        app.back();

        app.click(R.id.ll_right_ger);
        app.tap("全部");
        assertEquals(2, rows(R.id.rv_apply));
        app.tap("Office chair");
        assertTrue(app.current instanceof AddGReimburseActivity);
        assertEquals("Office chair", app.text(R.id.et_add_bx_reason));
        assertEquals("删除", app.text(R.id.tv_tool_bar_right));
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
        app.tap("Local transport");
        app.tap("Hotels");
        app.click(R.id.iv_tool_bar_right);
        assertEquals("EUR 162.50", app.text(R.id.tv_add_ger_money));
        app.assertShown("Lena Fischer", "Anna Becker");
        app.click(R.id.rl_add_ger_bx_pay);
        app.tap("银行转账");
        assertEquals("银行转账", app.text(R.id.tv_add_ger_bx_pay));
        app.click(R.id.tv_add_business_upload);

        assertEquals("提交成功", app.toast());
        assertTrue(app.current instanceof GerMainActivity);
        app.assertShown("Client visit Hamburg", "待审批", "EUR 162.50");
        String leadsQueue = read(LEAD, "german/pendingApprovalList", "listStatus", "1");
        assertTrue(leadsQueue, leadsQueue.contains("Client visit Hamburg"));
    }

    /** Job 85: a saved reimbursement is opened from the list, changed and saved, then deleted. */
    @Test
    public void savedReimbursementIsEditedThenDeleted() throws IOException {
        saved("Office chair", expense(EMPLOYEE, "109", "89.90"));
        signIn(EMPLOYEE);
        app.tap("Office chair");
        assertEquals("EUR 89.90", app.text(R.id.tv_add_ger_money));
        app.type(R.id.et_add_bx_reason, "Office chair and lamp");
        app.click(R.id.tv_add_ger_save);
        assertEquals("已保存", app.toast());
        app.assertShown("Office chair and lamp", "已保存");

        app.tap("Office chair and lamp");
        app.click(R.id.tv_tool_bar_right);
        app.tap("确定");
        assertEquals("删除成功", app.toast());
        assertTrue(app.view(R.id.empty_apply).isShown());
        assertFalse(read(EMPLOYEE, "german/applyList", "limit", "1000").contains("Office chair"));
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
        assertEquals("EUR", app.text(R.id.tv_add_gexpense_currency));
        app.click(R.id.rl_add_expense_cate);
        app.tap("Administrative expenses");
        app.tap("Meals");
        assertEquals("30.00", app.text(R.id.tv_add_gexpense_limit));
        app.type(R.id.et_add_gexpense_nums, "2");
        app.type(R.id.et_add_gexpense_amount, "150");
        app.type(R.id.et_add_gexpense_desc, "Dinner with client");
        app.click(R.id.rl_add_expense_pro);
        app.tap("Hafen Logistik audit");
        app.click(R.id.rl_add_expense_fentan);
        app.tap("Lena Fischer");
        app.tap("Paul Schneider");
        app.click(R.id.tv_tool_bar_right);
        assertEquals("Lena Fischer,Paul Schneider", app.text(R.id.tv_add_gexpense_fentan));
        assertEquals("120.00", app.text(R.id.tv_add_gexpense_limit));
        assertEquals("超限额", app.text(R.id.tv_add_gexpense_xiane));
        app.attachPhotos(R.id.rl_add_fapiao, app.picture("receipt.png", Color.WHITE));
        app.click(R.id.tv_add_expense_baocun);
        app.assertShown("该费用超出限额，确定继续保存吗？");
        app.click(R.id.btn_alter_ok);
        app.waitFor("the receipt's upload and the save", () -> "已保存".equals(app.toast()));
        app.settle();

        app.assertShown("Meals", "EUR150.00", "超限额");
        String saved = read(EMPLOYEE, "german/expense/list", "is_reimbursed", "0");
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
        app.assertShown("Local transport", "EUR42.50");
        app.tap("Local transport");
        assertTrue(app.current instanceof AddGexpenseActivity);
        assertEquals("42.50", app.text(R.id.et_add_gexpense_amount));
        assertEquals(1, ((android.widget.GridView) app.view(R.id.gv_receipt)).getAdapter().getCount());
        app.type(R.id.et_add_gexpense_amount, "55");
        app.click(R.id.tv_add_expense_baocun);
        app.assertShown("EUR55.00");
        String edited = read(EMPLOYEE, "german/expense/list", "is_reimbursed", "0");
        assertTrue(edited, edited.contains("\"pics\":[\"receipt-1.png\"]"));

        app.longPress("Local transport");
        app.tap("确定");
        assertEquals("删除成功", app.toast());
        assertTrue(app.view(R.id.empty_write).isShown());
        assertFalse(read(EMPLOYEE, "german/expense/list", "is_reimbursed", "0").contains("Local transport"));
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
        app.assertShown("Trip to Hamburg", "Accounting software");
        assertEquals("2", app.text(R.id.tv_dai_sp_num));

        app.tap("按姓名搜索");
        app.tap("Jonas Weber");
        app.assertShown("Jonas Weber");
        assertEquals(1, rows(R.id.rv_daisp));
        app.longPress("Accounting software");
        app.tap("同意");
        app.type(R.id.text, "Fine");
        app.tap("通过");
        assertEquals("已同意", app.toast());
        tab(R.id.rl_yishenpi);
        app.assertShown("Accounting software");
        assertTrue(read(BOOKKEEPER, "german/applyList", "limit", "1000").contains("\"status\":3"));
    }

    /**
     * Job 89, the applicant's side: a pending reimbursement is revoked (and becomes a draft);
     * a rejected one is edited again and resubmitted.
     */
    @Test
    public void applicantRevokesAndResubmitsARejectedOne() throws IOException {
        submitted(EMPLOYEE, "Trip to Hamburg", "20003,20001", expense(EMPLOYEE, "105", "42.50"));
        String rejected = submitted(EMPLOYEE, "Hotel Munich", "20003", expense(EMPLOYEE, "104", "150.00"));
        decide(LEAD, rejected, "2", "No receipt");
        signIn(EMPLOYEE);
        app.tap("Trip to Hamburg");
        app.click(R.id.ll_chexiao);
        app.tap("确定");
        assertEquals("已撤销", app.toast());
        app.assertShown("Trip to Hamburg", "已保存");

        app.tap("Hotel Munich");
        assertEquals("已驳回", app.text(R.id.tv_greimburse_status));
        scrollDown();
        app.assertShown("No receipt");
        app.click(R.id.ll_redit);
        assertTrue(app.current instanceof AddGReimburseActivity);
        assertEquals("EUR 150.00", app.text(R.id.tv_add_ger_money));
        app.type(R.id.et_add_bx_reason, "Hotel Munich, receipt attached");
        app.click(R.id.tv_add_business_upload);
        assertEquals("提交成功", app.toast());
        app.assertShown("Hotel Munich, receipt attached", "待审批");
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
        app.assertShown("Trip to Hamburg", "票据审核中");
        app.tap("Trip to Hamburg");
        assertTrue(app.view(R.id.ll_g_pay).isShown());
        app.type(R.id.et_g_pay_suggest, "Receipts complete");
        app.click(R.id.tv_agree);
        assertEquals("操作成功", app.toast());

        app.click(R.id.rl_tab_fukuan);
        tab(R.id.rl_expense_analy2);
        app.tap("Trip to Hamburg");
        assertEquals("待付款", app.text(R.id.tv_greimburse_status));
        app.click(R.id.iv_g_pay);
        app.tap("已通过银行转账支付");
        app.tap("确定");
        assertEquals("已通过银行转账支付", app.text(R.id.et_g_pay_suggest));
        app.click(R.id.tv_bottom_pay);
        assertEquals("已付款", app.toast());
        tab(R.id.rl_expense_analy3);
        app.assertShown("Trip to Hamburg", "已付款");

        signIn(EMPLOYEE);
        app.tap("Trip to Hamburg");
        app.assertShown("已付款", "已通过银行转账支付");
    }

    /** Job 89: the bookkeeper rejects the payment of an approved reimbursement, giving a reason. */
    @Test
    public void bookkeeperRejectsAPaymentWithAReason() throws IOException {
        approved("Trip to Hamburg", expense(EMPLOYEE, "105", "42.50"));
        signIn(BOOKKEEPER);
        app.click(R.id.rl_tab_fukuan);
        app.tap("Trip to Hamburg");
        app.click(R.id.tv_bohui_pay);
        assertTrue(app.current instanceof GerRimburseActivity);
        app.type(R.id.et_g_pay_suggest, "Receipt unreadable");
        app.click(R.id.tv_bohui_pay);
        assertEquals("已驳回", app.toast());

        signIn(EMPLOYEE);
        app.assertShown("Trip to Hamburg", "已驳回");
        app.tap("Trip to Hamburg");
        scrollDown();
        app.assertShown("Receipt unreadable");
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
        app.tap("Hafen Logistik audit");
        assertTrue(app.current instanceof GReportDetailActivity);
        assertEquals("462.50", app.text(R.id.tv_report_total));
        assertEquals("11,537.50", app.text(R.id.tv_report_total_yue));
        app.assertShown("Paul Schneider", "162.50", "Lena Fischer", "300.00");

        app.tap("Paul Schneider");
        assertTrue(app.current instanceof ReportExpenseActivity);
        app.assertShown("Local transport", "42.50", "Hotels", "120.00");
        app.back();
        app.click(R.id.iv_tool_bar_right);
        app.click(R.id.tv_filter_member);
        app.tap("Paul Schneider");
        app.click(R.id.tv_tool_bar_right);
        // From the 20th of May 2026 on: the day itself, not the first of its month.
        app.click(R.id.tv_filter_start);
        ViewGroup picker = (ViewGroup) ((ViewGroup) app.dialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(2);
        ((NumberPicker) wheels.getChildAt(0)).setValue(2026);
        ((NumberPicker) wheels.getChildAt(1)).setValue(5);
        ((NumberPicker) wheels.getChildAt(2)).setValue(20);
        app.tap(app.string(R.string.queding1));
        assertEquals("2026.05.20", app.text(R.id.tv_filter_start));
        app.click(R.id.iv_tool_bar_right);
        assertTrue(app.current instanceof GReportDetailActivity);
        assertEquals("162.50", app.text(R.id.tv_report_total));
        app.assertNotShown("Lena Fischer");
    }

    /** Job 92: "more" -> "other" shows the profile and the personal menu, and logs out. */
    @Test
    public void otherMenuShowsTheProfileAndLogsOut() {
        signIn(EMPLOYEE);
        app.click(R.id.rl_tab_me);
        app.click(R.id.rl_other);
        assertTrue(app.current instanceof OtherMeActivity);
        app.assertShown("Paul Schneider", "Berater",
                "Rheinfeld Consulting GmbH-(Consulting)", "个人信息", "版本与升级", "设置", "退出登录");
        assertFalse(app.view(R.id.tv_register_try).isShown());
        app.click(R.id.tv_person_logout);
        app.tap("确定");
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
        app.tap("Selling expenses");
        app.tap("Advertising");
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
        app.tap("Trip to Hamburg");
        app.click(R.id.tv_bohui);
        app.tap("驳回");
        assertEquals("请填写驳回理由", app.toast());
        assertTrue(app.current instanceof GerRimburseActivity);
        app.click(R.id.tv_agree);
        app.tap("通过");
        assertEquals("已同意", app.toast());

        signIn(EMPLOYEE);
        app.tap("Trip to Hamburg");
        app.click(R.id.ll_chexiao);
        app.tap("确定");
        assertEquals("The application can no longer be revoked", app.toast());
        assertTrue(read(EMPLOYEE, "german/reimburse/get", "rid", id).contains("\"status\":1"));
    }

    // ---- steps -------------------------------------------------------------------------------

    /** Signs in from the app's start and closes the first-start service notice if it shows. */
    private void signIn(String email) {
        assertTrue(app.signIn(email, Backend.PASSWORD) instanceof GerMainActivity);
        app.closeServiceNotice();
    }

    /**
     * Taps a tab of a screen's pager. A pager scrolls to its page frame by frame as it is drawn:
     * a frame drawn once the time it takes has passed brings its scroll to its end.
     */
    private void tab(int id) {
        app.click(id);
        app.draw();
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

    private ViewPager pages() {
        return app.view(R.id.vp_new_main);
    }

    private int rows(int recyclerId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) app.view(recyclerId)).getAdapter()).getData().size();
    }

    // ---- server state, set up through the stand-in's API -------------------------------------

    /** A German expense line of this user on the project Hafen Logistik audit, spent today. */
    private String expense(String user, String type, String sum) throws IOException {
        return expense(user, type, sum, "");
    }

    private String expense(String user, String type, String sum, String pictures) throws IOException {
        return Backend.byEmail(app, user).call("german/createExpenseInfo", "expensePics", pictures,
                "expense_at", String.valueOf(System.currentTimeMillis() / 1000), "exchange_rate", "1",
                "vat", "0", "quantity", "1", "allocation", uid(user), "pid", "5201", "comment", "", "currency", "3",
                "sum", sum, "original_sum", sum, "expense_type", type, "over_budget", "0")
                .getAsJsonObject().get("info_id").getAsString();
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
            decide(approver, id, "3", "");
        }
        return id;
    }

    private String reimburse(String user, String status, String reason, String approvers, String... expenses)
            throws IOException {
        return Backend.byEmail(app, user).call("german/reimburse/create", "status", status, "account_type", "0",
                "type", "1", "description", reason, "flow_uids", approvers, "expense_info_ids", String.join(",", expenses),
                "uid", "0", "authorizer_name", "", "authorizer_id", "0").getAsString();
    }

    /** The approver acts (2 reject, 3 approve) with a comment on the step of reimbursement id that awaits him. */
    private void decide(String approver, String id, String act, String comment) throws IOException {
        Backend backend = Backend.byEmail(app, approver);
        backend.call("german/operate", "flow_info_id", backend.step("german/pendingApprovalList", id, 1),
                "act", act, "comment", comment);
    }

    /** What the server answers this user at the API path (its data, as JSON text). */
    private String read(String user, String path, String... params) throws IOException {
        return Backend.byEmail(app, user).call(path, params).toString();
    }

    private static String uid(String user) {
        List<String> users = Arrays.asList(DIRECTOR, BOOKKEEPER, LEAD, EMPLOYEE);
        return String.valueOf(20001 + users.indexOf(user));
    }
}
