/*
 * Drives the loan form through the app's screens under Robolectric as a signed-in employee, then
 * checks each result both on screen and through direct server calls. start signs in before every
 * test and stop closes the driver after it, so each test begins from the main screen with the
 * employee's session. fillLoan opens a new loan form and fills every field a submission needs,
 * leaving the test on the form to save, submit or alter it. The Backend in me reads back what the
 * app sent, through loan() and newestApplication(), so each on-screen check can be paired with a
 * server-side one.
 */
package com.caldalor.bpm.jobs;

import android.graphics.Color;

import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.loan.AddLoanActivity;
import com.caldalor.bpm.ui.activity.loan.LoanDetailActivity;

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
 * Jobs 32-33: an employee's loan request with a photo, from the app's start through its screens,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h1400dp-xhdpi")
public class LoanJobsTest {

    private AppDriver app;
    /**
     * A Backend bound to the same driver and logged in as the employee; the tests use it only to
     * read server state, never to click.
     */
    private Backend me;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        me = new Backend(app, Backend.EMPLOYEE);
        app.signIn(Backend.EMPLOYEE, Backend.PASSWORD);
    }

    @After
    public void stop() {
        app.close();
    }

    /** Job 32: a new loan in US dollars with a photo, submitted, shows in my list and in its detail. */
    @Test
    public void submitLoan() throws Exception {
        // fillLoan leaves a complete form, so the upload button submits it straight away.
        fillLoan("2000", "Deposit for the trade fair booth");
        app.screenshot("loan-form");
        app.click(R.id.tv_add_business_upload);
        // A successful submission closes the form and returns to the main screen, where the
        // success toast is read.
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals(app.string(R.string.subimt_success_toast), app.toast());
        // Row 0 of the application list is taken as the loan just made, which holds because each
        // test starts with an empty list.
        app.pickItem(R.id.rv_apply, 0);
        assertEquals(LoanDetailActivity.class, app.current.getClass());
        // The detail loads after the screen opens, so the test polls for the description before
        // the screenshot and the text checks.
        app.waitFor("the loan", () -> app.texts().contains("Deposit for the trade fair booth"));
        app.screenshot("loan-detail");
        List<String> texts = app.texts();
        // The CNY total is the USD amount times the 7.2 rate the form shows for USD: 2000 × 7.2 =
        // 14,400.00; the two dates are the days 10 and 20 picked in fillLoan.
        assertTrue(texts.toString(), texts.containsAll(List.of("CNY 14,400.00", "USD 2,000.00", MONTH + "10",
                MONTH + "20", "Zhang Wei", "Wang Lei")));
        // The detail screen's intent carries the loan id, which is used to fetch the saved record;
        // exactly one photo is expected because fillLoan attaches one.
        assertEquals(1, loan(app.current.getIntent().getStringExtra("id")).getAsJsonArray("pics").size());
    }

    /**
     * Job 32: a saved loan on a project is opened from my list with its photo, changed (amount and a
     * newly picked repayment date) and saved (keeping its project), then deleted.
     */
    @Test
    public void saveEditDeleteLoan() throws Exception {
        fillLoan("800", "Advance for samples");
        // A project is picked after the common fields, so a saved loan can be checked for keeping
        // it.
        app.click(R.id.tv_add_loan_project);
        app.tap("Northwind store fit-out");
        assertEquals(AddLoanActivity.class, app.current.getClass());
        // This button saves without submitting, so the saved loan reopens in the edit form rather
        // than the detail screen.
        app.click(R.id.tv_add_travel_tijiao);
        assertEquals(app.string(R.string.yibaocun), app.toast());
        app.pickItem(R.id.rv_apply, 0);
        assertEquals(AddLoanActivity.class, app.current.getClass());
        app.waitFor("the loan's fields", () -> app.texts().contains("Advance for samples"));
        app.screenshot("loan-edit");
        // Same rate rule as a submitted loan: 800 × 7.2 = 5,760.00.
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("800.00", "USD", "7.2", "CNY 5,760.00", "Chen Jie",
                "Northwind store fit-out")));
        app.type(R.id.et_add_loan_money, "900");
        app.click(R.id.tv_add_loan_huankuan_date);
        pickDay(app, 25);
        assertEquals(MONTH + "25", app.text(R.id.tv_add_loan_huankuan_date));
        app.click(R.id.tv_add_travel_tijiao);
        assertEquals(MainActivity.class, app.current.getClass());
        // The loan id comes from the server's newest application, since the edit form's intent is
        // not read here.
        String lid = me.newestApplication();
        assertEquals("900.00", loan(lid).get("amount").getAsString());
        assertEquals(1, loan(lid).getAsJsonArray("pics").size());
        assertEquals("Northwind store fit-out", loan(lid).get("project_name").getAsString());
        app.pickItem(R.id.rv_apply, 0);
        app.waitFor("the loan's fields", () -> app.texts().contains("Advance for samples"));
        // Reopening shows day 25, proving the newly picked repayment date was stored and not only
        // shown on the form.
        assertEquals(MONTH + "25", app.text(R.id.tv_add_loan_huankuan_date));
        app.click(R.id.tv_tool_bar_right);
        // Deletion needs the confirm dialog; without it no delete toast appears.
        DocSteps.confirm(app);
        assertEquals(app.string(R.string.delete_success), app.toast());
        // The list refreshes after the toast, so the test waits until the description is gone.
        app.waitFor("an empty list", () -> !app.texts().contains("Advance for samples"));
    }

    /** Job 33: my submitted loan, still with its first approver, is revoked from its detail. */
    @Test
    public void revokeLoan() throws Exception {
        fillLoan("300", "Taxi money");
        app.click(R.id.tv_add_business_upload);
        app.pickItem(R.id.rv_apply, 0);
        app.waitFor("the loan", () -> app.texts().contains("Taxi money"));
        // Revoking is offered while the first approver has not acted; the confirm dialog must be
        // accepted.
        app.click(R.id.ll_chexiao);
        DocSteps.confirm(app);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals(app.string(R.string.yichexiao), app.toast());
        // The revoked loan stays in the list and shows the status text the test expects of a loan
        // put back to saved.
        app.waitFor("the revoked loan", () -> app.texts().contains("已保存"));
    }

    /** Job 33: a loan the approver rejected is edited from its detail and submitted again. */
    @Test
    public void resubmitRejectedLoan() throws Exception {
        fillLoan("500", "Hotel deposit");
        app.click(R.id.tv_add_business_upload);
        // The id is read right after submission so the manager's session can act on that exact
        // loan.
        String lid = me.newestApplication();
        // A second Backend logged in as the manager acts on the loan with code 2 and a remark,
        // outside the app.
        new Backend(app, Backend.MANAGER).act(lid, 2, "Ask finance first");
        // Relaunching reloads the list, so the app shows the state the manager's action left on
        // the server.
        app.launch();
        app.pickItem(R.id.rv_apply, 0);
        // The manager's remark appearing in the detail confirms the app loaded the changed loan.
        app.waitFor("the rejected loan", () -> app.texts().contains("Ask finance first"));
        app.click(R.id.ll_reimburse_resubmit);
        assertEquals(AddLoanActivity.class, app.current.getClass());
        app.waitFor("the loan's fields", () -> app.texts().contains("Hotel deposit"));
        app.type(R.id.et_add_loan_money, "450");
        // Resubmitting sends the same loan id again; the server record, not a new row, is checked
        // below.
        app.click(R.id.tv_add_business_upload);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals(1, loan(lid).get("status").getAsInt());
        assertEquals("450.00", loan(lid).get("amount").getAsString());
    }

    /**
     * Job 32's checks: a zero amount and a missing description are refused before anything is sent;
     * a rate typed from its "." on does not stop the form.
     */
    @Test
    public void loanFormRefusesMissingValues() throws Exception {
        // ll_pop2 is the entry that opens a new loan form.
        DocSteps.openNew(app, R.id.ll_pop2);
        app.type(R.id.et_add_loan_money, "0");
        app.click(R.id.tv_add_business_upload);
        // A zero amount is refused first, before any other field is looked at.
        assertEquals(app.string(R.string.not_zero), app.toast());
        app.type(R.id.et_add_loan_money, "100");
        app.click(R.id.tv_add_loan_currency);
        app.pickRow(R.id.lv_select_current, "USD");
        app.type(R.id.et_add_loan_rate, ".");
        // A rate typed from "." on is accepted without a crash, and the form goes on to the next
        // check.
        app.type(R.id.et_add_loan_rate, ".5");
        app.click(R.id.tv_add_loan_apply_date);
        pickDay(app, 10);
        app.click(R.id.tv_add_loan_huankuan_date);
        pickDay(app, 20);
        app.click(R.id.tv_add_business_upload);
        // The missing description is what stops the second attempt; the form stays open.
        assertEquals(app.string(R.string.loan_desc_hint), app.toast());
        assertEquals(AddLoanActivity.class, app.current.getClass());
        // No application reached the server, so both refusals happened before anything was sent.
        assertEquals(0, me.applications().size());
    }

    private JsonObject loan(String lid) throws Exception {
        // loan/get takes the id under the key lid and returns the whole record the assertions read
        // from.
        return me.call("loan/get", "lid", lid).getAsJsonObject();
    }

    /** Fills a new loan as the employee: amount, currency, dates, description, a photo, applicant, an approver. */
    private void fillLoan(String amount, String description) throws Exception {
        DocSteps.openNew(app, R.id.ll_pop2);
        assertEquals(AddLoanActivity.class, app.current.getClass());
        app.type(R.id.et_add_loan_money, amount);
        app.click(R.id.tv_add_loan_currency);
        app.pickRow(R.id.lv_select_current, "USD");
        app.click(R.id.tv_add_loan_apply_date);
        pickDay(app, 10);
        app.click(R.id.tv_add_loan_huankuan_date);
        pickDay(app, 20);
        app.type(R.id.et_add_loan_des, description);
        // One generated blue picture is attached as the loan's photo, which the photo-count checks
        // rely on.
        app.attachPhotos(R.id.rl_fapiao, app.picture("receipt.png", Color.BLUE));
        DocSteps.chooseApplicantAndApprover(app);
        // Choosing the applicant and approver passes through other screens, so the test confirms
        // it is back on the form.
        assertEquals(AddLoanActivity.class, app.current.getClass());
    }
}
