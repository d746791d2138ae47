/*
 * Drives the app's approval screens end to end: each test signs in as a seeded user from the app's
 * start, opens the approvals tab and works its lists and detail screens, then checks the result
 * both on screen and by reading the document back from the server. Documents are filed, and
 * earlier steps decided, through Backend objects made by as(phone), so the UI only does the step
 * under test. The helpers wrap AppDriver: seen() draws before reading texts, row() checks which
 * list a matched row sits in, quickAct() drives the long-press dialog, and shownViews()/find()
 * look only at visible views, because the tab pages repeat their view ids. A fresh driver is built
 * before each test and closed after it.
 */
package com.caldalor.bpm.jobs;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;
import com.caldalor.bpm.ui.activity.BillApprovalActivity;
import com.caldalor.bpm.ui.activity.BudgetDetailActivity;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.ProjectApprovalActivity;
import com.caldalor.bpm.ui.activity.caigou.CaiGouSPDetailActivity;
import com.caldalor.bpm.ui.activity.loan.LoanDetailActivity;
import com.caldalor.bpm.ui.activity.other.SearchByNameActivity;
import com.caldalor.bpm.ui.activity.reimburse.ReimburseSPActivity;
import com.caldalor.bpm.ui.activity.travel.TravelDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.caldalor.bpm.jobs.Backend.BOSS;
import static com.caldalor.bpm.jobs.Backend.EMPLOYEE;
import static com.caldalor.bpm.jobs.Backend.ENGINEER;
import static com.caldalor.bpm.jobs.Backend.ENGINEERING_DIRECTOR;
import static com.caldalor.bpm.jobs.Backend.ENGINEERING_DIRECTOR_UID;
import static com.caldalor.bpm.jobs.Backend.FINANCE;
import static com.caldalor.bpm.jobs.Backend.MANAGER;
import static com.caldalor.bpm.jobs.Backend.MANAGER_UID;
import static com.caldalor.bpm.jobs.Backend.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The approval jobs (survey jobs 40-50), each from the app's start: sign in, the approvals tab, its
 * lists and the detail screens, against the stand-in server. Documents to decide on are filed
 * through the stand-in's API by the applicant (their forms are other areas' jobs).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class ApprovalsJobsTest {

    /**
     * Each test gets its own driver, created in start() and released in close().
     */
    private AppDriver app;

    @Before
    public void start() throws IOException {
        app = new AppDriver();
    }

    @After
    public void close() {
        // Runs after every test, failed ones included, so the driver is always closed.
        app.close();
    }

    // ---- job 40: the pending list, quick approve / reject -------------------------------------

    @Test
    public void quickApproveFromThePendingList() throws IOException {
        // Filed as the employee with the manager's uid as the only approver, so it lands in the
        // manager's pending list; the returned id is kept for the check on the server.
        String rid = as(EMPLOYEE).reimbursement("Taxi to Northwind", "120", MANAGER_UID);
        openApprovals(MANAGER);
        assertTrue(seen().contains("Taxi to Northwind"));

        // Item 0 of the long-press dialog is approve; the confirm button has the id
        // dialog_button_bohui for both approve and reject, so the same click confirms either one.
        quickAct(row(R.id.rv_daisp, "Taxi to Northwind"), 0);
        app.click(R.id.dialog_button_bohui);

        assertEquals(app.string(R.string.agree_toasted), app.toast());
        // The row's removal is awaited with waitFor rather than asserted straight after the toast.
        app.waitFor("the row to leave the list", () -> !seen().contains("Taxi to Northwind"));
        // After the manager's approval, finance checks the document through Backend.step with 3,
        // the same number the detail test reads as the approved step's status.
        as(FINANCE).step(rid, 3);
    }

    @Test
    public void quickRejectNeedsAReason() throws IOException {
        String rid = as(EMPLOYEE).reimbursement("Team dinner", "800", MANAGER_UID);
        openApprovals(MANAGER);

        // Item 1 is reject; confirming it with the reason left empty is refused with the
        // bohui_hint toast, and the row stays in the list.
        quickAct(row(R.id.rv_daisp, "Team dinner"), 1);
        app.click(R.id.dialog_button_bohui);
        assertEquals(app.string(R.string.bohui_hint), app.toast());
        assertTrue(seen().contains("Team dinner"));

        // The second try opens the dialog again, types the reason into the field with id text and
        // confirms.
        quickAct(row(R.id.rv_daisp, "Team dinner"), 1);
        app.type(R.id.text, "No receipt");
        app.click(R.id.dialog_button_bohui);
        assertEquals(app.string(R.string.rejected_toasted), app.toast());
        app.waitFor("the row to leave the list", () -> !seen().contains("Team dinner"));
        // Read back as the applicant: status 2 and reject_comment record the rejection and its
        // reason.
        JsonObject doc = as(EMPLOYEE).call("reimburse/get", "rid", rid).getAsJsonObject();
        assertEquals(2, doc.get("status").getAsInt());
        assertEquals("No receipt", doc.get("reject_comment").getAsString());
    }

    // ---- job 41: batch ------------------------------------------------------------------------

    @Test
    public void batchApproveEverySelected() throws IOException {
        // One Backend files two kinds of document, a reimbursement and a loan, both to the
        // manager.
        Backend employee = as(EMPLOYEE);
        String first = employee.reimbursement("Hotel, Shenzhen", "880", MANAGER_UID);
        String second = employee.loan("Trade fair deposit", "3000", MANAGER_UID);
        openApprovals(MANAGER);

        // Batch mode, then select all; the operate bar has to be shown before agree can be tapped.
        app.click(R.id.tv_batch_sp);
        app.click(R.id.ll_quanxan);
        assertTrue(app.view(R.id.ll_operate).isShown());
        app.click(R.id.agree);
        // Unlike the quick approve, the batch approve types a comment before confirming.
        app.type(R.id.text, "Fine");
        app.click(R.id.dialog_button_bohui);

        assertEquals(app.string(R.string.agree_toasted), app.toast());
        app.waitFor("both rows to leave the list", () -> !seen().contains("Hotel, Shenzhen")
                && !seen().contains("Trade fair deposit"));
        Backend finance = as(FINANCE);
        // Each document is checked with its own number: 3 for the reimbursement, 4 for the loan.
        finance.step(first, 3);
        finance.step(second, 4);
    }

    // ---- job 42: filter by name ---------------------------------------------------------------

    @Test
    public void filterThePendingListByApplicant() throws IOException {
        // Two different applicants file to the same manager, so the filter has a row to drop and a
        // row to keep.
        as(EMPLOYEE).reimbursement("Client lunch", "260", MANAGER_UID);
        as(ENGINEER).reimbursement("Test devices", "1900", MANAGER_UID);
        openApprovals(MANAGER);
        assertTrue(seen().contains("Client lunch"));

        app.click(R.id.tv_sp_search_byname);
        assertTrue(app.current instanceof SearchByNameActivity);
        // The people list fills after the screen opens, so the test waits for the name before
        // tapping its row.
        app.waitFor("the people", () -> app.texts().contains("Zhou Ting"));
        open(row(R.id.rv_userlist, "Zhou Ting"));

        // Picking a person returns to MainActivity; the other applicant's row leaves the list and
        // the filter label shows the chosen name.
        assertTrue(app.current instanceof MainActivity);
        app.waitFor("the filtered list", () -> !seen().contains("Client lunch"));
        assertTrue(seen().contains("Test devices"));
        assertEquals("Zhou Ting", app.text(R.id.tv_sp_search_byname));
    }

    @Test
    public void filterThePendingListByApproverThroughTheSearch() throws IOException {
        Backend employee = as(EMPLOYEE);
        // The approver uids are comma-separated, director first; the director approves through the
        // API, so this reimbursement reaches the manager with the director as a past approver,
        // while the courier fees name only the manager.
        String booth = employee.reimbursement("Booth rental", "5200", ENGINEERING_DIRECTOR_UID + "," + MANAGER_UID);
        as(ENGINEERING_DIRECTOR).agree(booth);
        employee.reimbursement("Courier fees", "75", MANAGER_UID);
        openApprovals(MANAGER);
        assertTrue(seen().containsAll(Arrays.asList("Booth rental", "Courier fees")));

        app.click(R.id.tv_sp_search_byname);
        app.waitFor("the people", () -> app.texts().contains("Sun Hao"));
        // Switches the search to approvers, opens the search field at the top, types a lowercase
        // fragment and picks the matching person from the popup list.
        app.click(R.id.tv_search_approver);
        app.click(R.id.tv_search_top);
        app.type(R.id.et_search_pro, "sun");
        app.pickRow(R.id.lv_pop_pro, "Sun Hao");

        assertTrue(app.current instanceof MainActivity);
        app.waitFor("the filtered list", () -> !seen().contains("Courier fees"));
        assertTrue(seen().contains("Booth rental"));
    }

    // ---- job 43: processed --------------------------------------------------------------------

    @Test
    public void processedListOpensTheDecidedDocument() throws IOException {
        // The trip is decided through the API before sign-in, so it shows only under the processed
        // tab.
        String tid = as(EMPLOYEE).trip("Visit the Shenzhen store", "Shenzhen", MANAGER_UID);
        as(MANAGER).agree(tid);
        openApprovals(MANAGER);

        app.click(R.id.rl_yishenpi);
        app.waitFor("the decided trip", () -> seen().contains("Visit the Shenzhen store"));
        // The processed row carries the passed label, string yitongguo.
        assertTrue(seen().contains(app.string(R.string.yitongguo)));
        open(row(R.id.rv_yisp, "Visit the Shenzhen store"));

        assertTrue(app.current instanceof TravelDetailActivity);
        app.waitFor("the trip", () -> app.texts().contains("Visit the Shenzhen store"));
        // A decided document opens with its operate bar hidden.
        assertFalse(app.view(R.id.ll_operate).isShown());
    }

    // ---- job 44: approve / reject from the detail ---------------------------------------------

    @Test
    public void approveFromTheReimbursementDetail() throws IOException {
        String rid = as(EMPLOYEE).reimbursement("Printer toner", "430", MANAGER_UID);
        openApprovals(MANAGER);

        open(row(R.id.rv_daisp, "Printer toner"));
        assertTrue(app.current instanceof ReimburseSPActivity);
        app.waitFor("the reimbursement", () -> app.texts().contains("Printer toner"));
        // The amount is shown with its currency and two decimals: the filed "430" appears as "CNY
        // 430.00".
        assertTrue(app.texts().contains("CNY 430.00"));
        app.click(R.id.btn_agree);
        app.type(R.id.text, "OK");
        app.click(R.id.dialog_button_bohui);

        // Confirming closes the detail and returns to MainActivity.
        assertTrue(app.current instanceof MainActivity);
        assertEquals(app.string(R.string.agree_toasted), app.toast());
        app.waitFor("the row to leave the list", () -> !seen().contains("Printer toner"));
        // The second flow_info entry is the step checked: status 3 with the comment typed in the
        // dialog.
        JsonObject step = as(EMPLOYEE).call("reimburse/get", "rid", rid).getAsJsonObject()
                .getAsJsonArray("flow_info").get(1).getAsJsonObject();
        assertEquals(3, step.get("status").getAsInt());
        assertEquals("OK", step.get("comment").getAsString());
    }

    @Test
    public void rejectFromTheTripDetailNeedsAReason() throws IOException {
        String tid = as(EMPLOYEE).trip("Conference in Berlin", "Shenzhen", MANAGER_UID);
        openApprovals(MANAGER);
        open(row(R.id.rv_daisp, "Conference in Berlin"));
        assertTrue(app.current instanceof TravelDetailActivity);

        // The detail refuses an empty reason the same way the list does, and the detail screen
        // stays open.
        app.click(R.id.btn_bohui);
        app.click(R.id.dialog_button_bohui);
        assertEquals(app.string(R.string.bohui_hint), app.toast());
        assertTrue(app.current instanceof TravelDetailActivity);

        app.click(R.id.btn_bohui);
        app.type(R.id.text, "Too expensive");
        app.click(R.id.dialog_button_bohui);
        assertTrue(app.current instanceof MainActivity);
        assertEquals(2, as(EMPLOYEE).call("travel/get", "tid", tid).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void aDecisionTheServerRefusesIsShown() throws IOException {
        Backend employee = as(EMPLOYEE);
        // The loan is revoked by its applicant after the detail is already open, so the screen
        // still offers approval.
        String lid = employee.loan("Booth deposit", "2000", MANAGER_UID);
        openApprovals(MANAGER);
        open(row(R.id.rv_daisp, "Booth deposit"));
        assertTrue(app.current instanceof LoanDetailActivity);
        employee.call("loan/revoke", "lid", lid);

        app.click(R.id.ll_passed);
        app.type(R.id.text, "OK");
        app.click(R.id.dialog_button_bohui);

        // The server's refusal message comes back as the toast and the detail stays open.
        assertTrue(app.current instanceof LoanDetailActivity);
        assertEquals("This step is not awaiting a decision", app.toast());
    }

    // ---- jobs 45-47: finance ------------------------------------------------------------------

    @Test
    public void financeQueuesHoldEachStage() throws IOException {
        // toBook is only approved, while toPay is approved and then booked, so each sits in a
        // different finance queue.
        Backend employee = as(EMPLOYEE), manager = as(MANAGER), finance = as(FINANCE);
        String toBook = employee.reimbursement("Taxi receipts", "95", MANAGER_UID);
        String toPay = employee.reimbursement("Hotel Guangzhou", "640", MANAGER_UID);
        manager.agree(toBook);
        manager.agree(toPay);
        finance.book(toPay);
        openApprovals(FINANCE);
        // For this finance user the second of the four tabs is dairuzhang.
        assertTrue(seen().containsAll(financeTabs(R.string.dairuzhang)));

        // In these tests rl_expense_analy2 shows the documents to book and rl_expense_analy3 those
        // to pay; each queue holds only its own document.
        app.click(R.id.rl_expense_analy2);
        app.waitFor("the queue to book", () -> seen().contains("Taxi receipts"));
        assertFalse(seen().contains("Hotel Guangzhou"));
        app.click(R.id.rl_expense_analy3);
        app.waitFor("the queue to pay", () -> seen().contains("Hotel Guangzhou"));
        assertFalse(seen().contains("Taxi receipts"));
    }

    @Test
    public void bookAReimbursementIntoABranch() throws IOException {
        String rid = as(EMPLOYEE).reimbursement("Shenzhen parking", "150", MANAGER_UID);
        as(MANAGER).agree(rid);
        openApprovals(FINANCE);
        app.click(R.id.rl_expense_analy2);
        open(row(R.id.rv_other_sp, "Shenzhen parking"));
        assertTrue(app.current instanceof ReimburseSPActivity);
        // A document at the booking stage opens with the booking section ll_reimburse_rz shown.
        assertTrue(app.view(R.id.ll_reimburse_rz).isShown());

        app.click(R.id.tv_rz_company);
        // The branch is picked from lv_company, and its name must be on the label before booking.
        app.pickRow(R.id.lv_company, "Caldera Trading (Shenzhen) Branch");
        assertEquals("Caldera Trading (Shenzhen) Branch", app.text(R.id.tv_rz_company));
        app.click(R.id.tv_bottom_ruzhang);

        assertTrue(app.current instanceof MainActivity);
        assertEquals(app.string(R.string.yiruzhang), app.toast());
        app.click(R.id.rl_expense_analy3);
        app.waitFor("the queue to pay", () -> seen().contains("Shenzhen parking"));
        // Status 4 and account_company_name record the booking and the chosen branch.
        JsonObject doc = as(EMPLOYEE).call("reimburse/get", "rid", rid).getAsJsonObject();
        assertEquals(4, doc.get("status").getAsInt());
        assertEquals("Caldera Trading (Shenzhen) Branch", doc.get("account_company_name").getAsString());
    }

    @Test
    public void rejectAtBookingNeedsAnOpinion() throws IOException {
        Backend employee = as(EMPLOYEE);
        String purchase = employee.purchase("Display shelves", "4500", MANAGER_UID);
        as(MANAGER).agree(purchase);
        openApprovals(FINANCE);
        app.click(R.id.rl_expense_analy2);
        open(row(R.id.rv_other_sp, "Display shelves"));
        assertTrue(app.current instanceof CaiGouSPDetailActivity);

        // The first tap, with the opinion empty, is refused with agree_hint1; here the opinion
        // field sits on the screen, not in a dialog.
        app.click(R.id.tv_rz_bohui);
        assertEquals(app.string(R.string.agree_hint1), app.toast());
        app.type(R.id.et_rz_approval_opinions, "Wrong supplier");
        app.click(R.id.tv_rz_bohui);

        assertTrue(app.current instanceof MainActivity);
        // The status is read from the first entry of the applicant's applyList of type "2", which
        // is 2 after the rejection.
        assertEquals(2, employee.call("applyList", "type", "2").getAsJsonObject().getAsJsonArray("list")
                .get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void aLaterPaymentIsBookedIntoTheFirstOnesCompany() throws IOException {
        Backend employee = as(EMPLOYEE), manager = as(MANAGER), finance = as(FINANCE);
        // Filed with two sums, booked and paid once; the applicant then asks for a further 2500
        // through purchasePay/repay, and the manager's approval puts the purchase back in the
        // booking queue.
        String purchase = employee.purchase("Store shelving", "4500", "2000", MANAGER_UID);
        manager.agree(purchase);
        finance.book(purchase);
        finance.pay(purchase);
        employee.call("purchasePay/repay", "purchase_id", purchase, "apply_sum_original", "2500", "flow_uids", MANAGER_UID);
        manager.agree(purchase);
        openApprovals(FINANCE);
        app.click(R.id.rl_expense_analy2);
        open(row(R.id.rv_other_sp, "Store shelving"));
        assertTrue(app.current instanceof CaiGouSPDetailActivity);

        // On this later payment the company picker does not open: the screen stays, the toast is
        // mult_fukuan_select_company_toast, and booking goes ahead without a choice.
        app.click(R.id.tv_rz_company);
        assertTrue(app.current instanceof CaiGouSPDetailActivity);
        assertEquals(app.string(R.string.mult_fukuan_select_company_toast), app.toast());
        app.click(R.id.tv_bottom_ruzhang);
        assertTrue(app.current instanceof MainActivity);
        finance.step(purchase, 4);
    }

    @Test
    public void payABookedReimbursementFromAnAccount() throws IOException {
        Backend finance = as(FINANCE);
        String rid = as(EMPLOYEE).reimbursement("Flight to Beijing", "1200", MANAGER_UID);
        as(MANAGER).agree(rid);
        finance.book(rid);
        openApprovals(FINANCE);
        app.click(R.id.rl_expense_analy3);
        open(row(R.id.rv_other_sp, "Flight to Beijing"));
        assertTrue(app.view(R.id.ll_reimburse_pay).isShown());

        // Paying before an account is chosen is refused with zhifuzhanghu_hint.
        app.click(R.id.tv_bottom_pay);
        assertEquals(app.string(R.string.zhifuzhanghu_hint), app.toast());
        app.click(R.id.tv_pay_account);
        app.pickRow(R.id.lv_account, "Li Na");
        app.click(R.id.tv_bottom_pay);

        assertTrue(app.current instanceof MainActivity);
        assertEquals(app.string(R.string.yifukuan), app.toast());
        app.click(R.id.rl_expense_analy4);
        app.waitFor("the paid queue", () -> seen().contains("Flight to Beijing"));
        // The balance of account 8005, the one picked, is read back from the server after the
        // payment.
        assertEquals("3800.00", balance(finance, "8005"));
    }

    @Test
    public void payALoanStraightFromItsFinanceStep() throws IOException {
        Backend finance = as(FINANCE);
        String lid = as(EMPLOYEE).loan("Advance for the trade fair", "5000", MANAGER_UID);
        as(MANAGER).agree(lid);
        openApprovals(FINANCE);
        app.click(R.id.rl_expense_analy3);
        open(row(R.id.rv_other_sp, "Advance for the trade fair"));
        assertTrue(app.current instanceof LoanDetailActivity);

        app.click(R.id.tv_pay_account);
        // For a loan the account is picked and ll_pay pays at once, with no booking step first;
        // the loan then reads status 5.
        app.pickRow(R.id.lv_account, "Industrial and Commercial Bank of China-6222****0001");
        app.click(R.id.ll_pay);

        assertTrue(app.current instanceof MainActivity);
        assertEquals(5, as(EMPLOYEE).call("loan/get", "lid", lid).getAsJsonObject().get("status").getAsInt());
        assertEquals("995000.00", balance(finance, "8001"));
    }

    // ---- jobs 48-50: projects, budgets, bills ---------------------------------------------------

    @Test
    public void approveAProject() throws IOException {
        // The project, budget and bill in the next three tests come from seeded data, not from
        // documents the tests file.
        openApprovals(BOSS);
        app.click(R.id.rl_daisp_pro);
        open(row(R.id.rv_dai_sp_ro, "Bluewater warehouse survey"));
        assertTrue(app.current instanceof ProjectApprovalActivity);
        app.waitFor("the project", () -> app.texts().contains("P-2026-004"));
        assertTrue(app.texts().contains("Bluewater Logistics"));

        app.click(R.id.ll_agree);
        app.click(R.id.dialog_button_bohui);
        assertTrue(app.current instanceof MainActivity);
        assertEquals(app.string(R.string.agree_toasted), app.toast());
        app.waitFor("the list to empty", () -> !seen().contains("Bluewater warehouse survey"));
        // shownViews only returns visible views, so a count view that exists but is hidden still
        // passes.
        assertTrue("no pending count on the emptied page", shownViews(R.id.tv_dai_sp_num).isEmpty());
        // tapShown rather than app.click, because every tab page has a view with this id.
        tapShown(R.id.rl_yishenpi);
        app.waitFor("the decided project", () -> seen().contains("Bluewater warehouse survey"));
        assertTrue(seen().contains(app.string(R.string.yitongguo)));
    }

    @Test
    public void approveABudgetChange() throws IOException {
        openApprovals(BOSS);
        app.click(R.id.rl_daisp_budget);
        open(row(R.id.rv_sp_zd, "Bluewater routing app"));
        assertTrue(app.current instanceof BudgetDetailActivity);
        // The screen shows the amount with a thousands separator, "95,000.00", while the server
        // returns "95000.00".
        app.waitFor("the budget items", () -> app.texts().contains("95,000.00"));
        assertTrue(app.texts().contains("Cloud services"));

        app.click(R.id.tv_bussiness_agree);
        app.click(R.id.dialog_button_bohui);
        assertTrue(app.current instanceof MainActivity);
        assertEquals(app.string(R.string.agree_toasted), app.toast());
        // Only the Contractors item of project 5002 is checked; if no item has that name, the loop
        // asserts nothing.
        for (JsonElement item : as(BOSS).call("projectBudget/budgetList", "pid", "5002").getAsJsonObject().getAsJsonArray("list")) {
            if ("Contractors".equals(item.getAsJsonObject().get("name").getAsString())) {
                assertEquals("95000.00", item.getAsJsonObject().get("amount").getAsString());
            }
        }
    }

    @Test
    public void rejectABill() throws IOException {
        openApprovals(BOSS);
        app.click(R.id.rl_daisp_zd);
        open(row(R.id.rv_sp_zd, "Northwind Retail"));
        assertTrue(app.current instanceof BillApprovalActivity);
        app.waitFor("the bill", () -> app.texts().contains("INV-2026-0003"));
        assertTrue(app.texts().contains("CNY 82,680.00"));

        app.click(R.id.tv_bill_approval_bohui);
        app.type(R.id.text, "Discount not agreed");
        app.click(R.id.dialog_button_bohui);
        assertTrue(app.current instanceof MainActivity);
        assertEquals(app.string(R.string.rejected_toasted), app.toast());
        tapShown(R.id.rl_yishenpi);
        // The decided bill is found through the rejected label, string yibohui.
        app.waitFor("the decided bill", () -> seen().contains(app.string(R.string.yibohui)));
    }

    @Test
    public void freePlanFinanceConfirmsAndSeesNoProjectApprovals() {
        // This sign-in takes a zone, since the account number is under +852 rather than the
        // default.
        app.signIn("61000002", "+852", PASSWORD);
        app.closeServiceNotice();
        app.click(R.id.ll_tab_shenpi);
        // For this user the second finance tab is daiqueren instead of dairuzhang.
        assertTrue(seen().containsAll(financeTabs(R.string.daiqueren)));

        app.click(R.id.rl_daisp_pro);
        // The project tab shows version_pro_hint, and no project list is visible.
        assertTrue(seen().contains(app.string(R.string.version_pro_hint)));
        assertTrue(shownViews(R.id.rv_dai_sp_ro).isEmpty());
    }

    // ---- steps ----------------------------------------------------------------------------------

    private Backend as(String phone) throws IOException {
        // Each call makes a new Backend for that phone, tied to the driver; tests that make
        // several calls as one user keep one instance.
        return new Backend(app, phone);
    }

    /** From the start: signs in and opens the approvals tab. */
    private void openApprovals(String phone) {
        app.signIn(phone, PASSWORD);
        app.closeServiceNotice();
        app.click(R.id.ll_tab_shenpi);
    }

    /**
     * The four tab labels in order; only the second one differs between accounts, so it is passed
     * in.
     */
    private List<String> financeTabs(int toBook) {
        List<String> tabs = new ArrayList<>();
        tabs.add(app.string(R.string.daishenpi));
        tabs.add(app.string(toBook));
        tabs.add(app.string(R.string.daifukuan));
        tabs.add(app.string(R.string.yifukuan));
        return tabs;
    }

    /** The texts on screen once it has drawn (tab pages scroll into place as it draws). */
    private List<String> seen() {
        app.draw();
        return app.texts();
    }

    /** The row (or item) of the list with this id that shows the text on screen. */
    private View row(int listId, String text) {
        app.draw();
        // app.row finds the row by its text; the assert, with the text as its message, requires
        // the row's direct parent to be the list listId, so a match in another list fails.
        View row = app.row(text);
        assertEquals(text, listId, ((View) row.getParent()).getId());
        return row;
    }

    /** Taps the view with this id on the page shown (the tab pages repeat their ids). */
    private void tapShown(int id) {
        seen();
        // Takes the first visible match; with none visible get(0) throws, and performClick must
        // report a handled click.
        assertTrue(shownViews(id).get(0).performClick());
        app.settle();
    }

    private Activity open(View row) {
        // performClick returns true only when a click listener ran; settle then lets the app react
        // and returns the activity on screen.
        assertTrue(row.performClick());
        return app.settle();
    }

    /** Long-presses a row of the pending list and picks an action: 0 approve, 1 reject. */
    private void quickAct(View row, int which) {
        assertTrue(row.performLongClick());
        app.settle();
        // The actions are the first RecyclerView found depth-first in the dialog's window; which
        // indexes its attached children, 0 approve and 1 reject.
        RecyclerView items = (RecyclerView) firstOf(app.dialog().getWindow().getDecorView(), RecyclerView.class);
        items.getChildAt(which).performClick();
        app.settle();
    }

    private String balance(Backend user, String accountId) throws IOException {
        // Scans company_account_info from user/current for the account id and returns its balance
        // as the server sends it; an unknown id fails the test.
        for (JsonElement account : user.call("user/current").getAsJsonObject().getAsJsonArray("company_account_info")) {
            if (accountId.equals(account.getAsJsonObject().get("account_id").getAsString())) {
                return account.getAsJsonObject().get("balance").getAsString();
            }
        }
        throw new AssertionError("no account " + accountId);
    }

    /** The views with this id on screen: in the dialog shown over it, else on the screen. */
    private List<View> shownViews(int id) {
        List<View> found = new ArrayList<>();
        // The dialog is searched first, and the screen only when the dialog has no match, so a
        // match in the dialog hides any on the screen behind it.
        if (app.dialog() != null) {
            find(app.dialog().getWindow().getDecorView(), id, found);
        }
        if (found.isEmpty()) {
            find(app.current.getWindow().getDecorView(), id, found);
        }
        return found;
    }

    private static void find(View v, int id, List<View> found) {
        // A hidden view skips its whole subtree; a view counts only if some part of it is visible
        // on screen, as getGlobalVisibleRect reports.
        if (!v.isShown()) return;
        if (v.getId() == id && v.getGlobalVisibleRect(new Rect())) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    /**
     * Depth-first, checking the view itself before its children; returns the first instance found,
     * or null when there is none.
     */
    private static View firstOf(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
