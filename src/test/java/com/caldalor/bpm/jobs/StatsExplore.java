package com.caldalor.bpm.jobs;

import com.caldalor.bpm.AppDriver;
import com.caldalor.bpm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class StatsExplore {
    void run(String account, String zone, int tab) throws Exception {
        ShadowLog.stream = System.out;
        AppDriver app = new AppDriver();
        try {
            app.launch();
            app.acceptAgreement();
            app.logIn(account, zone, "pass1234");
            if (app.dialog() != null) app.click(R.id.tv_service_confirm);
            if (tab != 0) app.click(tab);
            app.settle();
            System.out.println("== " + account + " " + app.current.getClass().getName());
            for (String t : app.texts()) System.out.println("   " + t);
            System.out.println("toast " + app.toast());
            app.screenshot("explore-" + account);
        } finally {
            app.close();
        }
    }
    @Test public void employee() throws Exception { run("13800000004", "+86", R.id.ll_tab_tongji); }
    @Test public void manager() throws Exception { run("13800000003", "+86", R.id.ll_tab_tongji); }
    @Test public void boss() throws Exception { run("13800000001", "+86", 0); }
    @Test public void finance() throws Exception { run("13800000002", "+86", R.id.ll_tab_tongji); }
    @Test public void investor() throws Exception { run("13800000005", "+86", 0); }
    @Test public void member() throws Exception { run("13800000006", "+86", 0); }
    @Test public void freeOwner() throws Exception { run("61000001", "+852", 0); }
    @Test public void freeBook() throws Exception { run("61000002", "+852", R.id.ll_tab_tongji); }
}
