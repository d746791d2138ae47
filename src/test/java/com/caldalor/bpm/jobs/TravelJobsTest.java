package com.caldalor.bpm.jobs;

import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;
import com.caldalor.bpm.ui.activity.MainActivity;
import com.caldalor.bpm.ui.activity.travel.AddTravelActivity;
import com.caldalor.bpm.ui.activity.travel.TravelDetailActivity;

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
 * Jobs 29-30: an employee's travel request, from the app's start through its screens, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h1400dp-xhdpi")
public class TravelJobsTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        app.signIn(Backend.EMPLOYEE, Backend.PASSWORD);
    }

    @After
    public void stop() {
        app.close();
    }

    /** Job 29: a new travel request, filled in and submitted, shows in my list and in its detail. */
    @Test
    public void submitTravel() throws Exception {
        fillTravel("Visit client", "Beijing");
        // A budget typed as ".5" is "." after its first key.
        app.type(R.id.et_add_business_eat, ".");
        app.type(R.id.et_add_business_eat, "");
        app.click(R.id.tv_add_business_upload);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals(app.string(R.string.create_success), app.toast());
        app.pickItem(R.id.rv_apply, 0);
        assertEquals(TravelDetailActivity.class, app.current.getClass());
        app.waitFor("the trip", () -> app.texts().contains("Visit client"));
        List<String> texts = app.texts();
        app.screenshot("travel-detail");
        assertTrue(texts.toString(), texts.containsAll(List.of("Shanghai", "Beijing", MONTH + "10 - " + MONTH + "12",
                "500.00", "300.50", "CNY 800.50", "Zhang Wei", "Wang Lei")));
    }

    /** Job 29: a saved request is opened from my list, its origin and destination changed and saved again, then deleted. */
    @Test
    public void saveEditDeleteTravel() throws Exception {
        fillTravel("Trade fair", "Guangzhou");
        app.click(R.id.tv_add_business_save);
        assertEquals(MainActivity.class, app.current.getClass());
        app.waitFor("the saved trip", () -> app.texts().contains("Trade fair"));
        app.screenshot("travel-saved");
        app.pickItem(R.id.rv_apply, 0);
        assertEquals(AddTravelActivity.class, app.current.getClass());
        app.waitFor("the trip's fields", () -> app.texts().contains("Guangzhou"));
        app.screenshot("travel-edit");
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Trade fair", "Chen Jie", "Wang Lei", "CNY 800.50")));
        app.type(R.id.et_add_business_from, "Hangzhou");
        app.type(R.id.et_add_business_destination, "Shenzhen");
        app.click(R.id.tv_add_business_save);
        assertEquals(MainActivity.class, app.current.getClass());
        app.pickItem(R.id.rv_apply, 0);
        app.waitFor("the changed trip", () -> app.texts().contains("Shenzhen"));
        assertTrue("the edit sends the new origin: " + app.texts(), app.texts().contains("Hangzhou"));
        app.click(R.id.tv_tool_bar_right);
        DocSteps.confirm(app);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals(app.string(R.string.delete_success), app.toast());
        app.screenshot("travel-deleted");
        app.waitFor("an empty list", () -> !app.texts().contains("Trade fair"));
    }

    /** Job 30: my submitted request, still with its first approver, is revoked from its detail. */
    @Test
    public void revokeTravel() throws Exception {
        submitAndOpen("Site survey");
        app.click(R.id.ll_chexiao);
        DocSteps.confirm(app);
        assertEquals(MainActivity.class, app.current.getClass());
        assertEquals(app.string(R.string.yichexiao), app.toast());
        app.waitFor("the revoked trip", () -> app.texts().contains("Site survey"));
        app.screenshot("travel-revoked");
        assertTrue(app.texts().toString(), app.texts().contains("已保存"));
    }

    /** Job 30: a request the approver rejected is edited from its detail and submitted again. */
    @Test
    public void resubmitRejectedTravel() throws Exception {
        fillTravel("Audit", "Hangzhou");
        app.click(R.id.tv_add_business_upload);
        String tid = new Backend(app, Backend.EMPLOYEE).newestApplication();
        new Backend(app, Backend.MANAGER).act(tid, 2, "Too early");
        app.launch();
        app.pickItem(R.id.rv_apply, 0);
        app.waitFor("the rejected trip", () -> app.texts().contains("Too early"));
        app.screenshot("travel-rejected");
        app.click(R.id.tv_reimburse_resumbit);
        assertEquals(AddTravelActivity.class, app.current.getClass());
        app.waitFor("the trip's fields", () -> app.texts().contains("Hangzhou"));
        app.type(R.id.et_add_business_destination, "Suzhou");
        app.click(R.id.tv_add_business_upload);
        assertEquals(MainActivity.class, app.current.getClass());
        app.pickItem(R.id.rv_apply, 0);
        app.waitFor("the trip again", () -> app.texts().contains("Suzhou"));
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("待审批", "Shanghai")));
        // Rejected once more, it goes again as it stands: the edit kept its origin.
        new Backend(app, Backend.MANAGER).act(tid, 2, "Still too early");
        app.launch();
        app.pickItem(R.id.rv_apply, 0);
        app.click(R.id.tv_reimburse_resumbit);
        app.waitFor("the trip's fields", () -> app.texts().contains("Suzhou"));
        // Sent, the form closes (the app's own check, "请填写出发地", would keep it open).
        app.click(R.id.tv_add_business_upload);
        assertEquals(MainActivity.class, app.current.getClass());
    }

    /**
     * Job 29's checks: an empty form is refused at its reason, and one filled in by someone who
     * may apply for others is refused until the applicant is chosen; nothing is sent.
     */
    @Test
    public void travelFormRefusesMissingValues() throws Exception {
        DocSteps.openNew(app, R.id.ll_pop4);
        app.click(R.id.tv_add_business_upload);
        assertEquals(app.string(R.string.trip_description_toast), app.toast());
        app.type(R.id.et_add_business_reason, "Workshop");
        app.type(R.id.et_add_business_from, "Shanghai");
        app.type(R.id.et_add_business_destination, "Xiamen");
        app.type(R.id.et_add_business_members, "Chen Jie");
        app.click(R.id.tv_start_time);
        pickDay(app, 10);
        app.click(R.id.tv_end_time);
        pickDay(app, 11);
        app.click(R.id.tv_add_business_upload);
        assertEquals(app.string(R.string.shenqingren_select_toast), app.toast());
        assertEquals(AddTravelActivity.class, app.current.getClass());
        assertEquals(0, new Backend(app, Backend.EMPLOYEE).applications().size());
    }

    /** Submits a new request and opens it from my list. */
    private void submitAndOpen(String reason) {
        fillTravel(reason, "Nanjing");
        app.click(R.id.tv_add_business_upload);
        app.pickItem(R.id.rv_apply, 0);
        assertEquals(TravelDetailActivity.class, app.current.getClass());
        app.waitFor("the trip", () -> app.texts().contains(reason));
    }

    /** Fills a new travel request as the employee: texts, dates, transport, budgets, applicant, an approver. */
    private void fillTravel(String reason, String destination) {
        DocSteps.openNew(app, R.id.ll_pop4);
        assertEquals(AddTravelActivity.class, app.current.getClass());
        app.type(R.id.et_add_business_reason, reason);
        app.type(R.id.et_add_business_from, "Shanghai");
        app.type(R.id.et_add_business_destination, destination);
        app.type(R.id.et_add_business_members, "Chen Jie");
        app.click(R.id.tv_start_time);
        pickDay(app, 10);
        app.click(R.id.tv_end_time);
        pickDay(app, 12);
        app.tap(R.id.rb_high);
        app.type(R.id.et_add_business_traffic, "500");
        app.type(R.id.et_add_business_sleep, "300.5");
        DocSteps.chooseApplicantAndApprover(app);
        assertEquals(AddTravelActivity.class, app.current.getClass());
    }
}
