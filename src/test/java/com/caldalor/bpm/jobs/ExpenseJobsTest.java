package com.caldalor.bpm.jobs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;
import com.caldalor.bpm.ui.activity.expense.AddExpenseListActivity;
import com.caldalor.bpm.ui.activity.expense.LookExpenseActivity;
import com.caldalor.bpm.ui.activity.expense.RecognizeFapiaoActivity;
import com.caldalor.bpm.ui.activity.other.LookPdfActivity;
import com.caldalor.bpm.ui.activity.reimburse.AddApplyBXActivity;
import com.caldalor.bpm.ui.activity.reimburse.AddNewReimburseActivity;
import com.caldalor.bpm.ui.activity.reimburse.BudgetRemindActivity;
import com.caldalor.bpm.ui.activity.reimburse.EditReimburseActivity;
import com.caldalor.bpm.ui.activity.reimburse.ReimburseSPActivity;
import com.caldalor.bpm.ui.activity.select.SelectExpenseActivity;
import com.caldalor.bpm.ui.activity.travel.LookTravelActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 19-28 (expenses and reimbursements), each from the app's start through its screens,
 * against the stand-in server, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class ExpenseJobsTest {

    /** Zhou Ting (employee, company 1001); her department's manager Sun Hao approves. */
    private static final String EMPLOYEE = Backend.ENGINEER;
    /**
     * Sun Hao's phone; the job tests log in as him to approve or reject what Zhou Ting submits,
     * and his uid is what trips and competing reimbursements are routed to.
     */
    private static final String APPROVER = Backend.ENGINEERING_DIRECTOR;
    /** Chen Jie, an agent: files on behalf of others. */
    private static final String AGENT = Backend.EMPLOYEE;
    /** The colour of the receipts photographed. */
    private static final int RECEIPT = Color.rgb(240, 230, 200);

    /**
     * Replaced before every test, so no screen, toast or session carries over from one test to the
     * next.
     */
    private AppDriver app;

    /**
     * Each test starts from a newly built driver.
     */
    @Before
    public void setUp() throws IOException {
        app = new AppDriver();
    }

    /**
     * JUnit runs this even when the test fails, so the driver is closed after every test.
     */
    @After
    public void tearDown() {
        app.close();
    }

    // ---- jobs --------------------------------------------------------------------------------

    @Test
    public void job19_recordExpenseWithReceiptPhoto() throws IOException {
        // Signing in also dismisses the first-start notice, which would otherwise cover the tab
        // bar the next step clicks.
        signIn(EMPLOYEE);
        openNewExpense();
        fillExpense("320.50", "Hotel in Shenzhen");
        // Attaching one generated picture should give the receipt grid exactly one entry before
        // saving.
        app.attachPhotos(R.id.rl_add_expense_invoice, app.picture("receipt.png", RECEIPT));
        assertEquals(1, ((GridView) app.view(R.id.gv_receipt)).getCount());
        // Saving returns to the unreimbursed list, where the category, the formatted sum and the
        // description are then checked.
        app.click(R.id.tv_add_expense_save);

        assertEquals(app.string(R.string.yibaocun), app.toast());
        app.assertShown("Hotels", "CNY 320.50", "Hotel in Shenzhen");
        // Opened again, the expense shows the picture stored on the image store under its key.
        app.tap("Hotel in Shenzhen");
        GridView receipts = app.view(R.id.gv_receipt);
        assertEquals(1, receipts.getCount());
        String key = ((String) receipts.getAdapter().getItem(0)).replaceAll("^https?://[^/]+/", "");
        assertTrue(key, app.server.log().stream().anyMatch(line -> line.startsWith("stored /yun-img-app/" + key)));
    }

    @Test
    public void job20_recognizeInvoiceUploadsThePhotoAndReportsTheAnswer() throws Exception {
        signIn(EMPLOYEE);
        openNewExpense();
        app.click(R.id.rl_fapiao);
        // The invoice control leads to the recognition screen, not straight into a picture
        // chooser.
        assertTrue(app.current instanceof RecognizeFapiaoActivity);
        File plain = app.picture("invoice.png", RECEIPT);
        app.attachPhotos(R.id.tv_zengzhishui, plain);
        app.click(R.id.tv_recoginze);
        // A picture without an invoice's code is not recognised, and the screen stays for another.
        app.waitFor("the recognition answer", () -> "识别失败".equals(app.toast()));
        // On failure the screen stays open, so the next picture is attached on the same screen.
        assertTrue(app.current instanceof RecognizeFapiaoActivity);

        // A VAT invoice's QR code: version, kind, code, number, amount, date, check code.
        File invoice = new File(plain.getParentFile(), "vat-invoice.png");
        // Writes the QR code as a 360×360 PNG beside the first picture, so the recognition step
        // gets a readable invoice code.
        MatrixToImageWriter.writeToPath(new QRCodeWriter().encode("01,04,031001900211,12345678,260.50,20240315,"
                + "12345678901234567890,", BarcodeFormat.QR_CODE, 360, 360), "png", invoice.toPath());
        app.attachPhotos(R.id.tv_zengzhishui, invoice);
        app.click(R.id.tv_recoginze);
        // A recognised invoice leads straight to the expense form, prefilled with the sum and the
        // date taken from the code.
        assertTrue(app.current instanceof AddExpenseListActivity);
        assertEquals("260.50", app.text(R.id.et_add_expense_money));
        // The code's date, 20240315, is shown in the app's dotted form, 2024.03.15.
        assertEquals("2024.03.15", app.text(R.id.tv_add_expense_date));
        ImageView picture = app.<View>view(R.id.ll_fapiao).findViewById(R.id.imageView);
        // Glide loads the uploaded invoice picture in the background; the wait ends once the view
        // holds a drawable Glide produced.
        app.waitFor("the invoice picture from the image store", () -> picture.getDrawable() instanceof GlideDrawable);
        // Recognition fills only the sum and the date; category and description still have to be
        // given before save is accepted.
        chooseCategory();
        app.type(R.id.et_add_expense_des, "Office supplies");
        app.click(R.id.tv_add_expense_save);
        // A second session as the same employee reads the server's expense list and takes its
        // first row as the line just saved.
        JsonObject line = new Backend(app, EMPLOYEE).call("expense/list").getAsJsonObject().getAsJsonArray("list")
                .get(0).getAsJsonObject();
        assertEquals("260.50", line.get("original_sum").getAsString());
        // Parses the shown date at midnight in the default time zone and divides by 1000, because
        // the server keeps expense_at in seconds.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").parse("2024.03.15").getTime() / 1000, line.get("expense_at").getAsLong());
    }

    @Test
    public void job21_editAndDeleteUnreimbursedExpenses() throws IOException {
        signIn(EMPLOYEE);
        // Two lines, so that editing one and deleting the other can each be checked against a row
        // that stays.
        recordExpense("100", "Taxi one");
        recordExpense("200", "Taxi two");

        app.tap("Taxi one");
        app.type(R.id.et_add_expense_money, "150");
        app.click(R.id.tv_add_expense_save);
        // The sum typed as "150" is shown formatted with two decimals once saved.
        app.assertShown("CNY 150.00");

        // A long press offers deletion; only the confirmed question actually removes the line.
        app.longPress("Taxi two");
        DocSteps.confirm(app);
        assertEquals(app.string(R.string.delete_success), app.toast());
        app.assertNotShown("Taxi two");
        app.assertShown("Taxi one");
    }

    @Test
    public void job22_pickExpensesForReimbursement() throws IOException {
        signIn(EMPLOYEE);
        recordExpense("100", "Taxi one");
        openNewReimbursement();
        // The reimbursement form's add-expense control opens the picker of lines not yet
        // reimbursed.
        app.click(R.id.ll_add_expense);
        assertTrue(app.current instanceof SelectExpenseActivity);
        // Free lines are offered unticked.
        assertEquals(View.VISIBLE, app.row("Taxi one").findViewById(R.id.iv_adapter_select_expense_normal).getVisibility());
        app.tap("Taxi one");
        assertEquals(View.VISIBLE, app.row("Taxi one").findViewById(R.id.iv_adapter_select_expense_selected).getVisibility());
        // One written down from the picker comes back ticked.
        app.click(R.id.ll_add_expense_new);
        fillExpense("50", "Parking");
        app.click(R.id.tv_add_expense_save);
        assertTrue(app.current instanceof SelectExpenseActivity);
        assertEquals(View.VISIBLE, app.row("Parking").findViewById(R.id.iv_adapter_select_expense_selected).getVisibility());
        // One tap unticks it, the next ticks it again.
        app.tap("Parking");
        assertEquals(View.VISIBLE, app.row("Parking").findViewById(R.id.iv_adapter_select_expense_normal).getVisibility());
        // The second tap leaves Parking ticked again, so both lines are chosen when the picker is
        // confirmed.
        app.tap("Parking");
        app.tap(app.string(R.string.queding1));

        assertTrue(app.current instanceof AddApplyBXActivity);
        app.assertShown("Taxi one", "Parking");
        // The total is the sum of the chosen lines: 100 for Taxi one plus 50 for Parking gives CNY
        // 150.00.
        assertEquals("CNY 150.00", app.text(R.id.tv_add_bx_total));
    }

    @Test
    public void job23_viewExpenseReadOnly() throws IOException {
        signIn(EMPLOYEE);
        openNewExpense();
        fillExpense("88", "Dinner with client");
        // Switching to USD after filling the form keeps the typed amount, 88.
        app.click(R.id.tv_add_expense_currency);
        app.tap("USD");
        app.attachPhotos(R.id.rl_add_expense_invoice, app.picture("dinner.png", RECEIPT));
        app.click(R.id.tv_add_expense_save);
        // Submitting also returns to the apply list, where the reimbursement row is then opened.
        submitReimbursement("Client dinner", "Dinner with client");
        app.tap("Client dinner");

        app.tap("Dinner with client");
        assertTrue(app.current instanceof LookExpenseActivity);
        // The settlement sum is in the company's currency.
        app.assertShown("Hotels", "USD", "88.00", "CNY 633.60", "Dinner with client");
        GridView receipts = app.view(R.id.gv_look_receipt);
        assertEquals(1, receipts.getCount());
        ImageView picture = receipts.getChildAt(0).findViewById(R.id.imageView);
        // Waits for Glide's bitmap drawable specifically, i.e. the stored receipt image itself,
        // not just any drawable.
        app.waitFor("the receipt picture from the image store",
                () -> picture.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void job24_howToUseGuide() throws IOException {
        signIn(EMPLOYEE);
        openNewExpense();
        app.click(R.id.tv_how_to_use);
        // The guide is shown in the PDF viewer screen, whose title and content texts are then
        // checked.
        assertTrue(app.current instanceof LookPdfActivity);
        app.assertShown(app.string(R.string.how_to_use));
        app.assertShown(app.string(R.string.how_to_use_record));
    }

    @Test
    public void job25_submitDailyReimbursement() throws IOException {
        signIn(EMPLOYEE);
        recordExpense("100", "Taxi one");
        recordExpense("200", "Taxi two");
        // The two lines, 100 and 200, add up to the CNY 300.00 later shown on the approval screen.
        fillReimbursement("Client visit", "Taxi one", "Taxi two");
        // Booked into the head office picked, not her own Shenzhen branch.
        app.click(R.id.tv_add_bx_ruzhang);
        // Picks the head office in the booking list, overriding the branch the form would
        // otherwise use.
        app.pickRow(R.id.lv_company, "Caldera Trading Co., Ltd.");
        app.click(R.id.tv_add_business_upload);

        assertEquals(app.string(R.string.subimt_success_toast), app.toast());
        app.assertShown("Client visit", "待审批");
        app.tap("Client visit");
        assertTrue(app.current instanceof ReimburseSPActivity);
        app.assertShown("Client visit", "CNY 300.00", "Taxi one");
        assertEquals("Caldera Trading Co., Ltd.", app.text(R.id.tv_reimburse_ruzhang));
        // Both chosen lines are listed in the submitted document's expense detail.
        assertEquals(2, ((AdapterView<?>) app.view(R.id.lv_expense_detail)).getCount());
        // The lines left the unreimbursed list.
        app.back();
        app.click(R.id.ll_tab_write);
        // The write tab's list is reloaded by a pull, since it does not reload by itself when
        // shown again.
        pullToRefresh(R.id.refresh_write);
        app.assertNotShown("Taxi one");
    }

    @Test
    public void job25_saveProjectBudgetReimbursementAsDraft() throws IOException {
        signIn(EMPLOYEE);
        openNewReimbursement();
        app.click(R.id.tv_add_project_budget);
        app.click(R.id.ll_add_expense);
        // A project-budget reimbursement refuses lines until a project is chosen; the toast says
        // so and no picker opens.
        assertEquals(app.string(R.string.please_select_project), app.toast());
        app.click(R.id.tv_add_budget_reason);
        app.tap("Bluewater routing app");
        app.type(R.id.et_add_bx_reason, "Pilot hosting");
        app.click(R.id.ll_add_expense);
        // Adding a line here opens the expense form directly, where the project's budget item must
        // be picked as well.
        fillExpense("900", "Cloud bill");
        app.click(R.id.tv_add_expense_project);
        app.tap("Cloud services");
        app.click(R.id.tv_add_expense_save);
        assertEquals(app.string(R.string.yibaocun), app.toast());
        app.assertShown("Cloud bill", "Cloud services");
        // Saving as draft skips submission, so the list shows the draft as saved rather than
        // awaiting approval.
        app.click(R.id.tv_save_draft);

        assertEquals(app.string(R.string.yibaocun), app.toast());
        app.assertShown("Pilot hosting", "已保存");
    }

    /**
     * Jobs 25 and 31: a travel reimbursement is not submitted without its trip; saved without it,
     * the edit screen then links it.
     */
    @Test
    public void job25_travelReimbursementGetsItsTripWhenEdited() throws IOException {
        signIn(EMPLOYEE);
        // The trip is filed from a separate session and routed to Sun Hao by uid, so it exists on
        // the server before the app looks for it.
        String tid = new Backend(app, EMPLOYEE).trip("Customer visit", "Wuhan", Backend.ENGINEERING_DIRECTOR_UID);
        // Only an approved trip can be chosen for a travel reimbursement, so the approver must
        // agree before the form is filled.
        new Backend(app, APPROVER).agree(tid);
        recordExpense("100", "Taxi one");
        recordExpense("200", "Taxi two");
        openNewReimbursement();
        app.click(R.id.tv_add_bx_travel);
        pickExpenses("Taxi one", "Taxi two");
        app.type(R.id.et_add_bx_reason, "Trip costs");
        // Submitting without a trip is refused with the server's message and the form stays, which
        // is why the draft is saved next.
        app.click(R.id.tv_add_business_upload);
        assertEquals("Choose one of the applicant's approved trips", app.toast());
        assertTrue(app.current instanceof AddApplyBXActivity);
        app.click(R.id.tv_save_draft);
        assertEquals(app.string(R.string.yibaocun), app.toast());

        app.tap("Trip costs");
        assertTrue(app.current instanceof EditReimburseActivity);
        app.click(R.id.tv_add_business_nums);
        // The trip row's text is the applicant's name, two spaces, then the destination in
        // brackets.
        app.tap("Zhou Ting  (Wuhan)");
        app.click(R.id.tv_add_business_upload);
        assertEquals(app.string(R.string.subimt_success_toast), app.toast());
        app.tap("Trip costs");
        app.click(R.id.tv_add_business_nums);
        // Once linked, the trip control opens the trip itself read-only.
        assertTrue(app.current instanceof LookTravelActivity);
        // The trip's details arrive from the server after the screen opens, so its texts are
        // awaited.
        app.waitFor("the trip", () -> app.texts().containsAll(Arrays.asList("Customer visit", "Wuhan")));
    }

    @Test
    public void job26_editDraftThenSubmit() throws IOException {
        signIn(EMPLOYEE);
        recordExpense("100", "Taxi one");
        recordExpense("200", "Taxi two");
        fillReimbursement("Client visit", "Taxi one", "Taxi two");
        // Saved as a draft, it opens in the edit screen rather than in the approval view.
        app.click(R.id.tv_save_draft);

        app.tap("Client visit");
        assertTrue(app.current instanceof EditReimburseActivity);
        app.longPress("Taxi one");
        // Confirming removes Taxi one from the draft, leaving only the 200 line.
        DocSteps.confirm(app);
        // The edit screen recomputes its total: 300 less the removed 100 gives CNY 200.00.
        assertEquals("CNY 200.00", app.text(R.id.tv_add_bussiness_total));
        app.type(R.id.et_add_business_bx_reason, "Client visit, second day");
        app.click(R.id.tv_add_business_upload);

        assertEquals(app.string(R.string.subimt_success_toast), app.toast());
        app.assertShown("Client visit, second day", "待审批");
        // The line taken out is free again.
        app.click(R.id.ll_tab_write);
        pullToRefresh(R.id.refresh_write);
        // Taken out of the draft, the line is free again, while Taxi two, submitted, is no longer
        // listed.
        app.assertShown("Taxi one");
        app.assertNotShown("Taxi two");
    }

    @Test
    public void job26_resubmitRejectedReimbursement() throws IOException {
        signIn(EMPLOYEE);
        recordExpense("100", "Taxi one");
        submitReimbursement("Client visit", "Taxi one");
        // The employee's session first finds her newest application id; then the approver acts on
        // it with 2, a rejection with a comment.
        new Backend(app, APPROVER).act(new Backend(app, EMPLOYEE).newestApplication(), 2, "Receipt missing");

        // The apply list reloads only on a pull, so the rejected status is fetched before the row
        // is opened.
        pullToRefresh(R.id.refresh_apply);
        app.tap("Client visit");
        app.assertShown("已驳回");
        // Resubmitting a rejected document opens it in the edit screen with its contents kept.
        app.click(R.id.tv_reimburse_resumbit);
        assertTrue(app.current instanceof EditReimburseActivity);
        app.type(R.id.et_add_business_bx_reason, "Client visit, receipt attached");
        app.click(R.id.tv_add_business_upload);

        assertEquals(app.string(R.string.subimt_success_toast), app.toast());
        app.assertShown("Client visit, receipt attached", "待审批");
    }

    @Test
    public void job26_deleteDraft() throws IOException {
        signIn(EMPLOYEE);
        recordExpense("100", "Taxi one");
        fillReimbursement("Client visit", "Taxi one");
        app.click(R.id.tv_save_draft);

        app.tap("Client visit");
        // The toolbar's right control on a draft asks to delete it; the confirmation carries it
        // out.
        app.click(R.id.tv_tool_bar_right);
        DocSteps.confirm(app);

        // With its only document deleted, the apply list shows its empty hint and its empty view.
        app.assertShown(app.string(R.string.empty_data_hint_apply));
        assertEquals(View.VISIBLE, app.view(R.id.empty_apply).getVisibility());
        app.click(R.id.ll_tab_write);
        pullToRefresh(R.id.refresh_write);
        // Deleting the draft frees its line, so it is back on the unreimbursed list after a
        // reload.
        app.assertShown("Taxi one");
    }

    @Test
    public void job27_viewAndRevokeReimbursement() throws IOException {
        signIn(EMPLOYEE);
        recordExpense("100", "Taxi one");
        submitReimbursement("Client visit", "Taxi one");
        app.tap("Client visit");
        // The detail shows the status, the applicant, the reason and the sum of the one 100 line.
        app.assertShown("待审批", "Zhou Ting", "Client visit", "CNY 100.00");

        app.click(R.id.ll_chexiao);
        DocSteps.confirm(app);

        assertEquals(app.string(R.string.yichexiao), app.toast());
        // A revoked reimbursement goes back to saved, i.e. a draft, not away.
        app.assertShown("Client visit", "已保存");
    }

    @Test
    public void job28_budgetUsageOfReimbursement() throws IOException {
        signIn(EMPLOYEE);
        // A large line, so that what was spent weighs visibly against the department's budget.
        recordExpense("1000", "Taxi one");
        submitReimbursement("Client visit", "Taxi one");
        app.tap("Client visit");
        app.click(R.id.tv_layout_budget_remind_look);

        assertTrue(app.current instanceof BudgetRemindActivity);
        // Engineering's budget of the year, 400,000, against what the department spent.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.endsWith("/ CNY 400,000.00")));
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith(app.string(R.string.shengyu1))));
    }

    /**
     * Job 97 (no way in from the app's screens): the one-screen reimbursement's quantity field and
     * VAT switch say what they are, and its save control shows its word.
     */
    @Test
    public void job97_oneScreenReimbursementLabelsItsFields() throws IOException {
        signIn(EMPLOYEE);
        // Opens the activity directly with an Intent, using the current screen as the context,
        // since no screen leads to it.
        app.open(new Intent(app.current, AddNewReimburseActivity.class));
        TextView quantity = app.view(R.id.et_add_expense_rate);
        // The field's label is the first child of the row that holds the field.
        assertEquals("数量", ((TextView) ((ViewGroup) quantity.getParent()).getChildAt(0)).getText().toString());
        assertEquals(app.string(R.string.add_pay_nums_hint), quantity.getHint().toString());
        assertEquals("增值税发票", app.text(R.id.switch_add_new_bx));
        // Saved empty, the form asks for its amount first.
        app.tap("保存");
        assertEquals(app.string(R.string.amounthint), app.toast());
    }

    @Test
    public void job19_foreignCurrencyExpenseKeepsItsCurrencyWhenEdited() throws IOException {
        signIn(EMPLOYEE);
        openNewExpense();
        fillExpense("100", "Flight");
        app.click(R.id.tv_add_expense_currency);
        app.tap("USD");
        // The rate 7.2 comes with USD, and 100 at 7.2 gives CNY 720.00.
        app.assertShown("USD", "7.2", "CNY 720.00");
        app.click(R.id.tv_add_expense_save);
        app.assertShown("USD 100.00", "Flight");

        app.tap("Flight");
        // Reopened from the server, the rate is shown with four decimals, and USD is kept, not
        // reset to CNY.
        app.assertShown("USD", "7.2000", "CNY 720.00");
        app.type(R.id.et_add_expense_des, "Flight home");
        app.click(R.id.tv_add_expense_save);
        // Saving only the changed description keeps the line in USD.
        app.assertShown("USD 100.00", "Flight home");
    }

    // ---- rules the jobs rest on ----------------------------------------------------------------

    @Test
    public void expenseFormRefusesIncompleteInput() throws IOException {
        signIn(EMPLOYEE);
        openNewExpense();
        // The checks follow the form's own order: amount, non-zero amount, category, description;
        // each fix exposes the next refusal.
        app.click(R.id.tv_add_expense_save);
        assertEquals(app.string(R.string.amounthint), app.toast());
        app.type(R.id.et_add_expense_money, "0");
        app.click(R.id.tv_add_expense_save);
        assertEquals(app.string(R.string.not_zero), app.toast());
        app.type(R.id.et_add_expense_money, "12");
        app.click(R.id.tv_add_expense_save);
        assertEquals(app.string(R.string.feiyongleixinghint), app.toast());
        chooseCategory();
        app.click(R.id.tv_add_expense_save);
        assertEquals(app.string(R.string.add_pay_desc_hint), app.toast());
    }

    @Test
    public void reimbursementFormRefusesIncompleteInput() throws IOException {
        signIn(EMPLOYEE);
        recordExpense("100", "Taxi one");
        openNewReimbursement();
        // With a line recorded but not picked, the reason is asked for first, then the lines.
        app.click(R.id.tv_add_business_upload);
        assertEquals(app.string(R.string.enter_description_toast), app.toast());
        app.type(R.id.et_add_bx_reason, "Client visit");
        app.click(R.id.tv_add_business_upload);
        assertEquals(app.string(R.string.add_expense_toast), app.toast());
        // A refused submission leaves the user on the form with their input.
        assertTrue(app.current instanceof AddApplyBXActivity);
    }

    @Test
    public void agentMustNameTheApplicant() throws IOException {
        signIn(AGENT);
        recordExpense("100", "Taxi one");
        // The agent files for others, so picking lines and a reason is not enough without an
        // applicant.
        fillReimbursement("Client visit", "Taxi one");
        app.click(R.id.tv_add_business_upload);
        // The refusal comes from the app's own check, before anything is sent.
        assertEquals(app.string(R.string.shenqingren_select_toast), app.toast());
        assertTrue(app.current instanceof AddApplyBXActivity);
    }

    @Test
    public void serverRefusalIsShownAndTheFormStays() throws IOException {
        signIn(EMPLOYEE);
        recordExpense("100", "Taxi one");
        fillReimbursement("Client visit", "Taxi one");
        // Meanwhile the same line goes into another reimbursement, from another device.
        Backend other = new Backend(app, EMPLOYEE);
        // Only one free line exists, so the first row of the free list is the one the open form
        // already holds.
        String infoId = other.call("expense/list", "is_reimbursed", "0").getAsJsonObject().getAsJsonArray("list")
                .get(0).getAsJsonObject().get("info_id").getAsString();
        // Status 0 only saves the competing reimbursement, yet that is enough to take the line.
        other.call("reimburse/create", "status", "0", "type", "1", "description", "Elsewhere",
                "expense_info_ids", infoId, "flow_uids", Backend.ENGINEERING_DIRECTOR_UID);
        app.click(R.id.tv_add_business_upload);

        // The server's refusal message is shown as the toast, and the form is not closed.
        assertEquals("An expense is already in another application", app.toast());
        assertTrue(app.current instanceof AddApplyBXActivity);
    }

    // ---- steps -------------------------------------------------------------------------------

    /** Signs in from the start and closes the notice of the first start. */
    private void signIn(String phone) {
        // Drives the app's own sign-in screens with the seeded password shared by all seeded
        // people.
        app.signIn(phone, Backend.PASSWORD);
        app.closeServiceNotice();
    }

    /** Pulls the list down to reload it. */
    private void pullToRefresh(int id) {
        // Gets the refresh layout that wraps the list with this id.
        SwipeRefreshLayout layout = app.view(id);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        // The lists reload a moment after the pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Lets the reload's answer be processed so its rows are on screen.
        app.settle();
    }

    private void openNewExpense() {
        // New expenses are written from the write tab's add control.
        app.click(R.id.ll_tab_write);
        app.click(R.id.iv_write_add);
    }

    private void chooseCategory() {
        // The category is chosen through three levels, ending on Hotels, which the jobs then check
        // on screen.
        app.click(R.id.tv_add_expense_category);
        app.tap("Selling expenses");
        app.tap("Travel");
        app.tap("Hotels");
    }

    private void fillExpense(String amount, String description) {
        // The category comes first; amount and description are typed after it.
        chooseCategory();
        app.type(R.id.et_add_expense_money, amount);
        app.type(R.id.et_add_expense_des, description);
    }

    private void recordExpense(String amount, String description) {
        openNewExpense();
        fillExpense(amount, description);
        // Saving returns to the unreimbursed list, which the next step starts from.
        app.click(R.id.tv_add_expense_save);
    }

    /** The Apply tab's "+", then "reimbursement". */
    private void openNewReimbursement() {
        // The apply tab has to be shown first, as its add control lives there.
        app.click(R.id.ll_tab_faqi);
        // Picks the reimbursement entry of the add-application chooser.
        DocSteps.openNew(app, R.id.ll_pop5);
    }

    private void pickExpenses(String... descriptions) {
        app.click(R.id.ll_add_expense);
        for (String description : descriptions) {
            // Each tap ticks one line, so a description given twice would untick it again.
            app.tap(description);
        }
        // Confirms the picker, returning the ticked lines to the form.
        app.tap(app.string(R.string.queding1));
    }

    /** A new daily reimbursement of these lines, for this reason, not yet sent. */
    private void fillReimbursement(String reason, String... descriptions) {
        openNewReimbursement();
        pickExpenses(descriptions);
        // The reason is typed after the lines, since the picker returns to the form.
        app.type(R.id.et_add_bx_reason, reason);
    }

    /** A daily reimbursement of these lines, submitted to the department's approver. */
    private void submitReimbursement(String reason, String... descriptions) {
        fillReimbursement(reason, descriptions);
        // Without an agent's applicant, the department's approver is assigned, so no approver is
        // picked here.
        app.click(R.id.tv_add_business_upload);
    }
}
