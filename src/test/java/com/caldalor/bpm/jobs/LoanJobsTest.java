package com.caldalor.bpm.jobs;

import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.loan.AddLoanActivity;
import com.caldalor.bpm.ui.activity.loan.LoanDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static com.caldalor.bpm.jobs.DocSteps.pickDay;
import static com.caldalor.bpm.jobs.DocSteps.pickItem;
import static com.caldalor.bpm.jobs.DocSteps.pickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 32-33: an employee's loan request with a photo, from the app's start through its screens,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class LoanJobsTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        app.signIn("13800000004", "pass1234");
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Job 32: a new loan in US dollars with a photo, submitted, shows in my list and in its detail. */
    @Test
    public void submitLoan() throws Exception {
        fillLoan("2000", "Deposit for the trade fair booth");
        app.screenshot("loan-form");
        app.click(R.id.tv_add_business_upload);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals(app.current.getString(R.string.subimt_success_toast), app.toast());
        pickItem(app, R.id.rv_apply, 0);
        assertEquals(LoanDetailActivity.class, app.current.getClass());
        app.waitFor("the loan", () -> app.texts().contains("Deposit for the trade fair booth"));
        app.screenshot("loan-detail");
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Zhang Wei", "Wang Lei")));
    }

    /** Fills a new loan as the employee: amount, currency, dates, description, a photo, applicant, an approver. */
    private void fillLoan(String amount, String description) throws Exception {
        DocSteps.openNew(app, R.id.ll_pop2);
        assertEquals(AddLoanActivity.class, app.current.getClass());
        app.type(R.id.et_add_loan_money, amount);
        app.click(R.id.tv_add_loan_currency);
        pickRow(app, R.id.lv_select_current, "USD");
        app.click(R.id.tv_add_loan_apply_date);
        pickDay(app, 10);
        app.click(R.id.tv_add_loan_huankuan_date);
        pickDay(app, 20);
        app.type(R.id.et_add_loan_des, description);
        DocSteps.attachPhoto(app, R.id.rl_fapiao);
        app.click(R.id.tv_add_travel_shenqingren);
        pickRow(app, R.id.lv_applyer, 0);
        app.click(R.id.rl_add_shenpi);
        pickRow(app, R.id.lv_depart, "Management");
        pickRow(app, R.id.lv_person, "Wang Lei");
        assertEquals(AddLoanActivity.class, app.current.getClass());
    }
}
