package com.caldalor.bpm.base;

import android.widget.Toast;

import com.caldalor.bpm.R;

/**
 * Base of the editing screens: leaving drops what was entered, so back (the key or the title
 * bar's arrow) only closes the screen when pressed twice within three seconds.
 */
public class BaseExitActivity extends BaseActivity {

    private static final long EXIT_WINDOW_MS = 3000;

    private long lastBackPress;

    /**
     * Sets the title; the back arrow asks like the back key.
     */
    public void setupExitToolbar(String title) {
        setupToolbar(title);
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if (now - lastBackPress < EXIT_WINDOW_MS) {
            super.onBackPressed();
        } else {
            lastBackPress = now;
            Toast.makeText(this, getResources().getString(R.string.click_to_exit), Toast.LENGTH_SHORT).show();
        }
    }
}
