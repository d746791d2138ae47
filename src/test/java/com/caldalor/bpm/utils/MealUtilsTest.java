/*
 * Each test stores a user in the AppManage singleton through signIn, then checks what MealUtils or
 * RecordFactory report for that stored user. A later signIn in the same test replaces the earlier
 * user, which is how one test compares two plans. Nothing clears the user between tests, so every
 * test signs in before its first check.
 */
package com.caldalor.bpm.utils;

import android.widget.TextView;

import com.caldalor.bpm.R;
import com.caldalor.bpm.base.AppManage;
import com.caldalor.bpm.bean.pro.UserBean;
import com.caldalor.bpm.manage.RecordFactory;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The plan level and the gates that hang on it, as MealUtils computes them from the signed-in
 * user's current_package_info (and demo flag).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppManage.class)
public class MealUtilsTest {

    /**
     * Signs in a boss of a company on the given plan, as user/current answers it.
     */
    private static void signIn(int isFree, int level, int demo) {
        // Only demo, is_free and level change between calls; uid stays "7" and job_type stays 3.
        // Gson maps the text into a UserBean.
        String json = "{\"uid\":\"7\",\"job_type\":3,\"demo\":" + demo
                + ",\"current_package_info\":{\"is_free\":" + isFree + ",\"level\":" + level + "}}";
        AppManage.getInstance().saveUser(new Gson().fromJson(json, UserBean.class), AppManage.getInstance());
    }

    @Test
    public void freePlanIsLevelZeroWhateverItsLevel() {
        // With is_free 1 and level 3 the expected level is 0, so the free flag outweighs the
        // stated level. The plan then counts as free-or-basic but not professional.
        signIn(1, 3, 0);
        assertEquals(0, MealUtils.getMealLevel());
        assertTrue(MealUtils.isFreePackage());
        assertTrue(MealUtils.isFreeOrBasic());
        assertFalse(MealUtils.isProfessional());
    }

    @Test
    public void basicPlanIsGatedLikeTheFreeOne() {
        signIn(0, 1, 0);
        assertEquals(1, MealUtils.getMealLevel());
        assertFalse(MealUtils.isFreePackage());
        assertTrue(MealUtils.isFreeOrBasic());
    }

    @Test
    public void onlyLevelThreeIsProfessional() {
        // Level 2 passes neither gate: it is above free-or-basic and below professional.
        signIn(0, 2, 0);
        assertFalse(MealUtils.isFreeOrBasic());
        assertFalse(MealUtils.isProfessional());
        signIn(0, 3, 0);
        assertEquals(3, MealUtils.getMealLevel());
        assertTrue(MealUtils.isProfessional());
    }

    @Test
    public void onlyDemoOneIsADemoCompany() {
        // The plan is the same in both calls, so only the demo field differs between them.
        signIn(0, 3, 1);
        assertTrue(MealUtils.isDemo());
        signIn(0, 3, 0);
        assertFalse(MealUtils.isDemo());
    }

    @Test
    public void bookedRecordIsWordedByPlan() {
        AppManage app = AppManage.getInstance();
        // One TextView is reused, and each applyRecordStatus call overwrites its text, so each
        // assertion reads only the latest wording.
        TextView status = new TextView(app);
        signIn(0, 1, 0);
        // Status 4 and the last two arguments are identical on both plans. Level 1 expects the
        // daifukuan string and level 2 the yiruzhang string, so only the plan changes the wording.
        RecordFactory.applyRecordStatus(4, status, 0, 0);
        assertEquals(app.getString(R.string.daifukuan), status.getText().toString());
        signIn(0, 2, 0);
        RecordFactory.applyRecordStatus(4, status, 0, 0);
        assertEquals(app.getString(R.string.yiruzhang), status.getText().toString());
    }
}
