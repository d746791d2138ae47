package com.caldalor.bpm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: {@code mvn -B test -Dtest=AppStart} (README). It launches the manifest's
 * launcher under Robolectric against the stand-in server, follows the screens the app opens and
 * prints where it lands, with the texts on screen, and a picture of it in target/start.png.
 * With {@code -Daccount=<phone or e-mail> -Dpassword=...} (and {@code -Dzone=+852} for a phone
 * outside +86) it logs in on the login screen as a seeded user, then starts the app again from
 * the stored login, so the splash routes by that user's role.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        try {
            app.launch();
            String account = System.getProperty("account");
            if (account != null) {
                report(app, "first start");
                app.acceptAgreement();
                app.logIn(account, System.getProperty("zone", "+86"), System.getProperty("password", ""));
                report(app, "after logging in");
                app.launch();
            }
            report(app, "start");
            System.out.println("picture: " + app.screenshot("start").getAbsolutePath());
        } finally {
            app.close();
        }
    }

    private static void report(AppDriver app, String when) {
        System.out.println("== " + when + ": " + app.current.getClass().getName());
        for (String text : app.texts()) {
            System.out.println("   " + text);
        }
        if (app.toast() != null) {
            System.out.println("   (toast) " + app.toast());
        }
    }
}
