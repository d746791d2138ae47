package com.caldalor.bpm.jobs;

import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Steps of the document forms (travel, loan, purchase) that their job tests share. */
final class DocSteps {

    /** The month the date screen shows first, as dates are written ("2026.12."). */
    static final String MONTH = new SimpleDateFormat("yyyy.MM.", Locale.US).format(new Date());

    private DocSteps() {
    }

    /** Opens the "add application" chooser on the apply tab and picks its entry with this id. */
    static void openNew(AppDriver app, int entry) {
        app.click(R.id.iv_add_apply);
        app.click(entry);
    }

    /** Picks a day of the shown month on the date screen (DateRangeActivity) and confirms. */
    static void pickDay(AppDriver app, int day) {
        app.tap(String.valueOf(day));
        app.click(R.id.tv_date_range_ok);
    }

    /** Chooses the applicant (the first of those the user may apply for) on the form. */
    static void chooseApplicant(AppDriver app) {
        app.click(R.id.tv_add_travel_shenqingren);
        app.pickRow(R.id.lv_applyer, 0);
    }

    /** Chooses the applicant, then Wang Lei of Management as a further approver. */
    static void chooseApplicantAndApprover(AppDriver app) {
        chooseApplicant(app);
        app.click(R.id.rl_add_shenpi);
        app.pickRow(R.id.lv_depart, "Management");
        app.pickRow(R.id.lv_person, "Wang Lei");
    }

    /** Confirms the question the screen asks ("sure"). */
    static void confirm(AppDriver app) {
        app.tap(app.string(R.string.queding));
    }
}
