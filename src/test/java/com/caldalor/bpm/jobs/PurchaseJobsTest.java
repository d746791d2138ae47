/*
 * Drives the purchase-payment screens end to end under Robolectric and checks what the server
 * stores. Each test signs in as the employee and builds a purchase through the UI with
 * fillPurchase, chooseSupplierAndDepartment and fillLine. It then asserts on the activity reached,
 * the toast, the texts on screen, and the record read back with purchase(). The driver and the
 * employee's Backend are made fresh before each test and the driver is closed after it, so tests
 * share no app state. Tests that need other roles make further Backend objects for the manager,
 * boss or finance user, which act on the same purchase id.
 */
package com.caldalor.bpm.jobs;

import android.graphics.Color;

import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.caigou.AddCaiGouActivity;
import com.caldalor.bpm.ui.activity.caigou.AddCaiGouAgainActivity;
import com.caldalor.bpm.ui.activity.caigou.AddPayExpenseActivity;
import com.caldalor.bpm.ui.activity.caigou.CaiGouFaQiDetailActivity;
import com.caldalor.bpm.ui.activity.caigou.LookPayExpenseActivity;
import com.caldalor.bpm.ui.activity.caigou.PayListDetailActivity;
import com.caldalor.bpm.ui.activity.caigou.SelectSupplierActivity;
import com.caldalor.bpm.ui.activity.caigou.UpdateCaigouActivity;
import com.caldalor.bpm.ui.activity.select.AddSupplierActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static com.caldalor.bpm.jobs.DocSteps.MONTH;
import static com.caldalor.bpm.jobs.DocSteps.pickDay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 34-39: an employee's payment to a supplier for purchase lines, from the app's start through
 * its screens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h1400dp-xhdpi")
public class PurchaseJobsTest {

    /**
     * Fresh per test; every UI step and screen read goes through it.
     */
    private AppDriver app;
    /**
     * The employee's own server client, used to read back the id and stored fields of what the UI
     * sent.
     */
    private Backend me;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        // Built on the driver before sign-in, so it can be used from the test's first step.
        me = new Backend(app, Backend.EMPLOYEE);
        // Every test therefore starts on the main screen, signed in as the employee.
        app.signIn(Backend.EMPLOYEE, Backend.PASSWORD);
    }

    @After
    public void stop() {
        // Closing the driver after each test keeps one test's activities out of the next.
        app.close();
    }

    /**
     * Jobs 34, 35 and 37: a daily purchase with one line, submitted, shows in my list and in its
     * detail; it books into the account company picked, not the user's own head office.
     */
    @Test
    public void submitPurchase() throws Exception {
        // fillPurchase adds one line of 4 × 250 = 1,000.00 and pays 600 now, so the detail must
        // later show both CNY 1,000.00 and CNY 600.00.
        fillPurchase("Shelving for two stores", "600");
        // The booking company is chosen from a list of companies rather than left at the user's
        // own.
        app.click(R.id.tv_add_caigou_ruzhang);
        app.pickRow(R.id.lv_company, "Caldera Trading (Shenzhen) Branch");
        // Picking the company returns to the form; submitting from any other screen would fail the
        // later checks.
        assertEquals(AddCaiGouActivity.class, app.current.getClass());
        app.screenshot("purchase-form");
        app.click(R.id.tv_add_business_upload);
        assertEquals(MainActivity.class, app.current.getClass());
        // The success toast is compared with the app's own string resource, so wording changes in
        // resources do not break it.
        assertEquals(app.string(R.string.subimt_success_toast), app.toast());
        // Row 0 of the apply list is the newest application, which here is the purchase just
        // submitted.
        app.pickItem(R.id.rv_apply, 0);
        assertEquals(CaiGouFaQiDetailActivity.class, app.current.getClass());
        // The detail fills its fields after loading, so this polls until the description shows
        // before reading the texts below.
        app.waitFor("the purchase", () -> app.texts().contains("Shelving for two stores"));
        app.screenshot("purchase-detail");
        List<String> texts = app.texts();
        // MONTH + "14" is the pay date picked as day 14 in fillPurchase, "Sales" its department
        // and "Steel shelves" the line's goods.
        assertTrue(texts.toString(), texts.containsAll(List.of("Shenzhen Parts Co.", MONTH + "14", "Sales",
                "Steel shelves", "CNY 1,000.00", "CNY 600.00", "待审批")));
        // This is read from the booking-company view alone, so a match elsewhere on the screen
        // cannot pass it.
        assertEquals("Caldera Trading (Shenzhen) Branch", app.text(R.id.tv_caigou_ruzhang));
    }

    /** Job 34, project-linked: the purchase and its line go on a project's budget item. */
    @Test
    public void submitProjectPurchase() throws Exception {
        // ll_pop1 is the "+" menu's purchase entry, as ShellJobsTest's menu test pairs it with
        // AddCaiGouActivity.
        DocSteps.openNew(app, R.id.ll_pop1);
        app.click(R.id.tv_project_related_reimb);
        app.click(R.id.tv_add_project_pay);
        // Tapping the project returns to the purchase form, checked next.
        app.tap("Northwind store fit-out");
        assertEquals(AddCaiGouActivity.class, app.current.getClass());
        chooseSupplierAndDepartment("Shenzhen Parts Co.", "Sales");
        app.type(R.id.et_add_caigou_desc, "Store signage");
        app.click(R.id.rl_add_caigou_expense);
        // The line is 2 × 800 = 1,600, the amount paid now below.
        fillLine("Light boxes", "2", "800");
        app.click(R.id.tv_add_pay_expense_project);
        // The budget item picked here is the stored line's project_budget_info_name.
        app.tap("Materials");
        app.click(R.id.tv_add_expense_save);
        assertEquals(app.string(R.string.yibaocun), app.toast());
        // 1600 equals the lines' total, which the form accepts; only more than the total is
        // refused (see purchaseFormRefusesTooMuchNow).
        app.type(R.id.et_add_caigou_current_pay, "1600");
        // Only an applicant is chosen here, with no second approver as in fillPurchase.
        DocSteps.chooseApplicant(app);
        app.screenshot("purchase-project");
        app.click(R.id.tv_add_business_upload);
        assertEquals(MainActivity.class, app.current.getClass());
        JsonObject stored = purchase(me.newestApplication());
        // The stored type for this project-linked purchase must be 2.
        assertEquals(2, stored.get("type").getAsInt());
        assertEquals("Northwind store fit-out", stored.get("project_name").getAsString());
        assertEquals("Materials", stored.getAsJsonArray("expense_info").get(0).getAsJsonObject()
                .get("project_budget_info_name").getAsString());
    }

    /**
     * Job 35: a line with a photo is added, then opened from the form and changed; the detail's
     * line screen shows it with its photo.
     */
    @Test
    public void addAndEditLine() throws Exception {
        // Pays 500 now, which stays within the line total both before and after the edit below.
        fillPurchase("Display tables", "500");
        // Opening row 0 of the form's line list brings the saved line back into its editor.
        app.pickRow(R.id.nlv_add_pay_expense, 0);
        assertEquals(AddPayExpenseActivity.class, app.current.getClass());
        app.waitFor("the line", () -> app.texts().contains("Steel shelves"));
        app.screenshot("purchase-line-edit");
        // The new unit price gives 4 × 300 = 1,200, which the form's total must then show.
        app.type(R.id.et_add_pay_expense_danjia, "300");
        // The photo is checked on the server below: the stored line must hold exactly one picture.
        app.attachPhotos(R.id.rl_add_fp, app.picture("receipt.png", Color.BLUE));
        app.click(R.id.tv_add_expense_save);
        assertEquals(AddCaiGouActivity.class, app.current.getClass());
        assertTrue(app.texts().toString(), app.texts().contains("CNY 1,200.00"));
        app.click(R.id.tv_add_business_upload);
        app.pickItem(R.id.rv_apply, 0);
        app.waitFor("the purchase", () -> app.texts().contains("Display tables"));
        // The detail's line list is a separate view from the form's; its row 0 opens the read-only
        // line screen.
        app.pickRow(R.id.nlv_caigou_detail_expense_list, 0);
        assertEquals(LookPayExpenseActivity.class, app.current.getClass());
        app.screenshot("purchase-line");
        // "Components" is the second expense-type row fillLine picks, so it is what the line
        // shows.
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Steel shelves", "Components")));
        String purchaseId = me.newestApplication();
        JsonObject line = purchase(purchaseId).getAsJsonArray("expense_info").get(0).getAsJsonObject();
        // The stored sum is the edited 1,200 as a two-decimal string, not the original 1,000.
        assertEquals("1200.00", line.get("original_sum").getAsString());
        assertEquals(1, line.getAsJsonArray("pics").size());
    }

    /** Job 36: a new supplier made from the supplier list is listed and can be chosen. */
    @Test
    public void addSupplier() throws Exception {
        DocSteps.openNew(app, R.id.ll_pop1);
        app.click(R.id.tv_add_caigou_supplier);
        app.click(R.id.iv_tool_bar_right);
        assertEquals(AddSupplierActivity.class, app.current.getClass());
        // Saving with an empty name is refused with a toast that asks for the name, and the screen
        // stays.
        app.click(R.id.tv_add_supplier);
        assertEquals(app.string(R.string.add_supplier_name), app.toast());
        app.type(R.id.et_add_supplier_name, "Harbin Steel Works");
        app.screenshot("supplier-add");
        app.type(R.id.et_add_supplier_contact_name, "Ma Lin");
        // The supplier must have a name; the contact and bank account are typed only after the
        // empty save has been refused.
        app.type(R.id.et_add_supplier_bank_account, "6222000011112222");
        app.click(R.id.tv_add_supplier);
        // A successful save returns to the supplier list, where the new name must be a pickable
        // row.
        assertEquals(SelectSupplierActivity.class, app.current.getClass());
        app.screenshot("supplier-list");
        app.pickRow(R.id.lv_select_supplier, "Harbin Steel Works");
        assertEquals(AddCaiGouActivity.class, app.current.getClass());
        // Choosing it returns to the purchase form, which must now show it as the supplier.
        assertTrue(app.texts().toString(), app.texts().contains("Harbin Steel Works"));
    }

    /**
     * Job 37: my submitted purchase shows its payment history (the request's flow), and is
     * revoked while its first approver has not decided.
     */
    @Test
    public void paymentHistoryAndRevoke() throws Exception {
        // Total 1,000 and 400 paid now, so the payment row shows CNY 1,000.00 and CNY 400.00.
        fillPurchase("Packing tape", "400");
        app.click(R.id.tv_add_business_upload);
        app.pickItem(R.id.rv_apply, 0);
        app.waitFor("the purchase", () -> app.texts().contains("Packing tape"));
        // Row 0 of the detail's payment list opens that payment's flow screen.
        app.pickRow(R.id.nlv_caigou_detail_pay_list, 0);
        assertEquals(PayListDetailActivity.class, app.current.getClass());
        app.screenshot("purchase-payment");
        // Besides both amounts, two people's names from the flow must appear.
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("CNY 1,000.00", "CNY 400.00", "Zhang Wei", "Wang Lei")));
        // Revoking is done from the purchase detail, so the test returns there first.
        app.back();
        app.click(R.id.ll_chexiao);
        // Revoking asks for confirmation; without confirm() nothing is sent.
        DocSteps.confirm(app);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals(app.string(R.string.yichexiao), app.toast());
        // A revoked purchase goes back to the list under the same status string that the list's
        // filter uses for saved drafts.
        app.waitFor("the revoked purchase", () -> app.texts().contains("已保存"));
    }

    /** Job 38: a saved purchase is opened from my list, changed and submitted; another is deleted. */
    @Test
    public void editAndDeleteDraft() throws Exception {
        fillPurchase("Label printer", "300");
        // Saving a draft sends no approval request; it only stores the purchase.
        app.click(R.id.tv_save_draft);
        assertEquals(app.string(R.string.yibaocun), app.toast());
        app.pickItem(R.id.rv_apply, 0);
        // A saved purchase opens in its editor, not in the read-only detail.
        assertEquals(UpdateCaigouActivity.class, app.current.getClass());
        app.waitFor("the purchase's fields", () -> app.texts().contains("Label printer"));
        app.screenshot("purchase-edit");
        chooseSupplierAndDepartment("Eastline Office Supplies", "Engineering");
        // 350 stays within the unchanged 1,000 total.
        app.type(R.id.et_add_caigou_current_pay, "350");
        app.click(R.id.tv_add_business_upload);
        assertEquals(MainActivity.class, app.current.getClass());
        String purchaseId = me.newestApplication();
        JsonObject stored = purchase(purchaseId);
        assertEquals("Eastline Office Supplies", stored.get("supplier_name").getAsString());
        assertEquals("Engineering", stored.get("department_name").getAsString());
        // After submission, the stored pay_status must read 1.
        assertEquals(1, stored.get("pay_status").getAsInt());

        fillPurchase("Spare toner", "100");
        app.click(R.id.tv_save_draft);
        // Row 0 is now this second draft, the newer of the two.
        app.pickItem(R.id.rv_apply, 0);
        app.waitFor("the purchase's fields", () -> app.texts().contains("Spare toner"));
        // The toolbar's right action on a draft's editor deletes it after confirmation.
        app.click(R.id.tv_tool_bar_right);
        DocSteps.confirm(app);
        assertEquals(app.string(R.string.delete_success), app.toast());
        // Only the submitted first purchase remains, so the count is 1.
        assertEquals(1, me.applications().size());
    }

    /**
     * Job 39: once the first payment is approved, booked and paid, a further payment of part of
     * the rest is requested from the detail; the history lists both, newest first.
     */
    @Test
    public void requestFurtherPayment() throws Exception {
        // Total 1,000 and 600 requested now leave 400 unpaid, which the further-payment screen
        // shows.
        fillPurchase("Warehouse racks", "600");
        app.click(R.id.tv_add_business_upload);
        String purchaseId = me.newestApplication();
        // The two approvals come before booking and paying, and each role acts through its own
        // Backend on the same id.
        new Backend(app, Backend.MANAGER).agree(purchaseId);
        new Backend(app, Backend.BOSS).agree(purchaseId);
        Backend finance = new Backend(app, Backend.FINANCE);
        finance.book(purchaseId);
        finance.pay(purchaseId);
        // Relaunching reloads the list, so the paid state is what row 0 opens.
        app.launch();
        app.pickItem(R.id.rv_apply, 0);
        app.waitFor("the paid purchase", () -> app.texts().contains("Warehouse racks"));
        app.click(R.id.tv_repay);
        assertEquals(AddCaiGouAgainActivity.class, app.current.getClass());
        app.waitFor("the unpaid rest", () -> app.texts().contains("CNY 400.00"));
        app.screenshot("purchase-again");
        // 500 is more than the 400 still unpaid, so saving is refused with a toast and the screen
        // stays.
        app.type(R.id.et_add_caigou_current_pay, "500");
        app.click(R.id.tv_add_expense_save);
        assertEquals(app.string(R.string.toast_chaochu_money), app.toast());
        // 250 fits within the 400, so saving returns to the main screen.
        app.type(R.id.et_add_caigou_current_pay, "250");
        app.click(R.id.tv_add_expense_save);
        assertEquals(MainActivity.class, app.current.getClass());
        app.pickItem(R.id.rv_apply, 0);
        app.waitFor("the purchase", () -> app.texts().contains("Warehouse racks"));
        app.screenshot("purchase-repaid");
        List<String> texts = app.texts();
        // The newer payment's amount must come before the first payment's 600 in the detail's
        // texts.
        assertTrue(texts.toString(), texts.indexOf("CNY 250.00") < texts.indexOf("CNY 600.00"));
        // Row 0 of the payment history is the newest payment, which is still awaiting approval.
        app.pickRow(R.id.nlv_caigou_detail_pay_list, 0);
        assertEquals(PayListDetailActivity.class, app.current.getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("CNY 250.00", "待审批")));

        // The further payment is rejected; resubmitting it from the detail sends it again.
        new Backend(app, Backend.MANAGER).act(purchaseId, 2, "Not this month");
        app.launch();
        app.pickItem(R.id.rv_apply, 0);
        // Waits for the detail to show the rejected status before resubmitting.
        app.waitFor("the rejected payment", () -> app.texts().contains(app.string(R.string.yibohui)));
        app.click(R.id.tv_reimburse_resumbit);
        assertEquals(AddCaiGouAgainActivity.class, app.current.getClass());
        // The unpaid rest is still 400, because the rejected 250 does not count against it.
        app.waitFor("the unpaid rest", () -> app.texts().contains("CNY 400.00"));
        // The resubmitted amount may differ from the rejected one: 300 instead of 250.
        app.type(R.id.et_add_caigou_current_pay, "300");
        app.click(R.id.tv_add_expense_save);
        assertEquals(MainActivity.class, app.current.getClass());
        JsonObject stored = purchase(purchaseId);
        // Two flows remain, the first 600 and the resubmitted payment, so resubmitting does not
        // add a third.
        assertEquals(2, stored.getAsJsonArray("flow_infos").size());
        assertEquals(1, stored.get("pay_status").getAsInt());
        // Flow 1 is the resubmitted payment, stored with the new amount 300.00.
        assertEquals("300.00", stored.getAsJsonArray("flow_infos").get(1).getAsJsonObject().get("apply_sum_original").getAsString());
    }

    /** Job 34's check: no more than the lines' total may be paid now; nothing is sent. */
    @Test
    public void purchaseFormRefusesTooMuchNow() throws Exception {
        // 1,000.01 exceeds the 1,000.00 line total by one cent.
        fillPurchase("Cable ties", "1000.01");
        app.click(R.id.tv_add_business_upload);
        // Still on the form after the refusal toast, and the server holds no application, so
        // nothing was sent.
        assertEquals(app.string(R.string.current_money), app.toast());
        assertEquals(AddCaiGouActivity.class, app.current.getClass());
        assertEquals(0, me.applications().size());

        // Lines of 12.34 and 56.78 total 69.12 (as floats they add to 69.119995): 69.13 is still
        // refused, exactly 69.12 is sent.
        app.pickRow(R.id.nlv_add_pay_expense, 0);
        // Turns the first line (4 × 250) into 1 × 12.34.
        app.type(R.id.et_add_pay_expense_nums, "1");
        app.type(R.id.et_add_pay_expense_danjia, "12.34");
        app.click(R.id.tv_add_expense_save);
        app.click(R.id.rl_add_caigou_expense);
        // The second line, 1 × 56.78, makes the total 12.34 + 56.78 = 69.12.
        fillLine("Cable ties", "1", "56.78");
        app.click(R.id.tv_add_expense_save);
        app.type(R.id.et_add_caigou_current_pay, "69.13");
        app.click(R.id.tv_add_business_upload);
        // 69.13 is one cent over, so the form stays open.
        assertEquals(AddCaiGouActivity.class, app.current.getClass());
        app.type(R.id.et_add_caigou_current_pay, "69.12");
        app.click(R.id.tv_add_business_upload);
        // Exactly the total is accepted: the form is submitted and returns to the main screen.
        assertEquals(app.string(R.string.subimt_success_toast), app.toast());
        assertEquals(MainActivity.class, app.current.getClass());
        JsonObject stored = purchase(me.newestApplication());
        // The amount is stored as the exact two-decimal string, both on the purchase and on its
        // first flow.
        assertEquals("69.12", stored.get("apply_sum_original").getAsString());
        assertEquals("69.12", stored.getAsJsonArray("flow_infos").get(0).getAsJsonObject().get("apply_sum_original").getAsString());
    }

    /**
     * Fills a new daily purchase as the employee: supplier, pay date, department, description, a
     * line of four shelves at 250, the amount to pay now, applicant and a second approver.
     */
    private void fillPurchase(String description, String payNow) {
        // Opens a new purchase from the "+" menu's purchase entry.
        DocSteps.openNew(app, R.id.ll_pop1);
        assertEquals(AddCaiGouActivity.class, app.current.getClass());
        chooseSupplierAndDepartment("Shenzhen Parts Co.", "Sales");
        app.click(R.id.tv_add_caigou_pay_date);
        // Day 14 of MONTH; the detail checks in submitPurchase read it back.
        pickDay(app, 14);
        app.type(R.id.et_add_caigou_desc, description);
        app.click(R.id.rl_add_caigou_expense);
        // The fixed line gives every purchase built here a 1,000.00 total, which the tests'
        // amounts are measured against.
        fillLine("Steel shelves", "4", "250");
        app.click(R.id.tv_add_expense_save);
        assertEquals(AddCaiGouActivity.class, app.current.getClass());
        app.type(R.id.et_add_caigou_current_pay, payNow);
        // The applicant and approver pickers open their own screens, so the last assert checks
        // that the form is back on top.
        DocSteps.chooseApplicantAndApprover(app);
        assertEquals(AddCaiGouActivity.class, app.current.getClass());
    }

    /**
     * Must be called while the purchase form or its editor is on top; each pick returns to it.
     */
    private void chooseSupplierAndDepartment(String supplier, String department) {
        app.click(R.id.tv_add_caigou_supplier);
        // Rows are matched by their text, so the name must be one the supplier list shows.
        app.pickRow(R.id.lv_select_supplier, supplier);
        app.click(R.id.tv_add_caigou_department);
        app.pickRow(R.id.lv_select_depart, department);
    }

    /** Fills the purchase-line screen: date, goods, description, count, unit price, expense type. */
    private void fillLine(String description, String count, String price) {
        // Precondition: the line screen must already be open.
        assertEquals(AddPayExpenseActivity.class, app.current.getClass());
        app.click(R.id.tv_add_pay_expense_date);
        // The line date is day 9, distinct from the pay date of day 14.
        pickDay(app, 9);
        app.click(R.id.tv_add_pay_expense_cate);
        // The service type is chosen by the row's text in its list.
        app.pickRow(R.id.lv_select_service_type, "商品");
        app.type(R.id.et_add_pay_expense_desc, description);
        app.type(R.id.et_add_pay_expense_nums, count);
        app.type(R.id.et_add_pay_expense_danjia, price);
        app.click(R.id.tv_add_pay_expense_list);
        // Two rows are picked in turn from the same list; the line screens later show the second,
        // "Components".
        app.pickRow(R.id.lv_add_expense, "Materials");
        app.pickRow(R.id.lv_add_expense, "Components");
    }

    /**
     * Reads the stored purchase as the employee, for comparing what the UI sent with what the
     * server kept.
     */
    private JsonObject purchase(String purchaseId) throws Exception {
        return me.call("purchasePay/get", "purchase_id", purchaseId).getAsJsonObject();
    }
}
